package com.bravirex.sdk_components.feature.esign

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Drives the signature screen from its view model: an uploaded signature ends the step, a failed
 * upload clears the pad and opens the error screen.
 */
internal class TouchSignStateCollector(
    private val fragment: ESignatureTouchSignFragment
) : FlowCollector<ESignatureTouchSignViewModel.State> {

    override suspend fun emit(value: ESignatureTouchSignViewModel.State) {
        // Navigation and the pad are UI, so every state is handled on the main thread.
        withContext(Dispatchers.Main) {
            when (value) {
                is ESignatureTouchSignViewModel.State.Uploaded -> {
                    fragment.touchSignViewModel.onStateHandled()
                    ESignatureTouchSignFragment.navigatorOf(fragment).goToNextStep()
                }
                is ESignatureTouchSignViewModel.State.Failed -> {
                    fragment.touchSignViewModel.onStateHandled()
                    fragment.clearSignature()
                    fragment.showError(value.error)
                }
                else -> Unit
            }
        }
    }
}
