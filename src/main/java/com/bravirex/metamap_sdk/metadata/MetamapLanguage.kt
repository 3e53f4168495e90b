/*
 * Lists the supported languages with their two-letter codes and resolves a code back to a
 * language.
 */
package com.bravirex.metamap_sdk.metadata

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** All available language options */
@Parcelize
enum class MetamapLanguage(val value: String) : Parcelable {
    GERMAN("de"),
    ENGLISH("en"),
    SPANISH("es"),
    FRENCH("fr"),
    ITALIAN("it"),
    PORTUGUESE("pt"),
    RUSSIAN("ru"),
    TURKISH("tr"),
    POLISH("pl"),
    THAI("th");

    companion object {
        internal fun findById(languageId: String): MetamapLanguage {
            // The match is exact and case-sensitive, so "DE" or "de-AT" returns ENGLISH rather
            // than GERMAN.
            return MetamapLanguage.values().firstOrNull { it.value == languageId } ?: ENGLISH
        }
    }
}
