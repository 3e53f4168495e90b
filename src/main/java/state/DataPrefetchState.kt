package state

import app.verification.model.ErrorType
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData

/**
 * The prefetch screen's progress: signing in and creating the verification (Loading, then
 * Success or Error), then joining the verification room (DataPrefetched, then
 * VerificationFlowLoaded).
 */
sealed class DataPrefetchState {
    object Loading : DataPrefetchState()

    /**
     * text is the phrase of a voice-liveness step, when the verification has one.
     */
    data class Success(val text: String?, val prefetchData: PrefetchedData) : DataPrefetchState()

    object DataPrefetched : DataPrefetchState()

    object VerificationFlowLoaded : DataPrefetchState()

    data class Error(val error: ErrorType) : DataPrefetchState()
}
