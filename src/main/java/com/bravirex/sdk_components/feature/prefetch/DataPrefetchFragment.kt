/*
 * Shows a progress indicator while the view model prefetches verification data, and switches to an
 * error panel when loading fails. While the view is started, the fragment collects the view
 * model's state flow. Loading and success states keep the spinner showing, and an error state
 * fills the panel from the error's resources. A loaded flow hands control to the hosting
 * VerificationActivity's view model. The config language is passed to TranslationKey in onCreate,
 * before the view is created.
 */
package com.bravirex.sdk_components.feature.prefetch

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDataPrefetchBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import di.SdkKoinComponent
import app.verification.model.ErrorAction
import localization.TranslationKey
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import prefetch.DataPrefetchViewModel
import state.DataPrefetchState

class DataPrefetchFragment : Fragment(R.layout.metamap_fragment_data_prefetch), SdkKoinComponent {

    /**
     * Binds through requireView, so the binding may only be used between onViewCreated and the
     * destruction of the view.
     */
    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentDataPrefetchBinding.bind(fragment.requireView())
    }

    // The view model state is seeded from the hosting activity's extras, or an empty bundle when there are none
    private val viewModel: DataPrefetchViewModel by stateViewModel(state = { requireActivity().intent.extras ?: bundleOf() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the config or its language is null, no language is set.
        viewModel.config?.language?.let {
            TranslationKey.setLanguage(requireContext(), it.value)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeVerificationDataState()
    }

    private fun observeVerificationDataState() {
        // Collection is tied to the view lifecycle, so it is cancelled when the view is destroyed
        // and never touches a stale binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                when (it) {
                    is DataPrefetchState.Loading -> {
                        binding.pbProgress.visibility = View.VISIBLE
                        binding.grpErrorComponent.visibility = View.INVISIBLE
                    }

                    is DataPrefetchState.Success, is DataPrefetchState.DataPrefetched -> {
                        binding.pbProgress.visibility = View.VISIBLE
                        binding.grpErrorComponent.visibility = View.INVISIBLE
                    }

                    is DataPrefetchState.Error -> {
                        showError(it)
                    }

                    is DataPrefetchState.VerificationFlowLoaded -> {
                        // Under any other activity, the loaded state is ignored.
                        when (activity) {
                            is VerificationActivity -> {
                                (activity as? VerificationActivity)?.viewModel?.apply {
                                    // navigateUp runs before startVerification on the same view
                                    // model.
                                    navigateUp()
                                    startVerification()
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun showError(it: DataPrefetchState.Error) {
        binding.btnAction.text = getString(it.error.buttonRes)
        binding.tvErrorTitle.text = buildString {
            append(getString(it.error.titleRes))
            // For example, title "Error" with retryCount 2 becomes "Error (2)". A null retryCount
            // leaves the title unchanged.
            it.error.retryCount?.let { retry ->
                append(" ($retry)")
            }
        }
        binding.tvErrorMessage.text = getString(it.error.descriptionRes)
        binding.ivErrorImage.setImageResource(it.error.iconRes)
        binding.pbProgress.visibility = View.INVISIBLE
        binding.grpErrorComponent.visibility = View.VISIBLE
        // Each error replaces the listener, so a tap acts on the latest error's action.
        binding.btnAction.setOnClickListener { _ ->
            if (it.error.action == ErrorAction.CLOSE) {
                requireActivity().finish()
            } else {
                // Any action other than CLOSE retries the load, and the result returns through the
                // collector above.
                viewModel.loadFlowData()
            }
        }
    }
}
