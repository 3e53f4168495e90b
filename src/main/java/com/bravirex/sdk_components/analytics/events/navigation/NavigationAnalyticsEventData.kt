/*
 * Serializable pair of current screen and navigation state strings, both required with no
 * defaults.
 */
package com.bravirex.sdk_components.analytics.events.navigation

import kotlinx.serialization.Serializable

@Serializable
class NavigationAnalyticsEventData(
    private val currentScreen: String,
    private val navigationState: String,
)
