package com.bravirex.sdk_components.analytics.events.uploadState

import kotlinx.serialization.Serializable

/**
 * Upload state "mediaObtained" with the source the media came from.
 */
@Serializable
class MediaObtainedData(
    private val status: String,
    private val source: String,
)
