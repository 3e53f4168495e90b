package com.bravirex.sdk_components.feature.document.fragment

import adapters.PdfPreviewAdapter
import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2
import buttonevents.ButtonClickEvent
import buttonevents.ClickEventData
import capturemode.getDocCaptureMode
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentPdfPreviewBinding
import com.bravirex.sdk_components.common.models.clean.MediaSource
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.feature_data.document.domain.model.PdfPreviewPageStep
import documentevents.DocumentSourceEvent
import eventdata.MediaSourceData
import extensions.setThrottledClickListener
import navigation.FragmentScreen
import resolvers.CountryNameResolver

class PdfPreviewFragment : BaseVerificationFragment(R.layout.metamap_fragment_pdf_preview) {

    override val screenName: String
        get() = "documentPreview"

    private val binding by viewBinding { MetamapFragmentPdfPreviewBinding.bind(requireView()) }
    private val pdfPreviewPageStep: PdfPreviewPageStep<*> by lazy {
        // Throws if the argument is missing; newInstance always puts it.
        requireArguments().getParcelable("ARG_DOC_PAGE")!!
    }
    private val showFrames: Boolean by lazy {
        requireArguments().getBoolean("ARG_SHOW_FRAMES")
    }
    private val canOmit: Boolean by lazy {
        requireArguments().getBoolean("ARG_CAN_OMIT")
    }

    private fun setUpListeners() = with(binding) {
        btnUpload.setThrottledClickListener {
            Analytics.log(
                ButtonClickEvent(
                    eventData = ClickEventData(),
                    screenName = screenName,
                    buttonName = "primaryButton"
                )
            )
            // pages and pageNames are read at the same pager position, so both lists must be the
            // same length and in the same order, or this throws or pairs a page with the wrong
            // name.
            val docPageStep = DocPageStep(
                document = pdfPreviewPageStep.document,
                documentType = pdfPreviewPageStep.documentType,
                pageInfo = pdfPreviewPageStep.pages[viewPager.currentItem],
                pageName = pdfPreviewPageStep.pageNames[viewPager.currentItem]
            )
            // Pages picked from a PDF are logged as gallery sourced.
            Analytics.log(
                DocumentSourceEvent(
                    MediaSourceData(MediaSource.GALLERY.value),
                    docCaptureMode = getDocCaptureMode(pdfPreviewPageStep.document)
                )
            )
            router.navigateTo(
                DocumentPreviewFragment.newInstance(
                    docPageStep,
                    canOmit = canOmit
                )
            )
        }
    }

    private fun setUpViews() = with(binding) {
        viewPager.adapter = PdfPreviewAdapter(
            this@PdfPreviewFragment,
            pdfPreviewPageStep.pages
        )
        // Positions are 0-based but the counter is 1-based; this sets the first page's text before
        // any page-change callback fires, e.g. "1/3" for three pages.
        pageCounter.text =
            "1/${pdfPreviewPageStep.pages.size}"
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 2 of 3 pages shows "3/3".
                pageCounter.text = "${position + 1}/${pdfPreviewPageStep.pages.size}"
            }
        })
        // A null country name gives an empty string before the comma.
        countryName.text =
            "${pdfPreviewPageStep.document.type.country?.name ?: ""}, ${
                CountryNameResolver.resolve(
                    pdfPreviewPageStep.document.type.id,
                    requireContext()
                )
            }"
        title.text =
            if (pdfPreviewPageStep.document.type is ProofOfResidency) getString(R.string.metamap_select_pdf_page)
            else getString(R.string.metamap_select_page_upload)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so back goes through router.exit() only while this
        // fragment is alive.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    router.exit()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        setUpListeners()
    }

    companion object {
        fun newInstance(
            pdfPreviewPageStep: PdfPreviewPageStep<*>,
            showFrames: Boolean = false,
            canOmit: Boolean
        ): FragmentScreen = FragmentScreen(
            R.id.toPdfPreview,
            Bundle().apply {
                // These keys must match the ones read by the lazy properties above.
                putParcelable("ARG_DOC_PAGE", pdfPreviewPageStep)
                putBoolean("ARG_SHOW_FRAMES", showFrames)
                putBoolean("ARG_CAN_OMIT", canOmit)
            }
        )
    }

}
