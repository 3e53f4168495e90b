/*
 * Describes the device's locale settings as a kotlinx-serializable request model: language, time
 * zone, country, currency and measurement system. JSON keys come from the @SerialName values. All
 * seven fields are nullable with null defaults. equals, hashCode and toString compare or print
 * every field by hand.
 */
package com.bravirex.sdk_components.common.models.api.request.signals

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only currentCurrencySymbol and usesMetricSystem keep their Kotlin names as JSON keys. The others
 * are renamed; for instance, timeZone is written as currentTZ.
 */
@Serializable
class LocalData(
    @SerialName("currentLanguage") private val language: String? = null,
    @SerialName("currentTZ") private val timeZone: String? = null,
    @SerialName("currentTZName") private val timeZoneName: String? = null,
    @SerialName("currentCountry") private val country: String? = null,
    @SerialName("currentCurrency") private val currency: String? = null,
    @SerialName("currentCurrencySymbol") private val currentCurrencySymbol: String? = null,
    @SerialName("usesMetricSystem") private val usesMetricSystem: Boolean? = null
) {

    /**
     * Compares field by field, and two nulls count as a match, so two instances built with no
     * arguments are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalData) return false

        if (language != other.language) return false
        if (timeZone != other.timeZone) return false
        if (timeZoneName != other.timeZoneName) return false
        if (country != other.country) return false
        if (currency != other.currency) return false
        if (currentCurrencySymbol != other.currentCurrencySymbol) return false
        if (usesMetricSystem != other.usesMetricSystem) return false

        return true
    }

    /**
     * Uses the same field order as equals. With all fields null the result is 0. With only
     * usesMetricSystem = true, the result is Boolean's hash 1231, because that field is folded in
     * last.
     */
    override fun hashCode(): Int {
        var result = language?.hashCode() ?: 0
        result = 31 * result + (timeZone?.hashCode() ?: 0)
        result = 31 * result + (timeZoneName?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (currentCurrencySymbol?.hashCode() ?: 0)
        result = 31 * result + (usesMetricSystem?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints Kotlin property names, so timeZone appears rather than currentTZ.
     */
    override fun toString(): String =
        "LocalData(language=$language, timeZone=$timeZone, timeZoneName=$timeZoneName, country=$country, currency=$currency, currentCurrencySymbol=$currentCurrencySymbol, usesMetricSystem=$usesMetricSystem)"

}
