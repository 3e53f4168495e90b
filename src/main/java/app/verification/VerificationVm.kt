/*
 * Holds the state that the screens of a verification flow share. On creation it restores
 * prefetched data from the saved state, registers analytics, installs the crash handler in
 * production and connects the socket if it is not ready. Two coroutines then follow the socket:
 * non-null connection states push true into an internal shared flow, and room-joined events
 * replace the inputs exposed by observeInputs. onCleared undoes this setup: it unregisters the
 * handler, disconnects the socket and clears the prefetched data.
 */
package app.verification

import analytics.AnalyticsRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.models.clean.input.Input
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
import app.prefetch.PrefetchDataHolder
import app.prefetch.PrefetchStateSaver
import app.socket.VerificationSocketManager
import app.verification.model.VerificationEvent
import app.analytics.AnalyticsConstants

internal class VerificationVm(
    private val analyticsRegistry: AnalyticsRegistry,
    private val savedStateHandle: SavedStateHandle,
    private val prefetchDataSaveStateHandler: PrefetchStateSaver,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val socketManager: VerificationSocketManager,
) : ViewModel(), SdkKoinComponent {

    // region Fields

    private val crashReporter: CrashReporter by inject()

    /**
     * The flow is lazy, so it starts from the inputs the holder has at first access, which comes
     * after initialize has restored them.
     */
    private val inputsFlow: MutableStateFlow<List<Input>> by lazy {
        MutableStateFlow(prefetchDataHolder.inputs)
    }

    private val connectionChannel: MutableSharedFlow<Boolean> by lazy {
        MutableSharedFlow()
    }

    // endregion

    // region Init

    init {
        // initialize runs first so the holder is filled and the connection begun before
        // observeSocket starts collecting.
        initialize()
        observeSocket()
    }

    // endregion

    // region Methods

    private fun initialize() {
        // This fills the holder from savedStateHandle before any lazy property or flow reads it.
        prefetchDataSaveStateHandler.restoreState(prefetchDataHolder, savedStateHandle)

        analyticsRegistry.register()
        // The handler is installed only in PROD, and onCleared repeats the same check so that
        // registering and unregistering stay paired.
        if (AppEnvironment.getEnvironment() == EnvironmentType.PROD) {
            crashReporter.registerUncaughtExceptionHandler()
        }

        // Connects only when the socket is not ready yet, so an existing connection is not opened
        // a second time.
        if (!socketManager.isReady()) {
            socketManager.connect()
        }
    }

    override fun onCleared() {
        if (AppEnvironment.getEnvironment() == EnvironmentType.PROD) {
            crashReporter.unregisterUncaughtExceptionHandler()
        }

        socketManager.disconnect()
        prefetchDataHolder.clearPrefetchData()

        super.onCleared()
    }

    private fun observeSocket() {
        // Two separate launches are needed because collect suspends until its flow completes, so
        // one coroutine could not follow both flows.
        viewModelScope.launch {
            socketManager.flowState
                .collect(ConnectionStateCollector())
        }

        viewModelScope.launch {
            socketManager.stateFlow
                .collect(InputsCollector())
        }
    }

    // endregion

    // region Inner classes

    private inner class ConnectionStateCollector : FlowCollector<AnalyticsConstants?> {
        override suspend fun emit(value: AnalyticsConstants?) {
            // Null states are ignored; any non-null value counts as connected and emits true.
            if (value != null) {
                connectionChannel.emit(true)
            }
        }
    }

    private inner class InputsCollector : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // The cast throws ClassCastException if the state flow emits anything other than a
            // VerificationEvent. The inputs of a joined room replace the held ones.
            val inputEvent = value as VerificationEvent
            when (inputEvent) {
                is VerificationEvent.RoomJoined -> inputsFlow.value = inputEvent.inputs
                else -> Unit
            }
        }
    }

    // endregion

    // region Public methods

    val verificationFlow: VerificationFlow by lazy { prefetchDataHolder.verificationFlow }

    /**
     * This list is captured once at first read, so later RoomJoined updates reach observeInputs
     * but not this value.
     */
    val inputs: List<Input> by lazy { prefetchDataHolder.inputs }

    /**
     * Calls requirePrefetchedData once at first read and caches the result.
     */
    val prefetchedData: PrefetchedData by lazy { prefetchDataHolder.requirePrefetchedData() }

    /**
     * Exposes the mutable flow as a read-only StateFlow; it changes on each RoomJoined event.
     */
    fun observeInputs(): StateFlow<List<Input>> = inputsFlow

    /**
     * The country of the phone number that the inputs already hold, if any.
     */
    fun getCountryCode(): String? = inputs.firstNotNullOfOrNull { it.inputData?.countryCode }

    /**
     * The codes of the countries the server listed for documents (countries.list); empty before
     * they arrive.
     */
    fun getCountryCodes(): List<String> = prefetchDataHolder.countries.orEmpty().map { it.code }

    fun savePrefetchData() = prefetchDataSaveStateHandler.restoreState(prefetchDataHolder, savedStateHandle)

    // endregion
}
