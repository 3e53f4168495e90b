/*
 * Holds view state after a VPN is detected. State starts as Loaded with a fixed VPN restriction
 * error. tryAgain switches to Loading, re-sends the connection verification for the prefetched
 * session id through NetManager, and then publishes Loaded with the outcome.
 */
package vpn.detection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.NetManager
import app.verification.model.ErrorType
import app.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetails
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import connection.ConnectionApi
import verification.response.VerificationResponseMapper

class VpnDetectedViewModel(
    private val netManager: NetManager,
    private val connectionApi: ConnectionApi,
    private val prefetchDataHolder: PrefetchDataHolder,
) : ViewModel() {

    sealed class ViewState {
        object Loading : ViewState()
        data class Loaded(val error: VerificationError?) : ViewState()
    }

    private val verificationError = VerificationError(
        type = ErrorType.CONNECTION_DATA_VPM_DETECTED,
        details = ErrorDetails.RestrictionErrorDetails(
            false,
            3
        ),
    )
    /**
     * Starts as Loaded with the restriction error, not Loading, so observers see the VPN error
     * before any retry.
     */
    private val stateFlow = MutableStateFlow<ViewState>(ViewState.Loaded(verificationError))
    val state: StateFlow<ViewState> get() = stateFlow

    /**
     * Sets Loading before launching, so collectors see it at once; viewModelScope cancels the
     * coroutine when the ViewModel is cleared.
     */
    fun tryAgain() {
        stateFlow.value = ViewState.Loading
        viewModelScope.launch {
            val result = netManager.processVerification(
                documentType = VerificationType.CONNECTION_DATA,
                mapper = VerificationResponseMapper(),
                block = {
                    val sessionId = prefetchDataHolder.getVerificationId()
                    connectionApi.sendVerification(sessionId)
                }
            )
            // An error of type OTHER keeps the initial VPN restriction in place
            stateFlow.value = if (result.error?.type == ErrorType.OTHER) {
                ViewState.Loaded(error = verificationError)
            } else {
                // A null error yields Loaded(null); any error type other than OTHER is published
                // as returned.
                ViewState.Loaded(result.error)
            }
        }
    }
}
