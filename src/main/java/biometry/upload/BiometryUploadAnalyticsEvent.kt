/*
 * Builds the analytics event sent for a biometry upload under the name "biometryUpload", pairing
 * the upload state with the biometry check type.
 */
package biometry.upload

import analytics.TrackingEvent
import com.bravirex.sdk_components.analytics.events.biometric.BiometryVerificationAnalyticsEventData
import kotlinx.serialization.serializer
import analytics.upload.BaseEvent

class BiometryUploadAnalyticsEvent(
    private val uploadState: BaseEvent,
    private val biometryType: String,
) : TrackingEvent<BiometryVerificationAnalyticsEventData>(
    name = "biometryUpload",
    serializer = serializer<BiometryVerificationAnalyticsEventData>(),
) {

    /**
     * The upload state is converted to a JSON element so that it is stored as structured data.
     */
    override fun buildPayload() =
        BiometryVerificationAnalyticsEventData(
            uploadState = uploadState.toJsonElement(),
            checkType = biometryType,
        )
}
