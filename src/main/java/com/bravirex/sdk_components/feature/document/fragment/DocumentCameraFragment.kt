/*
 * Runs the camera screen for one page of an identity document and hands the picture to a preview
 * screen. A picture can come from three places: the capture button, whose saved file arrives in
 * onImageSaved; the system camera launched through launcher, whose result arrives in onPhotoTaken;
 * or the picker, which accepts images and PDFs. Each path downscales the image to a size chosen by
 * document id, writes a full-quality JPEG copy to a new path, and wraps the page, group and paths
 * in a DocPageStep. It then navigates through viewModel. File work runs on Dispatchers.IO and
 * navigation switches back to Main.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDocumentCameraBinding
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.DrivingLicense
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.Passport
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.camera.PhotoCameraFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import analytics.document.toAnalyticsData
import app.document.getDocumentLabel
import app.util.isBrazilianDrivingLicense
import analytics.ErrorScreenAnalyticsFactory
import com.bravirex.sdk_components.featue_common.ui.error.ErrorScreenInputData
import app.webconfig.toErrorScreenInput
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.ImageResult
import app.media.MimeTypePickerContract
import app.media.ImagePickerHost
import app.media.PdfResult
import app.media.UriHolder
import app.media.copyContentToCache
import app.media.getImagePath
import app.media.getSizeForDocument
import app.media.launchCamera
import app.media.launchImagePicker
import app.media.loadScaledBitmap
import app.media.setDebouncedClickListener
import app.media.renderPdfFile
import analytics.upload.MediaObtainedEvent
import app.verification.model.CaptureSource
import app.verification.model.ErrorType
import app.navigation.MetamapDestination
import analytics.trackEvent
import events.DocumentUploadEvent
import events.ClickAnalyticsData
import events.AnalyticsEvent

/**
 * Implements ImagePickerHost and UriHolder so the shared media helpers (launchCamera,
 * launchImagePicker) can use this fragment's launchers and temporary uri.
 */
