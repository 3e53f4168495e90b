/*
 * Drives the signing progress bar from the accept state flow: it is shown while loading and hidden
 * on Accepted or Error, and Accepted also tracks a processed event with the document count.
 */
package com.bravirex.sdk_components.feature.esign

import analytics.trackEvent
import analytics.upload.ProcessedEvent
import analytics2.ESignVerificationAnalyticsEvent
import android.view.View
import esign.ESignViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressStateCollector(private val fragment: SignDocFragment) : FlowCollector<ESignViewModel.ESignState> {

    /**
     * The with block gives the branches direct access to binding views; states other than Loading,
     * Accepted and Error change nothing.
     */
    override suspend fun emit(value: ESignViewModel.ESignState) = with(fragment.binding) {
        when (value) {
            is ESignViewModel.ESignState.Loading -> {
                pbProgress.visibility = View.VISIBLE
            }

            is ESignViewModel.ESignState.Accepted -> {
                pbProgress.visibility = View.GONE
                trackEvent(
                    ESignVerificationAnalyticsEvent(
                        ProcessedEvent(),
                        fragment.eSignViewModel.documentCount
                    )
                )
            }

            is ESignViewModel.ESignState.Error -> {
                pbProgress.visibility = View.GONE
            }

            else -> Unit
        }
    }
}
