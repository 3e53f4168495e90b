package com.bravirex.sdk_components.analytics.events.verification

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * verificationState and verificationStep are raw JSON; requiredDocuments holds one string per
 * document group.
 */
@Serializable
class VerificationAnalyticsEventData(
    private val requiredDocuments: List<String>,
    private val verificationState: JsonElement,
    private val verificationStep: JsonElement,
    private val attempt: Int,
    private val biometryType: String,
)
