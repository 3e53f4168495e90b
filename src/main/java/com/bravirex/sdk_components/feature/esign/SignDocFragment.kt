/*
 * Shows one document of the e-sign flow, picked by the index argument, and lets the user go on to
 * the next document or sign. onCreate starts the download for that index on the parent's view
 * model. Once the view exists, the download and accept flows are fed to PdfStateCollector and
 * ProgressStateCollector, which, together with PageRenderedAction, write back into binding and
 * documentLoaded.
 */
package com.bravirex.sdk_components.feature.esign

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import analytics.trackEvent
import events.AnalyticsEvent
import events.ClickAnalyticsData
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.media.FileProviderAuthority
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment

internal class SignDocFragment : BaseVerificationFragment(R.layout.metamap_fragment_e_sign) {
    companion object {
        private const val ARG_INDEX = "ARG_INDEX"
        /**
         * The index is kept in arguments, so it survives recreation of the fragment; a missing
         * value reads back as 0.
         */
        fun newInstance(index: Int) = SignDocFragment().apply {
            arguments = bundleOf(ARG_INDEX to index)
        }
    }

    internal val binding by ViewBindingDelegate(BindingFactory())
    private val argIndex by lazy { requireArguments().getInt(ARG_INDEX, 0) }
    override val screenName = "esign"
    internal var documentLoaded: Boolean = false
    /**
     * Throws unless the parent is an ESignHostFragment, so every page shares the host's view
     * model.
     */
    internal val eSignViewModel by lazy { (parentFragment as ESignHostFragment).eSignViewModel }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The download starts in onCreate, before any view exists, so it is not repeated when only
        // the view is recreated.
        eSignViewModel.startDownload(argIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        collectStates()
    }

    private fun collectStates() {
        // Collection pauses below STARTED and ends with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            eSignViewModel.downloadState.collect(PdfStateCollector(this@SignDocFragment))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            eSignViewModel.acceptState.collect(ProgressStateCollector(this@SignDocFragment))
        }
    }

    private fun setupViews() = with(binding) {
        tvTitle.text = buildString {
            append(getString(R.string.metamap_label_signature_title))
            // With 3 documents and index 1 the title ends in " (2/3)"; a single document gets no
            // counter.
            if (eSignViewModel.documentCount > 1) {
                append(" (${argIndex + 1}/${eSignViewModel.documentCount})")
            }
        }
        tvOpenPDF.paint.isUnderlineText = true
        tvOpenPDF.setOnClickListener(::copyDocumentLink)
        // Only the last document shows the name field and Sign button; earlier documents show Next
        // instead.
        if (eSignViewModel.isLastDocument(argIndex)) {
            clSignatureContainer.visibility = View.VISIBLE
            clMoveToNextContainer.visibility = View.GONE
        } else {
            clMoveToNextContainer.visibility = View.VISIBLE
            clSignatureContainer.visibility = View.GONE
        }
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Same test as PageRenderedAction, so Sign turns on whichever comes last, typing
                // or loading.
                binding.btnSign.isEnabled = s.toString().isNotEmpty() && documentLoaded
            }

        })
        btnNext.setOnClickListener(::onNextClicked)
        btnSign.setOnClickListener(::onSignClicked)
    }

    private fun onSignClicked(v: View) {
        trackEvent(
            AnalyticsEvent(
                ClickAnalyticsData(),
                screenName,
                "signButton",
            )
        )
        eSignViewModel.accept(binding.etName.text.toString(), argIndex)
    }

    private fun onNextClicked(v: View) {
        trackEvent(AnalyticsEvent(ClickAnalyticsData(), screenName, "nextButton"))
        eSignViewModel.onDocumentSigned(argIndex)
    }

    private fun copyDocumentLink(v: View) {
        // Does nothing when the view model has no path for this index.
        eSignViewModel.getPdfPath(argIndex)?.let {
            FileProviderAuthority.openPdf(requireContext(), it)
        }
    }
}
