/*
 * Uploads the selfie at the argument path and reacts to the upload view model's state. Koin builds
 * UploadViewModel with the path as a parameter. onViewCreated shows the photo, starts collecting
 * the state and installs a back handler that opens the exit screen. On success, the shared
 * viewModel moves to the next step, a processed event is logged and checkPath runs on the file. On
 * failure, the request error is mapped to error-screen data, a failed event with the attempt count
 * is logged, the count in the arguments is raised, and the app navigates up and then to the error
 * screen.
 */
package com.bravirex.sdk_components.feature.selfie

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import analytics.trackEvent
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import biometry.upload.BiometryUploadAnalyticsEvent
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSelfieUploadBinding
import app.verification.model.ErrorType
import app.webconfig.toErrorType
import analytics.ErrorScreenAnalyticsFactory
import com.bravirex.sdk_components.featue_common.ui.error.ErrorScreenInputData
import app.media.AppFileManager
import java.io.File
import app.navigation.MetamapDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import upload.UploadViewModel
import analytics.upload.FailedEvent
import analytics.upload.ProcessedEvent

internal class SelfieUploadFragment : BaseVerificationFragment(LayoutIds.metamap_fragment_selfie_upload) {
    override val screenName: String = SCREEN_NAME

    /**
     * Same contract as in the preview screen: the fragment must be created through createRoute, or
     * the !! throws.
     */
    private val photoPath: String by lazy {
        requireArguments().getString(ARG_PATH)!!
    }
    private val binding: MetamapFragmentSelfieUploadBinding by ViewBindingDelegate(ViewBindingFactory())

    /**
     * viewModel2 is this screen's upload model. viewModel, from the base class, is used only for
     * step changes and navigation. Creating viewModel2 forces the lazy photoPath read.
     */
    private val viewModel2: UploadViewModel by viewModel { parametersOf(photoPath) }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.photoPreview.setImageURI(Uri.fromFile(File(photoPath)))
        setUpObserver()
        // Registered with viewLifecycleOwner, so it is removed when the view is destroyed. Back
        // goes to the exit screen instead of returning to the preview.
        setupBackHandler()
    }

    private fun setUpObserver() {
        // launchWhenStarted suspends collection while the view lifecycle is below STARTED and
        // cancels it when the view is destroyed, so navigation calls are not made while the screen
        // is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel2.state.collect {
                when (it) {
                    is UploadViewModel.State.Loading -> Unit
                    is UploadViewModel.State.Success -> {
                        viewModel.goToNextStep()
                        trackEvent(BiometryUploadAnalyticsEvent(ProcessedEvent(), BiometryType.SELFIE.value))
                        AppFileManager.checkPath(photoPath)
                    }
                    is UploadViewModel.State.Failure -> {
                        // The same key drives three things: it looks up the icon and text
                        // resources, it becomes mediaVerificationId, and it is the error code in
                        // the failed event.
                        val type = it.result().requestErrorType.toErrorType()
                        val errorType = ErrorType.fromKey(type.key)
                        val errorScreenAnalytics = ErrorScreenInputData(
                            drawableResource = errorType.iconRes,
                            heading = requireContext().getString(errorType.titleRes),
                            subHeading = requireContext().getString(errorType.descriptionRes),
                            primaryButtonName = getString(StringResourceIds.metamap_label_try_again),
                            analytics = ErrorScreenAnalyticsFactory.create(),
                            mediaVerificationId = type.key,
                            verificationError = type
                        )
                        // errorData is left out, so the failed event's reason is null.
                        submitAndNavigate(
                            BaseErrorFragment.createNavigation(errorScreenAnalytics),
                            type.key
                        )
                    }
                }
            }
        }
    }

    private fun setupBackHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.navigate(ExitFragment.createNavigation())
            }
        })
    }

    private fun submitAndNavigate(
        navigation: MetamapDestination,
        errorCode: String,
        errorData: String? = null
    ) {
        // The event uses the count from before the increment, so a first failure reports attempts
        // = 0 and a second reports 1.
        trackEvent(
            BiometryUploadAnalyticsEvent(
                FailedEvent(
                    errorCode = errorCode,
                    reason = errorData,
                    attempts = retryCount
                ),
                BiometryType.SELFIE.value)
        )
        incrementRetryCount()
        // navigateUp runs before navigate, so the error destination is requested after leaving
        // this screen rather than while it is still current.
        viewModel.navigateUp()
        viewModel.navigate(navigation)
    }

    private fun incrementRetryCount() {
        // Fragment arguments are a mutable Bundle kept with the fragment's saved state, so the
        // count survives recreation of this fragment.
        requireArguments().putInt(ARG_RETRY_COUNT, retryCount + 1)
    }

    /**
     * Defaults to 0 when the key has never been written. After two failures on the same instance,
     * it reads 2.
     */
    private val retryCount: Int
        get() = requireArguments().getInt(ARG_RETRY_COUNT, 0)

    private class ViewBindingFactory : (Fragment) -> MetamapFragmentSelfieUploadBinding {
        override fun invoke(fragment: Fragment) =
            MetamapFragmentSelfieUploadBinding.bind(fragment.requireView())
    }

    companion object {
        private const val SCREEN_NAME = "selfieUpload"
        private const val ARG_PATH = "ARG_PATH"
        private const val ARG_RETRY_COUNT = "ARG_RETRY_COUNT"

        /**
         * Only the path is written, so each route made here starts with no retry count, and its
         * first failure reports 0 attempts.
         */
        fun createRoute(pPhotoPath: String) = MetamapDestination(
            actionId = ViewIds.toSelfieUpload,
            args = Bundle().apply {
                putString(ARG_PATH, pPhotoPath)
            }
        )
    }
}
