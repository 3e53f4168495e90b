/*
 * Reacts to each location upload state for StartVerificationFragment. Every emission first hides
 * the progress bar. Uploading shows it again, Success submits the last step, Error shows the error
 * screen and resets the view model state, Stopped opens the timeout screen, and Idle does nothing.
 */
package com.bravirex.sdk_components.feature.start_verification

import kotlinx.coroutines.flow.FlowCollector

import location.viewmodel.LocationViewModel

internal class UploadStateCollector(private val fragment: StartVerificationFragment) :
    FlowCollector<LocationViewModel.LocationState> {

    override suspend fun emit(value: LocationViewModel.LocationState) {
        fragment.setProgressVisible(false)
        when (value) {
            is LocationViewModel.LocationState.Success -> {
                fragment.submitLastStep()
            }
            is LocationViewModel.LocationState.Error -> {
                fragment.showLocationUploadError(value.error.type)
                fragment.locationViewModel.resetState()
            }
            is LocationViewModel.LocationState.Stopped -> {
                fragment.navigateToLocationTimeout()
            }
            is LocationViewModel.LocationState.Uploading -> {
                fragment.setProgressVisible(true)
            }
            is LocationViewModel.LocationState.Idle -> Unit
        }
    }
}
