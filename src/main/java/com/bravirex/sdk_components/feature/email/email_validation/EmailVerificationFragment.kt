/*
 * Runs the screen where the user types an emailed confirmation code, and routes each state from
 * the email view model to a UI handler. Typing a full code calls verifyEmail and then trackEvent.
 * Wrong codes, resend limits and cooldowns are counted by the OTP view model, which reads this
 * fragment's arguments. The pass-code view, error text, progress bar, resend button and timer are
 * shared view state: each handler sets the subset it owns, so the order of calls matters.
 */
package com.bravirex.sdk_components.feature.email.email_validation

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import analytics.trackEvent
import app.otp.OtpViewModel
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.widget.PassCodeView
import com.bravirex.metamap_sdk.databinding.MetamapFragmentEmailVerificationBinding
import app.webconfig.toErrorScreenInput
import events.EmailVerificationAnalyticsEvent
import events.EmailAttemptsExhausted
import events.EmailCodeEntered
import events.EmailResendClicked
import app.media.setDebouncedClickListener
import io.hideKeyboard
import io.setStyleBorderColor
import io.setStyleTextColor
import app.verification.model.ErrorType
import app.navigation.MetamapDestination
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.ColorIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import verification.email.EmailVerificationViewModel
import verification.email.EmailVerificationViewModel.VerificationState
import verification.email.trackCoolDown

