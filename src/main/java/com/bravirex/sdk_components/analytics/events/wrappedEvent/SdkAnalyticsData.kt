/*
 * SDK type and version strings, serialized as two plain fields.
 */
package com.bravirex.sdk_components.analytics.events.wrappedEvent

import kotlinx.serialization.Serializable

@Serializable
class SdkAnalyticsData(
    private val type: String,
    private val version: String
)
