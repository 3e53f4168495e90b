/*
 * Loads translations for the PeltaZoStep entries of a flow on a background dispatcher and writes
 * each result back into its step. Progress is exposed through state as Idle, then Loading, then
 * Done. The steps are changed in place, so callers should wait for DoneState before reading their
 * translations.
 */
package app.verification.start

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.verification.PeltaZoStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.verification.model.Language
import localization.TranslationKey
import app.translations.repo.Provider

class StartVerificationViewModel(
    private val translationsRepo: Provider
) : ViewModel() {

    private val _state = MutableStateFlow<UiState>(UiState.IdleState)
    val state: StateFlow<UiState> = _state

    fun fillStepTranslations(verificationFlow: VerificationFlow) {
        val defaultLanguageId = Language.ENGLISH.languageCode

        viewModelScope.launch(Dispatchers.Default) {
            _state.value = UiState.LoadingState
            verificationFlow.steps
                .filterIsInstance<PeltaZoStep>()
                .forEach {
                    // Steps are fetched one after another, so Loading lasts for all fetches
                    // together; a null result leaves that step's translation null.
                    val translations = translationsRepo.fetchTranslationsForMerlin(it.id)
                    // Prefer the current language, fall back to English
                    val translation = translations?.get(TranslationKey.currentLanguageId())
                        ?: translations?.get(defaultLanguageId)
                    it.translation = translation
                }
            // If a fetch throws, this line is skipped and state stays LoadingState.
            _state.value = UiState.DoneState
        }
    }

    sealed class UiState {
        object IdleState : UiState()
        object LoadingState : UiState()
        object DoneState : UiState()
    }
}
