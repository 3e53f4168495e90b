/*
 * Screen width and height integers; both private properties are serialized.
 */
package com.bravirex.sdk_components.analytics.events.wrappedEvent

import kotlinx.serialization.Serializable

@Serializable
class ScreenAnalyticsData(
    private val width: Int,
    private val height: Int
)
