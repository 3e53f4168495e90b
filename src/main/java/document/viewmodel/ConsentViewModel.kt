/*
 * Decides whether a consent can be uploaded and uploads the first prefetched consent entry.
 * Progress goes to a StateFlow that starts at Initial, becomes Loading, and ends at Success or
 * Error. The UI is expected to call canUploadConsent first, because uploadConsent assumes the
 * prefetched consent list is present and non-empty.
 */
package document.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.models.clean.prefetch.ConsentData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import di.SdkKoinComponent
import document.DocUploadRepository
import documents.DocumentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import app.prefetch.PrefetchDataHolder
import app.util.DispatcherProvider
import app.util.isBrazilianDrivingLicense
import app.util.isBrazilianNationalId

class ConsentViewModel(
    private val docUploadRepository: DocUploadRepository,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val dispatcher: DispatcherProvider,
) : ViewModel(), SdkKoinComponent {

    /**
     * This is resolved only on first use, through getDocumentConsentRuntimeRepo.
     */
    private val consentRepoLazy: Lazy<DocumentList> = inject()

    private val uiState = MutableStateFlow<UiState>(UiState.Initial)

    fun getUiState(): StateFlow<UiState> = uiState

    sealed class UiState {

        object Loading : UiState()

        object Initial : UiState()

        object Success : UiState()

        data class Error(val error: VerificationError) : UiState()
    }

    /**
     * The result is true only when the runtime list holds a Brazilian driving licence or national
     * ID and the consent data has at least one entry. For example, an empty document list gives
     * false whatever the consent data holds.
     */
    fun canUploadConsent(): Boolean {
        val consentData: List<ConsentData>? = prefetchDataHolder.requirePrefetchedData().consentData
        return getDocumentConsentRuntimeRepo().documents.any {
            it.isBrazilianDrivingLicense() || it.isBrazilianNationalId()
        } && consentData != null && consentData.isNotEmpty()
    }

    fun uploadConsent(signedAt: String) {
        // The consent is read before the state changes. A null consent list makes the non-null
        // assertion throw, and an empty list makes first() throw, in both cases before Loading is
        // set.
        val consent = prefetchDataHolder.requirePrefetchedData().consentData!!.first()
        uiState.value = UiState.Loading
        viewModelScope.launch(dispatcher.io) {
            val verificationId = prefetchDataHolder.requirePrefetchedData().verificationId
            val consentResponse = docUploadRepository.uploadConsent(verificationId, consent, signedAt)
            // Any non-null error maps to Error. Otherwise the state becomes Success.
            uiState.value = consentResponse.error?.let { UiState.Error(it) } ?: UiState.Success
        }
    }

    private fun getDocumentConsentRuntimeRepo() = consentRepoLazy.value

}
