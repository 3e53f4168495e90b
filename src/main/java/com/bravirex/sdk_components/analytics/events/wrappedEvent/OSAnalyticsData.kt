/*
 * Operating-system name and version strings, both serialized despite being private.
 */
package com.bravirex.sdk_components.analytics.events.wrappedEvent

import kotlinx.serialization.Serializable

@Serializable
class OSAnalyticsData(
    private val name: String,
    private val version: String
)
