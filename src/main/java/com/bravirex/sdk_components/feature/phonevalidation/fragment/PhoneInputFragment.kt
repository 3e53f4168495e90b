/*
 * Collects a phone number for verification by drawing PhoneInputVM's State into the views and
 * passing user actions back to the view model. Text edits go to onPhoneDigitsChanged, the send and
 * resend buttons go to submit, and skip goes to skip. The view model answers through its state
 * LiveData, and handleState either redraws the form or navigates away. On a fresh start with no
 * restorable state, a country is preselected from the verification inputs or the repository
 * default. The skip button is shown only when the optional flag passed through createScreen is
 * true.
 */
package com.bravirex.sdk_components.feature.phonevalidation.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import analytics.trackEvent
import events.AnalyticsEvent
import events.ClickAnalyticsData
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.feature.phonevalidation.vm.PhoneInputVM
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.metamap_sdk.databinding.MetamapFragmentPhoneInputBinding
import documents.CountriesRepository
import app.media.setDebouncedClickListener
import app.media.toFlagEmoji
import app.navigation.MetamapDestination
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import analytics.upload.SkippedEvent
import analytics.upload.StartedEvent
import verification.phone.state.PhoneVerificationAnalytics
import app.webconfig.toErrorScreenInput

/**
 * Gets its layout from the base class constructor and its navigation through viewModel and
 * verificationManager, which BaseVerificationFragment supplies.
 */
internal class PhoneInputFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_phone_input) {

    private val phoneInputVm: PhoneInputVM by viewModel()

    companion object {
        private const val ARG_OPTIONAL = "ARG_OPTIONAL"
        private const val analyticsName: String = "phoneInput"

        // The only place the ARG_OPTIONAL bundle is built, so a fragment opened without this
        // destination has no optional flag for optionalArg to read.
        fun createScreen(optional: Boolean) = MetamapDestination(
            ViewIds.toPhoneInput,
            Bundle().apply { putBoolean(ARG_OPTIONAL, optional) }
        )
    }

    /**
     * Read lazily on first use. requireArguments throws if no bundle is attached, and getBoolean
     * gives false when the key is missing.
     */
    private val optionalArg by lazy { requireArguments().getBoolean(ARG_OPTIONAL) }
    private val isOptional: Boolean get() = optionalArg

