/*
 * Binds the document preview layout to a fragment's already-created root view; calling it before
 * the view exists makes requireView throw IllegalStateException.
 */
package com.bravirex.sdk_components.feature.document.fragment

import androidx.fragment.app.Fragment
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDocumentPreviewBinding

class DocumentPreviewBindingProvider : (Fragment) -> MetamapFragmentDocumentPreviewBinding {
    override fun invoke(fragment: Fragment): MetamapFragmentDocumentPreviewBinding =
        MetamapFragmentDocumentPreviewBinding.bind(fragment.requireView())
}
