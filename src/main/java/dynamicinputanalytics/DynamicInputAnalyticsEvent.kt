package dynamicinputanalytics

import analytics.TrackingEvent
import analytics.upload.BaseEvent
import com.bravirex.sdk_components.analytics.events.dynamicinputcapture.DynamicInputEventData
import com.bravirex.sdk_components.analytics.events.dynamicinputcapture.DynamicInputUpdateRequestBody
import kotlinx.serialization.serializer

/**
 * Upload-state event of the document fields the user checked; the payload pairs the state as JSON
 * with the fields as they were sent.
 */
internal class DynamicInputAnalyticsEvent(
    private val uploadState: BaseEvent,
    private val requestBody: DynamicInputUpdateRequestBody,
) : TrackingEvent<DynamicInputEventData>(
    name = "dynamicInputCapture",
    serializer = serializer<DynamicInputEventData>(),
) {

    override fun buildPayload() = DynamicInputEventData(
        uploadState = uploadState.toJsonElement(),
        requestData = requestBody,
    )
}
