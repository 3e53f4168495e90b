/*
 * Runs the SMS code entry screen for a phone number chosen earlier. It sends each complete code to
 * SmsCodeInputVM for checking and turns that model's states into changes on the passcode view,
 * progress bar, error hint and resend controls. The number and country arrive in a Bundle built by
 * the companion's createArguments and are read lazily from the fragment arguments. A second model,
 * PhoneInputVM, owns the resend countdown: it starts when a code is sent, is saved and restored
 * with instance state, and its label decides whether the resend button or the timer text is
 * visible. A Verified state logs an analytics event and advances the verification flow.
 */
package com.bravirex.sdk_components.feature.phonevalidation.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.fragment.app.Fragment
import analytics.trackEvent
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSmsInputBinding
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature.phonevalidation.vm.PhoneInputVM
import com.bravirex.sdk_components.widget.PassCodeView
import io.hideKeyboard
import app.navigation.MetamapDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import verification.phone.state.PhoneResent
import verification.phone.state.PhoneVerificationAnalytics
import verification.phone.state.PhoneVerified
import vm.SmsCodeInputVM

internal class SmsInputFragment : BaseVerificationFragment(R.layout.metamap_fragment_sms_input) {
    override val screenName = "phoneInput"
    internal companion object Factory {

        /**
         * These Bundle keys are shared by createArguments and the lazy readers below, so both
         * sides must use the same key.
         */
        private const val ARG_COUNTRY = "ARG_COUNTRY"
        private const val ARG_PHONE_DIGITS = "ARG_PHONE_DIGITS"

        // Navigation destination to this screen, carrying the entered number and its country
        fun createArguments(
            phoneDigits: String,
            selectedCountry: Country
        ) =
            MetamapDestination(
                actionId = R.id.toSmsInput,
                args = Bundle().apply {
                    putString(ARG_PHONE_DIGITS, phoneDigits)
                    putParcelable(ARG_COUNTRY, selectedCountry)
                }
            )
    }

