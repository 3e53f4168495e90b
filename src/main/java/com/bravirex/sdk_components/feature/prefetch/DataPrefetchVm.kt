/*
 * Fetches the prefetch data for a verification session, then opens a socket and reports progress
 * through a state flow. Init sets the tracker language and, unless a saved prefetch entry exists,
 * calls loadFlowData. That fetches from the repository on its own thread and publishes the result.
 * On Success it sets up the biometric repo, stores the data and calls loadVerificationFlow. That
 * function connects the socket, registers callbacks and collects the countries and verification
 * flows at the same time. prefetchDataHolder is mutable state shared by the socket callbacks, both
 * collectors and the save handler.
 */
package com.bravirex.sdk_components.feature.prefetch

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import biometric.BiometricRuntimeRepo
import com.bravirex.sdk_components.common.managers.socket.SocketManager
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.MetadataProxy
import com.bravirex.sdk_components.common.models.clean.verification.PeltaZoStep
import com.bravirex.sdk_components.feature_data.prefetch.data.repo.DataPrefetchRepo
import drawables.DrawablePrefetchUtil
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.l
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import prefetchdata.PrefetchDataHolder
import prefetchdata.PrefetchSaveStateHandler
import prefetchstate.DataPrefetchState
import signals.SignalsManager
import signals.SignalsTracker

internal class DataPrefetchVm(
    private val savedState: SavedStateHandle,
    private val socketManager: SocketManager,
    private val dataPrefetchRepo: DataPrefetchRepo,
    private val biometricRuntimeRepo: BiometricRuntimeRepo,
    private val prefetchDataSaveStateHandler: PrefetchSaveStateHandler,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val signalsManager: SignalsManager,
    private val drawablePrefetchUtil: DrawablePrefetchUtil,
) : ViewModel() {

    /**
     * Arguments are read from SavedStateHandle on first access; a missing key yields null, which
     * is passed to the repository fetch as is.
     */
    private val metadataProxy by lazy { savedState.get<MetadataProxy>("ARG_METADATA") }
    private val clientId by lazy { savedState.get<String>("ARG_CLIENT_ID") }
    private val flowId by lazy { savedState.get<String>("ARG_FLOW_ID") }
    private val configurationId by lazy { savedState.get<String>("ARG_CONFIGURATION_ID") }
    private val encryptionConfigurationId by lazy { savedState.get<String>("ARG_ENCRYPTION_CONFIGURATION_ID") }
    /**
     * First access also writes the metadata id into the holder before returning the holder's
     * config; init triggers this before anything else reads config.
     */
    val config by lazy { prefetchDataHolder.metadataId = metadataProxy?.metadataId;prefetchDataHolder.config }

    private val mutableState = MutableStateFlow<DataPrefetchState>(DataPrefetchState.Loading)
    val state: StateFlow<DataPrefetchState> get() = mutableState

    /**
     * The fetch coroutines are dispatched onto this one named thread, which must be released in
     * onCleared.
     */
    private val requestDispatcher = newSingleThreadContext("RequestHandler")

    init {
        config?.language?.let {
            SignalsTracker.setLanguage(it.id)
        }

        // With a saved prefetch entry present the fetch is skipped and the state stays Loading.
        if (savedState.contains("ARG_DATA_PREFETCH")) {
            // no need to load data
            mutableState.value = DataPrefetchState.Loading
        } else {
            loadFlowData()
        }
    }

    private suspend fun loadVerificationFlow() {
        // The initial holder contents are saved before the socket connects or any verification
        // data arrives.
        prefetchDataSaveStateHandler.saveInitialState(prefetchDataHolder, savedState)

        socketManager.connect()

        socketManager.onVerificationReady {
            // Signals are sent only when prefetched data exists, using its signalsKey to collect
            // them.
            prefetchDataHolder.prefetchedData?.let { data ->
                val signals = signalsManager.collectSignals(data.signalsKey)
                socketManager.sendSignals(signals.sessionId, signals.payload)
            }
        }

        socketManager.onSocketError {
            mutableState.value = DataPrefetchState.Error(MediaVerificationError.SOCKET_ERROR)
        }

        socketManager.onJsonParseError {
            mutableState.value = DataPrefetchState.Error(MediaVerificationError.JSON_PARSE_EXCEPTION)
        }

        // coroutineScope suspends until both collectors end, so the coroutine started by
        // loadFlowData stays active for as long as the socket flows run.
        coroutineScope {
            launch {
                socketManager.countriesFlow().l().collect { countries ->
                    prefetchDataHolder.countries = countries
                }
            }
            launch {
                socketManager.verificationFlow().l().collect { vd ->
                    prefetchDataHolder.sessionUrl = vd.sessionUrl
                    // Each emission overwrites these holder fields with the latest verification
                    // data.
                    prefetchDataHolder.steps = vd.steps
                    prefetchDataHolder.webData = vd.webData

                    // Images are prefetched before saving and before Ready, so Ready is emitted
                    // only after the prefetch calls return.
                    fetchAndHoldWebContainerImages()

                    // sdkConfig is replaced only when the emission carries one; otherwise the
                    // earlier value is kept.
                    vd.sdkConfig?.let {
                        prefetchDataHolder.sdkConfig = it
                    }

                    prefetchDataHolder.extra = vd.extra

                    prefetchDataSaveStateHandler.save(prefetchDataHolder, savedState)

                    mutableState.value = DataPrefetchState.Ready
                }
            }
        }
    }

    private suspend fun fetchAndHoldWebContainerImages() {
        // The steps are read from the holder's currentFlow, and each PeltaZoStep image URL is
        // prefetched in turn.
        val steps = prefetchDataHolder.currentFlow.steps

        steps.filterIsInstance<PeltaZoStep>().forEach { step ->
            // prefetch and save drawable data
            drawablePrefetchUtil.prefetch(step.imageUrl)
        }
    }

    fun loadFlowData() {
        viewModelScope.launch(requestDispatcher) {
            // A retry after an Error or Ready result moves the state back to Loading before
            // fetching again.
            if (mutableState.value !is DataPrefetchState.Loading) {
                mutableState.value = DataPrefetchState.Loading
            }

            val state = dataPrefetchRepo.fetch(
                clientId = clientId,
                flowId = flowId,
                metadataProxy = metadataProxy,
                config = config,
                configurationId = configurationId,
                encryptionConfigurationId = encryptionConfigurationId
            )

            // Every result, errors included, is published first; only Success continues to the
            // setup below.
            mutableState.value = state

            when (state) {
                is DataPrefetchState.Success -> {
                    // setup biometric runtime repository
                    biometricRuntimeRepo.setup(state.runtimeConfig)

                    // save prefetched data to holder object
                    prefetchDataHolder.prefetchedData = state.prefetchedData

                    loadVerificationFlow()
                }

                else -> Unit
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Closes the thread created for requestDispatcher so it does not outlive the view model.
        requestDispatcher.close()
    }
}
