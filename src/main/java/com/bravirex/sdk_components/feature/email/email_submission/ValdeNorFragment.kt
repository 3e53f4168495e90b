/*
 * Collects an email address, submits it through the shared view model and turns that model's state
 * flow into screen changes: a spinner, an inline error, a skip, a generic error screen, or
 * navigation to code entry. The optional flag, attempt limit and cool-down come from the argument
 * bundle built by createArguments. The attempts view model supplies the last submitted email, the
 * resend limit and the cool-down status. showResend uses these to rewire the primary button, the
 * resend button and the timer. It runs through updateErrorState on IdleState, on edits made while
 * idle and from showError, and again when its own countdown ends.
 */
package com.bravirex.sdk_components.feature.email.email_submission

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import analytics.trackEvent
import app.otp.OtpViewModel
import app.media.setDebouncedClickListener
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentValdeNorBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.email.email_validation.EmailVerificationFragment
import verification.email.trackCoolDown
import valdenor.ValdeNorViewModel
import app.verification.model.ErrorType
import app.webconfig.toErrorScreenInput
import events.EmailVerificationAnalyticsEvent
import events.SendCodeData
import io.hideKeyboard
import kotlinx.coroutines.Job
import app.navigation.MetamapDestination
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.upload.StartedEvent
import events.AnalyticsEvent
import events.ClickAnalyticsData

internal class ValdeNorFragment : BaseVerificationFragment(R.layout.metamap_fragment_email_submission) {

