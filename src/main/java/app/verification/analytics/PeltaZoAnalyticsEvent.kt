package app.verification.analytics

import analytics.TrackingEvent
import analytics.upload.BaseEvent
import com.bravirex.sdk_components.analytics.events.peltaZo.PeltaZoAnalyticsEventData
import yt.b_2
import yt.k_2

class PeltaZoAnalyticsEvent(
    verificationType: String,
    private val uploadState: BaseEvent
) : TrackingEvent<PeltaZoAnalyticsEventData>(
    verificationType,
    k_2.d(PeltaZoAnalyticsEventData::class) as b_2<PeltaZoAnalyticsEventData>
) {

    /**
     * The payload holds only the upload state as a JSON element; verificationType goes to the base
     * event instead.
     */
    override fun buildPayload(): PeltaZoAnalyticsEventData = PeltaZoAnalyticsEventData(
        uploadState.toJsonElement()
    )
}