internal class EmailVerificationFragment: BaseVerificationFragment(
    layoutId = LayoutIds.metamap_fragment_email_verification,
) {

    override val screenName: String
        get() = "EmailVerification"

    /**
     * Read once, on first use. The !! makes a missing ARG_EMAIL argument throw instead of yielding
     * null.
     */
    private val email: String by lazy {
        requireArguments().getString("ARG_EMAIL")!!
    }

    private val binding: MetamapFragmentEmailVerificationBinding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentEmailVerificationBinding.bind(fragment.requireView())
    }

    private val emailVerificationViewModel: EmailVerificationViewModel by viewModel()

    /**
     * Gets the fragment's arguments as its saved state, so the attempt limit and cooldown that
     * createArgs stores are available to it.
     */
    private val attemptsViewModel: OtpViewModel by stateViewModel(state = { requireArguments() })

    companion object Factory{
        // Puts the three values under the same keys that email and attemptsViewModel later read,
        // and targets the email verification destination.
        fun createArgs(
            email:String,
            emailAttemptLimit:Int,
            emailCoolDown:Int
        ) = MetamapDestination(
            ViewIds.toEmailVerification,
            Bundle().apply {
                putString("ARG_EMAIL",email)
                putInt("ARG_ATTEMPT_LIMIT",emailAttemptLimit)
                putInt("ARG_COOL_DOWN",emailCoolDown)
            }
        )
    }

    /**
     * The code listener is installed before collection starts, so a state can never reach a view
     * with no listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPassCodeListener()
        bindSubtitle()
        observeState()
    }

    private fun observeState() {
        // Collection runs only while the view is at least started. Idle is treated like a retry,
        // so the first Idle state prepares the input and resend area.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            emailVerificationViewModel.getState().collect {
                when (it) {
                    is VerificationState.Idle -> onRetryClicked()
                    is VerificationState.Loading -> showSending()
                    is VerificationState.EmailVerificationError -> handleVerificationError(it.error.type)
                    is VerificationState.EmailVerified -> navigateToNext()
                    is VerificationState.CodeResendError -> onResendError(it.error.type)
                    is VerificationState.CodeResent -> onResendCompleted()
                }
            }
        }
    }

    /**
     * OTHER errors stay on this screen with a short toast. Every other type opens the shared error
     * screen built from that type.
     */
    private fun onResendError(errorType: ErrorType) {
        emailVerificationViewModel.reset()
        if (errorType == ErrorType.OTHER) {
            Toast.makeText(
                requireContext(),
                getString(StringResourceIds.metamap_label_something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            viewModel.navigate(BaseErrorFragment.createNavigation(errorType.toErrorScreenInput(requireContext())))
        }
    }

    private fun onResendCompleted() {
        // The attempts model is updated before the view model is reset.
        attemptsViewModel.resetAndResend()
        emailVerificationViewModel.reset()
    }
    private fun handleVerificationError(errorType: ErrorType) {
        when (errorType) {
            ErrorType.EMAIL_WRONG_CONFIRMATION_CODE -> {
                // Registered before handleWrongCode so isCodeAttemptsExhausted includes this wrong
                // code.
                attemptsViewModel.incrementCodeAttempts()
                handleWrongCode()
            }

            // Locks resending, then shows the message. showErrorMessage calls showResendState,
            // which then sees the limit and hides the resend button.
            ErrorType.EMAIL_TOO_MANY_RESENDS -> {
                attemptsViewModel.lockResend()
                showErrorMessage(errorType)
            }

            // The server reports too many code attempts. The screen leaves only if resending is
            // also exhausted, because otherwise a new code could still be requested.
            ErrorType.EMAIL_CONFIRMATION_CODE_TOO_MANY_ATTEMPTS -> {
                attemptsViewModel.lockCodeAttempts()
                if(attemptsViewModel.isCodeAttemptsExhausted() && attemptsViewModel.isResendLimitReached()){
                    viewModel.navigate(
                        AttemptsExhaustedFragment.createArguments(
                            type = AttemptsExhaustedFragment.FailureType.EMAIL_VERIFICATION_ATTEMPTS_EXHAUSTED
                        )
                    )
                }else {
                    lockInput()
                }
            }
            else -> {
                // Any unlisted error type resets the view model and opens the generic error
                // screen.
                emailVerificationViewModel.reset()
                viewModel.navigate(BaseErrorFragment.createNavigation(errorType.toErrorScreenInput(requireContext())))
            }
        }
    }

    private fun navigateToNext() {
        viewModel.goToNextStep()
    }

    private fun resetPassCodeColor() {
        setPassCodeColor(ColorIds.metamap_view_element)
    }

    /**
     * One resolved color is used for both the border and the text, so the code field always shows
     * a single tint.
     */
    private fun setPassCodeColor(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(requireContext(), colorRes)
        binding.passCodeView.setStyleBorderColor(color)
        binding.passCodeView.setStyleTextColor(color)
    }

    private fun setupPassCodeListener() {
        binding.passCodeView.onChangeListener = PassCodeView.OnChangeListener(::onCodeEntered)
    }

    private fun bindSubtitle() {
        // The prefix and the address are joined by a newline, so the email sits on its own line.
        binding.subtitle.text = String.format(
            "%s \n %s",
            getString(StringResourceIds.metamap_subtitle_prefix_email_verification),
            email
        )
    }

    /**
     * Runs on every change. Any edit clears the previous error look and the tap-to-retry listener.
     * A request is sent only when the view reports shouldVerify, and the analytics event fires
     * after the request call.
     */
    private fun onCodeEntered(code: String, shouldVerify: Boolean) {
        binding.errorText.isInvisible = true
        resetPassCodeColor()
        binding.passCodeView.setOnClickListener(null)

        if (shouldVerify) {
            binding.passCodeView.hideKeyboard()
            emailVerificationViewModel.verifyEmail(
                email, code
            )
            trackEvent(EmailVerificationAnalyticsEvent(EmailCodeEntered()))
        }
    }

    /**
     * Takes the text from the error type's descriptionRes and hides the progress bar. It always
     * ends by refreshing the resend area.
     */
    private fun showErrorMessage(
        errorType: ErrorType
    ) {
        setPassCodeColor(ColorIds.metamap_color_red)
        binding.errorText.isVisible = true
        binding.errorText.text = getString(errorType.descriptionRes)
        binding.progressBar.isInvisible = true
        showResendState()
    }

    /**
     * While a request is in flight, the input is disabled and the resend button is hidden, so a
     * second request cannot start from this screen.
     */
    private fun showSending() {
        binding.passCodeView.isEnabled = false
        binding.passCodeView.isClickable = false
        resetPassCodeColor()
        binding.errorText.isInvisible = true
        binding.progressBar.isVisible = true
        binding.actionPrimaryButton.isInvisible = true
    }

    /**
     * Clears the typed digits and drops the tap-to-retry listener set by handleWrongCode.
     */
    private fun resetInput() {
        binding.passCodeView.clearEnteredCode()
        binding.passCodeView.setOnClickListener(null)
        binding.passCodeView.isEnabled = true
        binding.passCodeView.isClickable = true
        resetPassCodeColor()
    }

    /**
     * Three outcomes, in order: resend limit reached, cooldown over so the button is shown, or
     * cooldown still running so a timer is shown. The timer is hidden first, and only the cooldown
     * branch shows it again.
     */
    private fun showResendState() {
        binding.resendTimer.isInvisible = true
        if (attemptsViewModel.isResendLimitReached()) {
            binding.actionPrimaryButton.isInvisible = true
            // When called from showErrorMessage, the error text is already visible, so the
            // existing error stays. The resend-limit message replaces it only after onRetryClicked
            // has hidden the error text.
            if (!binding.errorText.isVisible) {
                binding.errorText.isVisible = true
                if (attemptsViewModel.isResendLimitReached()) {
                    binding.errorText.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            ColorIds.metamap_color_red,
                            null
                        )
                    )
                    binding.errorText.text = getString(
                        StringResourceIds.metamap_error_description_too_many_resends
                    )
                } else {
                    attemptsViewModel.updateOtpSuccessShown(true)
                    binding.errorText.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            ColorIds.metamap_green_text,
                            null
                        )
                    )
                    binding.errorText.text = getString(
                        StringResourceIds.metamap_label_otp_success
                    )
                }
            }
        } else if (attemptsViewModel.isCooldownOver()) {
            binding.actionPrimaryButton.isVisible = true
            // Debounced, so a quick double tap sends one resend request.
            binding.actionPrimaryButton.setDebouncedClickListener {
                trackEvent(EmailVerificationAnalyticsEvent(EmailResendClicked()))
                emailVerificationViewModel.resendCode(email)
            }
        } else {
            binding.actionPrimaryButton.isInvisible = true
            binding.resendTimer.isVisible = true
            // The countdown ticks only while resumed. It counts toward the last resend time and
            // writes the formatted remaining time on each tick.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                trackCoolDown(
                    finishTime = attemptsViewModel.getLastResendTime(),
                    onEachTick = { timeRemaining ->
                        binding.resendTimer.text = String.format(
                            getString(StringResourceIds.metamap_label_sms_check_resend),
                            timeRemaining
                        )
                    },
                    onFinished = {
                        if (binding.resendTimer.isVisible) {
                            // Re-evaluates only if the timer is still showing, so a state that hid
                            // it meanwhile is not overridden. Once the cooldown is over, the
                            // second branch shows the resend button.
                            showResendState()
                        }
                    }
                )
            }
        }
    }


    /**
     * Used when code attempts are exhausted but resending is still possible. Entry is blocked, the
     * error is shown, and the failed-attempt count is tracked.
     */
    private fun lockInput() {
        binding.passCodeView.isEnabled = false
        binding.passCodeView.isClickable = false
        showErrorMessage(ErrorType.EMAIL_CONFIRMATION_CODE_TOO_MANY_ATTEMPTS)
        trackEvent(
            EmailVerificationAnalyticsEvent(
                EmailAttemptsExhausted(
                    failedAttempts = attemptsViewModel.getCodeAttemptCount()
                )
            )
        )
    }

    private fun handleWrongCode() {
        // Exhausted plus resend limit reached leaves the screen. Exhausted alone locks the input.
        // Otherwise the user may try again.
        if (attemptsViewModel.isCodeAttemptsExhausted()) {
            if (attemptsViewModel.isCodeAttemptsExhausted() && attemptsViewModel.isResendLimitReached()) {
                viewModel.navigate(
                    AttemptsExhaustedFragment.createArguments(
                        type = AttemptsExhaustedFragment.FailureType.EMAIL_VERIFICATION_ATTEMPTS_EXHAUSTED
                    )
                )
            } else {
                lockInput()
            }
        } else {
            // The input stays enabled and a tap is wired to onResendClicked. Tapping the field
            // after a wrong code clears it through onRetryClicked, and typing clears the listener
            // in onCodeEntered.
            binding.passCodeView.isEnabled = true
            binding.passCodeView.isClickable = true
            binding.passCodeView.setOnClickListener {
                onResendClicked(it)
            }
            showErrorMessage(
                ErrorType.EMAIL_WRONG_CONFIRMATION_CODE
            )
        }
    }

    private fun onResendClicked(view: View) {
        onRetryClicked()
    }

    /**
     * Locks instead of resetting if attempts are already exhausted, so a retry cannot bring back a
     * usable input.
     */
    private fun onRetryClicked() {
        if (attemptsViewModel.isCodeAttemptsExhausted()) {
            lockInput()
        } else {
            resetInput()
            binding.errorText.isInvisible = true
            binding.progressBar.isInvisible = true
            showResendState()
        }
    }

}