internal class DocumentCameraFragment : PhotoCameraFragment(R.layout.metamap_fragment_document_camera),
    ImagePickerHost, UriHolder {

    companion object {

        private const val ARG_DOC_PAGE = "ARG_DOC_PAGE"

        private const val ARG_DOC_GROUP = "ARG_DOC_GROUP"

        /**
         * Builds the navigation target for this screen. The bundle keys must match the ones the
         * lazy docPage and docGroup properties read, or docPage throws on first access.
         */
        fun destination(docPage: DocPage<*>, docGroup: Int): MetamapDestination {
            return MetamapDestination(
                R.id.toDocumentCamera,
                Bundle().apply {
                    putParcelable(ARG_DOC_PAGE, docPage)
                    putInt(ARG_DOC_GROUP, docGroup)
                },
            )
        }
    }


    override val screenName = "documentCamera"

    /**
     * Read lazily on first use, after arguments exist. The !! throws if the fragment was opened
     * without ARG_DOC_PAGE, so it must be reached through destination.
     */
    private val docPage: DocPage<*> by lazy {
        requireArguments().getParcelable<DocPage<*>>(ARG_DOC_PAGE)!!
    }
    private val document by lazy {
        docPage.document
    }
    /**
     * getInt yields 0 when the key is absent.
     */
    private val docGroup by lazy {
        requireArguments().getInt(ARG_DOC_GROUP)
    }

    private val binding by ViewBindingDelegate { MetamapFragmentDocumentCameraBinding.bind(it.requireView()) }

    /**
     * Backing store for the UriHolder uri. onPhotoTaken ignores a camera result while this is
     * null.
     */
    private var latestTmpUri: Uri? = null

    override var uri: Uri?
        get() = latestTmpUri
        set(x) {
            latestTmpUri = x
        }
    override var lensFacing: Int =
        CameraSelector.LENS_FACING_BACK

    override val previewView: PreviewView
        get() = binding.pvPreviewView

    override val isReversedHorizontal: Boolean
        get() = false

    /**
     * TakePicture reports only a success flag; the image itself is read from disk in onPhotoTaken.
     */
    override val launcher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        onPhotoTaken(it)
    }

    /**
     * The MIME list lets the picker return either an image or a PDF, and the PDF case is handled
     * by renderPdfFile below.
     */
    override val imageLauncher = registerForActivityResult(MimeTypePickerContract().apply {
        mimeTypes = arrayOf("image/*", "application/pdf")
    }) { uri ->
        if (uri != null) {
            // The coroutine is tied to the view lifecycle, so it is cancelled if the view is
            // destroyed mid-copy. IO keeps copying, rendering and decoding off the main thread.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // The content is copied to a cache file first so later steps work on a plain path.
                // A failed copy ends the flow without any error screen.
                val selectedFile = copyContentToCache(uri)
                    ?: return@launch
                // context is null once the fragment is detached, in which case the work is
                // dropped.
                val context = context ?: return@launch
                val documentType = renderPdfFile(
                    context, selectedFile, getSizeForDocument(document.id)
                )
                // Handle PDF render failure properly
                if (showErrorIfFailure(documentType)) return@launch
                // A PDF yields Success with the path of its rendered image. Any other non-failure
                // result keeps the copied file, so an image pick previews its own cached copy.
                val previewFilePath = when (documentType) {
                    is PdfResult.Success -> documentType.pathToPdf
                    else -> selectedFile.path
                }

                // Downscale bitmap before doing anything.
                val selectedBitmap: ImageResult =
                    loadScaledBitmap(previewFilePath, getSizeForDocument(document.id))
                // After this guard only ImageResult.Success remains, which the cast below depends
                // on.
                if (showErrorIfFailure(selectedBitmap)) return@launch
                val rescaledImageOutputPath = getImagePath(context)
                // Quality 100 keeps JPEG loss small. The downscaling from loadScaledBitmap is the
                // only size reduction.
                FileOutputStream(rescaledImageOutputPath).use { out ->
                    (selectedBitmap as ImageResult.Success).bitmap.compress(
                        Bitmap.CompressFormat.JPEG, 100, out
                    )
                }

                // Navigation touches the UI, so it must run on Main.
                withContext(Dispatchers.Main) {
                    viewModel.navigate(
                        DocumentPreviewFragment.createNavigation(
                            DocPageStep(
                                docPage,
                                docGroup,
                                previewFilePath, // the picked file, or the image rendered from the PDF
                                rescaledImageOutputPath, // the downscaled JPEG copy
                            )
                        )
                    )
                }
            }
        }
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun onPermissionsGranted(vararg permission: String) {
        requestCameraPermissions()
    }

    /**
     * A denied permission replaces the camera with an explanation screen for that permission.
     */
    override fun onPermissionDenied(permission: String) {
        viewModel.navigate(
            PermissionDenialInfoFragment.newInstance(permission)
        )
    }

    /**
     * If the in-app camera cannot bind, the system camera is used instead through launchCamera.
     */
    override fun onCameraBindError(exc: Exception) {
        launchCamera()
    }

    override fun onCaptureError(exc: ImageCaptureException) {
        // viewLifecycleOwner throws when no view exists, so the call returns early once the view
        // is gone.
        if (view == null) return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Re-enable the capture button, which is disabled on click
            binding.ivActionCaptureImage.isEnabled = true
        }
        // After a failed in-app capture the user is sent to the system camera.
        launchCamera()
    }

    /**
     * Shows a hardware error screen with a retry button when no camera is available.
     */
    override fun onCameraUnavailable() {
        viewModel.navigate(
            BaseErrorFragment.createNavigation(
                ErrorScreenInputData(
                    heading = getString(R.string.metamap_hardware_error_heading),
                    subHeading = getString(R.string.metamap_hardware_error_desc),
                    primaryButtonName = getString(R.string.metamap_label_try_again),
                    analytics = ErrorScreenAnalyticsFactory.create(),
                )
            )
        )
    }

    /**
     * Here the full-size saved file becomes the preview path and the downscaled JPEG the second
     * path. This is the only path that passes true to createNavigation.
     */
    override fun onImageSaved(file: File) {
        if (view == null) return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val context = context ?: return@launch
            val absolutePath = file.absolutePath
            val rescaledResult = loadScaledBitmap(absolutePath, getSizeForDocument(document.id))
            // A failed decode goes to the generic OTHER error screen instead of the preview.
            if (rescaledResult is ImageResult.Success) {
                val rescaledImageOutputPath = getImagePath(context)
                FileOutputStream(rescaledImageOutputPath).use { out ->
                    rescaledResult.bitmap.compress(
                        Bitmap.CompressFormat.JPEG, 100, out
                    )
                }
                val step = DocPageStep(
                    docPage, docGroup, file.absolutePath, rescaledImageOutputPath
                )
                withContext(Dispatchers.Main) {
                    trackEvent(
                        DocumentUploadEvent(
                            MediaObtainedEvent(CaptureSource.NATIVE_CAMERA.label),
                            docPageAnalyticsData = toAnalyticsData(docPage)
                        )
                    )
                    viewModel.navigate(
                        DocumentPreviewFragment.createNavigation(step, true)
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    viewModel.navigate(
                        BaseErrorFragment.createNavigation(
                            ErrorType.OTHER.toErrorScreenInput(requireContext())
                        )
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    /**
     * Order matters little except that each step needs binding, which is only valid after the view
     * exists.
     */
    private fun setUpViews() {
        setUpCaptureButton()
        setUpTitle()
        setUpOverlay()
        setUpGalleryButton()
    }

    /**
     * Example: a DrivingLicense with a back side on its front page gives "Label: Front side", a
     * blank line, then "Country, Region". With no back side, or for a Brazilian licence, it gives
     * "Label: " with nothing after the colon. Other document types show only the label.
     */
    private fun setUpTitle() {
        // A local copy is needed because Kotlin cannot smart-cast a lazy delegated property after
        // the is-checks.
        val document = document
        val isMultiPageDocument =
            document is DrivingLicense || document is NationalId || document is CustomDoc
        val documentTypeTitle = if (isMultiPageDocument) {
            val pageTypeTitleId: Int? = if (!document.hasBackSide
                || document.isBrazilianDrivingLicense()
            ) {
                null
            } else {
                if (docPage.isFrontSide) {
                    R.string.metamap_label_front_side
                } else {
                    R.string.metamap_label_back_side
                }
            }
            "${getDocumentLabel(requireContext(), document)}: ${pageTypeTitleId?.let { getString(it) } ?: ""}\n"
        } else {
            getDocumentLabel(requireContext(), document)
        }

        val isCountryNameEmpty = document.region.isNullOrBlank()

        // A blank region shows just the country name, or nothing when the country is null. A
        // non-blank region requires a non-null country, or the !! throws.
        val countryRegion = if (isCountryNameEmpty) {
            "${document.country?.name.orEmpty()}"
        } else {
            "${document.country!!.name}, ${document.region}"
        }
        binding.tvInfoTakeDoc.text = "${documentTypeTitle}\n$countryRegion"
    }

    /**
     * Brazilian licences use their own overlay view and keep their hint image. All other types
     * share dcoOverlay, whose image depends on type and page side.
     */
    private fun setUpOverlay() {
        if (document.isBrazilianDrivingLicense()) {
            binding.dcoOverlayBrazilianDL.visibility = View.VISIBLE
            binding.dcoOverlay.visibility = View.INVISIBLE
            val previewImageDrawable = AppCompatResources.getDrawable(
                requireContext(), R.drawable.metamap_ic_dl_br_camera
            )
            binding.dcoOverlayBrazilianDL.documentPreviewImage = previewImageDrawable
        } else {
            binding.dcoOverlayBrazilianDL.visibility = View.INVISIBLE
            binding.dcoOverlay.visibility = View.VISIBLE

            val iconRes = when (document) {
                is DrivingLicense -> if (docPage.isFrontSide) R.drawable.metamap_ic_dl_camera else R.drawable.metamap_ic_dl_camera_back
                is NationalId -> if (docPage.isFrontSide) R.drawable.metamap_ic_dl_camera else R.drawable.metamap_ic_dl_camera_back
                is CustomDoc -> if (docPage.isFrontSide) R.drawable.metamap_ic_dl_camera else R.drawable.metamap_ic_dl_camera_back
                is Passport -> R.drawable.metamap_ic_passport_camera
                is ProofOfResidency -> R.drawable.metamap_ic_por_camera
                else -> throw IllegalArgumentException("Unhandled document")
            }
            binding.dcoOverlay.documentPreviewImage =
                AppCompatResources.getDrawable(
                    requireContext(), iconRes
                )

            // The hint image is cleared after 3000 ms. Launching in viewLifecycleOwner's scope
            // cancels this if the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(3000)
                binding.dcoOverlay.documentPreviewImage = null
            }
        }
    }

    private fun setUpCaptureButton() {
        binding.ivActionCaptureImage.setOnClickListener {
            onCaptureClicked(it)
        }
    }

    private fun onCaptureClicked(view: View) {
        // The button is disabled to prevent a second capture while one is in flight.
        // onCaptureError turns it back on, while a successful save navigates away.
        view.isEnabled = false
        trackEvent(AnalyticsEvent(ClickAnalyticsData(), screenName, "capturePhotoButton"))
        takePicture()
    }

    private fun setUpGalleryButton() {
        // Hides the picker entry when the verification flow turns the gallery off. The debounced
        // listener stops rapid taps from opening the picker twice.
        if (verificationFlow.isGalleryDisabled) {
            binding.ivActionOpenGallery.visibility = View.GONE
        } else {
            binding.ivActionOpenGallery.visibility = View.VISIBLE
            binding.ivActionOpenGallery.setDebouncedClickListener {
                trackEvent(AnalyticsEvent(ClickAnalyticsData(), screenName, "pickFromGalleryButton"))
                launchImagePicker()
            }
        }
    }

    /**
     * Runs in the activity-result callback, so the decode and write happen without moving to IO.
     * The image is read from the "temp" path; uri only acts as a guard.
     */
    private fun onPhotoTaken(isSuccess: Boolean) {
        if (!isSuccess) return
        if (uri == null) return
        val context = context ?: return
        val rescaledBitmap = loadScaledBitmap(
            getImagePath(context, "temp"), getSizeForDocument(document.id)
        )
        if (rescaledBitmap is ImageResult.Success) {
            val rescaledImageOutputPath = getImagePath(context)
            FileOutputStream(rescaledImageOutputPath).use { out ->
                rescaledBitmap.bitmap.compress(
                    Bitmap.CompressFormat.JPEG, 100, out
                )
            }
            // Unlike the other two paths, both step paths point to the same downscaled JPEG.
            val step = DocPageStep(
                docPage, docGroup, rescaledImageOutputPath, rescaledImageOutputPath
            )
            trackEvent(
                DocumentUploadEvent(
                    MediaObtainedEvent(CaptureSource.NATIVE_CAMERA.label),
                    docPageAnalyticsData = toAnalyticsData(docPage)
                )
            )
            viewModel.navigate(
                DocumentPreviewFragment.createNavigation(step)
            )
        } else {
            viewModel.navigate(
                BaseErrorFragment.createNavigation(
                    ErrorType.OTHER.toErrorScreenInput(requireContext())
                )
            )
        }
    }
}
