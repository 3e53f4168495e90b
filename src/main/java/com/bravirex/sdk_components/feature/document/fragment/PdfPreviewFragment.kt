/*
 * Shows the pages of a PDF, taken from a PdfPreviewPageStep, in a swipeable pager with a page
 * counter, a country and document label, and a title chosen by document type. All arguments are
 * read lazily from the bundle that newInstance builds, so the keys on both sides must match. When
 * the upload button is pressed, the fragment logs a click, builds a DocPageStep from the page
 * currently in view, logs a gallery media event and then navigates to DocumentPreviewFragment.
 * Back presses are sent to the view model's navigateUp instead of the default handling.
 */
package com.bravirex.sdk_components.feature.document.fragment

import adapters.PdfPreviewAdapter
import analytics.trackEvent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2
import events.AnalyticsEvent
import events.ClickAnalyticsData
import analytics.document.toAnalyticsData
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentPdfPreviewBinding
import app.verification.model.CaptureSource
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.feature_data.document.domain.model.PdfPreviewPageStep
import events.DocumentUploadEvent
import analytics.upload.MediaObtainedEvent
import app.media.setDebouncedClickListener
import app.navigation.MetamapDestination
import app.document.getDocumentLabel

internal class PdfPreviewFragment : BaseVerificationFragment(R.layout.metamap_fragment_pdf_preview) {

    override val screenName: String
        get() = "documentPreview"

    private val binding by ViewBindingDelegate { MetamapFragmentPdfPreviewBinding.bind(requireView()) }
    /**
     * Read on first use, which is after the view is created; the !! throws if the bundle lacks
     * ARG_DOC_PAGE, so this fragment must be opened with newInstance's bundle.
     */
    private val pdfPreviewPageStep: PdfPreviewPageStep<*> by lazy {
        requireArguments().getParcelable("ARG_DOC_PAGE")!!
    }
    /**
     * getBoolean yields false when the key is absent.
     */
    private val showFrames: Boolean by lazy {
        requireArguments().getBoolean("ARG_SHOW_FRAMES")
    }
    private val canOmit: Boolean by lazy {
        requireArguments().getBoolean("ARG_CAN_OMIT")
    }

    private fun setUpListeners() = with(binding) {
        // The click is debounced, so rapid repeated taps do not queue several navigations.
        btnUpload.setDebouncedClickListener {
            trackEvent(
                AnalyticsEvent(
                    data = ClickAnalyticsData(),
                    screenName = screenName,
                    name = "primaryButton"
                )
            )
            // The page shown at the pager position is the one sent, so pages must hold one image
            // per pager page, in the same order, or this throws or sends the wrong page.
            val docPageStep = DocPageStep(
                docPage = pdfPreviewPageStep.docPage,
                stepIndex = pdfPreviewPageStep.stepIndex,
                filePath = pdfPreviewPageStep.filePath,
                imagePath = pdfPreviewPageStep.pages[viewPager.currentItem]
            )
            // The media source is always recorded as the gallery label, and the analytics data
            // comes from the same docPage that is sent on.
            trackEvent(
                DocumentUploadEvent(
                    MediaObtainedEvent(CaptureSource.GALLERY.label),
                    docPageAnalyticsData = toAnalyticsData(pdfPreviewPageStep.docPage)
                )
            )
            // The showFrames flag is passed unchanged to the next screen; the page step carries
            // the single chosen image path.
            viewModel.navigate(
                DocumentPreviewFragment.createNavigation(
                    docPageStep,
                    showFrames = showFrames
                )
            )
        }
    }

    private fun setUpViews() = with(binding) {
        viewPager.adapter = PdfPreviewAdapter(
            this@PdfPreviewFragment,
            pdfPreviewPageStep.pages
        )
        // The counter is 1-based. With 5 pages it starts at "1/5", and selecting position 2 shows
        // "3/5".
        pageCounter.text =
            "1/${pdfPreviewPageStep.pages.size}"
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pageCounter.text = "${position + 1}/${pdfPreviewPageStep.pages.size}"
            }
        })
        // If the country is null, the text begins with ", " and is followed by the document label.
        countryName.text =
            "${pdfPreviewPageStep.docPage.document.country?.name ?: ""}, ${
                getDocumentLabel(
                    requireContext(),
                    pdfPreviewPageStep.docPage.document
                )
            }"
        // ProofOfResidency documents get the PDF page prompt; every other document type gets the
        // generic select-page prompt.
        title.text =
            if (pdfPreviewPageStep.docPage.document is ProofOfResidency) getString(R.string.metamap_select_pdf_page)
            else getString(R.string.metamap_select_page_upload)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner, so the callback is active only while the fragment
        // is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.navigateUp()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both helpers use binding, which calls requireView, so they can only run from
        // onViewCreated onward.
        setUpViews()
        setUpListeners()
    }

    companion object {
        /**
         * The argument keys written here must match the lazy reads above. showFrames defaults to
         * false, while canOmit must be given.
         */
        fun newInstance(
            pdfPreviewPageStep: PdfPreviewPageStep<*>,
            showFrames: Boolean = false,
            canOmit: Boolean
        ): MetamapDestination = MetamapDestination(
            R.id.toPdfPreview,
            Bundle().apply {
                putParcelable("ARG_DOC_PAGE", pdfPreviewPageStep)
                putBoolean("ARG_SHOW_FRAMES", showFrames)
                putBoolean("ARG_CAN_OMIT", canOmit)
            }
        )
    }

}
