/*
 * Builds a tracking event named res/navigation whose payload pairs the current screen with the
 * navigation state's label, serialized as NavigationAnalyticsEventData.
 */
package navigation

import analytics.TrackingEvent
import com.bravirex.sdk_components.analytics.events.navigation.NavigationAnalyticsEventData
import kotlinx.serialization.serializer

class NavigationEvent(
    private val currentScreen: String,
    private val navigationState: NavigationState
) : TrackingEvent<NavigationAnalyticsEventData>(
    name = "res/navigation",
    serializer = serializer<NavigationAnalyticsEventData>()
) {
    override fun buildPayload() = NavigationAnalyticsEventData(currentScreen, navigationState.label)
}
