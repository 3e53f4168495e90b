package app.verification

import analytics.AnalyticsRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.input.InputError
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.crash_reporter.reporter.CrashReporter
import di.SdkKoinComponent
import app.media.AppEnvironment
import app.media.EnvironmentType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import prefetch.PrefetchDataHolder
import prefetch.PrefetchDataSaveStateHandler
import app.socket.VerificationSocketManager
import socketevent.InputsEvent
import status.StatusCode
import app.analytics.AnalyticsConstants

internal class VerificationVm(
    private val analyticsRegistry: AnalyticsRegistry,
    private val savedStateHandle: SavedStateHandle,
    private val prefetchDataSaveStateHandler: PrefetchDataSaveStateHandler,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val socketManager: VerificationSocketManager,
) : ViewModel(), SdkKoinComponent {

    // region Fields

    private val crashReporter: CrashReporter by inject()

    /**
     * Seeded with the prefetched inputs, then replaced by socket events.
     */
    private val inputsFlow: MutableStateFlow<List<Input>> by lazy {
        MutableStateFlow(prefetchDataHolder.getInputs())
    }

    /**
     * With no replay and no buffer, an emit with no subscriber is dropped.
     */
    private val connectionChannel: MutableSharedFlow<Boolean> by lazy {
        MutableSharedFlow()
    }

    // endregion

    // region Init

    init {
        // initialize saves prefetched data and connects the socket before observeSocket starts
        // collecting.
        initialize()
        observeSocket()
    }

    // endregion

    // region Methods

    private fun initialize() {
        prefetchDataSaveStateHandler.save(prefetchDataHolder, savedStateHandle)

        analyticsRegistry.register()
        // The handler is registered only in PROD, matching the unregister in onCleared.
        if (AppEnvironment.getEnvironment() == EnvironmentType.PROD) {
            crashReporter.registerUncaughtExceptionHandler()
        }

        if (!socketManager.isReady()) {
            socketManager.connect()
        }
    }

    override fun onCleared() {
        if (AppEnvironment.getEnvironment() == EnvironmentType.PROD) {
            crashReporter.unregisterUncaughtExceptionHandler()
        }

        // After clearing, the socket is disconnected and the holder's prefetched data is gone.
        socketManager.disconnect()
        prefetchDataHolder.clear()

        super.onCleared()
    }

    private fun observeSocket() {
        viewModelScope.launch {
            socketManager.getFlowState()
                .collect(ConnectionStateCollector())
        }

        viewModelScope.launch {
            socketManager.getStateFlow()
                .collect(InputsCollector())
        }
    }

    // endregion

    // region Inner classes

    private inner class ConnectionStateCollector : FlowCollector<AnalyticsConstants?> {
        override suspend fun emit(value: AnalyticsConstants?) {
            // Null connection states are ignored; any non-null state emits true.
            if (value != null) {
                connectionChannel.emit(true)
            }
        }
    }

    private inner class InputsCollector : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // The cast throws ClassCastException if the state flow emits anything other than an
            // InputsEvent.
            val inputEvent = value as InputsEvent
            when (inputEvent) {
                is InputsEvent.ConnectionData -> {
                    if (inputEvent.connectionData.meta?.type == "connection-data") {
                        // The connection-data input takes the error state reported by the socket
                        val connectionInput = with(inputEvent.connectionData) {
                            // A reported error makes the input ERROR, with retryable defaulting to
                            // false when absent; no error means SUCCESS.
                            error?.let {
                                Input(
                                    id = "connection-data",
                                    status = StatusCode.ERROR,
                                    error = InputError(
                                        message = it.message,
                                        retryable = retryable ?: false,
                                    ),
                                )
                            } ?: Input(id = "connection-data", status = StatusCode.SUCCESS)
                        }

                        // Only an existing connection-data entry is replaced; a list without one
                        // stays unchanged.
                        inputsFlow.value =
                            inputsFlow.value.map { if (it.id == "connection-data") connectionInput else it }
                    }
                }
                is InputsEvent.Inputs -> inputsFlow.value = inputEvent.inputs
                else -> Unit
            }
        }
    }

    // endregion

    // region Public methods

    val verificationFlow: VerificationFlow by lazy { prefetchDataHolder.getVerificationFlow() }

    /**
     * Snapshot taken at first access; it does not follow socket updates, unlike observeInputs.
     */
    val inputs: List<Input> by lazy { prefetchDataHolder.getInputs() }

    val prefetchedData: PrefetchedData by lazy { prefetchDataHolder.getPrefetchedData() }

    fun observeInputs(): StateFlow<List<Input>> = inputsFlow

    /**
     * Saves the prefetched data into the saved state again, as initialize does once.
     */
    fun savePrefetchData() = prefetchDataSaveStateHandler.save(prefetchDataHolder, savedStateHandle)

    // endregion
}
