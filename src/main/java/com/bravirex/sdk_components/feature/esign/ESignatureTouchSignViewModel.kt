package com.bravirex.sdk_components.feature.esign

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefetch.PrefetchDataHolder
import app.translations.api.BaseApi
import app.verification.model.ErrorType
import app.webconfig.toErrorType
import capture.CaptureType
import data.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Uploads the drawn signature as the verification's e-signature picture; state moves from Idle to
 * Loading, then to Uploaded or Failed, and back to Idle once the screen has handled it.
 */
class ESignatureTouchSignViewModel(
    private val api: BaseApi,
    private val prefetchDataHolder: PrefetchDataHolder,
) : ViewModel() {

    private val mutableState = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = mutableState

    fun uploadSignature(filePath: String) {
        mutableState.value = State.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val result = api.uploadMedia(
                prefetchDataHolder.getVerificationId(),
                CaptureType.E_SIGNATURE,
                filePath
            )
            mutableState.value = when (result) {
                is Result.Success -> State.Uploaded
                is Result.Failure -> State.Failed(result.requestErrorType.toErrorType())
            }
        }
    }

    /**
     * Called once an outcome was shown, so a screen that opens again does not show it twice.
     */
    fun onStateHandled() {
        mutableState.value = State.Idle
    }

    sealed class State {
        object Idle : State()
        object Loading : State()
        object Uploaded : State()
        data class Failed(val error: ErrorType) : State()
    }
}
