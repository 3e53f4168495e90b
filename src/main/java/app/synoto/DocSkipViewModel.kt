package app.synoto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import app.verification.model.ErrorType
import document.SynoToRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class DocSkipViewModel(
    private val synoToRepository: SynoToRepository,
    private val prefetchDataHolder: PrefetchDataHolder
) : ViewModel() {

    sealed class DocSkipState {
        object InitialState : DocSkipState()
        object LoadingState : DocSkipState()
        object SkippedState : DocSkipState()
        data class Error(val error: VerificationError) : DocSkipState()
    }

    private val state = MutableStateFlow<DocSkipState>(DocSkipState.InitialState)

    /**
     * Skips the input with the given id and step and publishes the result to the state
     */
    fun skip(id: String, step: Int) {
        // Published before the request is launched so observers show loading immediately.
        state.value = DocSkipState.LoadingState
        viewModelScope.launch(Dispatchers.IO) {

            // Execute the API
            val skipResult = synoToRepository.skip(
                prefetchDataHolder.getVerificationId(),
                id,
                step
            )

            // Switch to Main and perform
            state.value = withContext(Dispatchers.Main) {
                val error = skipResult.error

                // An INPUT_SKIPPED error means the input already counts as skipped, so it is
                // treated as success.
                if (error == null || error.type == ErrorType.INPUT_SKIPPED) {
                    // Skipped successfully
                    DocSkipState.SkippedState

                } else {
                    // Else switch to error state
                    DocSkipState.Error(error)
                }
            }
        }
    }

    /**
     * Returns to InitialState so a new collector does not receive the last skipped or error result
     * again.
     */
    fun reset() {
        state.value = DocSkipState.InitialState
    }

    /**
     * Exposed read-only, so only this class changes the state.
     */
    fun getState(): StateFlow<DocSkipState> = state
}
