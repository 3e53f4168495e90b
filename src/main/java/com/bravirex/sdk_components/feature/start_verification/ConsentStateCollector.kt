/*
 * Collects StartVerificationViewModel UI states for StartVerificationFragment and builds the
 * verification step list once a DoneState arrives, ignoring every other state.
 */
package com.bravirex.sdk_components.feature.start_verification

import kotlinx.coroutines.flow.FlowCollector

import app.verification.start.StartVerificationViewModel

internal class ConsentStateCollector(private val fragment: StartVerificationFragment) :
    FlowCollector<StartVerificationViewModel.UiState> {

    override suspend fun emit(value: StartVerificationViewModel.UiState) {
        if (value is StartVerificationViewModel.UiState.DoneState) {
            fragment.setupVerificationSteps()
        }
    }
}
