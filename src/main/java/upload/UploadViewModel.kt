/*
 * Publishes the outcome of one upload as a StateFlow. The init block runs the call in
 * viewModelScope on the IO dispatcher, so the call is cancelled when the view model is cleared. It
 * maps the Result to a State and writes it once into mutableState, and readers see that value
 * through the read-only state.
 */
package upload

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefetch.PrefetchDataHolder
import app.selfie.ListenerRegistry
import data.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Uploads the selfie at photoPath once, on construction; state moves from Loading to Success or
 * Failure.
 */
class UploadViewModel(
    private val photoPath: String,
    private val selfieApi: ListenerRegistry,
    private val prefetchDataHolder: PrefetchDataHolder,
) : ViewModel() {

    /**
     * Starts as Loading, so a collector sees Loading until the coroutine's single write.
     */
    private val mutableState: MutableStateFlow<State> = MutableStateFlow(State.Loading)
    val state: StateFlow<State> = mutableState

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Used as an expression, the when must be exhaustive, so these two branches cover
            // every Result that uploadSelfie can return.
            mutableState.value =
                when (val result = selfieApi.uploadSelfie(prefetchDataHolder.getVerificationId(), photoPath)) {
                    is Result.Success<*> -> State.Success
                    is Result.Failure -> State.Failure(result)
                }
        }
    }

    sealed class State {
        object Loading : State()
        object Success : State()
        /**
         * Keeps the whole Result.Failure, so observers can read its details through result().
         */
        class Failure(private val result: Result.Failure) : State() {
            fun result(): Result.Failure = result
        }
    }
}
