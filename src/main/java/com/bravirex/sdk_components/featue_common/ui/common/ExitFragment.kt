/*
 * Shows the screen that asks the user to confirm leaving the verification. The cancel button
 * records a click event, submits and finishes the flow through the shared view model, then deletes
 * the app's data directory. The continue button records its own event and navigates back up. The
 * binding is built lazily from the fragment's view, so it can only be read once the view exists.
 */
package com.bravirex.sdk_components.featue_common.ui.common

import android.os.Bundle
import android.view.View
import analytics.trackEvent
import app.media.AppFileManager
import app.navigation.MetamapDestination
import resources.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentExitBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import events.AnalyticsEvent
import events.ClickAnalyticsData

internal class ExitFragment : BaseVerificationFragment(R.layout.metamap_fragment_exit) {

    /**
     * Binds to requireView(), so reading the binding before onViewCreated or after the view is
     * destroyed throws.
     */
    private val bindingDelegate = ViewBindingDelegate { fragment ->
        MetamapFragmentExitBinding.bind(fragment.requireView())
    }
    /**
     * bindingProperties[0] is the property reference for bindingDelegate, handed to the delegate
     * as its KProperty argument.
     */
    private val binding get() = bindingDelegate.getValue(this, bindingProperties[0])
    override val screenName: String = "verificationExit"

    private fun onCancelClicked(view: View) {
        trackEvent(AnalyticsEvent(ClickAnalyticsData(), screenName, "cancelButton"))
        // submitAndFinish runs before the data directory is cleaned.
        viewModel.submitAndFinish()
        AppFileManager.cleanDataDir(requireContext())
    }

    /**
     * On continue click.
     *
     * @param view the view
     */
    private fun onContinueClicked(view: View) {
        trackEvent(AnalyticsEvent(ClickAnalyticsData(), screenName, "continueButton"))
        viewModel.navigateUp()
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setCloseImageVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionPrimaryButton.setOnClickListener(::onCancelClicked)
        binding.continueButton.setOnClickListener(::onContinueClicked)
    }

    companion object {

        private val bindingProperties = arrayOf(ExitFragment::bindingDelegate)

        /**
         * Create navigation metamap destination.
         *
         * @return the metamap destination
         */
        fun createNavigation(): MetamapDestination {
            // Carries an empty Bundle because this screen reads no arguments.
            return MetamapDestination(
                actionId = R.id.toExit,
                args = Bundle()
            )
        }
    }

}
