/*
 * Loads prefetch data for a verification flow, then joins the verification socket room, and
 * publishes progress through a state flow. Start-up arguments are read lazily from the
 * SavedStateHandle. Init either restores the prefetched state or calls loadFlowData, which fetches
 * on a dedicated thread, fills PrefetchDataHolder, sends device signals and then collects socket
 * events. onCleared checks the last state to decide whether to tear down.
 */
package prefetch

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import documents.TextHolder

import com.bravirex.sdk_components.common.models.api.request.signals.SignalsDataBody
import com.bravirex.sdk_components.common.models.clean.MetadataProxy
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import com.bravirex.sdk_components.common.models.clean.verification.PeltaZoStep

import common.SignalsManager
import localization.TranslationKey

import di.SdkKoinComponent

import app.verification.model.VerificationEvent

import app.prefetch.PrefetchDataHolder
import app.prefetch.PrefetchStateSaver

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext

import repo.DataPrefetchRepository

import app.socket.VerificationSocketManager
import app.storage.AppPreferences
import org.koin.core.component.get

import state.DataPrefetchState

internal class DataPrefetchViewModel(
    private val savedState: SavedStateHandle,
    private val socketManager: VerificationSocketManager,
    private val dataPrefetchRepo: DataPrefetchRepository,
    private val biometricRuntimeRepo: TextHolder,
    private val prefetchDataSaveStateHandler: PrefetchStateSaver,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val signalsManager: SignalsManager,
    private val drawablePrefetchUtil: DrawablePrefetchUtil
) : ViewModel(), SdkKoinComponent {

    /**
     * Read on first access. A missing key yields null, and a value of another type throws
     * ClassCastException.
     */
    private val metadataLazy = lazy { savedState["ARG_METADATA"] as MetadataProxy? }
    private val clientIdLazy = lazy { savedState["ARG_CLIENT_ID"] as String? }
    private val flowIdLazy = lazy { savedState["ARG_FLOW_ID"] as String? }
    /**
     * Derived from metadata, so reading config also reads ARG_METADATA.
     */
    private val configLazy = lazy { metadata?.config }

    private val verificationState = MutableStateFlow<DataPrefetchState>(DataPrefetchState.Loading)

    // Single-threaded context on which the flow data request runs
    private val scope = newSingleThreadContext("RequestHandler")

    private val clientId by clientIdLazy
    private val flowId by flowIdLazy
    private val metadata by metadataLazy
    val config: Config? by configLazy

    val state: StateFlow<DataPrefetchState>
        get() = verificationState

    init {
        prefetchDataHolder.config = config
        config?.language?.let { TranslationKey.setLanguage(it.value) }

        // If ARG_DATA_PREFETCH is present, the state goes straight to DataPrefetched and no fetch
        // or socket connection is started.
        if (savedState.contains("ARG_DATA_PREFETCH")) {
            verificationState.value = DataPrefetchState.DataPrefetched
        } else {
            loadFlowData()
        }
    }

    private fun buildSignalsBody(deviceId: String?): SignalsDataBody {
        return signalsManager.getSignalsData().let {
            SignalsDataBody(deviceId, it)
        }
    }

    /**
     * Prefetches the images one after another, one for each PeltaZoStep path. It reads
     * verificationFlow, so it must run after setVerificationFlow.
     */
    private suspend fun fetchAndHoldWebContainerImages() {
        prefetchDataHolder.verificationFlow.steps
            .filterIsInstance<PeltaZoStep>()
            .forEach { drawablePrefetchUtil.prefetchDrawable(it.path) }
    }

    /**
     * Saves the prefetch data before connecting, then collects the socket state flow. The collect
     * call suspends until that flow completes or the coroutine is cancelled. Only RoomJoined is
     * handled, and all other events are ignored.
     */
    private suspend fun loadVerificationFlow() {
        prefetchDataSaveStateHandler.savePrefetchData(prefetchDataHolder, savedState)
        socketManager.connect()
        socketManager.stateFlow.collect {
            when(it) {
                is VerificationEvent.RoomJoined -> {
                    prefetchDataHolder.setVerificationFlow(it.verificationFlow)
                    prefetchDataHolder.setInputs(it.inputs)
                    prefetchDataHolder.setWebContainerConfigs(it.webContainerConfig.filterNotNull())
                    fetchAndHoldWebContainerImages()
                    it.sdkConfig?.let { config -> prefetchDataHolder.setSdkConfig(config) }
                    // Saved only after the holder is filled and the images are prefetched, so the
                    // saved state holds the complete flow.
                    prefetchDataSaveStateHandler.saveState(prefetchDataHolder, savedState)
                    verificationState.value = DataPrefetchState.VerificationFlowLoaded
                }

                else -> { }
            }
        }
    }

    fun loadFlowData() {
        viewModelScope.launch(scope) {
            // Resets to Loading when called again after an earlier result.
            if (verificationState.value !is DataPrefetchState.Loading) {
                verificationState.value = DataPrefetchState.Loading
            }

            dataPrefetchRepo.fetchFlowData(
                clientId,
                flowId,
                metadata,
                config
            ).also { result ->
                verificationState.value = result
                // The raw result is published first, and on Success it is replaced by
                // DataPrefetched a few lines later. A StateFlow keeps only its latest value, so a
                // collector may never see Success.
                if (result is DataPrefetchState.Success) {
                    biometricRuntimeRepo.text = result.text
                    prefetchDataHolder.setPrefetchedData(result.prefetchData)
                    // Runs as a child coroutine, so sending signals does not hold up
                    // DataPrefetched or loadVerificationFlow.
                    launch {
                        // Signals are sent even if the view model scope gets cancelled
                        withContext(NonCancellable) {
                            dataPrefetchRepo.sendSignals(get<AppPreferences>().uuid.let(::buildSignalsBody))
                        }
                    }
                    verificationState.value = DataPrefetchState.DataPrefetched
                    loadVerificationFlow()
                }
            }
        }
    }

    override fun onCleared() {
        // The socket and held data are torn down only if the room was never joined. After
        // VerificationFlowLoaded, both are left as they are.
        if (verificationState.value !is DataPrefetchState.VerificationFlowLoaded) {
            socketManager.disconnect()
            prefetchDataHolder.clearPrefetchData()
        }
        // Releases the thread created by newSingleThreadContext.
        scope.close()
        super.onCleared()
    }
}
