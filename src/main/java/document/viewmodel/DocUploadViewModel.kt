/*
 * Records added documents and uploads document pages, sending custom documents to a separate
 * repository call. The outcome is exposed as a StateFlow. Each upload sets Loading, runs the
 * request on the main dispatcher and maps the response to Success or Error. An INPUT_LOCKED error
 * counts as success.
 */
package document.viewmodel

import analytics.trackEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedData
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import document.DocUploadRepository
import events.DocumentUploadEvent
import documents.DocumentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import analytics.document.toAnalyticsData
import di.SdkKoinComponent
import app.prefetch.PrefetchDataHolder
import analytics.upload.UploadedEvent
import app.verification.model.ErrorType

class DocUploadViewModel(
    private val docUploadRepository: DocUploadRepository,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val documentConsentRuntimeRepo: DocumentList
) : ViewModel(), SdkKoinComponent {

    /**
     * The flow starts at Loading, so observers see Loading before any upload has begun.
     */
    private val uiState = MutableStateFlow<UiState>(UiState.Loading)

    val state: StateFlow<UiState> get() = uiState

    sealed class UiState {

        object Loading : UiState()

        data class Success(val docUploadResponse: InputProcessedData? = null) : UiState()

        data class Error(val error: VerificationError) : UiState()
    }

    fun addDocument(doc: Document) {
        // The document is appended with no duplicate check.
        documentConsentRuntimeRepo.documents.add(doc)
    }

    fun upload(docPageStep: DocPageStep<*>) {
        // An analytics event is tracked for every step before the upload starts, whether the
        // upload later succeeds or fails.
        trackEvent(
            DocumentUploadEvent(
                UploadedEvent(),
                docPageStep.stepIndex,
                toAnalyticsData(docPageStep.docPage)
            )
        )

        // This runtime check on the document decides the branch, and it is what makes the
        // unchecked cast below hold.
        if (docPageStep.docPage.document is CustomDoc) {
            // Generic type arguments are erased at runtime, so the cast itself cannot verify
            // CustomDoc.
            @Suppress("UNCHECKED_CAST")
            uploadCustomDocument(docPageStep as DocPageStep<CustomDoc>)
        } else {
            uploadDocument(docPageStep)
        }
    }

    private fun uploadCustomDocument(step: DocPageStep<CustomDoc>) {
        uiState.value = UiState.Loading
        viewModelScope.launch(Dispatchers.Main) {
            val verificationId = prefetchDataHolder.getVerificationId()
            val result = docUploadRepository.uploadCustomDoc(verificationId, step)
            // A locked input is not reported as an error
            uiState.value = result.error?.let {
                if (it.type != ErrorType.INPUT_LOCKED) {
                    UiState.Error(it)
                } else {
                    // A successful custom upload carries no response data, so Success is always
                    // empty here.
                    UiState.Success()
                }
            } ?: UiState.Success()
        }
    }

    private fun uploadDocument(step: DocPageStep<*>) {
        uiState.value = UiState.Loading
        viewModelScope.launch(Dispatchers.Main) {
            val verificationId = prefetchDataHolder.getVerificationId()
            val result = docUploadRepository.uploadDoc(verificationId, step)
            // A locked input is not reported as an error
            uiState.value = result.error?.let {
                if (it.type != ErrorType.INPUT_LOCKED) {
                    UiState.Error(it)
                } else {
                    // A locked input yields Success with no data. A response without an error
                    // passes result.data, which may still be null.
                    UiState.Success()
                }
            } ?: UiState.Success(result.data)
        }
    }

}
