package com.bravirex.sdk_components.analytics.events.uploadState

import kotlinx.serialization.Serializable

/**
 * Upload state "failed" with its error code, attempt count and optional reason.
 */
@Serializable
class FailedData(
    private val status: String,
    private val errorCode: String,
    private val attempts: Int,
    private val reason: String?,
)
