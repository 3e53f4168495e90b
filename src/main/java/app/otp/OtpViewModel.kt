/*
 * Keeps OTP screen state in a SavedStateHandle so it survives process recreation: code attempts,
 * resend count, cooldown end time, the last email and whether success was shown. Getters fall back
 * to defaults when a key is unset. The count setters drop values outside 0..3 and 0..5, so those
 * limits act as upper bounds. resetAndResend starts a new session, and onEmailChanged stores the
 * email before calling it.
 */
package app.otp

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

internal class OtpViewModel(
    private val savedState: SavedStateHandle,
) : ViewModel() {


    /**
     * The cooldown must be supplied in saved state (an Int of milliseconds, as the fragment
     * arguments carry it); construction throws if it is absent.
     */
    private val coolDownMillis = savedState.get<Int>(ARG_COOL_DOWN)!!.toLong()

    /**
     * ARG_LAST_RESEND holds the cooldown end, not the send time. With a 30000 ms cooldown started
     * at 1000, 31000 is stored, and this turns true only after that. An unset key reads as 0, so
     * it starts out true.
     */
    fun isCooldownOver() = System.currentTimeMillis() > getLastResendTime()

    fun startCooldown() {
        setLastResendTime(System.currentTimeMillis() + coolDownMillis)
    }

    fun getCodeAttemptCount(): Int {
        return savedState.get<Int>(ARG_CODE_ATTEMPT_COUNT) ?: 0
    }

    /**
     * Equality is enough because setCodeAttemptCount never stores more than 3, and
     * lockCodeAttempts forces this to true.
     */
    fun isCodeAttemptsExhausted() = getCodeAttemptCount() == 3

    fun getLastResendTime(): Long {
        return savedState.get<Long>(ARG_LAST_RESEND) ?: 0
    }

    fun getLastEmail(): String? {
        return savedState.get<String>(ARG_LAST_EMAIL)
    }

    fun isOtpSuccessShown(): Boolean {
        return savedState.get<Boolean>(ARG_OTP_SUCCESS_SHOWN) ?: false
    }

    fun getResendCount(): Int {
        return savedState.get<Int>(ARG_RESEND_COUNT) ?: 0
    }

    fun isResendLimitReached() = getResendCount() == 5

    fun updateOtpSuccessShown(value: Boolean) {
        setOtpSuccessShown(value)
    }

    fun lockCodeAttempts() {
        setCodeAttemptCount(3)
    }

    fun onEmailChanged(email: String) {
        setLastEmail(email)
        resetAndResend()
    }

    /**
     * Resets and initializes all necessary values in [SavedStateHandle] for a new OTP session.
     * - Code attempts are reset (to initial value of 0)
     * - Increments [ARG_RESEND_COUNT]
     * - Sets [ARG_LAST_RESEND] to the time the cooldown period ends
     *
     */
    fun resetAndResend() {
        resetCodeAttempts()
        incrementResendCount()
        startCooldown()
    }

    fun lockResend() {
        setResendCount(5)
    }

    fun incrementResendCount() {
        // At 5 the setter ignores 6, so the count stays 5 and isResendLimitReached stays true.
        setResendCount(getResendCount() + 1)
    }

    fun incrementCodeAttempts() {
        setCodeAttemptCount(getCodeAttemptCount() + 1)
    }

    fun resetCodeAttempts() {
        setCodeAttemptCount(0)
    }

    fun setResendCount(count: Int) {
        if (count in 0..5) savedState.set(ARG_RESEND_COUNT, count)
    }

    fun setLastResendTime(time: Long) {
        savedState.set(ARG_LAST_RESEND, time)
    }

    fun setCodeAttemptCount(count: Int) {
        if (count in 0..3) savedState.set(ARG_CODE_ATTEMPT_COUNT, count)
    }

    private fun setOtpSuccessShown(value: Boolean) {
        savedState.set(ARG_OTP_SUCCESS_SHOWN, value)
    }

    fun setLastEmail(email: String?) {
        savedState.set(ARG_LAST_EMAIL, email)
    }

    companion object {
        const val ARG_COOL_DOWN = "ARG_COOL_DOWN"
        const val ARG_CODE_ATTEMPT_COUNT = "ARG_CODE_ATTEMPT_COUNT"
        const val ARG_LAST_RESEND = "ARG_LAST_RESEND"
        const val ARG_LAST_EMAIL = "ARG_LAST_EMAIL"
        const val ARG_OTP_SUCCESS_SHOWN = "ARG_OTP_SUCCESS_SHOWN"
        const val ARG_RESEND_COUNT = "ARG_RESEND_COUNT"
    }
}
