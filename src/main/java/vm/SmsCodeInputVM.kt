/*
 * Drives an SMS code verification screen: sendSms and verify call the phone verification
 * repository with the prefetched verification id and post the outcome into a private state holder.
 * A mediator merges that state with the latest code text and the failure count to form the
 * observable state. Failures that do not lock raise a counter, and once it reaches five any
 * further state emission becomes Locked; reset clears both. Every change goes through postValue,
 * so it lands asynchronously on the main thread.
 */
package vm

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.Country
import app.resources.StringResourceIds
import analytics.trackEvent
import data.result.Result
import app.verification.model.ErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import verification.phone.state.CodeDenied
import verification.phone.state.CodeObtained
import verification.phone.state.PhoneVerificationAnalytics
import phone.verification.repo.PhoneVerificationRepo

class SmsCodeInputVM internal constructor(private val phoneVerificationRepository: PhoneVerificationRepo,
                     private val prefetchDataHolder: PrefetchDataHolder) : ViewModel() {
    /**
     * Starts as Idle through postValue, so the value is applied on a later main-thread pass, not
     * during construction.
     */
    private val stateLiveData: MutableLiveData<SmsCodeInputState> = MutableLiveData<SmsCodeInputState>().apply { postValue(SmsCodeInputState.Idle) }
    /**
     * Text that the mediator copies into the timeBeforeNextTry field of SmsInput and Error states,
     * or an empty string when unset.
     */
    private val smsCodeLiveData: MutableLiveData<String> = MutableLiveData()

    // Combines the current state with the latest text value; too many attempts force the locked state
    val state: MediatorLiveData<SmsCodeInputState> = MediatorLiveData<SmsCodeInputState>().apply {
        addSource(stateLiveData) {
            var newState = it
            // Example: after five failures that do not lock, attemptCount is 5, so even a freshly
            // posted Error is published as Locked.
            if (attemptCount >= 5) {
                newState = SmsCodeInputState.Locked
            } else {
                when (newState) {
                    is SmsCodeInputState.SmsInput -> (newState as SmsCodeInputState.SmsInput).timeBeforeNextTry = smsCodeLiveData.value ?: ""
                    is SmsCodeInputState.Error -> (newState as SmsCodeInputState.Error).timeBeforeNextTry = smsCodeLiveData.value ?: ""
                    else -> Unit
                }
            }
            postValue(newState)
        }
        addSource(smsCodeLiveData) {
            var state = stateLiveData.value
            // This source locks only above five, so with attemptCount at exactly 5 a text change
            // keeps the current state; a null state is published as Idle.
            when {
                attemptCount > 5 -> state = SmsCodeInputState.Locked
                state is SmsCodeInputState.SmsInput -> state.timeBeforeNextTry = it ?: ""
                state is SmsCodeInputState.Error -> state.timeBeforeNextTry = it ?: ""
                state == null -> state = (SmsCodeInputState.Idle)
            }
            postValue(state)
        }
    }
    private var attemptCount = 0

    private fun setStateIfChanged(newState: SmsCodeInputState) {
        // Object states compare by identity, while Error and SmsInput compare by field values, so
        // an identical Error is not posted twice. The check reads the last applied value, not one
        // still pending from postValue.
        if (newState != stateLiveData.value) {
            stateLiveData.postValue(newState)
        }
    }

    fun reset() {
        // Posts Idle directly, so it is emitted even when the state is already Idle.
        stateLiveData.postValue(SmsCodeInputState.Idle)
        attemptCount = 0
    }

    fun sendSms(selectedCountry: Country, phoneDigits: String) {
        // Runs on viewModelScope's default dispatcher, and any result other than Success is shown
        // as the generic error.
        viewModelScope.launch {
            setStateIfChanged(SmsCodeInputState.Sending)
            val sendSmsResult = phoneVerificationRepository.sendSms(prefetchDataHolder.getVerificationId(), selectedCountry, phoneDigits)
            if (sendSmsResult is Result.Success) {
                setStateIfChanged(SmsCodeInputState.CodeSent)
            } else {
                setStateIfChanged(SmsCodeInputState.Error(StringResourceIds.metamap_label_something_went_wrong,""))
            }
        }
    }

    fun verify(code: String, phoneDigits: String, selectedCountry: Country) {
        // Codes of any length other than four are ignored, with no tracking and no state change.
        if (code.length != 4) return
        trackEvent(PhoneVerificationAnalytics(CodeObtained()))
        setStateIfChanged(SmsCodeInputState.Sending)
        viewModelScope.launch(Dispatchers.IO) {
            val result = phoneVerificationRepository.verifyPhoneNumber(prefetchDataHolder.getVerificationId(), phoneDigits, selectedCountry, code)
            // A null error type means success; the listed types lock at once without counting, and
            // any other type counts as one failed attempt. The !! below holds because null is
            // matched first.
            when (result.error?.type) {
                null -> setStateIfChanged(SmsCodeInputState.Verified)
                ErrorType.INPUT_LOCKED,
                ErrorType.PHONE_TOO_MANY_RESENDS,
                ErrorType.PHONE_TOO_MANY_ATTEMPTS,
                ErrorType.PHONE_NOT_ENOUGH_PARAMS,
                ErrorType.PHONE_INVALID_PHONE_NUMBER -> {
                    // Reports the number of earlier failures that did not lock; this branch does
                    // not raise it.
                    trackEvent(PhoneVerificationAnalytics(CodeDenied(attemptCount)))
                    setStateIfChanged(SmsCodeInputState.Locked)
                }
                else -> {
                    attemptCount++
                    setStateIfChanged(SmsCodeInputState.Error(result.error!!.type.titleRes,""))
                }
            }
        }
    }

    /**
     * Read from the repository on each access and independent of attemptCount.
     */
    val attemptsLeft: Int
        get() = phoneVerificationRepository.getRequestCount()


    /**
     * States published by the mediator; Error and SmsInput carry mutable fields that the mediator
     * overwrites in place.
     */
    sealed class SmsCodeInputState {
        object Idle : SmsCodeInputState()
        object CodeSent : SmsCodeInputState()
        object Sending : SmsCodeInputState()
        data class Error(val errorId: Int, var timeBeforeNextTry: String) : SmsCodeInputState()
        object Verified : SmsCodeInputState()
        data class SmsInput(var smsCode: String, var timeBeforeNextTry: String) : SmsCodeInputState() {
            /**
             * Gives both fields an empty default.
             */
            protected constructor() : this("", "")
        }

        object Locked : SmsCodeInputState()
    }
}
