package documents

import android.content.Context
import app.R
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.Document
import java.util.Locale

/**
 * The countries the SDK knows, read once from the bundled list of ISO codes and dialing codes
 * (res/raw/metamap_country_codes: "CODE DIALING" per line); names are the device's display names.
 */
class CountriesRepository(private val context: Context) {

    private val countries: List<Country> by lazy {
        context.resources.openRawResource(R.raw.metamap_country_codes).bufferedReader().useLines { lines ->
            lines.filter { it.isNotBlank() }.map { line ->
                val (code, dialingCode) = line.trim().split(" ")
                Country(
                    code = code,
                    name = Locale("", code).displayCountry,
                    dialingCode = dialingCode
                )
            }.toList()
        }
    }

    /**
     * The known countries among codes, in the order of codes; unknown codes are dropped.
     */
    fun countriesFor(codes: List<String>): List<Country> = codes.mapNotNull { findByCode(it) }

    /**
     * True when the document, issued in that country, needs its region (US state, CA province)
     * picked on the country screen.
     */
    fun isDocumentSupported(code: String, document: Document): Boolean = code in REGION_COUNTRIES

    /**
     * The country of the device's locale; null when it is not in the list.
     */
    fun defaultCountry(): Country? = findByCode(Locale.getDefault().country)

    fun findByCode(code: String?): Country? = countries.find { it.code.equals(code, ignoreCase = true) }

    /**
     * Every country, the selected one and then the priority ones first, in the order given.
     */
    fun getCountries(selectedCountryCode: String?, priorityCountryCodes: List<String>): List<Country> {
        val first = (listOfNotNull(selectedCountryCode) + priorityCountryCodes).distinct().mapNotNull(::findByCode)
        return first + (countries - first.toSet())
    }

    /**
     * The available countries the IP validation allows (all of them when it allows none), the
     * preselected one first.
     */
    fun filterCountries(availableCountries: List<Country>, preselectedCountryCode: String?, allowedCountryCodes: List<String>): List<Country> {
        val allowed = availableCountries.filter { country ->
            allowedCountryCodes.isEmpty() || allowedCountryCodes.any { it.equals(country.code, ignoreCase = true) }
        }
        return allowed.sortedByDescending { it.code.equals(preselectedCountryCode, ignoreCase = true) }
    }

    private companion object {
        val REGION_COUNTRIES = setOf("US", "CA")
    }
}
