/*
 * Shows a screen where the user may type a CPF number for a document page before that page is
 * uploaded. The page step and frame flag come from the fragment arguments built by newArgs. The
 * header shows the document label, country and captured image, and the CPF field's state drives a
 * single button. A valid entry stores the number in the document metadata and navigates to the
 * upload screen. An empty entry opens a skip dialog that navigates with the page unchanged, and an
 * invalid entry disables the button.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.databinding.MetamapFragmentCpfEntryBinding
import com.bravirex.sdk_components.common.models.clean.DocMetadata
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.widget.MetamapIconButton
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import app.document.getDocumentLabel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.media.loadImageFile
import app.media.setDebouncedClickListener
import app.navigation.MetamapDestination
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds

internal class CpfEntryFragment: BaseVerificationFragment(LayoutIds.metamap_fragment_cpf_entry) {
    private val tag = "cpfEntryFragment"
    /**
     * Read lazily on first use, so it needs arguments set through newArgs. It throws if the
     * arguments or the ARG_DOC_PAGE key are absent.
     */
    private val pageStep: DocPageStep<NationalId> by lazy { requireArguments().getParcelable(ARG_DOC_PAGE)!! }
    private val showFrames: Boolean by lazy { requireArguments().getBoolean(ARG_SHOW_FRAMES) }
    private val binding: MetamapFragmentCpfEntryBinding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentCpfEntryBinding.bind(fragment.requireView())
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setBackImageVisible(true)
    }

    override val screenName: String get() = tag

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindCardInfo()
        observeSubmitState()
    }

    private fun bindCardInfo() = with(binding) {
        val docMetadata = pageStep.docPage.document
        // Builds the subtitle from the country name and optional region. A country named Brazil
        // with region "SP" gives "Brazil, SP", and a blank region gives "Brazil". A null country
        // gives an empty string.
        val country = docMetadata.country?.let {
            val countryCode = when (docMetadata.region.isNullOrBlank()) {
                true  -> "%s".format(docMetadata.country?.name)
                false -> "%s, %s".format(docMetadata.country?.name, docMetadata.region)
            }
            countryCode
        }.orEmpty()

        tvTitle.text = getDocumentLabel(requireContext(), docMetadata)
        tvTitleCountry.text = country
        ivCard.loadImageFile(pageStep.imagePath)
    }

    /**
     * The dialog is created before its buttons are wired, because both click handlers need the
     * dialog instance to cancel it.
     */
    private fun showSkipDialog() = with(AlertDialog.Builder(requireContext())) {
        val layout = layoutInflater.inflate(LayoutIds.metamap_alert_dialog, null)
        setView(layout)
        val dialog = this.create()
        layout.findViewById<MetamapIconButton>(ViewIds.btnSkipSubmit).setOnClickListener { onSkipSubmitClicked(dialog, this@CpfEntryFragment, it) }
        layout.findViewById<ImageView>(ViewIds.ivClose).setOnClickListener { onCloseClicked(dialog, it) }
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.show()
    }

    private fun onSkipSubmitClicked(dialog: AlertDialog, fragment: CpfEntryFragment, view: View) {
        dialog.cancel()
        // Passes the original page step, so skipping sends the document to upload without CPF
        // metadata.
        fragment.viewModel.navigate(DocumentUploadFragment.newInstance(fragment.pageStep, fragment.showFrames))
    }

    private fun onCloseClicked(dialog: AlertDialog, view: View) {
        dialog.cancel()
    }

    /**
     * Collection runs in the view lifecycle scope, so it stops when the view is destroyed. Each
     * emitted state rewrites the button's text, enabled flag, alpha and listener.
     */
    private fun observeSubmitState() = viewLifecycleOwner.lifecycleScope.launch {
        binding.etCpf.state.collect { state ->
            when (state) {
                is CpfEditText.State.Valid -> with(binding.btnSkipSubmit) {
                    text = getString(StringResourceIds.metamap_cpf_button_submit)
                    isEnabled = true
                    alpha = 1f
                    // Every Valid emission installs a new listener. The CPF text is read when the
                    // button is clicked, not when the state was emitted.
                    setDebouncedClickListener {
                        // The nested copies change only the document's metadata. The rest of the
                        // page step, including its image path, stays the same.
                        val updatedPageStep = pageStep.copy(
                            docPage = pageStep.docPage.copy(
                                document = pageStep.docPage.document.copy(
                                    metadata = DocMetadata(binding.etCpf.text)
                                )
                            )
                        )
                        viewModel.navigate(DocumentUploadFragment.newInstance(updatedPageStep, showFrames))
                    }
                }
                is CpfEditText.State.Empty -> with(binding.btnSkipSubmit) {
                    text = getString(StringResourceIds.metamap_cpf_button_skip_submit)
                    isEnabled = true
                    alpha = 1f
                    setDebouncedClickListener {
                        showSkipDialog()
                    }
                }
                 is CpfEditText.State.Invalid -> with(binding.btnSkipSubmit) {
                     text = getString(StringResourceIds.metamap_cpf_button_submit)
                     isEnabled = false
                     alpha = 0.5f
                 }
            }
        }
    }

    companion object {
        private const val ARG_DOC_PAGE = "ARG_DOC_PAGE"
        private const val ARG_SHOW_FRAMES = "ARG_SHOW_FRAMES"

        /**
         * Pairs the toCpfEntry navigation id with a bundle holding the two keys that the lazy
         * properties above read back.
         */
        fun newArgs(
            docPageStep: DocPageStep<*>,
            showFrames: Boolean,
        ) = MetamapDestination(
            ViewIds.toCpfEntry,
            Bundle().apply {
                putParcelable(ARG_DOC_PAGE, docPageStep)
                putBoolean(ARG_SHOW_FRAMES, showFrames)
            },
        )
    }
}
