/*
 * Picks the document steps from the prefetched verification flow once, at construction, and
 * publishes them as read-only state.
 */
package steps

import androidx.lifecycle.ViewModel

import app.prefetch.PrefetchDataHolder

import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes the document steps found in the prefetched verification data.
 */
class DocumentStepsViewModel(
    prefetchDataHolder: PrefetchDataHolder
) : ViewModel() {


    sealed class UiState {
        object Idle : UiState()
        data class SetupWithSteps(
            val documentSteps: List<DocumentVerificationStep>
        ) : UiState()
    }

    /**
     * Idle is replaced inside init, so observers of a constructed model see SetupWithSteps.
     */
    private val _state = MutableStateFlow<UiState>(UiState.Idle)
    val state: StateFlow<UiState> get() = _state

    init {
        // Keeps only document steps, in their original order; an empty result still publishes
        // SetupWithSteps.
        val documentSteps = prefetchDataHolder.verificationFlow.steps
            .filterIsInstance<DocumentVerificationStep>()
        _state.value = UiState.SetupWithSteps(documentSteps)
    }
}
