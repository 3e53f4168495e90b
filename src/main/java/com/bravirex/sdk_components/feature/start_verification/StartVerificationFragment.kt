/*
 * Shows the start screen of a verification flow: a preview list of steps, a terms line with a
 * privacy policy link, and a start button. Pressing start logs an analytics click and then either
 * starts a location timer, whose outcome comes back through locationState and
 * UploadStateCollector, or submits the last step at once when location is not usable. The step
 * list is built either directly or, for flows with a PeltaZoStep, by ConsentStateCollector after
 * translations are filled. onViewCreated must set sampleCount before any start click, because the
 * timer reads it. Back presses submit and finish the flow.
 */
package com.bravirex.sdk_components.feature.start_verification

import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import analytics.trackEvent

import events.AnalyticsEvent
import events.ClickAnalyticsData

import com.bravirex.metamap_sdk.databinding.MetamapFragmentStartVerificationBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.common.models.clean.verification.ConsentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep
import com.bravirex.sdk_components.common.models.clean.verification.PeltaZoStep
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.location.fragment.LocationFetchTimeOutErrorFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

import app.webconfig.toErrorScreenInput

import app.verification.model.ErrorType

import kotlinx.coroutines.launch

import location.viewmodel.LocationViewModel

import app.navigation.MetamapDestination

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.media.PermissionHelper

import app.prefetch.PrefetchDataHolder

import resources.R

import app.verification.start.StartVerificationViewModel
import app.verification.start.VerificationPreviewAdapter

import app.timer.TimerMetadata

internal class StartVerificationFragment : BaseVerificationFragment(R.layout.metamap_fragment_start_verification) {

    /**
     * Sent as the screen name of the start button analytics event.
     */
    override val screenName: String = "verificationStart"

