/*
 * Runs email verification for one screen: verifyEmail and resendCode publish Loading immediately,
 * call VerificationApi on the IO dispatcher with the verification id from PrefetchDataHolder, and
 * then publish a VerificationState describing the outcome. Observers read the single StateFlow
 * from getState, reset returns it to Idle, and when calls overlap the one finishing last sets the
 * final state.
 */
package verification.email

import analytics.trackEvent
import analytics.upload.ProcessedEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.verification.model.ErrorType
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import events.EmailVerificationAnalyticsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.VerificationApi
import app.prefetch.PrefetchDataHolder

internal class EmailVerificationViewModel(
        private val emailVerificationRepository: VerificationApi,
        private val prefetchDataHolder: PrefetchDataHolder,
) : ViewModel() {

    /**
     * Starts at Idle; StateFlow skips a value equal to the current one, so repeating an object
     * state emits nothing new.
     */
    private val state = MutableStateFlow<VerificationState>(VerificationState.Idle)

    fun getState(): StateFlow<VerificationState> = state

    fun verifyEmail(email: String, code: String) {
        updateState(VerificationState.Loading)
        // Launched in viewModelScope, so the job is cancelled along with the ViewModel.
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                    emailVerificationRepository.verifyEmail(
                            verificationId = prefetchDataHolder.getVerificationId(),
                            email = email,
                            code = code,
                    )
            // An INPUT_LOCKED error is treated like a successful verification.
            val newState =
                    if (result.error != null && result.error.type != ErrorType.INPUT_LOCKED) {
                        VerificationState.EmailVerificationError(result.error)
                    } else {
                        // Analytics fires only on this branch, so an INPUT_LOCKED result is
                        // tracked as processed too.
                        trackEvent(EmailVerificationAnalyticsEvent(ProcessedEvent()))
                        VerificationState.EmailVerified
                    }
            updateState(newState)
        }
    }

    fun resendCode(email: String) {
        updateState(VerificationState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                    emailVerificationRepository.submitEmail(
                            verificationId = prefetchDataHolder.getVerificationId(),
                            email = email,
                    )
            // A non-null error becomes CodeResendError carrying it; a null error means CodeResent.
            val newState =
                    result.error?.let(VerificationState::CodeResendError)
                            ?: VerificationState.CodeResent
            updateState(newState)
        }
    }

    /**
     * Public, so code outside the two request methods can also set any state directly, including
     * Loading.
     */
    fun updateState(newState: VerificationState) {
        state.value = newState
    }

    fun reset() {
        state.value = VerificationState.Idle
    }

    sealed class VerificationState {
        object Idle : VerificationState()

        object Loading : VerificationState()

        object EmailVerified : VerificationState()

        object CodeResent : VerificationState()

        data class CodeResendError(val error: VerificationError) : VerificationState()

        data class EmailVerificationError(val error: VerificationError) : VerificationState()
    }
}
