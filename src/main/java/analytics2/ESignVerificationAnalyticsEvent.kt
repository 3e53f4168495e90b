/*
 * Builds an analytics event tagged "esign" from an upload state, a verification step number and an
 * optional error message, which are packed into the payload only when it is requested.
 */
package analytics2

import analytics.TrackingEvent
import com.bravirex.sdk_components.analytics.events.eSign.ESignVerificationAnalyticsEventData
import kotlinx.serialization.serializer
import analytics.upload.BaseEvent

class ESignVerificationAnalyticsEvent(
  private val uploadState: BaseEvent,
  private val verificationStep: Int,
  private val errorMessage: String? = null,
) : TrackingEvent<ESignVerificationAnalyticsEventData>(
  "esign",
  serializer<ESignVerificationAnalyticsEventData>(),
) {

  /**
   * The upload state goes in as a JSON element, and a null error message passes through unchanged.
   */
  override fun buildPayload(): ESignVerificationAnalyticsEventData =
    ESignVerificationAnalyticsEventData(
      uploadState.toJsonElement(),
      verificationStep,
      errorMessage,
    )
}
