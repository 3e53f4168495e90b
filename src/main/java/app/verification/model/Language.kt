/*
 * Lists the supported interface languages, each carrying a two-letter language code, a locale tag,
 * a title string id and a flag drawable id. fromLanguageCode maps a code back to its entry and
 * yields null when no entry matches.
 */
package app.verification.model

import app.resources.DrawableIds
import app.resources.StringResourceIds

/**
 * localeTag joins language and region with an underscore, such as "es_MX" for SPANISH. flagRes is
 * private, so only code inside this enum can read it.
 */
enum class Language(
    val languageCode: String,
    val localeTag: String,
    val titleRes: Int,
    private val flagRes: Int
) {
    GERMAN(
        "de",
        "de_DE",
        StringResourceIds.metamap_title_german,
        DrawableIds.metamap_ic_flag_germany
    ),
    ENGLISH(
        "en",
        "en_US",
        StringResourceIds.metamap_title_english,
        DrawableIds.metamap_ic_flag_england
    ),
    SPANISH(
        "es",
        "es_MX",
        StringResourceIds.metamap_title_spanish,
        DrawableIds.metamap_ic_flag_spain
    ),
    FRENCH(
        "fr",
        "fr_FR",
        StringResourceIds.metamap_title_french,
        DrawableIds.metamap_ic_flag_france
    ),
    ITALIAN(
        "it",
        "it_IT",
        StringResourceIds.metamap_title_italian,
        DrawableIds.metamap_ic_flag_italy
    ),
    PORTUGUESE(
        "pt",
        "pt_PT",
        StringResourceIds.metamap_title_portuguese,
        DrawableIds.metamap_ic_flag_brazil
    ),
    RUSSIAN(
        "ru",
        "ru_RU",
        StringResourceIds.metamap_title_russian,
        DrawableIds.metamap_ic_flag_russia
    ),
    TURKISH(
        "tr",
        "tr_TR",
        StringResourceIds.metamap_title_turkish,
        DrawableIds.metamap_ic_flag_turkey
    ),
    POLISH(
        "pl",
        "pl_PL",
        StringResourceIds.metamap_title_polish,
        DrawableIds.metamap_ic_flag_poland
    ),
    THAI(
        "th",
        "th_TH",
        StringResourceIds.metamap_title_thai,
        DrawableIds.metamap_ic_flag_thailand
    );

    companion object {
        /**
         * Compares code with languageCode by exact equality and returns the first match in
         * declaration order. For example, "pt" gives PORTUGUESE, while "PT", "pt_PT" or null give
         * null because no entry's code equals them.
         */
        fun fromLanguageCode(code: String?): Language? = values().firstOrNull { it.languageCode == code }
    }
}