    private val startVerificationViewModel: StartVerificationViewModel by viewModel()

    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentStartVerificationBinding.bind(fragment.requireView())
    }

    /**
     * Supplies the privacy policy address and the prefetched language config.
     */
    private val prefetchDataHolder :PrefetchDataHolder by inject()

    internal val locationViewModel: LocationViewModel by viewModel()

    /**
     * Passed to TimerMetadata when the location timer starts. onViewCreated sets it from the
     * location step's timeout, or to 100 when there is no such step or data.
     */
    private var sampleCount: Int = 0

    // Only a step of exactly this class counts, not a subclass
    private val locationIntelligenceStep by lazy {
        verificationFlow.steps
            .find { it.javaClass == LocationIntelligenceStep::class.java } as? LocationIntelligenceStep
    }

    /**
     * True only when all three checks pass: the flow has a LocationIntelligenceStep (a subclass
     * counts), the system LocationManager exists and reports GPS on, and location permission is
     * granted. A missing LocationManager makes the middle check null, which is not equal to true.
     */
    private fun isLocationReady(): Boolean {
        return verificationFlow.steps.any { it is LocationIntelligenceStep }
                && ContextCompat.getSystemService(requireContext(), LocationManager::class.java)
            ?.let { PermissionHelper.isGpsEnabled(it) } == true
                && PermissionHelper.hasLocationPermission(requireContext())
    }

    /**
     * Either starts the location timer, whose result returns through UploadStateCollector, or
     * skips location and submits the last step right away.
     */
    private fun startLocationCheck() {
        if (isLocationReady()) {
            setProgressVisible(true)
            // Falls back to a 200f threshold when there is no exact-class step or it has no
            // data. This includes a subclass step that passed isLocationReady.
            locationViewModel.startTimerWithThreshold(
                TimerMetadata(sampleCount),
                locationIntelligenceStep?.data?.accuracy ?: 200f
            )
        } else {
            submitLastStep()
        }
    }

    /**
     * Called directly from onViewCreated or by ConsentStateCollector on DoneState. Each call sets
     * a new adapter, so a second call rebuilds the list.
     */
    internal fun setupVerificationSteps() {
        binding.rvVerificationStep.adapter = VerificationPreviewAdapter(
            verificationFlow, listOf(ConsentVerificationStep::class.java)
        )
    }

    /**
     * Logs the click before the location check, so the event is sent whichever branch runs.
     */
    private fun onStartClicked(view: View) {
        trackEvent(
            AnalyticsEvent(
                data = ClickAnalyticsData(),
                screenName = screenName,
                name = "startButton",
            )
        )
        startLocationCheck()
    }


    private fun setClickableText(
        text: String, textView: TextView?, subText: Array<String>, clickable: Array<ClickableSpan>, ) {
        val spannableString = SpannableString(text)

        subText.forEachIndexed { index, s ->
            val startIndex = text.indexOf(s)
            val endIndex = startIndex + s.length
            spannableString.setSpan(clickable[index], startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The transparent highlight hides the tap background. LinkMovementMethod is what routes
        // touches to the ClickableSpan.
        textView!!.highlightColor = Color.TRANSPARENT
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)

    }

    private fun setupTermsText(){

        // Opens the privacy policy from the prefetched SDK config with a view intent, and falls
        // back to a built-in address when the config or its URL is null.
        val agreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            (prefetchDataHolder.sdkConfig?.privacyPolicyUrl ?: "https://policy.example/privacypolicy")
                        )
                    )
                )
            }
        }

        val termsAndCondition = getString(R.string.metamap_label_agreement)
        // Only the user-terms substring inside the agreement label becomes clickable.
        setClickableText(
            termsAndCondition, binding.tvTermAndCondition,
            arrayOf(getString(R.string.metamap_label_user_terms_and_privacy_notice)), arrayOf(agreement)
        )

    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        verificationFlow.logo?.let { logo -> toolbar.setLogo(logo) }
        // The language chooser shows only when the prefetched config sets no language.
        toolbar.setChooseLanguageVisible(prefetchDataHolder.requirePrefetchedData().config?.language == null)
        // Back presses are handled by the callback registered in onViewCreated.
        toolbar.setBackImageVisible(visible = false)
    }

    /**
     * Called by UploadStateCollector on an Error state. It turns the error type into error screen
     * input and navigates there.
     */
    fun showLocationUploadError(locationUploadState: ErrorType){
        viewModel.navigate(
            BaseErrorFragment.createNavigation(locationUploadState.toErrorScreenInput(requireContext()))
        )
    }

    /**
     * Called on a Stopped state. It reads the data of the exact-class location step, so it expects
     * that step to be present.
     */
    fun navigateToLocationTimeout(){
        viewModel.navigate(
            LocationFetchTimeOutErrorFragment.createDestination(locationIntelligenceStep!!.data)
        )
    }

    /**
     * Turned on by startLocationCheck and switched by UploadStateCollector as upload states
     * arrive.
     */
    fun setProgressVisible(visible: Boolean){
        binding.pbApiProgressState.isVisible = visible
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the empty-flow check and read later by startLocationCheck.
        sampleCount = locationIntelligenceStep?.data?.timeout ?: 100
        // An empty step list counts as an invalid configuration. The method navigates to the
        // attempts-exhausted screen and returns before any listener or back callback is set.
        if (verificationFlow.steps.isEmpty()) {
            viewModel.navigate(
                AttemptsExhaustedFragment.createArguments(
                    AttemptsExhaustedFragment.FailureType.INVALID_CONFIGURATION
                )
            )
            return
        }
        // Flows with a PeltaZoStep build the step list only after translations are filled.
        // Other flows build it immediately.
        val hasProperStep = verificationFlow.steps
            .filterIsInstance<PeltaZoStep>()
            .isNotEmpty()
        if (!hasProperStep) {
            setupVerificationSteps()
        } else {
            startVerificationViewModel.fillStepTranslations(verificationFlow)
            // launchWhenCreated runs the collection only while the view lifecycle is at least
            // CREATED and cancels it with the view.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                startVerificationViewModel.state.collect(ConsentStateCollector(this@StartVerificationFragment))
            }
        }

        setupTermsText()
        binding.btnAction.setOnClickListener { onStartClicked(it) }

        // Tied to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.submitAndFinish()
            }
        })
        onLocationUploadApiStateChanged()
    }

    /**
     * Each location state is handled by UploadStateCollector, which switches progress and then
     * submits, shows an error or opens the timeout screen.
     */
    private fun onLocationUploadApiStateChanged(){
        viewLifecycleOwner.lifecycleScope.launch(locationViewModel.scope) {
            locationViewModel.locationState.collect(UploadStateCollector(this@StartVerificationFragment))
        }
    }

    companion object {
        /**
         * Navigation target for this screen. It takes no arguments, so the bundle is empty.
         */
        fun createDestination(): MetamapDestination =
            MetamapDestination(R.id.startVerificationFragment, bundleOf())
    }
    /**
     * Used when location is skipped and after a successful location upload.
     */
    fun submitLastStep() {
        viewModel.submitLastStepAndContinue()
    }
}
