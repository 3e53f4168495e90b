/*
 * Runs a document-signing flow over the docs of a verification step, which must be set before any
 * other call. startDownload and accept launch on the main dispatcher in viewModelScope and report
 * progress through downloadState and acceptState. Downloaded paths collect in pdfPaths by
 * position. Signed paths collect in signedPaths, keyed by the first value of each prepareDocument
 * pair. onDocumentSigned moves currentIndex forward, and accept sends either a failure or an
 * upload analytics event.
 */
package esign

import analytics.trackEvent
import analytics.upload.FailedEvent
import analytics.upload.UploadedEvent
import analytics2.ESignVerificationAnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.models.clean.verification.DocToSign
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import quintet.QuintetService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ESignViewModel(private val repository: QuintetService) : ViewModel() {
    /**
     * Maps the first element of each prepareDocument pair to its second. A repeated key overwrites
     * the earlier entry, and the whole map is passed to acceptDocument.
     */
    private val signedPaths = mutableMapOf<String, String>()
    private val pdfPaths = mutableListOf<String>()

    val downloadState = MutableStateFlow<ESignState>(ESignState.Idle)
    val acceptState = MutableStateFlow<ESignState>(ESignState.Idle)
    val currentIndex = MutableStateFlow(0)
    private lateinit var verificationStep: ESignVerificationStep
    /**
     * Computed on first access and then cached, so verificationStep must already be set (lateinit
     * throws otherwise), and later setVerificationStep calls do not change it.
     */
    val documentCount by lazy { verificationStep.docs.size }

    fun setVerificationStep(eSignVerificationStep: ESignVerificationStep){
        verificationStep = eSignVerificationStep
    }

    fun startDownload(index: Int) {
        // An index outside docs throws here, before any coroutine starts or the state changes.
        val document = verificationStep.docs[index]
        viewModelScope.launch(Dispatchers.Main) {
            downloadState.value = ESignState.Loading
            val pdfPath = repository.downloadDocument(document)
            if (pdfPath == null) {
                downloadState.value = ESignState.Failed
            } else {
                // getPdfPath looks paths up by position, so they only line up with docs when
                // each document is downloaded once, in index order.
                pdfPaths.add(pdfPath)
                downloadState.value = ESignState.Success(pdfPath)
            }
        }
    }

    override fun onCleared() {
        repository.clear()
        super.onCleared()
    }

    fun accept(name: String, index: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            val signedPdf = repository.prepareDocument(verificationStep.docs[index])
            // Adds the document being accepted to the map before the call, so acceptDocument
            // receives it together with the documents signed earlier.
            signedPaths[signedPdf.first] = signedPdf.second
            acceptState.value = ESignState.Loading
            val acceptResult = repository.acceptDocument(name, signedPaths, signedPdf.second)
            // A non-null error sends a failure event with the error type's key and the document
            // count, then sets Error; otherwise run sends an upload event and sets Accepted.
            acceptResult.error?.let { verificationError ->
                trackEvent(
                    ESignVerificationAnalyticsEvent(
                        FailedEvent(
                            verificationError.type.key,
                            null,
                            documentCount
                        ),
                        documentCount
                    )
                )
                acceptState.value = ESignState.Error(verificationError)
            } ?: run {
                trackEvent(
                    ESignVerificationAnalyticsEvent(
                        UploadedEvent(),
                        documentCount
                    )
                )
                acceptState.value = ESignState.Accepted
            }
        }
    }

    /**
     * For an empty docs list, lastIndex is -1 and no index matches.
     */
    fun isLastDocument(index: Int) = verificationStep.docs.lastIndex == index

    fun getPdfPath(index: Int): String? {
        return pdfPaths.getOrNull(index)
    }

    fun onDocumentSigned(index: Int) {
        // Sets downloadState back to Idle, so an earlier Success or Failed does not carry over to
        // the next document.
        downloadState.value = ESignState.Idle
        val signedPdf =
            repository.prepareDocument(verificationStep.docs[index])
        signedPaths[signedPdf.first] = signedPdf.second
        // Moves to the next document; after the last of three documents (index 2) this becomes 3,
        // one past lastIndex.
        currentIndex.value = index + 1
        trackEvent(ESignVerificationAnalyticsEvent(UploadedEvent(), documentCount))
    }

    sealed class ESignState {
        object Idle : ESignState()
        object Loading : ESignState()
        object Accepted : ESignState()
        data class Success(val pdfPath: String) : ESignState()
        data class Error(val error: VerificationError) : ESignState()
        object Failed : ESignState()
    }
}
