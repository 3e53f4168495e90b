/*
 * Binds the e-sign layout to a fragment's already created view, so an earlier call throws through
 * requireView.
 */
package com.bravirex.sdk_components.feature.esign

import androidx.fragment.app.Fragment
import com.bravirex.metamap_sdk.databinding.MetamapFragmentESignBinding

class BindingFactory : (Fragment) -> MetamapFragmentESignBinding {

    override fun invoke(fragment: Fragment): MetamapFragmentESignBinding =
        MetamapFragmentESignBinding.bind(fragment.requireView())
}
