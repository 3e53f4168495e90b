package regions

/**
 * The Canadian provinces and territories a document may be issued in: postal code and name shown in the picker.
 */
enum class CaProvince(val provinceCode: String, val renderableValue: String) {
    AB("AB", "Alberta"),
    BC("BC", "British Columbia"),
    MB("MB", "Manitoba"),
    NB("NB", "New Brunswick"),
    NL("NL", "Newfoundland and Labrador"),
    NS("NS", "Nova Scotia"),
    NT("NT", "Northwest Territories"),
    NU("NU", "Nunavut"),
    ON("ON", "Ontario"),
    PE("PE", "Prince Edward Island"),
    QC("QC", "Quebec"),
    SK("SK", "Saskatchewan"),
    YT("YT", "Yukon");

    companion object {
        /**
         * The code of the province picked from the list of renderable values; null when none matches.
         */
        fun fromProvinceCode(province: String?): String? = values().find { it.renderableValue == province }?.provinceCode
    }
}
