/*
 * Wraps one state event as a phoneVerification tracking event, whose payload uses the generated
 * PhoneVerificationAnalyticsEventData serializer.
 */
package verification.phone.state

import analytics.TrackingEvent
import analytics.upload.BaseEvent
import com.bravirex.sdk_components.analytics.events.phone.PhoneVerificationAnalyticsEventData
import kotlinx.serialization.serializer

class PhoneVerificationAnalytics(
    private val uploadState: BaseEvent,
) : TrackingEvent<PhoneVerificationAnalyticsEventData>(
    name = "phoneVerification",
    serializer = serializer<PhoneVerificationAnalyticsEventData>()
) {

    /**
     * Embeds the wrapped event as JSON. countryCode is set only for PhoneObtained or PhoneDenied,
     * and responseCode only for CodeDenied; otherwise both are null.
     */
    override fun buildPayload(): PhoneVerificationAnalyticsEventData = PhoneVerificationAnalyticsEventData(
        event = uploadState.toJsonElement(),
        countryCode = when (uploadState) {
            is PhoneObtained -> uploadState.countryCode
            is PhoneDenied -> uploadState.countryCode
            else -> null
        },
        responseCode = when (uploadState) {
            is CodeDenied -> uploadState.code
            else -> null
        },
    )
}
