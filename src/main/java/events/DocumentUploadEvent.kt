package events

import analytics.TrackingEvent
import analytics.model.PageAnalyticsData
import analytics.upload.BaseEvent
import com.bravirex.sdk_components.analytics.events.document.DocumentUploadAnalyticsEventData
import kotlinx.serialization.serializer

/**
 * Upload-state event of one document page; documentGroup is the index of the page's document
 * group in the step, null where the caller has none.
 */
class DocumentUploadEvent(
    private val uploadState: BaseEvent,
    private val documentGroup: Int? = null,
    private val docPageAnalyticsData: PageAnalyticsData? = null,
) : TrackingEvent<DocumentUploadAnalyticsEventData>(
    name = "documentUpload",
    serializer = serializer<DocumentUploadAnalyticsEventData>(),
) {

    override fun buildPayload() = DocumentUploadAnalyticsEventData(
        uploadState = uploadState.toJsonElement(),
        documentGroup = documentGroup,
        page = docPageAnalyticsData,
    )
}
