/*
 * Serves as the common base for verification step screens, which supply a layout and a screenName.
 * It shares the activity-scoped VerificationVm and lazily resolves a VerificationNavigator from
 * the injected launcher, passing the host activity. onCreate saves prefetch data and tracks an
 * opened or reopened event. onViewCreated logs the screen and registers the back handler, which
 * either opens the exit screen or navigates up depending on newStepStarted. The toolbar and both
 * showErrorIfFailure overloads route through the same navigator.
 */
package com.bravirex.sdk_components.featue_common.ui.common

import analytics.trackEvent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import app.di.viewmodel.VerificationLauncher
import app.verification.model.ErrorType
import app.webconfig.toErrorScreenInput
import navigation.NavigationEvent
import navigation.NavigationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logs
import app.media.ImageResult
import app.media.PdfResult
import app.navigation.VerificationNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import app.verification.ToolbarBinder
import app.verification.VerificationVm
import di.SdkKoinComponent

internal abstract class BaseVerificationFragment(
    layoutId: Int
) : Fragment(layoutId), ToolbarBinder, SdkKoinComponent {

    /**
     * Activity-scoped, so every step fragment in the same activity reads the same
     * verificationFlow.
     */
    protected val verificationManager: VerificationVm by sharedViewModel()

    private val scope: VerificationLauncher by inject()

    /**
     * If arguments or the key are absent this is false, so the screen behaves as a continuing
     * step: back arrow shown and back navigates up.
     */
    private val newStepStarted: Boolean by lazy {
        arguments?.getBoolean(ARG_NEW_STEP_STARTED, false) ?: false
    }

    // A newly started step shows the exit screen instead of navigating back.
    protected val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (this@BaseVerificationFragment.newStepStarted) {
                viewModel.navigate(ExitFragment.createNavigation())
            } else {
                viewModel.navigateUp()
            }
        }
    }

    abstract val screenName: String

    /**
     * Lazy because requireActivity only works once the fragment is attached. It is resolved on
     * first navigation, not at construction.
     */
    protected val viewModel: VerificationNavigator by lazy {
        scope.resolveVerification().get { parametersOf(requireActivity()) }
    }

    protected val verificationFlow: VerificationFlow
        get() = verificationManager.verificationFlow

    override fun bindView(poweredBy: View) = with(verificationManager) {
        // The powered-by view is shown only when the flow carries branding.
        poweredBy.isVisible = verificationFlow.branding != null
    }

    open fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.LIGHT)
        // Matches backPressCallback: a newly started step hides the arrow, because back leads to
        // the exit screen rather than the previous step.
        toolbar.setBackImageVisible(newStepStarted.not())
        toolbar.setCloseImageVisible(true)
        toolbar.setChooseLanguageVisible(false)
    }

    // Opens the error screen for a failed image result; returns whether it did.
    suspend fun showErrorIfFailure(result: ImageResult): Boolean {
        // A Failure result maps to BITMAP_DECODING_ERROR and an Empty result to
        // DOCUMENT_SMALL_IMAGE_SIZE. Any other result returns false without navigating.
        val errorType = when (result) {
            is ImageResult.Failure -> ErrorType.BITMAP_DECODING_ERROR
            is ImageResult.Empty -> ErrorType.DOCUMENT_SMALL_IMAGE_SIZE
            else -> return false
        }

        // Navigation runs on Main because callers may be on a background dispatcher.
        // requireContext throws if the fragment has detached by then.
        withContext(Dispatchers.Main) {
            viewModel.navigate(
                BaseErrorFragment.createNavigation(errorType.toErrorScreenInput(requireContext()))
            )
        }
        return true
    }

    // Opens the error screen for a failed PDF result; returns whether it did.
    suspend fun showErrorIfFailure(result: PdfResult): Boolean {
        if (result !is PdfResult.Failure) {
            return false
        }

        val errorType = ErrorType.DOCUMENT_PDF_TRANSFORMATION_FAILURE
        withContext(Dispatchers.Main) {
            viewModel.navigate(
                BaseErrorFragment.createNavigation(errorType.toErrorScreenInput(requireContext()))
            )
        }
        return true
    }

    override fun attachToolbar(metamapToolbar: MetamapToolbar) {
        configureToolbar(metamapToolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation, including recreation after a configuration change.
        verificationManager.savePrefetchData()

        // A null savedInstanceState means a first open, tracked as OPENED. A recreated fragment
        // has saved state and is tracked as REOPENED.
        val state = when {
            savedInstanceState == null -> NavigationState.OPENED
            else -> NavigationState.REOPENED
        }
        trackEvent(NavigationEvent(screenName, state))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logs.logInfo("${screenName} screen opened")
        // Tied to viewLifecycleOwner, so the callback is removed with the view. Callbacks that
        // subclasses add afterwards take precedence over this one.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressCallback)
    }

    companion object Factory {
        private const val ARG_NEW_STEP_STARTED = "ARG_NEW_STEP_STARTED"
    }
}
