/*
 * Drives an email verification screen that exposes one ValdeNorState through a StateFlow. Submit
 * checks the address locally first. Submit and skip then set Loading, call the verification API on
 * the io dispatcher with the verification id from the prefetch holder, and publish Success,
 * Skipped or Error from the main dispatcher. Reset returns the state to Idle.
 */
package valdenor

import analytics.trackEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import app.util.DispatcherProvider
import events.EmailVerificationAnalyticsEvent
import events.InvalidEmailAnalyticsEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.VerificationApi
import app.prefetch.PrefetchDataHolder
import app.media.isValidEmail
import app.verification.model.ErrorType

class ValdeNorViewModel(
  private val emailVerificationRepository: VerificationApi,
  private val prefetchDataHolder: PrefetchDataHolder,
  val dispatcher: DispatcherProvider
) : ViewModel() {
  sealed class ValdeNorState {
    object IdleState : ValdeNorState()
    object LoadingState : ValdeNorState()
    object SkippedState : ValdeNorState()
    data class SuccessState(val email: String) : ValdeNorState()
    data class ErrorState(val error: VerificationError) : ValdeNorState()
    object InvalidEmailState : ValdeNorState()
  }

  /**
   * Starts Idle. A StateFlow keeps only the latest value and ignores an equal repeat, so setting
   * the same state twice emits once.
   */
  private val mutableState = MutableStateFlow<ValdeNorState>(ValdeNorState.IdleState)
  val state: StateFlow<ValdeNorState>
    get() = mutableState

  fun isValidEmail(email: String): Boolean = email.isValidEmail()

  fun submit(email: String) {
    // An invalid address sends no request: it logs an analytics event and sets InvalidEmail.
    if (isValidEmail(email)) {
      submitEmail(email)
      return
    }

    trackEvent(
      EmailVerificationAnalyticsEvent(InvalidEmailAnalyticsEvent())
    )
    setState(ValdeNorState.InvalidEmailState)
  }

  fun skip() {
    setState(ValdeNorState.LoadingState)
    viewModelScope.launch(dispatcher.io) {
      val response = emailVerificationRepository.skip(prefetchDataHolder.getVerificationId())

      withContext(dispatcher.main) {
        // An INPUT_SKIPPED error still counts as a successful skip.
        val error = response.error
        // Any error other than INPUT_SKIPPED becomes ErrorState, and so does a skip the server
        // rejected.
        if (error != null && error.type != ErrorType.INPUT_SKIPPED) {
          ValdeNorState.ErrorState(error)
        } else {
          ValdeNorState.SkippedState
        }
      }.also { setState(it) }
    }
  }

  fun submitEmail(email: String) {
    setState(ValdeNorState.LoadingState)
    viewModelScope.launch(dispatcher.io) {
      val response = emailVerificationRepository.submitEmail(prefetchDataHolder.getVerificationId(), email)

      withContext(dispatcher.main) {
        when (val error = response.error) {
          // A null error is taken to mean data is present, so a response with neither error nor
          // data throws here.
          null -> ValdeNorState.SuccessState(response.data!!)
          else -> ValdeNorState.ErrorState(error)
        }
      }.also { setState(it) }
    }
  }

  fun reset() {
    setState(ValdeNorState.IdleState)
  }

  fun setState(newState: ValdeNorState) {
    mutableState.value = newState
  }
}
