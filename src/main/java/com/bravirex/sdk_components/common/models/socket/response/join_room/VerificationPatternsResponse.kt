package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

/**
 * Which checks the flow asks for. biometrics is "selfie", "liveness" or "voice+liveness";
 * phoneOwnership is "sms" or "sms+optional"; emailOwnership is "none", "optional" or another
 * value for a required check.
 */
@Serializable
data class VerificationPatternsResponse(
    val locationIntelligence: Boolean? = null,
    val biometrics: String? = null,
    val phoneOwnership: String? = null,
    val emailOwnership: String? = null,
    val electronicSignature: Boolean? = null,
    val consent: Boolean? = null,
)
