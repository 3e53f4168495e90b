/*
 * Decides whether the user must give document consent and uploads that consent for the current
 * verification. needsConsent combines the prefetched consent list, the verification's consent
 * patterns and the runtime document list. uploadConsent sends the first prefetched consent with
 * the signing time and reports Loading, then Success or Error, through a StateFlow. uploadConsent
 * needs a non-null, non-empty consent list, which a true result from needsConsent guarantees.
 */
package com.bravirex.sdk_components.feature.document.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.feature_data.document.data.repo.DocUploadRepository

import di.DependencyProvider
import prefetch.PrefetchDataHolder
import util.DispatcherProvider
import util.matchesPrimaryConsent
import util.matchesPrimaryConsentVariant
import util.matchesSecondaryConsent

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class DocumentConsentViewModel(
    private val docUploadRepository: DocUploadRepository,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val dispatcher: DispatcherProvider,
) : ViewModel() {

    sealed class ConsentState {
        object Idle : ConsentState()
        object Loading : ConsentState()
        object Success : ConsentState()
        data class Error(val error: VerificationError) : ConsentState()
    }
    private val uiState = MutableStateFlow<ConsentState>(ConsentState.Idle)

    fun observeState(): StateFlow<ConsentState> = uiState

    /**
     * This is resolved from DependencyProvider on first use rather than injected through the
     * constructor.
     */
    private val documentConsentRuntimeRepo by lazy {
        DependencyProvider.repositories().documentConsentRuntimeRepo()
    }

    fun needsConsent(): Boolean {
        val consentData = prefetchDataHolder.consentInfo().consents

        val verificationPatterns = prefetchDataHolder.verificationInfo().patterns

        val documents = documentConsentRuntimeRepo.documents()

        // For example, if primary consent is not required but secondary consent is, only
        // matchesSecondaryConsent can make this true, and an empty document list always gives
        // false.
        val needsConsent = documents.any {
            (verificationPatterns.requiresPrimaryConsent && (matchesPrimaryConsent(it) || matchesPrimaryConsentVariant(it)))
                ||
                (verificationPatterns.requiresSecondaryConsent && matchesSecondaryConsent(
                    it
                ))
        }

        // Even when a document matches, the result is false if there is no consent to show because
        // the list is null or empty.
        if (needsConsent && !consentData.isNullOrEmpty()) {
            return true
        }
        return false
    }

    fun uploadConsent(signedAt: String) {
        // This throws if consents is null or empty, so callers should check needsConsent first.
        val consent = prefetchDataHolder.consentInfo().consents!!.first()

        // Loading is set synchronously, before the coroutine starts, so observers see it at once.
        uiState.value = ConsentState.Loading

        viewModelScope.launch(dispatcher.io()) {

            val requestData = docUploadRepository.uploadConsent(
                prefetchDataHolder.verificationId(),
                consent,
                signedAt
            )

            val error = requestData.error
            // Unlike DocUploadVm, every error type counts as failure here, INPUT_LOCKED included.
            if (error != null) {
                uiState.value = ConsentState.Error(error)
            } else {
                uiState.value = ConsentState.Success
            }
        }
    }
}
