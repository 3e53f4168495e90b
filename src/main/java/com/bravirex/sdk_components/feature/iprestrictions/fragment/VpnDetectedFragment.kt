/*
 * Shows the screen for a detected VPN connection and offers close, skip or try-again depending on
 * a critical flag in the arguments. create builds the destination that carries the flag, and
 * onViewCreated wires the buttons and back handling before collecting the VPN view model's state.
 * Each Loading or Loaded state then toggles the buttons and the progress bar. Clicks go either to
 * the shared verification view model for navigation or to the VPN view model to retry.
 */
package com.bravirex.sdk_components.feature.iprestrictions.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentVpnDetectedBinding
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetails
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import app.navigation.MetamapDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.verification.model.ErrorType
import vpn.detection.VpnDetectedViewModel
import vpn.detection.VpnDetectedViewModel.ViewState

internal class VpnDetectedFragment : BaseVerificationFragment(R.layout.metamap_fragment_vpn_detected) {

    private val vpnDetectedViewModel: VpnDetectedViewModel by viewModel()

    private val binding: MetamapFragmentVpnDetectedBinding by ViewBindingDelegate {
        MetamapFragmentVpnDetectedBinding.bind(it.requireView())
    }

    /**
     * Read on first use; requireArguments throws if the fragment has no arguments, and a missing
     * key reads as false.
     */
    private val isCritical: Boolean by lazy { requireArguments().getBoolean(ARG_CRITICAL) }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setBackImageVisible(false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Close and skip are set from the same flag with opposite values, so exactly one of them
        // is shown.
        binding.btnActionClose.isVisible = isCritical
        binding.btnActionClose.setOnClickListener(::onExitClicked)

        // Tied to the view lifecycle so the callback goes away with the view; back always opens
        // the exit screen instead of popping.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.navigate(ExitFragment.createNavigation())
                }
            },
        )

        binding.btnActionSkip.isVisible = !isCritical
        binding.btnActionSkip.setOnClickListener(::onRetryClicked)

        binding.btnActionTryAgain.setOnClickListener(::onSupportClicked)

        // launchWhenStarted suspends collection while the view is below STARTED, so no rendering
        // happens on a stopped view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vpnDetectedViewModel.state.collect(::renderViewState)
        }
    }

    private fun renderViewState(state: ViewState) {
        when (state) {
            is ViewState.Loaded -> {
                // A Loaded state with no error, or with another error type, leaves this screen
                // through navigateUp.
                if (state.error != null && state.error.type == ErrorType.CONNECTION_DATA_VPM_DETECTED) {
                    // The cast throws if the VPN error carries any other details subtype.
                    val details = state.error.details as ErrorDetails.RestrictionErrorDetails
                    binding.btnActionClose.isEnabled = true
                    binding.btnActionClose.isVisible = isCritical
                    binding.btnActionSkip.isEnabled = true
                    binding.btnActionSkip.isVisible = !isCritical
                    // Try-again shows only while attempts remain, so attemptsLeft = 0 hides it and
                    // leaves close or skip as the way out.
                    binding.btnActionTryAgain.isVisible = details.attemptsLeft > 0
                    binding.pbLoading.isVisible = false
                } else {
                    viewModel.navigateUp()
                }
            }

            is ViewState.Loading -> {
                // Disabling both buttons and hiding try-again during Loading blocks a second
                // request until Loaded turns them back on.
                binding.btnActionSkip.isEnabled = false
                binding.btnActionClose.isEnabled = false
                binding.btnActionTryAgain.isVisible = false

                binding.pbLoading.isVisible = true
            }
        }
    }

    private fun onRetryClicked(view: View) {
        // The skip button restarts the flow at step index 0.
        viewModel.goToStep(0)
    }

    private fun onSupportClicked(view: View) {
        vpnDetectedViewModel.tryAgain()
    }

    private fun onExitClicked(view: View) {
        viewModel.navigate(ExitFragment.createNavigation())
    }

    override val screenName: String = "vpnDetectedError"

    companion object {
        private const val ARG_CRITICAL = "ARG_CRITICAL"
        /**
         * For example, create(true) yields arguments whose screen shows only close, while
         * create(false) shows only skip.
         */
        fun create(critical: Boolean): MetamapDestination {
            return MetamapDestination(
                R.id.toVpnDetected,
                Bundle().apply { putBoolean(ARG_CRITICAL, critical) },
            )
        }
    }
}
