/*
 * Binds the consent layout's view binding to a fragment's already-created root view; requireView
 * throws IllegalStateException if no view exists yet.
 */
package com.bravirex.sdk_components.feature.document.fragment

import androidx.fragment.app.Fragment
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDocumentConsentBinding

class ConsentBindingProvider : (Fragment) -> MetamapFragmentDocumentConsentBinding {
    override fun invoke(fragment: Fragment): MetamapFragmentDocumentConsentBinding =
        MetamapFragmentDocumentConsentBinding.bind(fragment.requireView())
}
