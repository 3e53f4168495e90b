/*
 * Hosts the verification screen's state and wires it to a socket connection. On creation it passes
 * the prefetch holder and saved state handle to the save-state handler, registers analytics,
 * installs the crash handler in PROD and connects the socket. The input list starts from the
 * prefetch holder. Socket input updates replace the whole list, and processed connection-data
 * results patch one entry. Non-null socket validation errors become emissions on an internal
 * shared flow.
 */
package com.bravirex.sdk_components.featue_common.ui.verification

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import bi.toProcessedInput

import com.bravirex.sdk_components.common.managers.socket.SocketManager
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.input.InputError
import com.bravirex.sdk_components.common.models.clean.input.InputStatus
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.core.utils.FlavorType
import com.bravirex.sdk_components.crash_reporter.reporter.CrashReporter

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import li.CrashReporterProvider

import mi.FlavorHolder

import uh.PrefetchDataHolder
import uh.PrefetchSaveStateHandler

import zg.AnalyticsRegistry

internal class VerificationVm(
    private val analyticsRegistry: AnalyticsRegistry,
    private val savedStateHandle: SavedStateHandle,
    private val prefetchDataSaveStateHandler: PrefetchSaveStateHandler,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val socketManager: SocketManager
) : ViewModel() {
    private val reporter: CrashReporter by lazy { CrashReporterProvider.provide().crashReporter() }

    /**
     * Created on first access, which comes after setup() has run, so it reads whatever the holder
     * holds after the save-state handler's call.
     */
    private val mutableInputsFlow by lazy { MutableStateFlow(prefetchDataHolder.inputs()) }
    /**
     * With no replay buffer, values emitted while nothing collects are dropped.
     */
    private val mutableAnalyticsValidationErrorFlow by lazy { MutableSharedFlow<Boolean>() }

    /**
     * A separate lazy snapshot of the holder's inputs that the socket flows never update.
     */
    val initialInputs: List<Input> by lazy { prefetchDataHolder.inputs() }

    val prefetchedData: PrefetchedData by lazy { prefetchDataHolder.prefetchedData() }

    val inputs: StateFlow<List<Input>>
        get() = mutableInputsFlow

    val verificationFlow: VerificationFlow
        get() = prefetchDataHolder.verificationFlow()

    init {
        setup()

        viewModelScope.launch {
            // Null errors are skipped, and each non-null error emits a single true.
            socketManager.validationErrors().collect { validationError ->
                if (validationError != null) {
                    mutableAnalyticsValidationErrorFlow.emit(true)
                }
            }
        }

        // Replaces the matching input with the result of processed connection data
        viewModelScope.launch {
            // Only the connection-data id passes, and a null id throws at the non-null assertion.
            // A result with an error code and a null retryable flag becomes an ERROR input with a
            // non-retryable error. The list is remapped in order, and if no id matches it stays
            // unchanged.
            socketManager.inputProcessedFlow().filterNotNull().map { it.toProcessedInput() }.filter { it.id == VerificationType.CONNECTION_DATA.id }.map {
                Input(
                    it.id!!,
                    if (it.error != null) InputStatus.ERROR else InputStatus.SUCCESS,
                    error = if (it.error != null) InputError(
                        it.error!!.code,
                        it.retryable ?: false
                    ) else null
                )
            }.collect { value ->
                mutableInputsFlow.value = mutableInputsFlow.value.map { input ->
                    if (input.id == value.id) value else input
                }
            }
        }

        viewModelScope.launch {
            // Replaces the whole list, which drops any earlier per-input patch.
            socketManager.inputsUpdateFlow().filterNotNull().collect {
                mutableInputsFlow.value = it.inputs
            }
        }
    }

    private fun setup() {
        prefetchDataSaveStateHandler.handle(prefetchDataHolder, savedStateHandle)
        analyticsRegistry.register()
        // Installed only in PROD, matching the unregister in onCleared.
        if (FlavorHolder.flavorType == FlavorType.PROD) {
            reporter.registerUncaughtExceptionHandler()
        }

        // Connects only after registration, so the socket starts once analytics and crash handling
        // are set up.
        socketManager.connect()
    }

    fun setScreenName(screenName: String) {
        prefetchDataHolder.setScreenName(screenName)
    }

    override fun onCleared() {
        if (FlavorHolder.flavorType == FlavorType.PROD) {
            reporter.unregisterUncaughtExceptionHandler()
        }
        super.onCleared()
    }

    /**
     * Repeats the setup call so the save-state handler can act on the holder's current state.
     */
    fun saveState() {
        prefetchDataSaveStateHandler.handle(prefetchDataHolder, savedStateHandle)
    }
}
