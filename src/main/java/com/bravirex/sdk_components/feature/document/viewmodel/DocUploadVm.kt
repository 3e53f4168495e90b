/*
 * Uploads a captured document page for the current verification and publishes the outcome as an
 * UploadState through a StateFlow. submitDocument records an analytics event first, then picks the
 * custom-document or standard upload path based on the page's document type. Both paths reset the
 * state to Idle, run the repository call on the IO dispatcher, and then set Error or Success, with
 * an INPUT_LOCKED error counted as success. The class also adds documents to the consent runtime
 * repository and looks up countries by code.
 */
package com.bravirex.sdk_components.feature.document.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedData
import com.bravirex.sdk_components.feature_data.document.data.repo.DocUploadRepository
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep

import actions.UploadAction
import analytics.track
import events.DocumentEvent
import mappers.toEventData
import prefetch.PrefetchDataHolder
import repository.CountriesRepo
import repository.DocumentConsentRuntimeRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class DocUploadVm(
    private val docUploadRepository: DocUploadRepository,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val documentConsentRuntimeRepo: DocumentConsentRuntimeRepo,
    private val countryRepo: CountriesRepo,
) : ViewModel() {

    /**
     * Holds only the latest outcome; each upload first resets it to Idle so a previous Success or
     * Error is cleared before the new result arrives.
     */
    private val uiState = MutableStateFlow<UploadState>(UploadState.Idle)

    fun observeState(): StateFlow<UploadState> = uiState

    fun submitDocument(docPageStep: DocPageStep<*>) {

        // Tracking runs before the branch, so the event is recorded whether or not the upload
        // later fails.
        track(
            DocumentEvent(
                UploadAction(),
                docPageStep.inputId,
                toEventData(docPageStep.docPage),
            )
        )

        // The unchecked cast below is only reached after this runtime check confirms the document
        // is a CustomDoc.
        if (docPageStep.docPage.document is CustomDoc) {
            @Suppress("UNCHECKED_CAST")
            uploadCustomDocument(docPageStep as DocPageStep<CustomDoc>)
        } else {
            uploadDocument(docPageStep)
        }
    }

    /**
     * Appends to the repository's document list, which needsConsent in DocumentConsentViewModel
     * scans via documents() when deciding whether consent is required.
     */
    fun addDocument(doc: Document) {
        documentConsentRuntimeRepo.documents().add(doc)
    }

    /**
     * The nullable result comes straight from the repository, so callers must handle a code with
     * no matching country.
     */
    fun findCountry(countryCode: String): Country? {
        return countryRepo.find(countryCode)
    }

    private fun uploadDocument(step: DocPageStep<*>) {
        uiState.value = UploadState.Idle
        // Writing MutableStateFlow.value from this background coroutine is allowed because
        // StateFlow updates are thread-safe.
        viewModelScope.launch(Dispatchers.IO) {
            val requestData = docUploadRepository.uploadDoc(prefetchDataHolder.verificationId(), step)
            // For example, an error of type INPUT_LOCKED skips the first branch and yields
            // Success(requestData.data).
            val error = requestData.error
            // A locked input is treated as a successful upload
            if (error != null && error.type != MediaVerificationError.INPUT_LOCKED) {
                uiState.value = UploadState.Error(error)
            } else {
                uiState.value = UploadState.Success(requestData.data)
            }
        }
    }

    private fun uploadCustomDocument(step: DocPageStep<CustomDoc>) {
        uiState.value = UploadState.Idle
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike the standard path, success here carries no InputProcessedData.
            val requestData = docUploadRepository.uploadCustomDoc(prefetchDataHolder.verificationId(), step)
            val error = requestData.error
            if (error != null && error.type != MediaVerificationError.INPUT_LOCKED) {
                uiState.value = UploadState.Error(error)
            } else {
                uiState.value = UploadState.Success()
            }
        }
    }

    sealed class UploadState {
        object Idle : UploadState()

        /**
         * data defaults to null, and the custom-document path relies on that default.
         */
        data class Success(val data: InputProcessedData? = null) : UploadState()

        data class Error(
            val error: VerificationError,
        ) : UploadState()
    }
}
