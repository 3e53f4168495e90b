/*
 * Shows the captured document page image with confirm and retake actions. The page step and a
 * frame flag arrive in arguments built by createNavigation; the flag decides whether the capture
 * overlay shows and how the image is laid out, and it is handed on to the next screen. Confirming
 * logs a click and routes to CPF entry or upload by document type; retaking or pressing back
 * clears the app data directory and navigates up.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import analytics.trackEvent
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDocumentPreviewBinding
import app.util.isBrazilianNationalId
import app.navigation.MetamapDestination
import app.resources.LayoutIds
import app.resources.ViewIds
import events.AnalyticsEvent
import events.ClickAnalyticsData
import app.media.AppFileManager
import app.media.FileProviderAuthority
import app.media.loadImageFile
import app.media.setDebouncedClickListener

internal class DocumentPreviewFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_document_preview) {
    /**
     * Read lazily from the bundle built by createNavigation; a missing page step makes !! throw
     * NullPointerException on first access.
     */
    private val docPageStep: DocPageStep<*> by lazy { requireArguments().getParcelable(ARG_DOC_PAGE_STEP)!! }
    private val showFrames: Boolean by lazy { requireArguments().getBoolean(ARG_SHOW_FRAMES) }
    private val binding: MetamapFragmentDocumentPreviewBinding by ViewBindingDelegate(DocumentPreviewBindingProvider())

    override val screenName: String = "documentPreview"

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it handles back only while the
        // fragment is started and is removed on destroy.
        requireActivity().onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppFileManager.cleanDataDir(requireContext())
                    viewModel.navigateUp()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Brazilian overlay replaces the default one; setupPreview never restores dcoOverlay,
        // and the Brazilian overlay stays visible even when showFrames is false.
        if (docPageStep.docPage.document.isBrazilianNationalId()) {
            binding.apply {
                dcoOverlayBrazilianDL.visibility = View.VISIBLE
                dcoOverlay.visibility = View.INVISIBLE
            }
        }
        setupPreview()
        setupButtons()
    }

    private fun setupPreview() {
        // Frames off means the overlay is hidden, the image is re-anchored and scaled to fit
        // whole; frames on keeps the inflated layout.
        if (!showFrames) {
            binding.dcoOverlay.visibility = View.INVISIBLE
            // Without frames the image is pinned right above the title
            val constraintSet = ConstraintSet()
            // clone copies the container's current constraints so only the ivMain bottom link
            // changes, and nothing takes effect until applyTo.
            constraintSet.clone(binding.container)
            constraintSet.connect(
                ViewIds.ivMain,
                ConstraintSet.BOTTOM,
                ViewIds.tvTitle,
                ConstraintSet.TOP,
                FileProviderAuthority.dp(requireContext(), 20f)
            )
            constraintSet.applyTo(binding.container)
            binding.ivMain.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        binding.ivMain.loadImageFile(docPageStep.imagePath)
    }

    private fun setupButtons() {
        binding.ivUploadCTA.setDebouncedClickListener {
            trackEvent(AnalyticsEvent(ClickAnalyticsData(), screenName, "primaryButton"))
            // Only Brazilian national IDs that do not skip CPF entry go through CPF entry.
            // Every other document goes straight to upload. showFrames is passed on in both cases.
            if (docPageStep.docPage.document.skipsCpfEntry()) {
                // Example: a non-Brazilian document with skipsCpfEntry false fails both tests and
                // reaches the upload call in the inner else.
                viewModel.navigate(DocumentUploadFragment.newInstance(docPageStep, showFrames))
            } else {
                if (docPageStep.docPage.document.isBrazilianNationalId()) {
                    viewModel.navigate(CpfEntryFragment.newArgs(docPageStep, showFrames))
                } else {
                    viewModel.navigate(
                        DocumentUploadFragment.newInstance(
                            docPageStep,
                            showFrames
                        )
                    )
                }
            }
        }
        // Does what the back callback does, plus a retakeButton analytics event.
        binding.ivRetryCTA.setDebouncedClickListener {
            trackEvent(AnalyticsEvent(ClickAnalyticsData(), screenName, "retakeButton"))
            AppFileManager.cleanDataDir(requireContext())
            viewModel.navigateUp()
        }
    }

    companion object {
        private const val ARG_DOC_PAGE_STEP = "ARG_DOC_PAGE"
        private const val ARG_SHOW_FRAMES = "ARG_SHOW_FRAMES"

        /**
         * showFrames defaults to false, giving the frameless layout; these keys must match the
         * ones read by the lazy argument properties.
         */
        fun createNavigation(docPageStep: DocPageStep<*>, showFrames: Boolean = false) =
            MetamapDestination(ViewIds.toDocumentPreview, Bundle().apply {
                putParcelable(ARG_DOC_PAGE_STEP, docPageStep)
                putBoolean(ARG_SHOW_FRAMES, showFrames)
            })
    }
}