    /**
     * Read lazily from the keys written in createArguments; a missing key falls back to the Bundle
     * default of false or 0.
     */
    private val isOptional: Boolean by lazy { requireArguments().getBoolean("ARG_IS_OPTIONAL") }
    private val attemptLimit: Int by lazy { requireArguments().getInt("ARG_ATTEMPT_LIMIT") }
    private val coolDown: Int by lazy { requireArguments().getInt("ARG_COOL_DOWN") }
    override val screenName: String
        get() = "emailInput"
    /**
     * Binds to the view from the base constructor's layout, so it only works while requireView
     * succeeds, between view creation and destruction.
     */
    private val binding: MetamapFragmentValdeNorBinding by ViewBindingDelegate { fragment ->
        MetamapFragmentValdeNorBinding.bind(fragment.requireView())
    }
    private val sharedViewModel: ValdeNorViewModel by viewModel()
    /**
     * The attempts view model gets the fragment arguments as its saved state.
     */
    private val attemptsViewModel: OtpViewModel by stateViewModel(state = { requireArguments() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracked only on a fresh start, not when the fragment is recreated with saved state.
        if (savedInstanceState == null) trackEvent(EmailVerificationAnalyticsEvent(StartedEvent()))
        setupListeners()
        observeState()
    }

    private fun navigateToVerification(email: String) {
        // Hands the accepted email to the attempts view model before the shared state is reset and
        // code entry opens.
        this.attemptsViewModel.onEmailChanged(email)
        sharedViewModel.reset()
        viewModel.navigate(EmailVerificationFragment.createArgs(email, attemptLimit, coolDown))
    }

    /**
     * Holds the countdown coroutine started in showResend; it is cancelled once the limit is
     * reached or the cool-down ends.
     */
    private var resendJob: Job? = null

    private fun setupListeners() = with(binding) {

        skipButton.setDebouncedClickListener {
            sharedViewModel.skip()
            trackEvent(AnalyticsEvent(ClickAnalyticsData(), screenName, "skipButton"))
        }

        // The button refresh runs before reset, and only while idle. As the text changes, the
        // primary label and resend button then follow whether the field matches the last submitted
        // email.
        emailInput.addTextChangedListener(
            afterTextChanged = {
                if (sharedViewModel.state.value is ValdeNorViewModel.ValdeNorState.IdleState) {
                    updateErrorState()
                }
                sharedViewModel.reset()
            },
        )

        // The keyboard's done action triggers the primary button
        emailInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.hideKeyboard()
                // Reuses whichever primary listener showResend last installed, so the keyboard
                // action follows the same branch as a tap.
                binding.actionPrimaryButton.performClick()
                // Returning true consumes the action; any other action is left to default
                // handling.
                true
            }
            else false
        }
    }

    /**
     * updateErrorState may set the too-many-resends message; the text set next replaces it and
     * forces the error visible.
     */
    private fun showError(message: String) {
        updateErrorState()
        binding.invalidEmailError.text = message
        binding.invalidEmailError.visibility = View.VISIBLE
    }

    private fun updateErrorState() = with(binding) {
        progressBar.visibility = View.INVISIBLE
        // The skip button appears only for an optional step; otherwise it takes no space.
        skipButton.visibility = if (isOptional) View.VISIBLE else View.GONE
        showResend()

        // Once the limit is hit, the field is locked and the limit message stays up even after a
        // refresh.
        if (attemptsViewModel.isResendLimitReached()) {
            invalidEmailError.text = getString(ErrorType.EMAIL_TOO_MANY_RESENDS.descriptionRes)
            invalidEmailError.visibility = View.VISIBLE
            emailInput.isEnabled = false
        } else {
            invalidEmailError.visibility = View.INVISIBLE
            emailInput.isEnabled = true
        }
    }

    private fun showLoading() = with(binding) {
        invalidEmailError.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
        // An optional step keeps the skip button's space while loading, so the layout does not
        // shift.
        skipButton.visibility = if (isOptional) View.INVISIBLE else View.GONE
        actionPrimaryButton.visibility = View.INVISIBLE
        resendButton.visibility = View.INVISIBLE
        emailInput.isEnabled = false
    }

    private fun handleError(error: ErrorType) {
        when (error) {
            ErrorType.INVALID_EMAIL -> showError(getString(error.descriptionRes))
            // A locked input moves on to the next step, and any error not listed here opens the
            // generic error screen.
            ErrorType.INPUT_LOCKED -> viewModel.goToNextStep()
            ErrorType.EMAIL_TOO_MANY_RESENDS -> showError(getString(error.descriptionRes))
            else -> {
                sharedViewModel.reset()
                viewModel.navigate(BaseErrorFragment.createNavigation(error.toErrorScreenInput(requireContext())))
            }
        }
    }

    private fun showResend() {
        val submittedEmail = attemptsViewModel.getLastEmail()

        val notSubmittedEmail = binding.emailInput.text.toString()

        val isEnteredEmailMatches =
            submittedEmail == notSubmittedEmail.trim()

        with(binding) {
            actionPrimaryButton.visibility = View.VISIBLE
            invalidEmailError.visibility = View.INVISIBLE
            resendTimer.visibility = View.INVISIBLE
            // No more resends allowed: the primary button only leads to code entry
            if (attemptsViewModel.isResendLimitReached()) {
                // Stops any running countdown, so it cannot call showResend again and replace this
                // branch's buttons.
                resendJob?.cancel()
                resendJob = null

                resendButton.visibility = View.INVISIBLE
                actionPrimaryButton.text = getString(R.string.metamap_label_enter_code)
                actionPrimaryButton.setDebouncedClickListener {
                    trackEvent(EmailVerificationAnalyticsEvent(SendCodeData()))
                    trackEvent(AnalyticsEvent(ClickAnalyticsData(), screenName, "sendButton"))
                    viewModel.navigate(
                        EmailVerificationFragment.createArgs(
                            submittedEmail!!, attemptLimit, coolDown
                        )
                    )
                }
                // Returns early, so the cool-down branches below cannot rewire the buttons.
                return
            }

            // With the cool-down over, resending is offered only for a previously submitted email
            // that still matches the field.
            if (attemptsViewModel.isCooldownOver()) {
                resendJob?.cancel()
                resendJob = null
                if (submittedEmail != null && isEnteredEmailMatches) {
                    resendButton.visibility = View.VISIBLE
                    resendButton.setDebouncedClickListener { sharedViewModel.submit(submittedEmail) }
                } else resendButton.visibility = View.INVISIBLE

                actionPrimaryButton.text =
                    if (submittedEmail == notSubmittedEmail) getString(R.string.metamap_label_enter_code)
                    else getString(R.string.metamap_primary_action_title_email_submission_fragment)

                // The click re-reads the field, so it acts on the text at click time, not on the
                // text that chose the label.
                actionPrimaryButton.setDebouncedClickListener {
                    if (submittedEmail == emailInput.text.toString()) {
                        viewModel.navigate(
                            EmailVerificationFragment.createArgs(
                                submittedEmail, attemptLimit, coolDown
                            )
                        )
                    } else sharedViewModel.submit(emailInput.text.toString())
                }
                return
            }

            // Cool-down running: show the countdown until a resend is possible again
            resendButton.visibility = View.INVISIBLE
            // While the cool-down runs, resending is replaced by the timer text.
            resendTimer.visibility = View.VISIBLE

            actionPrimaryButton.text =
                if (isEnteredEmailMatches) getString(R.string.metamap_label_enter_code)
                else getString(R.string.metamap_primary_action_title_email_submission_fragment)

            // Uses the match captured when this branch ran; edits made while idle re-run
            // showResend and recapture it.
            actionPrimaryButton.setDebouncedClickListener {
                if (isEnteredEmailMatches) {
                    viewModel.navigate(
                        EmailVerificationFragment.createArgs(
                            submittedEmail!!, attemptLimit, coolDown
                        )
                    )
                } else {
                    invalidEmailError.visibility = View.VISIBLE
                    invalidEmailError.setText(R.string.metamap_email_error_resend_locked)
                }
            }

            // An active countdown is left running rather than restarted, so repeated refreshes
            // never stack timers.
            if (resendJob?.isActive == true) return
            // The countdown suspends while the view is not resumed. The cool-down end is read
            // only when the block first runs.
            resendJob = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // Each tick writes the formatted remaining time into the timer. When the countdown
                // ends, the buttons are rebuilt only if the primary button is visible, which
                // showLoading prevents.
                val cool = attemptsViewModel.getLastResendTime()
                trackCoolDown(cool,
                    onEachTick = { time ->
                        resendTimer.text = String.format(
                            getString(
                                R.string.metamap_label_sms_check_resend
                            ), time
                        )
                    },
                    onFinished = { if (actionPrimaryButton.isVisible) showResend() }
                )
            }
        }
    }

    private fun observeState() {
        // Collection runs only while the view is at least started and pauses otherwise.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            sharedViewModel.state.collect {
                // Each emitted state maps to exactly one screen action; success passes the
                // accepted email on to navigateToVerification.
                when (it) {
                    is ValdeNorViewModel.ValdeNorState.InvalidEmailState ->
                        showError(getString(ErrorType.INVALID_EMAIL.descriptionRes))

                    is ValdeNorViewModel.ValdeNorState.ErrorState -> handleError(it.error.type)
                    is ValdeNorViewModel.ValdeNorState.IdleState -> updateErrorState()
                    is ValdeNorViewModel.ValdeNorState.LoadingState -> showLoading()
                    is ValdeNorViewModel.ValdeNorState.SkippedState -> viewModel.goToNextStep()
                    is ValdeNorViewModel.ValdeNorState.SuccessState -> navigateToVerification(
                        it.email
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Builds the destination with the same keys that the lazy fields read back.
         */
        fun createArguments(isOptional: Boolean, attemptLimit: Int, coolDown: Int): MetamapDestination =
            MetamapDestination(
                R.id.toValdeNor,
                Bundle().apply {
                    putBoolean("ARG_IS_OPTIONAL", isOptional)
                    putInt("ARG_ATTEMPT_LIMIT", attemptLimit)
                    putInt("ARG_COOL_DOWN", coolDown)
                }
            )
    }
}
