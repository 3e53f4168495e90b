package com.bravirex.sdk_components.featue_common.ui.common

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import analytics.trackEvent
import app.media.AppFileManager
import app.navigation.MetamapDestination
import resources.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentVerifiedBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import events.AnalyticsEvent
import events.ClickAnalyticsData

/**
 *
 * Verification success screen.
 *
 */
internal class VerificationSuccessFragment : BaseVerificationFragment(
    R.layout.metamap_fragment_verified
) {

    private val bindingDelegate = ViewBindingDelegate { fragment ->
        MetamapFragmentVerifiedBinding.bind(fragment.requireView())
    }
    /**
     * getValue needs a property reference, so bindingProperties[0] supplies the delegate's own
     * reference.
     */
    private val binding get() = bindingDelegate.getValue(this, bindingProperties[0])
    override val screenName: String = "verificationSuccess"

    /**
     * Tracks the click, submits with submitAndComplete, then cleans the data directory.
     */
    private fun onDoneClicked(view: View) {
        trackEvent(AnalyticsEvent(ClickAnalyticsData(), screenName, "doneButton"))
        viewModel.submitAndComplete()
        AppFileManager.cleanDataDir(requireContext())
    }

    /**
     * The close icon is hidden, so the done button and the back handler below are the ways out.
     */
    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setCloseImageVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnAction.text = requireContext().getString(R.string.metamap_label_done)
        binding.btnAction.setOnClickListener(::onDoneClicked)
        binding.tvTitle.text = requireContext().getString(R.string.metamap_label_you_are_done)
        // The callback is enabled from the start, so back no longer pops this screen and calls
        // submitAndComplete instead. Unlike the done button, it tracks no event and leaves the data
        // directory as it is. It is tied to viewLifecycleOwner and is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.submitAndComplete()
                }
            })
    }

    companion object {

        private val bindingProperties = arrayOf(VerificationSuccessFragment::bindingDelegate)

        /**
         * Create navigation metamap destination.
         *
         * @return the metamap destination
         */
        fun createNavigation(): MetamapDestination {
            return MetamapDestination(
                actionId = R.id.toVerificationSuccess,
                args = Bundle()
            )
        }
    }

}
