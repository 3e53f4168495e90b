/*
 * Acts on each e-sign accept state on the main thread. Accepted moves to the next verification
 * step. Error logs a failed event, then opens an error screen built from the error's type. Other
 * states are ignored.
 */
package com.bravirex.sdk_components.feature.esign

import analytics.trackEvent
import analytics2.ESignVerificationAnalyticsEvent
import analytics2.FailedAnalyticsEvent
import app.webconfig.toErrorScreenInput
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import esign.ESignViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class StateCollector(private val fragment: ESignHostFragment) : FlowCollector<ESignViewModel.ESignState> {
    override suspend fun emit(value: ESignViewModel.ESignState) {
        withContext(Dispatchers.Main) {
            when (value) {
                is ESignViewModel.ESignState.Accepted -> {
                    ESignHostFragment.navigatorOf(fragment).goToNextStep()
                }
                is ESignViewModel.ESignState.Error -> {
                    val errorResult = value.error.type
                    // The failure event carries the view model's document count and the localized
                    // title of the error type, and it is logged before navigating away.
                    trackEvent(
                        ESignVerificationAnalyticsEvent(
                            FailedAnalyticsEvent(),
                            verificationStep = fragment.eSignViewModel.documentCount,
                            errorMessage = fragment.getString(errorResult.titleRes)
                        )
                    )
                    // requireContext throws if the fragment is no longer attached when an error
                    // arrives.
                    ESignHostFragment.navigatorOf(fragment).navigate(
                        destination = BaseErrorFragment.createNavigation(errorResult.toErrorScreenInput(fragment.requireContext()))
                    )
                }
                else -> Unit
            }
        }
    }
}