    /**
     * The binding is built from requireView, so it can only be used while the view exists;
     * handleState and the listeners run only in that window.
     */
    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentSmsInputBinding.bind(fragment.requireView())
    }
    /**
     * Missing digits fall back to an empty string, but a missing country throws on first access
     * because of the !! operator.
     */
    private val phoneDigits by lazy { requireArguments().getString(ARG_PHONE_DIGITS, "") }
    private val country by lazy { requireArguments().getParcelable<Country>(ARG_COUNTRY)!! }

    private val smsViewModel: SmsCodeInputVM by viewModel()

    private val phoneInputVm: PhoneInputVM by viewModel()

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The code state is reset only on first creation, so an old sent or error state is not
        // shown again; after recreation the kept state is drawn again by the observer below.
        if (savedInstanceState == null) {
            smsViewModel.reset()
        }

        phoneInputVm.restoreSavedState()
        smsViewModel.state.observe(viewLifecycleOwner) { handleState(it) }

        // The listener fires on every change, but onCodeEntered acts only when passed is true.
        binding.pcvPassCode.onChangeListener = PassCodeView.OnChangeListener(::onCodeEntered)
        binding.btnAction.setOnClickListener(::onResendRequested)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This saves the countdown that restoreSavedState in onViewCreated reads back.
        phoneInputVm.saveState()
    }

    // Falls back to the unformatted number when formatting fails
    private fun formatPhone(
        country: Country,
        phoneDigits: String
    ): String = try {
        // For example, dialing code 52 and digits "55 1234-5678" become "+525512345678", formatted
        // for the region in country.code; if the call throws, the same unformatted string is
        // returned.
        PhoneNumberUtils.formatNumber(
            "+${country.dialingCode}${phoneDigits.filter { it.isDigit() }}",
            country.code
        )
    } catch (e: Exception) {
        "+${country.dialingCode}${phoneDigits.filter { it.isDigit() }}"
    }

    private fun handleState(state: SmsCodeInputVM.SmsCodeInputState?) {
        when (state) {
            // A null or Idle state shows an empty, editable code field with no progress.
            null, is SmsCodeInputVM.SmsCodeInputState.Idle -> {
                with(binding) {
                    pbProgress.visibility = View.INVISIBLE
                    resetCodeInput()
                }
            }

            // Once a code is sent, the field is cleared and the resend countdown starts for these
            // digits.
            SmsCodeInputVM.SmsCodeInputState.CodeSent -> {
                with(binding) {
                    pbProgress.visibility = View.INVISIBLE
                    resetCodeInput()
                }
                phoneInputVm.startResendCounter(phoneDigits)
            }

            // While a request runs, input is locked and symbols are greyed until a later state
            // reopens the field.
            SmsCodeInputVM.SmsCodeInputState.Sending -> {
                with(binding.pcvPassCode) {
                    isEnabled = false
                    isEnabled = false
                    isClickable = false
                    setSymbolColorRes(R.color.metamap_view_element)
                }
                binding.pbProgress.visibility = View.VISIBLE
            }

            is SmsCodeInputVM.SmsCodeInputState.Error -> {
                // On Error, the field is editable again in red, and tapping it clears the entered
                // code through onResendClick.
                binding.pbProgress.visibility = View.INVISIBLE
                with(binding.pcvPassCode) {
                    setSymbolColorRes(R.color.metamap_color_red)
                    isEnabled = true
                    isClickable = true
                    setOnClickListener(::onResendClick)
                }

                binding.tvErrorHint.visibility = View.VISIBLE

                // A non-empty wait time hides the resend button and shows the formatted timer,
                // which matches updateResendLabel.
                if (state.timeBeforeNextTry != "") {
                    binding.btnAction.visibility = View.INVISIBLE
                    binding.tvResendTimer.visibility = View.VISIBLE
                    binding.tvResendTimer.text =
                        String.format(
                            getString(R.string.metamap_label_sms_check_resend),
                            state.timeBeforeNextTry
                        )
                } else {
                    binding.btnAction.visibility = View.VISIBLE
                    binding.tvResendTimer.visibility = View.INVISIBLE
                }
                with(binding.tvErrorHint) {
                    visibility = View.VISIBLE
                    // The error text comes from the string resource id carried by the state.
                    text = getString(state.errorId)
                }
            }

            is SmsCodeInputVM.SmsCodeInputState.Verified -> {
                // Verified changes no views; it only logs the event and moves on.
                trackEvent(PhoneVerificationAnalytics(PhoneVerified()))
                viewModel.goToNextStep()
            }

            is SmsCodeInputVM.SmsCodeInputState.Locked -> {
                // Locked disables the field but leaves the resend button visible, so
                // onResendRequested decides what happens next.
                binding.pbProgress.visibility = View.INVISIBLE
                with(binding.pcvPassCode) {
                    setSymbolColorRes(R.color.metamap_color_red)
                    isEnabled = false
                    isClickable = false
                }
                binding.btnAction.visibility = View.VISIBLE
                binding.tvResendTimer.visibility = View.INVISIBLE

                with(binding.tvErrorHint) {
                    visibility = View.VISIBLE
                    setText(R.string.metamap_error_attempts_to_enter_code_have_been_exhausted)
                }
            }
            else -> Unit
        }
        // The subtitle is rebuilt after every state, including null, using the formatted number.
        binding.tvSubtitle.text =
            getString(R.string.metamap_label_sms_check_sent) + " " + formatPhone(country, phoneDigits)

        phoneInputVm.timeRemain.observe(viewLifecycleOwner) { label ->
            updateResendLabel(label)
        }
    }

    /**
     * This is used as the passcode view's click listener after an error, so tapping the field
     * clears it.
     */
    private fun onResendClick(view: View) {
        resetCodeInput()
    }

    private fun updateResendLabel(timeRemain: String) {
        // An empty label means the countdown is over, so the resend button comes back.
        if (timeRemain != "") {
            binding.btnAction.visibility = View.INVISIBLE
            binding.tvResendTimer.visibility = View.VISIBLE
            binding.tvResendTimer.text =
                String.format(getString(R.string.metamap_label_sms_check_resend), timeRemain)
        } else {
            binding.btnAction.visibility = View.VISIBLE
            binding.tvResendTimer.visibility = View.INVISIBLE
        }
    }

    private fun onCodeEntered(code: String, passed: Boolean) {
        // The hint is hidden on every change, so an old error disappears as soon as typing starts
        // again.
        binding.tvErrorHint.visibility = View.INVISIBLE

        if (passed) {
            binding.pcvPassCode.hideKeyboard()
            smsViewModel.verify(code, phoneDigits, country)
        }
    }

    private fun onResendRequested(view: View) {
        // When attemptsLeft is below 3 (for example 2), a new SMS is sent; at 3 or more, the user
        // is taken to the attempts-exhausted screen.
        if (smsViewModel.attemptsLeft < 3) {
            trackEvent(PhoneVerificationAnalytics(PhoneResent()))
            smsViewModel.sendSms(country, phoneDigits)
        } else {
            viewModel.navigate(
                AttemptsExhaustedFragment.createArguments(
                    AttemptsExhaustedFragment.FailureType.PHONE_VERIFICATION_ATTEMPTS_EXHAUSTED
                )
            )
        }
    }

    /**
     * Returns the field to its editable default and removes the click listener set by the Error
     * branch.
     */
    private fun resetCodeInput() {
        binding.pcvPassCode.clearEnteredCode()
        binding.pcvPassCode.setOnClickListener(null)
        binding.pcvPassCode.isEnabled = true
        binding.pcvPassCode.isClickable = true
        binding.pcvPassCode.setSymbolColorRes(R.color.metamap_view_element)
    }

}
