package events

import analytics.TrackingEvent
import com.bravirex.sdk_components.analytics.events.userAction.UserActionAnalyticsEventData
import kotlinx.serialization.serializer

/**
 * A user action on the element called name of the screen called screenName, sent as "userAction".
 */
class AnalyticsEvent(
    private val data: UserActionData,
    private val screenName: String,
    name: String,
) : TrackingEvent<UserActionAnalyticsEventData>(
    name = "userAction",
    serializer = serializer<UserActionAnalyticsEventData>(),
) {
    private val elementName = name

    override fun buildPayload() = UserActionAnalyticsEventData(data, screenName, elementName)
}
