/*
 * A screen lists the document steps a verification needs and has a confirm button that starts the
 * first step. The list comes from DocumentStepsViewModel's state flow, collected while the view is
 * at least started. Only SetupWithSteps states replace the adapter; other states leave the list as
 * it is. A confirm tap logs a click event and then hands navigation to the inherited viewModel.
 */
package com.bravirex.sdk_components.feature.document.required_doc

import analytics.trackEvent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentRequiredDocumentBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import ui.documents.DocumentStepAdapter
import events.AnalyticsEvent
import events.ClickAnalyticsData
import app.navigation.MetamapDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import steps.DocumentStepsViewModel
import app.media.setDebouncedClickListener

internal class RequiredDocumentsFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_required_document) {
    private val binding: MetamapFragmentRequiredDocumentBinding by ViewBindingDelegate {
        MetamapFragmentRequiredDocumentBinding.bind(it.requireView())
    }
    override val screenName: String = "requiredDocuments"
    /**
     * Resolved through Koin and scoped to this fragment, separate from the base class's viewModel
     * that handles navigation.
     */
    private val stepsViewModel: DocumentStepsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }


    private fun setListeners() {
        binding.btnActionPrimary.setDebouncedClickListener {
            trackEvent(
                AnalyticsEvent(
                    ClickAnalyticsData(),
                    screenName, "confirmButton"
                )
            )
            viewModel.navigateToFirstDocumentStep()
        }
        // Collects the step list on the view's lifecycle scope
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            stepsViewModel.state.collect { state ->
                if (state is DocumentStepsViewModel.UiState.SetupWithSteps) {
                    binding.rvRecycler.adapter = DocumentStepAdapter(state.documentSteps)
                }
            }
        }
    }

    companion object {

        /**
         * Takes no arguments, so it passes an empty bundle.
         */
        fun destination() = MetamapDestination(R.id.toRequiredDocuments, bundleOf())
    }
}
