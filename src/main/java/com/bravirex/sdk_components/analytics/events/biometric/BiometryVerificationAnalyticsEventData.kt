package com.bravirex.sdk_components.analytics.events.biometric

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * uploadState is raw JSON; checkType is the biometry type's analytics name.
 */
@Serializable
class BiometryVerificationAnalyticsEventData(
    private val uploadState: JsonElement,
    private val checkType: String,
)
