package com.bravirex.sdk_components.feature_data.location.domain.model

import kotlinx.serialization.Serializable

/**
 * One location fix as sent to the server; coordinates and accuracy are null when no fix was taken.
 */
@Serializable
data class LocationIntelligenceData(
    val horizontalAccuracy: Float?,
    val latitude: Float?,
    val longitude: Float?,
    val altitude: Double?,
    val speed: Float?,
    val checksum: String,
    val timestamp: Long,
    val platform: String,
)
