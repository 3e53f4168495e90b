/*
 * Analytics event named "verification". Its payload combines the state event, the submitted step
 * JSON, the required documents, the attempt number and the biometry type, and it is encoded with
 * the VerificationAnalyticsEventData serializer passed to TrackingEvent.
 */
package app.verification.events

import analytics.TrackingEvent
import analytics.upload.BaseEvent
import com.bravirex.sdk_components.analytics.events.verification.VerificationAnalyticsEventData
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer

internal class VerificationStepSubmittedEvent(
    private val verificationState: BaseEvent,
    private val verificationStep: JsonElement,
    private val requiredDocuments: List<List<String>>,
    private val attempt: Int,
    private val biometryType: String
) : TrackingEvent<VerificationAnalyticsEventData>(
    "verification",
    serializer<VerificationAnalyticsEventData>()
) {
    /**
     * Required documents are passed through DocumentFormatter, so [[A]] becomes ["*A*"]. The state
     * event is turned into JSON only here, when the payload is built, not when the event is
     * constructed.
     */
    override fun buildPayload(): VerificationAnalyticsEventData {
        return VerificationAnalyticsEventData(
            requiredDocuments = DocumentFormatter.toDocumentStrings(requiredDocuments),
            verificationState = verificationState.toJsonElement(),
            verificationStep = verificationStep,
            attempt = attempt,
            biometryType = biometryType
        )
    }
}
