/*
 * Runs the e-sign step of a verification flow. On creation it takes the first
 * ESignVerificationStep from the flow and logs a started event, but only on a fresh start. It then
 * gives the step to ESignViewModel. Two collectors watch that view model: PageIndexCollector swaps
 * in the page for each index, and StateCollector moves forward or shows an error. The step is set
 * before collection begins, so the collectors read a view model that already holds its documents.
 */
package com.bravirex.sdk_components.feature.esign

import android.os.Bundle
import analytics.trackEvent
import analytics2.ESignVerificationAnalyticsEvent
import analytics.upload.StartedEvent
import app.navigation.MetamapDestination
import app.resources.LayoutIds
import app.resources.ViewIds
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import esign.ESignViewModel
import androidx.core.os.bundleOf
import androidx.lifecycle.coroutineScope
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ESignHostFragment : BaseVerificationFragment(LayoutIds.metamap_fragment_e_sign_host) {
    override val screenName: String = "pleaseReadCarefullyHost"

    val eSignViewModel: ESignViewModel by viewModel()

    companion object {
        fun newInstance(): MetamapDestination =
            MetamapDestination(ViewIds.toESignHost, bundleOf())

        // Returns the fragment's inherited viewModel, not eSignViewModel, so the collectors can
        // navigate through the flow.
        internal fun navigatorOf(fragment: ESignHostFragment) = fragment.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // first() throws if the flow has no e-sign step, and later e-sign steps are ignored.
        val step = verificationFlow.steps.filterIsInstance<ESignVerificationStep>()
            .first() as ESignVerificationStep

        // savedInstanceState is non-null when the fragment is recreated, for example after
        // rotation, so the started event is not logged twice.
        if (savedInstanceState == null) {
            trackEvent(
                ESignVerificationAnalyticsEvent(
                    StartedEvent(),
                    step.docs.size,
                )
            )
        }

        eSignViewModel.setVerificationStep(step)

        // launchWhenStarted pauses collection while the fragment is below STARTED, so no page
        // transaction runs while it is stopped.
        lifecycle.coroutineScope.launchWhenStarted {
            eSignViewModel.currentIndex.collect(PageIndexCollector(this@ESignHostFragment))
        }

        lifecycle.coroutineScope.launchWhenStarted {
            eSignViewModel.acceptState.collect(StateCollector(this@ESignHostFragment))
        }
    }

}
