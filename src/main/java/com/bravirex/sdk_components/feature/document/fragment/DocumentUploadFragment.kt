/*
 * Shows a captured document page while it uploads, then sends the flow on according to how the
 * upload ends. onCreate starts the upload through DocUploadViewModel for the DocPageStep in the
 * arguments. Once the view exists, the fragment lays out the preview, collects the upload state
 * and takes over back presses. An error builds an error-screen destination, tracks a failed-upload
 * event with the retry count and navigates there. A success tracks a processed event and picks the
 * next screen. The retry count is kept in the fragment arguments, so it stays with them when the
 * fragment is recreated.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import analytics.trackEvent
import analytics.document.toAnalyticsData
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDocumentUploadBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import app.synoto.DocSkipViewModel
import app.util.isBrazilianDrivingLicense
import document.viewmodel.DocUploadViewModel
import app.verification.model.ErrorType
import analytics.ErrorScreenAnalyticsFactory
import com.bravirex.sdk_components.featue_common.ui.error.ErrorScreenInputData
import events.DocumentUploadEvent
import app.media.AppFileManager
import units.dpToPx
import app.media.loadImageFile
import kotlinx.coroutines.flow.collect
import app.navigation.MetamapDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.upload.FailedEvent
import analytics.upload.ProcessedEvent

internal class DocumentUploadFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_document_upload) {

    // Companion object to add a static factory method
    companion object {
        private const val ARG_DOC_PAGE_STEP = "ARG_DOC_PAGE_STEP"
        private const val ARG_RETRY_COUNT = "ARG_RETRY_COUNT"
        private const val ARG_SHOW_FRAMES = "ARG_SHOW_FRAMES"

        /**
         * Creates the navigation destination for DocumentUploadFragment.
         * @param docPageStep The DocPageStep to be handled by this fragment
         * @param isFramesShown A boolean to control the visibility of frames
         * @return The destination leading to DocumentUploadFragment
         */
        fun newInstance(docPageStep: DocPageStep<*>, isFramesShown: Boolean): MetamapDestination {
            // Only the page step and the frames flag are stored, so a new instance has no retry
            // count and the getter's default of 0 applies.
            return MetamapDestination(
                R.id.toDocumentUpload,
                Bundle().apply {
                    putParcelable(ARG_DOC_PAGE_STEP, docPageStep)
                    putBoolean(ARG_SHOW_FRAMES, isFramesShown)
                }
            )
        }
    }

    override val screenName = "documentUpload"

    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentDocumentUploadBinding.bind(fragment.requireView())
    }
    /**
     * Read on first use. The !! throws if the fragment was created without a DocPageStep argument,
     * so it must be reached through newInstance.
     */
    private val pageStep: DocPageStep<*> by lazy {
        requireArguments().getParcelable<DocPageStep<*>>(
            ARG_DOC_PAGE_STEP
        )!!
    }
    /**
     * If the argument is missing, getBoolean returns false, which takes the frameless layout in
     * setUpPreview.
     */
    private val isFramesShown: Boolean by lazy {
        requireArguments().getBoolean(ARG_SHOW_FRAMES)
    }
    private val uploadViewModel: DocUploadViewModel by viewModel()
    private val docViewModel: DocSkipViewModel by viewModel()

    // Kept in the fragment arguments
    private var retryCount: Int
        get() = requireArguments().getInt(ARG_RETRY_COUNT, 0)
        set(value) {
            // Writes into the same arguments bundle the getter reads, so the count survives with
            // the fragment's saved arguments.
            requireArguments().putInt(ARG_RETRY_COUNT, value)
        }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate rather than onViewCreated, so it runs once per fragment instance and
        // not each time the view is rebuilt.
        uploadViewModel.upload(pageStep)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preview is set up before collection starts, because a state that is already final
        // can navigate away at once.
        setUpPreview()
        observeUploadState()
        setUpBackHandler()
    }

    /**
     * attempts is read before incrementRetryCount. On a first failure the event reports 0 attempts
     * and the stored count becomes 1. The only caller passes no customMessage, so reason is null.
     */
    internal fun submitUpload(errorDestination: MetamapDestination, errorKey: String, customMessage: String? = null) {
        // Create FailedEvent and pass to DocumentUploadEvent
        val failedEvent = FailedEvent(
            errorCode = errorKey, // Use the errorKey from ErrorType
            reason = customMessage, // Use the custom message if passed, otherwise null
            attempts = retryCount // This is stored in the fragment
        )

        // Create DocumentUploadEvent instance
        val documentUploadEvent = DocumentUploadEvent(
            uploadState = failedEvent,
            documentGroup = pageStep.stepIndex,
            docPageAnalyticsData = toAnalyticsData(pageStep.docPage)
        )

        // Track the event using trackEvent
        trackEvent(documentUploadEvent)

        // Increment retry count before navigating
        incrementRetryCount()

        // Navigate up and then navigate to the error destination
        viewModel.navigateUp()
        viewModel.navigate(errorDestination)
    }

    /**
     * Handles the back button press
     */
    private fun setUpBackHandler() {
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. Because it
        // is enabled, every back press opens the ExitFragment destination instead of leaving this
        // screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.navigate(
                        ExitFragment.createNavigation()
                    )
                }
            }
        )
    }

    private fun setUpPreview() {
        // With frames hidden, the overlay goes invisible, the image is re-anchored above the title
        // and it is scaled to fit.
        if (!isFramesShown) {
            binding.dcoOverlay.visibility = View.INVISIBLE // hide DCO from screen
            // clone copies the container's current constraints, so only the image-to-title link
            // changes. applyTo then commits the change to the layout.
            ConstraintSet().run {
                clone(binding.container)
                connect(
                    R.id.ivDocumentUpload,
                    ConstraintSet.BOTTOM,
                    R.id.tvTitle,
                    ConstraintSet.TOP,
                    dpToPx(requireContext(), 20f).toInt()
                )
                applyTo(binding.container)
            }
            binding.ivDocumentUpload.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        // This check runs after the frames branch, so for this document type the Brazilian overlay
        // shows and the generic one stays invisible whatever the frames flag is.
        if (pageStep.docPage.document.isBrazilianDrivingLicense()) {
            binding.dcoOverlayBrazilianDL.visibility = View.VISIBLE
            binding.dcoOverlay.visibility = View.INVISIBLE
        }

        // The preview loads from imagePath, while the cleanup after a success checks filePath, a
        // separate property.
        binding.ivDocumentUpload.loadImageFile(pageStep.imagePath)
    }

    private fun incrementRetryCount() {
        retryCount++
    }

    private fun observeUploadState() {
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {

            uploadViewModel.state.collect { uiState ->
                when (uiState) {
                    is DocUploadViewModel.UiState.Loading -> {
                        // Nothing to do while the upload is running
                    }

                    is DocUploadViewModel.UiState.Error -> {
                        val errorType = uiState.error.type
                        // Map errorKey to ErrorType using ErrorType.fromKey
                        val error = ErrorType.fromKey(errorType.key)
                        val (errrorIcon, errorTitle, errorDescription) = Triple(
                            error.iconRes,
                            requireContext().getString(error.titleRes),
                            requireContext().getString(error.descriptionRes)
                        )

                        // Create the MetamapDestination for error screen
                        val errorDestination = BaseErrorFragment.createNavigation(
                            ErrorScreenInputData(
                                drawableResource = errrorIcon,
                                heading = errorTitle,
                                subHeading = errorDescription,
                                primaryButtonName = getString(
                                    R.string.metamap_label_try_again
                                ),
                                analytics = ErrorScreenAnalyticsFactory.create(),
                                verificationError = errorType
                            )
                        )

                        // Call the submitUpload method with the error destination
                        submitUpload(errorDestination, errorType.key)
                    }

                    is DocUploadViewModel.UiState.Success -> {
                        // Every success is tracked here before a branch is chosen.
                        trackEvent(DocumentUploadEvent(ProcessedEvent(), pageStep.stepIndex, toAnalyticsData(pageStep.docPage)))

                        val docPage = pageStep.docPage
                        // The branches are checked in order. A completed response skips everything
                        // else. A null response counts as not completed and, further down, as
                        // having no warning.
                        if (uiState.docUploadResponse?.isCompleted == true) {
                            viewModel.goToNextStep()
                        } else if (docPage.document.isBrazilianDrivingLicense()) {
                            // For this document type, the remaining pages are skipped by document
                            // id and step index before moving on.
                            docViewModel.skip(docPage.document.id, pageStep.stepIndex)
                            viewModel.goToNextStep()
                        } else if (docPage.document.hasBackSide && docPage.isFrontSide) {
                            // For a two-sided document on its front side, the hint screen opens
                            // for the next page. For example, pageNumber 1 leads to page 2, with
                            // the warning flag taken from the response.
                            val nextDocPage = pageStep.docPage.copy(pageNumber = docPage.pageNumber + 1)
                            viewModel.navigate(
                                DocumentHintFragment.create(
                                    nextDocPage, pageStep.stepIndex,
                                    uiState.docUploadResponse?.hasWarning == true
                                )
                            )
                        } else {
                            // Any other single page, or a back side, records the document before
                            // moving on.
                            uploadViewModel.addDocument(pageStep.docPage.document)
                            viewModel.goToNextStep()
                        }
                        // Runs after whichever branch was taken above, so it applies to every
                        // success.
                        AppFileManager.checkPath(pageStep.filePath)
                    }
                }
            }
        }
    }
}
