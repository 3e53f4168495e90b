/*
 * Fetches the result of an upload once, when the view model is created, and publishes it as an
 * upload state. One IO coroutine queries the document service with the prefetched verification id
 * and the given format, then maps the answer to Done or Error. Text carried by a voice-liveness
 * error is written to the text holder before Error is published.
 */
package liveness

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefetch.PrefetchDataHolder
import app.verification.model.ErrorType
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetails
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import documents.DocumentService
import documents.TextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VideoUploadViewModel(
    private val videoRepo: DocumentService,
    private val path: String,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val biometricRuntimeRepo: TextHolder
) : ViewModel() {


    /**
     * Stays Idle until the single fetch finishes, and is assigned only once after that, to Done or
     * Error.
     */
    private val mutableState: MutableStateFlow<UploadState> = MutableStateFlow(UploadState.Idle)
    val state: StateFlow<UploadState> = mutableState


    init {

        viewModelScope.launch(Dispatchers.IO) {
            mutableState.value = run {
                val result = videoRepo.fetchResult(
                    preLoadId = prefetchDataHolder.getVerificationId(),
                    format = path
                )
                // An INPUT_LOCKED error counts as success, so it yields Done just as a null error
                // does.
                if (result.error == null || result.error.type == ErrorType.INPUT_LOCKED) UploadState.Done
                else {
                    val errorDetails = result.error.details
                    // Only voice-liveness details with non-null text update the holder; other
                    // errors leave it untouched.
                    if (errorDetails is ErrorDetails.VoiceLivenessErrorDetails)
                        errorDetails.text?.let {
                            biometricRuntimeRepo.text = it
                        }

                    UploadState.Error(result.error)
                }
            }
        }
    }


    sealed class UploadState {
        object Idle : UploadState()
        data class Error(
            val error: VerificationError
        ) : UploadState()

        object Done : UploadState()
    }

}
