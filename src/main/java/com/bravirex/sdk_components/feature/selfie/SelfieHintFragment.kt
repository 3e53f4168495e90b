/*
 * Shows a hint screen before the selfie is taken. Its one button logs a click event under the
 * screen name "selfieHint" and then asks the shared verification view model to open the selfie
 * camera destination. createRoute builds this screen's destination with an empty argument bundle,
 * so the screen reads no inputs.
 */
package com.bravirex.sdk_components.feature.selfie

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import analytics.trackEvent
import events.AnalyticsEvent
import events.ClickAnalyticsData
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSelfieHintBinding
import app.navigation.MetamapDestination
import app.resources.LayoutIds
import app.resources.ViewIds

internal class SelfieHintFragment : BaseVerificationFragment(LayoutIds.metamap_fragment_selfie_hint) {
    override val screenName: String = SCREEN_NAME

    /**
     * The factory calls requireView(), so reading binding before the fragment's view exists
     * throws; it is first used in onViewCreated, after super has run.
     */
    private val binding: MetamapFragmentSelfieHintBinding by ViewBindingDelegate(ViewBindingFactory())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click is tracked before navigating, so the event is sent with this screen's name
        // while the screen is still current.
        binding.capturePhotoButton.setOnClickListener {
            trackEvent(
                AnalyticsEvent(
                    data = ClickAnalyticsData(),
                    screenName = screenName,
                    name = "capturePhotoButton"
                )
            )
            viewModel.navigate(SelfieCameraFragment.getSelfieCameraDestination())
        }
    }

    private class ViewBindingFactory : (Fragment) -> MetamapFragmentSelfieHintBinding {
        override fun invoke(fragment: Fragment) =
            MetamapFragmentSelfieHintBinding.bind(fragment.requireView())
    }

    companion object {
        private const val SCREEN_NAME = "selfieHint"

        /**
         * No arguments are needed, so an empty Bundle is passed as args.
         */
        fun createRoute() = MetamapDestination(
            actionId = ViewIds.toSelfieHint,
            args = Bundle()
        )
    }
}
