/*
 * Builds the email step's analytics payload from whatever state event it receives, pairing that
 * state's JSON with an optional retry count.
 */
package events

import analytics.TrackingEvent
import analytics.upload.BaseEvent
import com.bravirex.sdk_components.analytics.events.email.EmailVerificationAnalyticsEventData
import kotlinx.serialization.serializer

/**
 * Email step event; only [EmailAttemptsExhausted] supplies codeRetriesCount, every other state
 * leaves it null.
 */
class EmailVerificationAnalyticsEvent(
    private val uploadState: BaseEvent,
) : TrackingEvent<EmailVerificationAnalyticsEventData>(
    name = "emailVerification",
    serializer = serializer<EmailVerificationAnalyticsEventData>(),
) {

    /**
     * The safe cast yields null for any other state. For example, EmailAttemptsExhausted(3)
     * becomes codeRetriesCount 3.
     */
    override fun buildPayload() = EmailVerificationAnalyticsEventData(
        uploadState = uploadState.toJsonElement(),
        codeRetriesCount = (uploadState as? EmailAttemptsExhausted)?.failedAttempts,
    )
}
