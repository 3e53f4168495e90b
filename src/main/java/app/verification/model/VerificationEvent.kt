/*
 * Sealed set of events a verification socket can emit, from the initial Idle state through joining
 * a room, loading countries, a final result or dismissal, so a when over it can be exhaustive.
 */
package app.verification.model

import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.sdk_config.SdkConfig
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.web_config.WebContainerConfig
import com.bravirex.sdk_components.common.models.clean.verification.VerificationResult

internal sealed class VerificationEvent {

    /**
     * Nothing received yet: the state a socket starts in.
     */
    object Idle : VerificationEvent()

    data class VerificationResultEvent(val verificationResult: VerificationResult) :
        VerificationEvent()

    /**
     * Entries of webContainerConfig, and sdkConfig itself, may be null.
     */
    data class RoomJoined(
        val inputs: List<Input>,
        val verificationFlow: VerificationFlow,
        val webContainerConfig: List<WebContainerConfig?>,
        val sdkConfig: SdkConfig?,
    ) : VerificationEvent()

    /**
     * Not a data class, so two instances holding equal lists still compare unequal.
     */
    class CountriesLoaded(val countries: List<Country>) : VerificationEvent()

    object Dismissed : VerificationEvent()
}
