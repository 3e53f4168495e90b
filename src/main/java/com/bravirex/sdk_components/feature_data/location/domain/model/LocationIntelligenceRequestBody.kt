package com.bravirex.sdk_components.feature_data.location.domain.model

import kotlinx.serialization.Serializable

/**
 * JSON body of the geolocation-data input: the fix sits under "data".
 */
@Serializable
data class LocationIntelligenceRequestBody(
    val data: LocationIntelligenceData,
)
