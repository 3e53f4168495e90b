/*
 * Device name and model strings; kotlinx serialization still includes private properties.
 */
package com.bravirex.sdk_components.analytics.events.wrappedEvent

import kotlinx.serialization.Serializable

@Serializable
class DeviceAnalyticsData(
    private val name: String,
    private val model: String,
)
