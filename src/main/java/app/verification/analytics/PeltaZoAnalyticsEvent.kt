/*
 * Tracking event whose payload wraps the given upload state as JSON inside a
 * PeltaZoAnalyticsEventData, which is encoded with the kotlinx serializer for that type.
 */
package app.verification.analytics

import analytics.TrackingEvent
import analytics.upload.BaseEvent
import com.bravirex.sdk_components.analytics.events.peltaZo.PeltaZoAnalyticsEventData
import kotlinx.serialization.serializer

class PeltaZoAnalyticsEvent(
    verificationType: String,
    private val uploadState: BaseEvent
) : TrackingEvent<PeltaZoAnalyticsEventData>(
    verificationType,
    serializer<PeltaZoAnalyticsEventData>()
) {

    override fun buildPayload(): PeltaZoAnalyticsEventData = PeltaZoAnalyticsEventData(
        uploadState.toJsonElement()
    )
}
