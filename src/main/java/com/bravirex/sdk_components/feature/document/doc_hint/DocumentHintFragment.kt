/*
 * Shows the hint screen for one side of an identity or custom document and lets the user either
 * open the camera or pick a file, then routes the result to the preview step. A picked file is
 * copied to cache, rendered if it is a PDF, scaled, re-encoded as JPEG and handed to
 * DocumentPreviewFragment together with the paths it needs. The screen's visible state is driven
 * entirely by the skip view model's state flow: InitialState fills in the hint, LoadingState hides
 * the controls behind a progress bar, SkippedState leaves the document flow and Error shows a
 * toast. Arguments are written by the companion's create and read back lazily by the fields below.
 */
package com.bravirex.sdk_components.feature.document.doc_hint

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.synoto.DocSkipViewModel
import app.document.getDocumentLabel
import app.media.ImageResult
import app.media.ImagePickerHost
import app.media.MimeTypePickerContract
import app.media.PdfResult
import app.media.copyContentToCache
import app.media.getImagePath
import app.media.getSizeForDocument
import app.media.launchImagePicker
import app.media.loadImageResource
import app.media.loadScaledBitmap
import app.media.setDebouncedClickListener
import app.media.renderPdfFile
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDocumentHintBinding
import app.util.isBrazilianDrivingLicense
import app.navigation.MetamapDestination
import app.verification.model.CaptureSource
import analytics.trackEvent
import analytics.document.toAnalyticsData
import events.DocumentUploadEvent
import analytics.upload.MediaObtainedEvent
import analytics.upload.StartedEvent
import events.AnalyticsEvent
import events.ClickAnalyticsData
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DrivingLicense
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.Passport
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.feature.document.fragment.DocumentCameraFragment
import com.bravirex.sdk_components.feature.document.fragment.DocumentPreviewFragment
import com.bravirex.sdk_components.feature.document.fragment.SelectPorTypeFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.widget.MetamapIconButton
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.appcompat.app.AlertDialog
import coil.load
import kotlinx.coroutines.flow.collect

internal class DocumentHintFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_document_hint), ImagePickerHost {

    override val screenName = "documentHint"

    /**
     * Crashes with a NullPointerException if the fragment was built without create, since the page
     * is required and asserted non-null.
     */
    private val docPage by lazy {
        requireArguments().getParcelable<DocPage<*>>("ARG_DOC_PAGE")!!
    }

    /**
     * Falls back to 0 when the argument is absent, because getInt returns its default rather than
     * failing.
     */
    private val documentGroup by lazy {
        requireArguments().getInt("ARG_DOCUMENT_GROUP")
    }

