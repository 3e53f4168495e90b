/*
 * Shows a proof-of-residence hint screen with the document type, country and region, a validity
 * cutoff date and two ways to supply the document: the camera or a file picker. Arguments arrive
 * in a Bundle built by newInstance and are read lazily from it. A picked file is copied to cache
 * on an IO coroutine, rendered if it is a PDF, scaled, re-encoded as JPEG and wrapped in a
 * DocPageStep. Back on the main thread an upload event is tracked and the view model navigates to
 * the preview screen.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import analytics.trackEvent
import analytics.document.toAnalyticsData
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentPorHintBinding
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import events.AnalyticsEvent
import events.ClickAnalyticsData
import analytics.upload.MediaObtainedEvent
import app.verification.model.CaptureSource
import app.verification.model.ProofOfAddressType
import app.navigation.MetamapDestination
import events.DocumentUploadEvent
import app.media.ImagePickerHost
import app.media.ImageResult
import app.media.MimeTypePickerContract
import app.media.PdfResult
import app.media.copyContentToCache
import app.media.getImagePath
import app.media.getSizeForDocument
import app.media.launchImagePicker
import app.media.loadImageResource
import app.media.loadScaledBitmap
import app.media.renderPdfFile
import app.media.setDebouncedClickListener
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ProofOfResidenceHintFragment(

): BaseVerificationFragment(R.layout.metamap_fragment_por_hint), ImagePickerHost {

    /**
     * Binds to requireView(), so it is usable only while the fragment's view exists.
     */
    private val binding: MetamapFragmentPorHintBinding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentPorHintBinding.bind(fragment.requireView())
    }
    override val screenName: String get()="proofOfResidencyHint"

    private val docPage: DocPage<ProofOfResidency> by lazy {
        // The !! makes a missing ARG_DOC_PAGE argument throw on first access rather than yield
        // null.
        requireArguments().getParcelable(ARG_DOC_PAGE)!!
    }

    private val documentGroup: Int by lazy {
        requireArguments().getInt(ARG_DOCUMENT_GROUP)
    }

    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment is created.
     */
    private val itemPickResultLauncher: ActivityResultLauncher<String> =
        MimeTypePickerContract().apply {
            mimeTypes = arrayOf("image/*", "application/pdf")
        }.let { registerForActivityResult(it) { uri -> onPickResult(uri) } }

    /**
     * Exposes the picker launcher through ImagePickerHost, which is the host type
     * launchImagePicker is called on in setupSecondaryButton.
     */
    override val imageLauncher: ActivityResultLauncher<String>
        get() = itemPickResultLauncher

    /**
     * Returns today's date minus three months, formatted in the device locale. If the earlier
     * month is shorter, Calendar clamps the day, so the 31st of a month can become the 30th.
     */
    private fun formatValidityDate(): String {
        val format = SimpleDateFormat("d MMM, yyyy", Locale.getDefault())
        val cal = Calendar.getInstance().apply { add(Calendar.MONTH, -3) }
        return format.format(cal.time)
    }

    private fun onPickResult(uri: Uri?) {
        // A null uri means nothing was picked, so the method does nothing.
        if (uri == null) return

        // Runs in the view lifecycle scope, so the work is cancelled if the view is destroyed
        // mid-processing.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // If copying the content fails, the coroutine ends quietly without showing an error.
            val cacheFile = copyContentToCache(uri)?: return@launch

            val scaledSize = getSizeForDocument(docPage.document.id)

            val pdfResult = renderPdfFile(
                context = requireContext(),
                file = cacheFile,
                minimumWidth = scaledSize
            )

            if (showErrorIfFailure(pdfResult)) return@launch
            // A successful PDF render supplies its output path. Any other non-failure result keeps
            // the cached file, so plain images go on unchanged.
            val imagePath = if (pdfResult is PdfResult.Success) pdfResult.pathToPdf else cacheFile.path

            // Rotate and scale the picked image down
            val result = loadScaledBitmap(imagePath, scaledSize)
            if (showErrorIfFailure(result))return@launch
            // The decoded bitmap is written to this new path as a JPEG at quality 100.
            val outputPath = getImagePath(requireContext())
            FileOutputStream(outputPath).use { out ->
                (result as ImageResult.Success).bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    out
                )
            }

            // The step carries both the source image path and the re-encoded output path to the
            // preview.
            val pageStep = DocPageStep(
                docPage,
                documentGroup,
                imagePath,
                outputPath
            )

            // Switch to main thread to track and navigate
            withContext(Dispatchers.Main) {
                trackEvent(
                    DocumentUploadEvent(
                    MediaObtainedEvent(CaptureSource.GALLERY.label),
                    docPageAnalyticsData = toAnalyticsData(docPage)
                ))
                viewModel.navigate(
                    DocumentPreviewFragment.createNavigation(pageStep)
                )
            }
        }
    }

    private fun setupSecondaryButton(){
        with(binding.btnActionSecondary) {
            // When the gallery is disabled, the button is hidden and no click listener is
            // attached.
            if(verificationFlow.isGalleryDisabled){
                visibility = View.GONE
                return@with
            }
            visibility = View.VISIBLE
            setDebouncedClickListener {
                trackEvent(AnalyticsEvent(ClickAnalyticsData(),screenName,"pickFromGalleryButton"))
                launchImagePicker()
            }

        }
    }

    private fun setupValidityText(){
        val validText = getString(R.string.metamap_label_por_document_validity)
        // A space separates the label from the date.
        val fullText = "$validText ${formatValidityDate()}"
        val spannable = SpannableString(fullText)
        // The bold span runs from the end of the label to the end of the text, so it covers the
        // space and the date but not the label.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD), validText.length, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvValidityHint.text = spannable
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val document = docPage.document

        // The !! throws if porType is null.
        binding.tvTitle.text = requireContext().getString(document.porType!!.labelRes)

        val region = document.region
        // With a null or blank region the subtitle is just the country name; otherwise it reads
        // "country, region".
        binding.tvSubtitle.text = if (region.isNullOrBlank()) {
            "%s".format(document.country!!.name)
        } else {
            "%s, %s".format(document.country!!.name, document.region)
        }

        binding.ivMain.loadImageResource(R.drawable.metamap_ic_proof_noborder)

        binding.tvSecondHint.text = when (document.porType) {
            ProofOfAddressType.UTILITY_BILL ->
                getString(R.string.metamap_select_por_second_hint_utility_bill)
            ProofOfAddressType.BANK_STATEMENT ->
                getString(R.string.metamap_select_por_second_hint_bank_statement)
            null -> throw NoWhenBranchMatchedException()
        }

        setupValidityText()

        with(binding.btnActionPrimary) {
            text = requireContext().getString(R.string.metamap_label_take_photo)
            setDebouncedClickListener {
                trackEvent(AnalyticsEvent(ClickAnalyticsData(),screenName,"primaryButton"))
                // The camera route gets the same page and group that this screen received.
                viewModel.navigate(DocumentCameraFragment.destination(docPage,documentGroup))
            }
        }


        setupSecondaryButton()

        // The label is set even when setupSecondaryButton has hidden the button.
        with(binding.btnActionSecondary) {
            text = requireContext().getString(R.string.metamap_label_attach_file)
        }

    }

    companion object {

        private const val ARG_DOC_PAGE = "ARG_DOC_PAGE"
        private const val ARG_DOCUMENT_GROUP ="ARG_DOCUMENT_GROUP"

        /**
         * Builds a navigation destination rather than a fragment instance. The bundle keys must
         * match those read by the lazy properties above.
         */
        fun newInstance(
            docPage: DocPage<ProofOfResidency>,
            documentGroup: Int
        ): MetamapDestination {
            return MetamapDestination(
                R.id.toProofOfResidencyHint, Bundle().apply {
                    putParcelable(ARG_DOC_PAGE, docPage)
                    putInt(ARG_DOCUMENT_GROUP, documentGroup)
                })
        }
    }
}
