/*
 * Runs a phone-number entry screen. The base state in mutableState and the countdown text in
 * mutableTimeRemain both feed the exposed `state`, and applyResendState rebuilds it whenever
 * either changes. That function can replace input with Resend or AttemptsExhausted, depending on
 * the repo's request count and the last number an SMS went to. Country emissions from the repo and
 * digit edits rebuild the input through PhoneNumberUtils formatting. A valid submit calls the repo
 * to send an SMS and starts a one-second ticker that publishes a mm:ss countdown. saveState and
 * restoreSavedState keep the base state and countdown text in the SavedStateHandle, which is why
 * every State subclass implements Parcelable by hand.
 */
package com.bravirex.sdk_components.feature.phonevalidation.vm

import android.os.Parcel
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.trackEvent
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import app.verification.model.ErrorType
import verification.phone.state.PhoneDenied
import verification.phone.state.PhoneObtained
import verification.phone.state.PhoneVerificationAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import app.prefetch.PrefetchDataHolder
import phone.verification.repo.PhoneVerificationRepo
import data.result.Result
import com.bravirex.metamap_sdk.R
import kotlinx.parcelize.parcelableCreator

class PhoneInputVM internal constructor(
    private val phoneVerificationRepo: PhoneVerificationRepo,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The resend cooldown is 60 seconds; startResendCounter adds it to the current time to get the
     * deadline.
     */
    private val resendIntervalMs = 60 * DateUtils.SECOND_IN_MILLIS
    /**
     * Holds the running countdown ticker so that a new counter can cancel the old one and the tick
     * loop can stop itself.
     */
    var resetJob: ReceiveChannel<Unit>? = null
    /**
     * Holds the base state before any resend decoration; observers see the derived `state`
     * instead.
     */
    private val mutableState = MutableLiveData<State>()
    private val mutableTimeRemain = MutableLiveData<String>()
    /**
     * The zone is UTC because the Date is built from a duration, not a moment, so no device offset
     * may shift it; 59000 ms formats as "00:59".
     */
    private val timeFormat = SimpleDateFormat("mm:ss")
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * Holds the dialing code plus digits, with no "+", of the last number an SMS was sent to; it
     * stays empty until the first send.
     */
    private var lastPhone = ""

    val state = MediatorLiveData<State>()
    val timeRemain: LiveData<String> = mutableTimeRemain

    init {
        mutableState.postValue(State.None)
        // A change from either source recomputes the exposed state from the latest value of both,
        // so a single tick can refresh the time inside a Resend.
        state.addSource(mutableState) {
            state.postValue(applyResendState(it, mutableTimeRemain.value ?: ""))
        }
        state.addSource(timeRemain) {
            state.postValue(applyResendState(mutableState.value ?: State.None, it))
        }
        // Each country the repo emits rebuilds the input for that country and keeps the current
        // digits where there are any.
        viewModelScope.launch {
            phoneVerificationRepo.getCountryFlow().collect {
                onCountrySelected(it)
            }
        }
    }

    /**
     * Skips a post when the new state equals the base state; data class equality compares every
     * field, so only real changes reach observers.
     */
    private fun setStateIfChanged(state: State) {
        if (state != mutableState.value) {
            mutableState.postValue(state)
        }
    }

    /**
     * Prepends "+code" to the digits, formats with the country's ISO code, then strips the prefix
     * to keep the national part. With dialing code "1", the digits "5a5" become "+155" before
     * formatting. Validity only requires a digit to remain. Any exception falls back to the
     * unformatted input, marked invalid.
     */
    private fun buildPhoneInputState(country: Country, phoneDigits: String): State.PhoneInput {
        return try {
            val cleanRawPhone = "+${country.dialingCode}${phoneDigits.filter { it.isDigit() }}"
            val formatted = PhoneNumberUtils.formatNumber(cleanRawPhone, country.code)
            // If the formatted text does not begin with the same "+code", it is kept whole.
            val cleaned = formatted.removePrefix("+${country.dialingCode}")
            State.PhoneInput(
                country,
                cleaned,
                cleaned.filterNot(Char::isWhitespace).any(Char::isDigit)
            )
        } catch (e: Exception) {
            State.PhoneInput(country, phoneDigits, false)
        }
    }

    /**
     * @return AttemptsExhausted if more than three requests were made; Resend if at least one request
     * was made and current phone country/number matches the last sent one
     * Otherwise, returns the same state as [state]
     */
    private fun applyResendState(state: State, timeRemain: String): State {
        // Worked cases: a request count of 4 always yields AttemptsExhausted. A count of 0 returns
        // the state unchanged. A count of 2, with lastPhone "1555" and a PhoneInput of country
        // code 1 and digits "555", yields Resend carrying the current countdown text.
        return when {
            phoneVerificationRepo.getRequestCount() > 3 -> {
                State.AttemptsExhausted
            }
            state !is State.PhoneInput || phoneVerificationRepo.getRequestCount() < 1 -> {
                state
            }
            else -> {
                // The key is built the same way as in sendSms, dialing code plus bare digits, so
                // spaces and dashes from formatting don't break the match.
                val currentPhone = "${state.selectedCountry.dialingCode}${state.phoneDigits.filter { it.isDigit() }}"
                if (currentPhone == lastPhone) {
                    State.Resend(state.selectedCountry, state.phoneDigits, state.isValid, timeRemain)
                } else {
                    state
                }
            }
        }
    }

    /**
     * The branch is chosen from the exposed state, so a Resend is rebuilt as plain PhoneInput;
     * applyResendState turns it back into Resend while the number still matches lastPhone.
     */
    fun onPhoneDigitsChanged(givenPhoneDigits: String) {
        // When recovering from Error, the country in the base state wins over the one stored in
        // the Error.
        val currentCountry = (mutableState.value as? State.PhoneInput)?.selectedCountry
        when (val currentState = state.value) {
            is State.PhoneInput -> {
                if (currentState.phoneDigits != givenPhoneDigits) {
                    mutableState.postValue(
                        buildPhoneInputState(
                            currentState.selectedCountry,
                            givenPhoneDigits
                        )
                    )
                }
            }
            is State.Resend -> {
                if (currentState.phoneDigits != givenPhoneDigits) {
                    mutableState.postValue(buildPhoneInputState(currentState.selectedCountry, givenPhoneDigits))
                }
            }
            is State.Error -> {
                mutableState.postValue(
                    buildPhoneInputState(
                        currentCountry ?: currentState.selectedCountry,
                        givenPhoneDigits
                    )
                )
            }
            else -> Unit
        }
    }

    /**
     * Sets Loading at once through `value`, which LiveData allows only on the main thread, then
     * calls the repo on the IO dispatcher.
     */
    fun skip() {
        mutableState.value = State.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val apiResult = phoneVerificationRepo.skip(prefetchDataHolder.getVerificationId())
            val error = apiResult.error
            mutableState.postValue(when {
                // Having no error, or an error of type INPUT_SKIPPED, both count as success.
                error != null && error.type != ErrorType.INPUT_SKIPPED -> {
                    State.SkipError(error)
                }
                else -> State.SkipSuccess
            })
        }
    }

    fun submit() {
        // Reads the exposed state, so a number that matches the last send arrives here as Resend;
        // a null state does nothing.
        when (val currentState = state.value ?: return) {
            is State.PhoneInput -> {
                if (currentState.isValid) {
                    sendSms(currentState.selectedCountry, currentState.phoneDigits)
                    // Analytics are sent only from the PhoneInput branch; the Resend branch sends
                    // none.
                    trackEvent(
                        PhoneVerificationAnalytics(
                            PhoneObtained(currentState.selectedCountry.code)
                        )
                    )
                } else {
                    setStateIfChanged(
                        State.Error(
                            currentState.selectedCountry, currentState.phoneDigits,
                            R.string.metamap_error_invalid_phone_number
                        )
                    )
                    trackEvent(
                        PhoneVerificationAnalytics(
                            PhoneDenied(currentState.selectedCountry.code)
                        )
                    )
                }
            }
            is State.Resend -> {
                if (currentState.isValid) {
                    sendSms(currentState.selectedCountry, currentState.phoneDigits)
                } else {
                    setStateIfChanged(
                        State.Error(
                            currentState.selectedCountry, currentState.phoneDigits,
                            R.string.metamap_error_invalid_phone_number
                        )
                    )
                }
            }
            else -> setStateIfChanged(State.None)
        }
    }

    fun startResendCounter(phone: String) {
        // The deadline is fixed before the coroutine starts, so every tick measures against the
        // same moment.
        val barrierTime = System.currentTimeMillis() + resendIntervalMs
        lastPhone = phone
        viewModelScope.launch {
            // Cancelling the previous ticker leaves only one countdown posting time values.
            resetJob?.cancel()
            // Ticks every second, starting immediately, to refresh the remaining time
            resetJob = ticker(delayMillis = 1 * DateUtils.SECOND_IN_MILLIS, initialDelayMillis = 0)
            resetJob?.consumeEach {
                // With a deadline 60000 ms ahead and a tick 1500 ms later, 58500 remains and the
                // text shows "00:58".
                val timeRemain = barrierTime - System.currentTimeMillis()
                when {
                    // The request count is checked on every tick, so once it passes three the base
                    // state becomes AttemptsExhausted and the ticker stops.
                    phoneVerificationRepo.getRequestCount() > 3 -> {
                        mutableState.postValue(State.AttemptsExhausted)
                        resetJob?.cancel()
                    }
                    timeRemain > 0 -> {
                        mutableTimeRemain.postValue(timeFormat.format(Date(timeRemain)))
                    }
                    else -> {
                        // On expiry the text becomes empty; applyResendState still returns Resend
                        // for a matching number, now with an empty time.
                        resetJob?.cancel()
                        mutableTimeRemain.postValue("")
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a saved State existed. The countdown text is restored separately as a
     * fixed string, and no ticker is started.
     */
    fun restoreSavedState(): Boolean {
        val restored = savedStateHandle.get<State>(SAVED_STATE_KEY)?.let {
            mutableState.postValue(it)
        } != null
        savedStateHandle.get<String>(SAVED_COUNTER_KEY)?.let {
            mutableTimeRemain.postValue(it)
        }
        return restored
    }

    fun saveState() {
        // Stores the base state rather than the exposed one, so a Resend is derived again after
        // restore.
        savedStateHandle[SAVED_STATE_KEY] = mutableState.value
        savedStateHandle[SAVED_COUNTER_KEY] = mutableTimeRemain.value
    }

    /**
     * The branch is chosen from the exposed state. Input and Resend keep their digits and reformat
     * them for the new country; every other state starts over with empty digits.
     */
    fun onCountrySelected(givenCountry: Country) {
        when (val currentState = state.value) {
            is State.Resend -> {
                setStateIfChanged(buildPhoneInputState(givenCountry, currentState.phoneDigits))
            }
            is State.PhoneInput -> {
                setStateIfChanged(buildPhoneInputState(givenCountry, currentState.phoneDigits))
            }
            else -> {
                setStateIfChanged(buildPhoneInputState(givenCountry, ""))
            }
        }
    }

    private fun sendSms(country: Country, phoneDigits: String) {
        viewModelScope.launch {
            // Loading is set before the request, so submitting again meanwhile falls to the reset
            // branch of submit.
            setStateIfChanged(State.Loading)
            val phoneApiResponse = phoneVerificationRepo.sendSms(
                prefetchDataHolder.getVerificationId(), country,
                phoneDigits
            )
            val cleanedPhoneDigits = phoneDigits.filter { it.isDigit() }
            // The counter starts whether or not the request succeeded, keyed by code plus bare
            // digits for applyResendState.
            startResendCounter("${country.dialingCode}$cleanedPhoneDigits")
            if (phoneApiResponse is Result.Success) {
                // SmsSent keeps only the bare digits, while Error keeps the digits as typed.
                setStateIfChanged(State.SmsSent(country, cleanedPhoneDigits))
            } else {
                setStateIfChanged(State.Error(country, phoneDigits, R.string.metamap_error_invalid_phone_number))
            }
        }
    }

    fun resetState() {
        // Uses `value`, so the base state changes at once, but the call must run on the main
        // thread.
        mutableState.value = State.None
    }

    /**
     * Each subclass writes its fields in a fixed order, and its CREATOR reads them back in the
     * same order. The singletons write a placeholder int that their creator reads and discards
     * before returning the single instance.
     */
    sealed class State : Parcelable {

        object None : State() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<None> = object : Parcelable.Creator<None> {
                override fun createFromParcel(parcel: Parcel): None {
                    parcel.readInt()
                    return None
                }

                override fun newArray(size: Int): Array<None?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class PhoneInput(
            val selectedCountry: Country,
            val phoneDigits: String,
            val isValid: Boolean
        ) : State() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The order here (country, digits, validity as 1 or 0) must match the reads in the
                // CREATOR below.
                selectedCountry.writeToParcel(out, flags)
                out.writeString(phoneDigits)
                out.writeInt(if (isValid) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PhoneInput> = object : Parcelable.Creator<PhoneInput> {
                    override fun createFromParcel(parcel: Parcel): PhoneInput {
                        return PhoneInput(
                            Country.CREATOR.createFromParcel(parcel),
                            parcel.readString()!!,
                            parcel.readInt() != 0
                        )
                    }

                    override fun newArray(size: Int): Array<PhoneInput?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        data class Resend(
            val selectedCountry: Country,
            val phoneDigits: String,
            val isValid: Boolean,
            val timeRemain: String
        ) : State() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                selectedCountry.writeToParcel(out, flags)
                out.writeString(phoneDigits)
                out.writeInt(if (isValid) 1 else 0)
                // timeRemain is written last, after the fields that Resend shares with PhoneInput.
                out.writeString(timeRemain)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Resend> = object : Parcelable.Creator<Resend> {
                    override fun createFromParcel(parcel: Parcel): Resend {
                        return Resend(
                            Country.CREATOR.createFromParcel(parcel),
                            parcel.readString()!!,
                            parcel.readInt() != 0,
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<Resend?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        object Loading : State() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Loading> =
                object : Parcelable.Creator<Loading> {
                    override fun createFromParcel(parcel: Parcel): Loading {
                        parcel.readInt()
                        return Loading
                    }

                    override fun newArray(size: Int): Array<Loading?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        data class SmsSent(
            val selectedCountry: Country,
            val phone: String
        ) : State() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                selectedCountry.writeToParcel(out, flags)
                out.writeString(phone)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SmsSent> = object : Parcelable.Creator<SmsSent> {
                    override fun createFromParcel(parcel: Parcel): SmsSent {
                        return SmsSent(
                            Country.CREATOR.createFromParcel(parcel),
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<SmsSent?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        data class Error(
            val selectedCountry: Country,
            val phoneDigits: String,
            val errorMessage: Int
        ) : State() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                selectedCountry.writeToParcel(out, flags)
                out.writeString(phoneDigits)
                // The message is stored as its string resource id.
                out.writeInt(errorMessage)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Error> = object : Parcelable.Creator<Error> {
                    override fun createFromParcel(parcel: Parcel): Error {
                        return Error(
                            Country.CREATOR.createFromParcel(parcel),
                            parcel.readString()!!,
                            parcel.readInt()
                        )
                    }

                    override fun newArray(size: Int): Array<Error?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        data class SkipError(
            val error: VerificationError
        ) : State() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The error writes itself; the CREATOR reads it back through the
                // parcelize-generated creator for VerificationError.
                error.writeToParcel(out, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SkipError> = object : Parcelable.Creator<SkipError> {
                    override fun createFromParcel(parcel: Parcel): SkipError {
                        return SkipError(
                            parcelableCreator<VerificationError>().createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<SkipError?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        object SkipSuccess : State() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<SkipSuccess> =
                object : Parcelable.Creator<SkipSuccess> {
                    override fun createFromParcel(parcel: Parcel): SkipSuccess {
                        parcel.readInt()
                        return SkipSuccess
                    }

                    override fun newArray(size: Int): Array<SkipSuccess?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        /**
         * Once the request count passes three, applyResendState maps every base state to this one,
         * so observers keep seeing it.
         */
        object AttemptsExhausted : State() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<AttemptsExhausted> =
                object : Parcelable.Creator<AttemptsExhausted> {
                    override fun createFromParcel(parcel: Parcel): AttemptsExhausted {
                        parcel.readInt()
                        return AttemptsExhausted
                    }

                    override fun newArray(size: Int): Array<AttemptsExhausted?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    companion object {
        /**
         * These are the SavedStateHandle keys used by saveState and restoreSavedState.
         */
        private const val SAVED_STATE_KEY = "saved_state_key"
        private const val SAVED_COUNTER_KEY = "saved_counter_key"
    }
}