    /**
     * Defaults to false when absent, which keeps the skip link hidden.
     */
    private val skippable by lazy {
        requireArguments().getBoolean("ARG_SKIPPABLE")
    }

    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentDocumentHintBinding.bind(fragment.requireView())
    }

    private val docSkipViewModel: DocSkipViewModel by viewModel()

    /**
     * Its mimeTypes are set in onCreate, before any launch can happen, so the picker filter
     * matches the document kind.
     */
    private val mimeTypePicker = MimeTypePickerContract()

    /**
     * Registered as a field initializer so the launcher exists before the fragment reaches
     * STARTED, which registerForActivityResult requires.
     */
    private val pickFileLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(mimeTypePicker) { uri -> handlePickedUri(uri) }

    /**
     * Returns early when the fragment is detached or the user cancelled the picker (null uri). The
     * heavy work runs on IO inside the view lifecycle scope, so it is cancelled if the view is
     * destroyed, and only the navigation step switches back to Main.
     */
    private fun handlePickedUri(uri: Uri?) {
        val context = context ?: return
        val pickedFileUri = uri ?: return

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val file = copyContentToCache(pickedFileUri) ?: return@launch
            val imagePath: String = file.path
            // A successful PDF render yields the path of the rendered page image; any other
            // non-failure result means the file was not a PDF, so the copied file's own path is
            // used. For example, a picked JPEG keeps imagePath and a picked PDF continues with
            // pathToPdf.
            val pdfImagePath = renderPdfFile(
                context,
                file,
                getSizeForDocument(docPage.document.id),
            ).run {
                if (showErrorIfFailure(this)) return@launch
                when (this) {
                    is PdfResult.Success -> this.pathToPdf
                    else -> imagePath
                }
            }

            val rotationResult = loadScaledBitmap(
                pdfImagePath,
                getSizeForDocument(docPage.document.id),
            )
            // The cast to ImageResult.Success below relies on showErrorIfFailure
            // returning true for every non-success result. Any other result reaching the cast
            // would throw ClassCastException.
            if (showErrorIfFailure(rotationResult)) return@launch

            // The scaled bitmap is written at JPEG quality 100 to a fresh path, so the preview
            // receives a re-encoded copy rather than the user's original file.
            val photoImagePath = getImagePath(context)
            FileOutputStream(photoImagePath).use { out ->
                (rotationResult as ImageResult.Success).bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    out
                )
            }

            withContext(Dispatchers.Main) {
                val document = docPage.document
                // Single-file custom documents accept only the original PDF file
                if (document is CustomDoc && document.isSingleFile) {
                    // File.extension has no dot and is compared exactly, so "scan.pdf" passes
                    // while "scan.PDF" or "photo.jpg" ends in the toast.
                    if (file.extension == SINGLE_FILE_VALID_EXTENSION) {
                        trackEvent(
                            DocumentUploadEvent(
                                MediaObtainedEvent(CaptureSource.GALLERY.label),
                                docPageAnalyticsData = toAnalyticsData(docPage)
                            )
                        )
                        viewModel.navigate(
                            DocumentPreviewFragment.createNavigation(
                                DocPageStep(
                                    docPage,
                                    documentGroup,
                                    pdfImagePath,
                                    imagePath
                                )
                            )
                        )
                    } else {
                        Toast.makeText(
                            context,
                            getString(StringResourceIds.metamap_error_message_wrong_multi_custom_doc_file_format),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    trackEvent(
                        DocumentUploadEvent(
                            MediaObtainedEvent(CaptureSource.GALLERY.label),
                            docPageAnalyticsData = toAnalyticsData(docPage)
                        )
                    )
                    viewModel.navigate(
                        DocumentPreviewFragment.createNavigation(
                            DocPageStep(
                                docPage,
                                documentGroup,
                                pdfImagePath,
                                photoImagePath
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Exposes the file launcher through ImagePickerHost; the gallery button in refreshDocument
     * calls launchImagePicker on this host.
     */
    override val imageLauncher: ActivityResultLauncher<String>
        get() = pickFileLauncher

    /**
     * Called once per view from onViewCreated; the secondary button's listener is set later in
     * refreshDocument because it depends on the flow's gallery setting.
     */
    private fun setupButtons() = with(binding) {
        btnActionPrimary.setDebouncedClickListener {
            trackEvent(
                AnalyticsEvent(
                    ClickAnalyticsData(),
                    screenName,
                    "capturePhotoButton",
                )
            )
            viewModel.navigate(
                DocumentCameraFragment.destination(
                    docPage,
                    documentGroup,
                )
            )
        }
        // Custom documents are skipped at once, while every other document type first asks for
        // confirmation through openSkipDialog.
        utvSkip.setDebouncedClickListener {
            if (docPage.document is CustomDoc) {
                docSkipViewModel.skip(docPage.document.id, documentGroup)
            } else {
                openSkipDialog()
            }
        }

        // Tied to viewLifecycleOwner so the callback is removed with the view and not stacked when
        // the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // On the back side, back leaves the verification through the exit screen; on
                    // the front side it defers to the base class callback. This matches
                    // configureToolbar, which shows the toolbar back arrow only on the front side.
                    if (!docPage.isFrontSide) viewModel.navigate(ExitFragment.createNavigation()) else
                        backPressCallback.handleOnBackPressed()
                }
            }
        )
    }

    /**
     * Restores the idle layout and fills in the hint; it runs on every InitialState, so it also
     * undoes the hidden buttons and progress bar set by refreshButtons.
     */
    private fun refreshDocument() = with(binding) {
        btnActionPrimary.visibility = View.VISIBLE
        pbProgressUpload.visibility = View.GONE
        btnActionPrimary.text = requireContext().getString(StringResourceIds.metamap_label_take_photo)

        if (verificationFlow.isGalleryDisabled) {
            btnActionSecondary.visibility = View.GONE
        } else {
            btnActionSecondary.visibility = View.VISIBLE
            btnActionSecondary.setDebouncedClickListener {
                trackEvent(
                    AnalyticsEvent(
                        ClickAnalyticsData(),
                        screenName,
                        "pickFromGalleryButton",
                    )
                )
                launchImagePicker()
            }
        }

        val document = docPage.document
        // Null country gives an empty title; a blank region gives just the country name, e.g.
        // "Mexico"; otherwise both are joined, e.g. "Mexico, Jalisco".
        val formattedRegion =
            document.country?.let { country ->
                if (document.region.isNullOrBlank()) String.format("%s", country.name)
                else String.format("%s, %s", country.name, document.region)
            } ?: ""
        tvTitleCountryDocumentHint.text = formattedRegion

        tvTitleDocumentHint.text =
            getDocumentLabel(requireContext(), document)

        if (document is CustomDoc) {
            // An empty description leaves the view's visibility as the layout defines it.
            document.description.takeIf { it.isNotEmpty() }?.let {
                binding.tvDescDocumentHint.visibility = View.VISIBLE
                binding.tvDescDocumentHint.text = document.description
            }
        }
        // Brazilian driving licences are shown as one combined image further down, so they get no
        // front or back label even when hasBackSide is true.
        if (document.hasBackSide && !document.isBrazilianDrivingLicense()) {
            tvDocSide.text =
                requireContext().getString(
                    if (docPage.isFrontSide) StringResourceIds.metamap_label_front_side
                    else StringResourceIds.metamap_label_back_side
                )
        }

        when (document) {
            is Passport -> {
                // Passports are the only type whose secondary button reads as attaching a file
                // rather than opening the gallery.
                btnActionSecondary.text = requireContext().getString(StringResourceIds.metamap_label_attach_file)
                btnActionSecondary.setIconResource(DrawableIds.metamap_ic_attachfileicon)
                ivDocumentImage.loadImageResource(DrawableIds.metamap_ic_passport)
            }

            is NationalId -> {
                btnActionSecondary.setIconResource(DrawableIds.metamap_ic_gallery)
                btnActionSecondary.text = requireContext().getString(StringResourceIds.metamap_label_gallery)
                val drawables =
                    if (docPage.isFrontSide) DrawableIds.metamap_ic_national_id_front
                    else DrawableIds.metamap_ic_national_id_back
                ivDocumentImage.loadImageResource(drawables)
            }

            is DrivingLicense -> {
                btnActionSecondary.text = requireContext().getString(StringResourceIds.metamap_label_gallery)
                btnActionSecondary.setIconResource(DrawableIds.metamap_ic_gallery)
                when {
                    // Checked first so a Brazilian licence gets its single image regardless of the
                    // side.
                    docPage.document.isBrazilianDrivingLicense() -> {
                        ivDocumentImage.setImageResource(DrawableIds.metamap_ic_br_driving_licence)
                    }
                    // The front of a driving licence reuses the national ID front drawable; only
                    // the back has its own image.
                    docPage.isFrontSide ->
                        ivDocumentImage.loadImageResource(DrawableIds.metamap_ic_national_id_front)
                    else -> ivDocumentImage.loadImageResource(DrawableIds.metamap_ic_driving_license_back)
                }
            }

            is CustomDoc -> {
                if (document.isSingleFile) {
                    // Single-file custom documents can only be uploaded as a PDF, so the camera
                    // button is hidden.
                    binding.btnActionPrimary.visibility = View.GONE
                }
                btnActionSecondary.text = requireContext().getString(StringResourceIds.metamap_label_gallery)
                btnActionSecondary.setIconResource(DrawableIds.metamap_ic_gallery)
                // The spinner stays up until the hint image loads; it is hidden only in onSuccess.
                binding.pbProgressPhoto.visibility = View.VISIBLE
                // Index 0 holds the front hint image and index 1 the back one.
                val side = if (docPage.isFrontSide) 0 else 1
                ivDocumentImage.load(document.hintImages.get(side)) {
                    target(
                        onStart = {},
                        onSuccess = {
                            ivDocumentImage.setImageDrawable(it)
                            binding.pbProgressPhoto.visibility = View.INVISIBLE
                        },
                        onError = {}
                    )
                }
            }

            else -> throw IllegalArgumentException("Document type not found")
        }
        binding.utvSkip.visibility = if (skippable) View.VISIBLE else View.GONE
    }

    /**
     * Reuses a shared alert layout: the title is hidden and only the description and the submit
     * button are filled in.
     */
    private fun openSkipDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val viewDialog = layoutInflater.inflate(LayoutIds.metamap_alert_dialog, null)
        builder.setView(viewDialog)
        val dialog: AlertDialog = builder.create()

        viewDialog.findViewById<View>(ViewIds.tvTextTitle).visibility = View.GONE
        viewDialog.findViewById<TextView>(ViewIds.tvTextDescription)
            .text = getString(StringResourceIds.metamap_skip_back_alert_description)

        viewDialog.findViewById<MetamapIconButton>(ViewIds.btnSkipSubmit).run {
            text = getString(StringResourceIds.metamap_skip_back_alert_button_text)
            isEnabled = true
        }

        // The dialog is cancelled before skipping so it does not stay open while the skip request
        // is loading.
        viewDialog.findViewById<MetamapIconButton>(ViewIds.btnSkipSubmit).setOnClickListener {
            dialog.cancel()
            docSkipViewModel.skip(docPage.document.id, documentGroup)
        }
        viewDialog.findViewById<ImageView>(ViewIds.ivClose).setOnClickListener { dialog.cancel() }
        // A transparent window background lets the inflated layout's own shape and corners show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Views that would be visible when idle become INVISIBLE so they keep their space and the
     * layout does not jump under the progress bar. Views that refreshDocument hides (camera for
     * single-file custom docs, gallery when disabled, skip when not skippable) stay GONE.
     */
    private fun refreshButtons() = with(binding) {
        val document = docPage.document
        btnActionPrimary.visibility =
            if (document is CustomDoc && document.isSingleFile) View.GONE else View.INVISIBLE

        btnActionSecondary.visibility = if (verificationFlow.isGalleryDisabled) View.GONE else View.INVISIBLE
        utvSkip.visibility = if (skippable) View.INVISIBLE else View.GONE
        pbProgressUpload.visibility = View.VISIBLE
    }

    /**
     * Is the only place the hint content is drawn, so the screen stays unfilled until the state
     * flow emits InitialState.
     */
    private fun handleSkipState(state: DocSkipViewModel.DocSkipState) {
        when (state) {
            is DocSkipViewModel.DocSkipState.InitialState -> {
                refreshDocument()
            }
            is DocSkipViewModel.DocSkipState.LoadingState -> {
                refreshButtons()
            }
            is DocSkipViewModel.DocSkipState.SkippedState -> {
                viewModel.navigateToFirstDocumentStep()
            }
            is DocSkipViewModel.DocSkipState.Error -> {
                // After the toast the view model is reset; the hint is redrawn only if that reset
                // leads to a new InitialState.
                Toast.makeText(requireContext(), getString(StringResourceIds.metamap_label_something_went_wrong), Toast.LENGTH_LONG).show()
                docSkipViewModel.reset()
            }
        }
    }

    override fun configureToolbar(toolbar: MetamapToolbar) = with(toolbar) {
        super.configureToolbar(this)
        setBackImageVisible(docPage.isFrontSide)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Emits the started event only on first creation, not when the fragment is recreated with
        // saved state.
        savedInstanceState ?: trackEvent(DocumentUploadEvent(StartedEvent(), documentGroup))
        // Single-file custom documents accept only PDFs; every other document accepts images and
        // PDFs.
        if ((docPage.document as? CustomDoc)?.isSingleFile == true) {
            mimeTypePicker.mimeTypes = arrayOf("application/pdf")
        } else {
            mimeTypePicker.mimeTypes = arrayOf("image/*", "application/pdf")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Buttons are wired before observing so the back handler and primary click exist before
        // the first state is drawn.
        setupButtons()
        observeSkipState()
    }

    private fun observeSkipState() {
        // Collected in the view lifecycle scope, so collection stops with the view and starts
        // again with the next one.
        viewLifecycleOwner.lifecycleScope.launch {
            docSkipViewModel.getState().collect {
                handleSkipState(it)
            }
        }
    }

    companion object Destination {

        /**
         * Compared with File.extension, which carries no leading dot.
         */
        private const val SINGLE_FILE_VALID_EXTENSION = "pdf"

        /**
         * Proof of residency goes to the type selection screen first and the skippable flag is not
         * passed on there. Every other document gets a hint destination whose bundle keys match
         * the ones the lazy fields above read.
         */
        fun <T : Document> create(
            docPage: DocPage<T>,
            documentGroup: Int,
            skippable: Boolean = false,
        ): MetamapDestination =
            (docPage.document as? ProofOfResidency)?.run {
                // The unchecked cast matches the as? check on the document just above.
                SelectPorTypeFragment.destination(docPage as DocPage<ProofOfResidency>, documentGroup)
            } ?: MetamapDestination(
                ViewIds.toDocumentHint,
                Bundle().apply {
                    putParcelable("ARG_DOC_PAGE", docPage)
                    putInt("ARG_DOCUMENT_GROUP", documentGroup)
                    putBoolean("ARG_SKIPPABLE", skippable)
                }
            )
    }
}
