/*
 * Displays a single page image inside the pager: it reads a file path from its arguments under
 * ARG_PDF_PREVIEW_FRAGMENT_KEY and loads that file into the image view once the view exists.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentPdfPreviewPageBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import app.media.loadImageFile

internal class PdfPreviewPageFragment : Fragment(R.layout.metamap_fragment_pdf_preview_page) {

    private val binding by ViewBindingDelegate { MetamapFragmentPdfPreviewPageBinding.bind(requireView()) }
    /**
     * The !! throws if the creator did not put a string under this key.
     */
    private val path: String by lazy {
        requireArguments().getString(ARG_PDF_PREVIEW_FRAGMENT_KEY)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.image.loadImageFile(path)
    }

    companion object {
        /**
         * Public, so the code that builds this fragment's arguments can use the same key.
         */
        const val ARG_PDF_PREVIEW_FRAGMENT_KEY = "ARG_PDF_PREVIEW_FRAGMENT_KEY"
    }

}
