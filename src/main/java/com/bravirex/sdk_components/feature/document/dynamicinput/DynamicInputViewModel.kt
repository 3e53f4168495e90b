/*
 * Holds the state of a screen where the user reviews and edits dynamic input fields, then submits
 * them. On creation it localizes the original inputs off the main thread and stores them in the
 * SavedStateHandle. It then seeds an editable list of UiModel entries, after which updateItem
 * replaces entries by position. sendDynamicInputData pairs each original input with its edited
 * entry by index, drops image inputs, and posts the result through the repository, moving state
 * through Loading to Success or Error. The analytics methods that build a body read the request
 * saved by sendDynamicInputData, so they must run after it.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravirex.sdk_components.analytics.events.dynamicinputcapture.DynamicInputUpdateRequestBody
import app.verification.model.ErrorType
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import app.media.AppFileManager
import com.bravirex.sdk_components.feature.document.dynamicinput.domain.usecase.GetLocalizedLabelsUseCase
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.BaseDynamicInputDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputImageDto
import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputExtractedData
import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputUpdateRequest

import dynamicinputanalytics.DynamicInputAnalyticsEvent
import dynamicinputanalytics.DynamicInputAnalyticsMapper
import analytics.trackEvent
import events.AnalyticsEvent
import events.ClickAnalyticsData
import analytics.upload.FailedEvent
import app.prefetch.PrefetchDataHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DynamicInputViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dynamicInputRepo: DynamicInputRepository,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val getLocalizedLabelsUseCase: GetLocalizedLabelsUseCase,
) : ViewModel() {
    /**
     * Only onMediaError increments this; nextAttempt reports one more than the current count.
     */
    private var attemptCount = 0

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Loading)
    val state: StateFlow<UiState> = _uiState

    /**
     * Set only by sendDynamicInputData; calling onCompleted, onSkipped, onMediaError or
     * onSubmitting earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var requestBodyForAnalytics: DynamicInputUpdateRequest

    /**
     * The language argument must be in saved state, or construction fails on the !! check.
     */
    private val language: String = savedStateHandle.get<String>(ARG_LANGUAGE)!!

    /**
     * Because this LiveData is backed by the SavedStateHandle, edits survive process recreation;
     * its order matches the original inputs index for index.
     */
    private val modifiedDynamicInputData =
        savedStateHandle.getLiveData<List<UiModel>>(ARG_MODIFIED_DYNAMIC_INPUT_DATA)

    val modifiedData: MutableLiveData<List<UiModel>>
        get() = modifiedDynamicInputData

    val nextAttempt: Int
        get() = attemptCount + 1

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val localizedData = getLocalizedLabelsUseCase.execute(
                inputs = originalData(),
                language = language
            )

            // initModifiedData reads the localized list, so it must run after this write and
            // before the state becomes Ready.
            withContext(Dispatchers.Main) {
                savedStateHandle[ARG_LOCALIZED_ORIGINAL_DYNAMIC_INPUT_DATA] = localizedData

                initModifiedData()
                _uiState.value = UiState.Ready
            }
        }
    }

    private fun initModifiedData() {
        // If a restored edited list already exists, it is kept, so the user's edits are not
        // replaced when localization reruns.
        if (!savedStateHandle.contains(ARG_MODIFIED_DYNAMIC_INPUT_DATA)) {
            savedStateHandle[ARG_MODIFIED_DYNAMIC_INPUT_DATA] =
                localizedOriginalData().map { input ->
                    input.clone().let { UiModel(input = it, isValid = isValid(it), showError = true) }
                }
        }
    }

    /**
     * State goes to Loading before the request is built, and the built request is kept for later
     * analytics calls.
     */
    fun sendDynamicInputData(isInputSkip: Boolean = false, attempt: Int, docType: String) {
        _uiState.value = UiState.Loading
        requestBodyForAnalytics = buildUpdateRequest(isInputSkip, docType)
        viewModelScope.launch(Dispatchers.IO) {
            val response = dynamicInputRepo.sendDynamicInputData(
                id = prefetchDataHolder.getVerificationId(),
                request = requestBodyForAnalytics,
                attempt = attempt
            )

            if (response.error != null) {
                _uiState.value = UiState.Error(response.error)
            } else {
                _uiState.value = UiState.Success
            }
        }
    }

    private fun buildUpdateRequest(
        isInputSkip: Boolean,
        docType: String,
    ): DynamicInputUpdateRequest {

        // zip pairs inputs by index with the unlocalized originals and stops at the shorter list.
        // Example: original value "Smith" and edited "Smyth" give id to ("Smyth", "Smith", true,
        // ...). An original null against an edited "" sends "" twice but flags true, because null
        // != "".
        val extractedData = originalData()
            .zip(modifiedDynamicInputData.value!!)
            .mapNotNull { (originalInput, modifiedInput) ->
                val originalUiInput = originalInput
                val modifiedUiInput = modifiedInput.input

                // Skip image inputs
                if (originalUiInput is DynamicInputImageDto || modifiedUiInput is DynamicInputImageDto) {
                    return@mapNotNull null
                }

                // Keys come from the original input, and toMap keeps the last pair if two inputs
                // share an id.
                val inputId = originalUiInput.id

                inputId to DynamicInputExtractedData(
                    modifiedUiInput.value.orEmpty(),
                    originalUiInput.value.orEmpty(),
                    originalUiInput.value != modifiedUiInput.value,
                    originalUiInput.isDynamicInputRequired,
                    originalUiInput.isRequired,
                    modifiedUiInput.label
                )
            }.toMap()

        return DynamicInputUpdateRequest(
            isInputSkip,
            extractedData,
            docType
        )
    }

    private fun analyticsBody(): DynamicInputUpdateRequestBody =
        DynamicInputAnalyticsMapper.map(requestBodyForAnalytics)

    private fun localizedOriginalData(): List<BaseDynamicInputDto> =
        savedStateHandle.get<List<BaseDynamicInputDto>>(ARG_LOCALIZED_ORIGINAL_DYNAMIC_INPUT_DATA)!!

    /**
     * Stored as an array, so a new list is built on each call.
     */
    private fun originalData(): List<BaseDynamicInputDto> =
        savedStateHandle.get<Array<BaseDynamicInputDto>>(ARG_ORIGINAL_DYNAMIC_INPUT_DATA)!!.toList()

    // Only a required input without a value is invalid.
    private fun isValid(uiInput: BaseDynamicInputDto) =
        when (uiInput.isRequired) {
            // Example: a required input with value "" is invalid, while an optional input with
            // null is valid.
            true -> !uiInput.value.isNullOrEmpty()
            else -> true
        }

    /**
     * position must be a valid index in the edited list. A new list is assigned rather than
     * mutated in place, so observers and saved state receive the change.
     */
    fun updateItem(position: Int, newValue: BaseDynamicInputDto) {
        val updatedModifiedInputData = modifiedDynamicInputData.value!!.toMutableList()
        updatedModifiedInputData[position] =
            UiModel(newValue, isValid(newValue), showError = true)
        modifiedDynamicInputData.value = updatedModifiedInputData.toList()
    }

    /**
     * Clears the original captured interim (front/back) images per DTO data.
     */
    fun clearImageFiles() {
        // Every image input has its front and back files deleted; a null path is skipped.
        originalData()
            .filterIsInstance<DynamicInputImageDto>()
            .forEach { inputDto ->
                inputDto.imageFilePath()?.let(AppFileManager::delete)
                inputDto.imageBackFilePath()?.let(AppFileManager::delete)
            }
    }

    /**
     * Lets the UI return to the editable state, for example after handling an Error.
     */
    fun showReady() {
        _uiState.value = UiState.Ready
    }

    fun onCompleted() =
        trackEvent(DynamicInputAnalyticsEvent(DynamicInputFragment.Companion.Completed(), analyticsBody()))

    fun onSkipped() =
        trackEvent(DynamicInputAnalyticsEvent(DynamicInputFragment.Companion.Skipped(), analyticsBody()))

    /**
     * Post-increment means the first media error reports attempts = 0 and leaves nextAttempt at 2.
     */
    fun onMediaError(type: ErrorType) =
        trackEvent(
            DynamicInputAnalyticsEvent(
                FailedEvent(
                    errorCode = type.key,
                    reason = type.name,
                    attempts = attemptCount++
                ),
                analyticsBody()
            )
        )

    fun onSubmitting() =
        trackEvent(DynamicInputAnalyticsEvent(DynamicInputFragment.Companion.Submitting(), analyticsBody()))

    /**
     * Click events carry no request body, so they can be sent before any submit.
     */
    fun onSubmitButtonClicked(screenName: String) =
        trackEvent(
            AnalyticsEvent(
                data = ClickAnalyticsData(),
                screenName = screenName,
                name = "submitButton"
            )
        )

    fun onSkipButtonClicked(screenName: String) =
        trackEvent(
            AnalyticsEvent(
                data = ClickAnalyticsData(),
                screenName = screenName,
                name = "skipButton"
            )
        )


    /**
     * Ready is set after the inputs are seeded or by showReady. Loading is set at start and while
     * submitting. Success or Error is set from the repository response.
     */
    sealed class UiState {
        object Ready : UiState()
        object Loading : UiState()
        object Success : UiState()
        data class Error(val error: VerificationError) : UiState()
    }

    /**
     * Pairs an input with its validity flag; updateItem and initModifiedData always set showError
     * to true.
     */
    data class UiModel(
        val input: BaseDynamicInputDto,
        val isValid: Boolean,
        val showError: Boolean,
    )

    /**
     * Keys shared by the navigation arguments and the SavedStateHandle entries this class writes.
     */
    companion object {
        private const val ARG_LANGUAGE = "ARG_LANGUAGE"
        private const val ARG_ORIGINAL_DYNAMIC_INPUT_DATA = "ARG_ORIGINAL_DYNAMIC_INPUT_DATA"
        private const val ARG_LOCALIZED_ORIGINAL_DYNAMIC_INPUT_DATA = "ARG_LOCALIZED_ORIGINAL_DYNAMIC_INPUT_DATA"
        private const val ARG_MODIFIED_DYNAMIC_INPUT_DATA = "ARG_MODIFIED_DYNAMIC_INPUT_DATA"
    }
}
