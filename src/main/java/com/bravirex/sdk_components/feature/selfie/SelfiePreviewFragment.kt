/*
 * Shows the captured selfie, stored at a file path passed in the arguments, and lets the user
 * upload it or retake it. Upload logs a click and opens the upload screen with the same path.
 * Retake and the system back button run the same two steps: AppFileManager.checkPath on the path,
 * then navigate up. The path is read lazily from the arguments, and createRoute in the companion
 * is the only writer of that argument shown here.
 */
package com.bravirex.sdk_components.feature.selfie

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import analytics.trackEvent
import events.AnalyticsEvent
import events.ClickAnalyticsData
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSelfiePreviewBinding
import app.media.AppFileManager
import app.navigation.MetamapDestination
import app.resources.LayoutIds
import app.resources.ViewIds
import java.io.File

internal class SelfiePreviewFragment : BaseVerificationFragment(LayoutIds.metamap_fragment_selfie_preview) {
    override val screenName: String = SCREEN_NAME

    private val binding: MetamapFragmentSelfiePreviewBinding by ViewBindingDelegate(ViewBindingFactory())

    /**
     * Read once on first use, in onViewCreated or on a back press. The !! throws if ARG_PATH is
     * missing, so this fragment must be opened through createRoute.
     */
    private val photoPath: String by lazy {
        requireArguments().getString(ARG_PATH)!!
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher

        // The callback is tied to the fragment's lifecycle, so it is active only while the
        // fragment is at least started and is removed when it is destroyed. Passing true enables
        // it at once, taking over the default back behaviour.
        onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Mirrors the retake button, so hardware back and retake leave the screen the
                    // same way.
                    AppFileManager.checkPath(photoPath)
                    viewModel.navigateUp()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uri.fromFile turns the stored path into a file URI, which the ImageView loads directly.
        binding.photoPreview.setImageURI(Uri.fromFile(File(photoPath)))

        binding.uploadButton.setOnClickListener {
            trackEvent(
                AnalyticsEvent(
                    data = ClickAnalyticsData(),
                    screenName = screenName,
                    name = "uploadButton"
                )
            )
            // Only the path string is passed on. Unlike retake and back, this exit does not call
            // checkPath first.
            viewModel.navigate(SelfieUploadFragment.createRoute(photoPath))
        }

        binding.retakeButton.setOnClickListener {
            trackEvent(
                AnalyticsEvent(
                    data = ClickAnalyticsData(),
                    screenName = screenName,
                    name = "retakeButton"
                )
            )
            AppFileManager.checkPath(photoPath)
            viewModel.navigateUp()
        }
    }

    private class ViewBindingFactory : (Fragment) -> MetamapFragmentSelfiePreviewBinding {
        override fun invoke(fragment: Fragment) =
            MetamapFragmentSelfiePreviewBinding.bind(fragment.requireView())
    }

    companion object {
        private const val SCREEN_NAME = "selfiePreview"
        private const val ARG_PATH = "ARG_PATH"

        /**
         * The key matches the ARG_PATH constant read by photoPath. SelfieUploadFragment declares
         * its own constant with the same value.
         */
        fun createRoute(pPath: String) = MetamapDestination(
            actionId = ViewIds.toSelfiePreview,
            args = Bundle().apply {
                putString(ARG_PATH, pPath)
            }
        )
    }
}
