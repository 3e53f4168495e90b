/*
 * Shows a screen for a restricted connection, with two behaviours chosen by a boolean argument
 * that destination() puts in the arguments bundle. When critical, only a close button shows, and
 * both it and system back submit and finish. Otherwise a skip button returns to step 0 and back
 * opens the exit screen. While started, it watches verification inputs and leaves once the
 * restriction error clears.
 */
package com.bravirex.sdk_components.feature.iprestrictions.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import com.bravirex.metamap_sdk.databinding.MetamapFragmentIpCountryRestrictedBinding
import app.navigation.MetamapDestination
import app.resources.LayoutIds
import app.resources.ViewIds

internal class IpCountryRestrictedFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_ip_country_restricted) {
    override val screenName: String by lazy { "ipRestrictionError" }

    /**
     * Read lazily from the bundle built by destination(), and requireArguments() throws if the
     * fragment has no arguments.
     */
    private val critical: Boolean by lazy { requireArguments().getBoolean(ARG_CRITICAL) }
    private val binding: MetamapFragmentIpCountryRestrictedBinding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentIpCountryRestrictedBinding.bind(fragment.requireView())
    }

    companion object {
        private const val ARG_CRITICAL = "ARG_CRITICAL"
        /**
         * ARG_CRITICAL is the same key the critical property reads back.
         */
        fun destination(critical: Boolean) = MetamapDestination(
            ViewIds.toIpCountryRestricted,
            Bundle().apply {
                putBoolean(ARG_CRITICAL, critical)
            }
        )
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        // With the toolbar arrow hidden, system back is handled only by the callback registered in
        // onViewCreated.
        toolbar.setBackImageVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.visibility = if (critical) View.VISIBLE else View.GONE
        binding.closeButton.setOnClickListener {
            viewModel.submitAndFinish()
        }
        // Tied to viewLifecycleOwner, so it is removed when the view is destroyed, and it is
        // enabled from the start.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(
            true,
        ) {
            override fun handleOnBackPressed() {
                if (critical) {
                    viewModel.submitAndFinish()
                } else {
                    viewModel.navigate(ExitFragment.createNavigation())
                }
            }
        })
        binding.skipButton.visibility = if (critical) View.GONE else View.VISIBLE
        binding.skipButton.setOnClickListener {
            viewModel.goToStep(0)
        }
        // launchWhenStarted pauses collection while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            verificationManager.observeInputs().collect {
                // Leave this screen once the connection data input is no longer restricted
                val currentConnectionDataStep = it.find { it.id == "connection-data" }
                // If no "connection-data" input exists, the safe call yields null, which also
                // differs from the code, so the screen navigates up.
                if (currentConnectionDataStep?.inputError?.code != "connectionData.restricted")
                    viewModel.navigateUp()
            }
        }
    }
}