    /**
     * Binds against requireView, so binding is usable only while the fragment has a view, from
     * onViewCreated until the view is destroyed.
     */
    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentPhoneInputBinding.bind(fragment.requireView())
    }
    private val countryResolver: CountriesRepository by inject()

    /**
     * Used as the screen name in the click AnalyticsEvents sent for the send and skip buttons.
     */
    override val screenName: String = analyticsName

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Paired with restoreSavedState in onViewCreated, which decides whether the country
        // preselection runs.
        phoneInputVm.saveState()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // StartedEvent is sent only on first creation. A recreated fragment gets a non-null bundle
        // and does not send it again.
        if (savedInstanceState == null) {
            trackEvent(PhoneVerificationAnalytics(StartedEvent()))
        }
        setupSkipButton()

        // Observing with viewLifecycleOwner stops state delivery once the view is destroyed, so
        // handleState never touches a missing binding.
        phoneInputVm.state.observe(viewLifecycleOwner, ::handleState)

        binding.tvSubtitle.setOnClickListener { onSelectCodeClicked() }
        with(binding.etPhone) {
            setOnEditorActionListener(::onEditorAction)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Fires on every change, including the setText calls in handleState, so the digits
                // drawn from a state are passed back to the view model too.
                override fun afterTextChanged(s: Editable?) {
                    phoneInputVm.onPhoneDigitsChanged(s.toString())
                }
            })
        }
        // Preselect the country from the verification inputs, falling back to the default one
        if (!phoneInputVm.restoreSavedState() && (phoneInputVm.state.value == null || phoneInputVm.state.value == PhoneInputVM.State.None)) {
            // Keeps only inputs with a country code, resolves each code, and takes the first one
            // that resolves. For example, with codes null, "AA" (unknown) and "BB", "BB" is
            // selected. If none resolve, defaultCountry is used, and if that is null as well, no
            // country is selected.
            verificationManager.inputs
                .filter { it.inputData?.countryCode != null }
                .mapNotNull { countryResolver.findByCode(it.inputData?.countryCode) }
                .firstOrNull()
                .let { country ->
                    (country ?: countryResolver.defaultCountry())?.let(phoneInputVm::onCountrySelected)
                }
        }
    }

    /**
     * Each State branch sets its own visibility, colours and listeners in full, because the views
     * keep whatever an earlier state left behind.
     */
    private fun handleState(state: PhoneInputVM.State) {
        when (state) {
            is PhoneInputVM.State.PhoneInput -> {
                // Shows skip only if optional, undoing the GONE set during Loading.
                setSkipButtonVisible()
                with(binding.btnActionPrimary) {
                    this.visibility = View.VISIBLE
                    isEnabled = true
                    setOnClickListener { onSendClicked() }
                }

                // Resets the neutral background and text colours, which the Error branch may have
                // switched to red.
                binding.llPhoneNumberContainer.setBackgroundResource(DrawableIds.metamap_bg_new_secondary_button)
                binding.etPhone.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.metamap_secondary_text))
                binding.tvCountryCode.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.metamap_secondary_text))

                binding.tvResendTimer.visibility = View.INVISIBLE
                binding.pbPrimaryProgress.visibility = View.INVISIBLE
                binding.tvError.visibility = View.INVISIBLE
                // The trailing space separates the dialing code from the digits, so dialing code
                // 52 is shown as "+52 ".
                binding.tvCountryCode.text = "+${state.selectedCountry.dialingCode} "
                with(binding.etPhone) {
                    setText(state.phoneDigits)
                    // Places the cursor after the last digit. Without it, setText would leave the
                    // cursor at the start.
                    setSelection(state.phoneDigits.length)
                }
                // Shows the country's flag emoji next to its code, and tapping this label opens
                // the code picker.
                binding.tvSubtitle.text = "${state.selectedCountry.code.toFlagEmoji()} ${state.selectedCountry.code}"
            }
            is PhoneInputVM.State.Resend -> {
                setSkipButtonVisible()
                binding.btnActionPrimary.visibility = View.INVISIBLE
                binding.pbPrimaryProgress.visibility = View.INVISIBLE
                binding.tvError.visibility = View.INVISIBLE
                // An empty timeRemain means the countdown is over, so the resend button replaces
                // the timer text. Any other value is put into the resend label's format string.
                if (state.timeRemain != "") {
                    binding.btnActionSecondary.visibility = View.INVISIBLE
                    with(binding.tvResendTimer) {
                        this.visibility = View.VISIBLE
                        text = String.format(
                            getString(StringResourceIds.metamap_label_sms_check_resend),
                            state.timeRemain
                        )
                    }
                } else {
                    with(binding.btnActionSecondary) {
                        this.visibility = View.VISIBLE
                        setOnClickListener { onResendClicked() }
                    }
                    binding.tvResendTimer.visibility = View.INVISIBLE
                }
                binding.llPhoneNumberContainer.setBackgroundResource(DrawableIds.metamap_bg_new_secondary_button)
                binding.etPhone.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.metamap_secondary_text))
                binding.tvCountryCode.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.metamap_secondary_text))
                binding.tvCountryCode.text = "+${state.selectedCountry.dialingCode} "
                with(binding.etPhone) {
                    setText(state.phoneDigits)
                    setSelection(state.phoneDigits.length)
                }
                binding.tvSubtitle.text =
                    "${state.selectedCountry.code.toFlagEmoji()} ${state.selectedCountry.code}"
            }
            is PhoneInputVM.State.Loading -> {
                binding.pbPrimaryProgress.visibility = View.VISIBLE
                binding.btnActionPrimary.visibility = View.INVISIBLE
                binding.btnActionSecondary.visibility = View.INVISIBLE
                binding.tvError.visibility = View.INVISIBLE
                binding.tvResendTimer.visibility = View.INVISIBLE
                // GONE hides skip even for optional screens while a request runs. Every other
                // branch that shows the form calls setSkipButtonVisible again.
                binding.utvSkip.visibility = View.GONE
            }
            is PhoneInputVM.State.SmsSent -> {
                setSkipButtonVisible()
                // Hands the state's country back to the view model, then navigates with the phone
                // and country the SMS screen needs.
                phoneInputVm.onCountrySelected(state.selectedCountry)
                viewModel.navigate(SmsInputFragment.createArguments(state.phone, state.selectedCountry))
            }
            is PhoneInputVM.State.Error -> {
                setSkipButtonVisible()
                binding.pbPrimaryProgress.visibility = View.INVISIBLE
                with(binding.btnActionPrimary) {
                    visibility = View.VISIBLE
                }
                binding.llPhoneNumberContainer.setBackgroundResource(DrawableIds.metamap_bg_red_stroke_rounded_corners)
                binding.etPhone.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.metamap_color_red))
                binding.tvCountryCode.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.metamap_color_red))
                // The primary button stays visible but disabled while the error is shown.
                binding.btnActionPrimary.isEnabled = false
                // The focus listener is set only here, and no other branch of handleState removes
                // it.
                binding.etPhone.setOnFocusChangeListener { view, hasFocus -> onEditorFocusChanged(view, hasFocus) }
                with(binding.tvError) {
                    setText(state.errorMessage)
                    visibility = View.VISIBLE
                }
            }
            is PhoneInputVM.State.AttemptsExhausted -> {
                viewModel.navigate(
                    AttemptsExhaustedFragment.createArguments(
                        AttemptsExhaustedFragment.FailureType.PHONE_VERIFICATION_ATTEMPTS_EXHAUSTED
                    )
                )
            }

            // None changes nothing but the skip button.
            PhoneInputVM.State.None -> setSkipButtonVisible()
            is PhoneInputVM.State.SkipError -> {
                // Resets the view model's state before navigating to the error screen built from
                // the skip error's type.
                phoneInputVm.resetState()
                viewModel.navigate(BaseErrorFragment.createNavigation(state.error.type.toErrorScreenInput(requireContext())))
            }
            is PhoneInputVM.State.SkipSuccess -> {
                // A successful skip leaves this screen for the next verification step.
                viewModel.goToNextStep()
            }
        }
    }

    private fun onEditorFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Passing the current text back to the view model on focus lets it leave the Error
            // state once the user returns to the field.
            phoneInputVm.onPhoneDigitsChanged((view as TextView).text.toString())
            // Flag 0 requests the soft keyboard with no extra options. If the service is missing,
            // nothing happens.
            ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
                ?.showSoftInput(view, 0)
        }
    }

    /**
     * Unlike resend, send logs a click event before submitting.
     */
    private fun onSendClicked() {
        trackEvent(AnalyticsEvent(ClickAnalyticsData(), screenName, "sendButton"))
        phoneInputVm.submit()
    }

    private fun onResendClicked() {
        // Resend reuses submit with no analytics event.
        phoneInputVm.submit()
    }

    private fun onSelectCodeClicked() {
        viewModel.navigate(SelectPhoneCodeFragment.createNavigation())
    }

    private fun onEditorAction(v: TextView, actionId: Int, e: KeyEvent?): Boolean {
        // Accepts IME_ACTION_DONE as the action id and the Enter key code from a key event. Focus
        // moves to vFocusCatcher so the field loses focus before the keyboard is hidden.
        if (actionId == EditorInfo.IME_ACTION_DONE || e?.keyCode == KeyEvent.KEYCODE_ENTER) {
            with(binding.vFocusCatcher) {
                requestFocus()
                ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(this.windowToken, 0)
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the focus move.
        return false
    }

    private fun setupSkipButton() {
        with(binding.utvSkip) {
            setDebouncedClickListener {
                // skip is requested before both analytics events are sent. The debounced listener
                // guards against repeated taps.
                phoneInputVm.skip()
                trackEvent(AnalyticsEvent(ClickAnalyticsData(), screenName, "skipButton"))
                trackEvent(PhoneVerificationAnalytics(SkippedEvent()))
            }
        }
    }

    private fun setSkipButtonVisible() {
        // GONE rather than INVISIBLE, so a hidden skip button takes no space in the layout.
        binding.utvSkip.visibility = if (isOptional) View.VISIBLE else View.GONE
    }

}
