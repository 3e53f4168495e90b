package com.bravirex.sdk_components.analytics.events.verification.models

import kotlinx.serialization.Serializable

/**
 * Step description of a biometry step: its type and the biometry type's value.
 */
@Serializable
class BiometricVerificationData(
    private val type: String,
    private val value: String,
)
