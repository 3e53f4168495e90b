package com.bravirex.sdk_components.analytics.events.phone

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * countryCode and responseCode are null for states that do not carry them.
 */
@Serializable
class PhoneVerificationAnalyticsEventData(
    private val event: JsonElement,
    private val countryCode: String?,
    private val responseCode: Int?,
)
