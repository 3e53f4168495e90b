/*
 * Drives a one-shot location capture and upload for a verification screen. startLocationUpdates
 * subscribes a callback to the location service that keeps the fix with the smallest accuracy
 * value, and it uploads at once when a fix meets the accepted accuracy from the saved flow data.
 * startTimer runs a separate countdown, and when it ends the best fix seen so far is uploaded.
 * Upload progress is exposed as UiState, permission progress as PermissionState, and one-off
 * navigation as Effect through a channel. The runtime repo's active flag follows the outcome of
 * the last upload.
 */
package com.bravirex.sdk_components.feature.location.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceFlowData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.feature_data.location.domain.repo.LocationUploadRepository

import dispatcher.DispatcherProvider

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import location.LocationData

import locationservice.LocationService
import locationservice.LocationServiceCallback

import mapper.toRequestBody

import runtime.LocationUpdateRuntimeRepo

import timer.Timer
import timer.TimerCallback
import timer.TimerConfig
import timer.TimerImpl

import util.Utils

internal class LocationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val locationUploadRepository: LocationUploadRepository,
    private val dispatcher: DispatcherProvider,
    private val locationRuntimeRepo: LocationUpdateRuntimeRepo,
    private val locationService: LocationService,
) : ViewModel(),
    TimerCallback {
    sealed class UiState {
        object Uploading : UiState()

        object Uploaded : UiState()

        data class Error(val error: VerificationError) : UiState()

        object Idle : UiState()

        object Loading : UiState()
    }

    sealed class Effect {
        object CloseScreen : Effect()
    }

    sealed class PermissionState {
        data class Granted(private val permission: String? = null) : PermissionState()

        data class Deny(private val permission: String? = null) : PermissionState()

        data class NeverAskAgain(private val permission: String? = null) : PermissionState()

        object Pending : PermissionState()
    }

    private val permissionState: MutableStateFlow<PermissionState> = MutableStateFlow(PermissionState.Pending)
    private val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Idle)
    /**
     * A capacity of 1 lets one CloseScreen wait in the buffer while nothing is collecting; a
     * second send suspends until the first is received.
     */
    private val effectChannel = Channel<Effect>(1)
    val effects: ReceiveChannel<Effect> = effectChannel
    private var desiredAccuracy: Float = 0F
    private var lastLocation: LocationData? = null

    fun getUiStateFlow(): StateFlow<UiState> = uiState

    /**
     * Lazy, so the saved-state argument is read once on first use; if it is absent,
     * defaultFlowData supplies the values.
     */
    private val locationIntelligenceFlowMetadata: LocationIntelligenceFlowData by lazy {
        savedStateHandle.get<LocationIntelligenceFlowData>("argLocationIntelligenceKey")
            ?: defaultFlowData()
    }

    private val locationServiceCallback = object : LocationServiceCallback {
        override fun onLocationUpdate(locationData: LocationData) {
            // keep the most accurate location seen so far
            if (lastLocation == null || locationData.accuracy <= lastLocation!!.accuracy) {
                lastLocation = locationData
            }
            // Updates and the timer are stopped before uploading, so onTimerFinish cannot start a
            // second upload for the same capture.
            if (locationData.accuracy <= locationIntelligenceFlowMetadata.locationAcceptedAccuracy) {
                stopLocationUpdates()
                cancelTimer()
                uploadLocation(locationData, false)
            }
        }

        override fun onLocationFetchException(exception: Exception) {
            stopLocationUpdates()
            // send is a suspending call, so it runs in viewModelScope rather than directly in the
            // callback.
            viewModelScope.launch { effectChannel.send(Effect.CloseScreen) }
        }
    }

    private var timer: Timer? = null

    fun startTimer() {
        // The totals from the flow data are converted with Utils.toMillis before they reach the
        // timer, and the view model registers itself as the callback.
        val timerDuration = TimerConfig(locationIntelligenceFlowMetadata.timerRequired)
        timer = createTimer(
            Utils.toMillis(timerDuration.totalTime),
            Utils.toMillis(timerDuration.tickInterval),
            this,
        )
        timer?.start()
    }

    fun getPermissionStateFlow(): StateFlow<PermissionState> = permissionState

    fun isLocationEnabled(): Boolean = locationRuntimeRepo.isActive()

    /**
     * check if the permission request is still pending
     */
    fun isPermissionPending(): Boolean = getPermissionStateFlow().value == PermissionState.Pending

    fun isFlowDataComplete(): Boolean = locationIntelligenceFlowMetadata.isLocationUploadSkipped

    fun setPermissionState(newState: PermissionState) {
        Utils.updateValue(permissionState, newState)
    }

    fun setUiState(state: UiState) = Utils.updateValue(uiState, state)

    fun setRuntimeActive(active: Boolean) = locationRuntimeRepo.setActive(active)

    fun uploadLocationOnDemand(locationData: LocationData, isSkipped: Boolean) {
        uploadLocation(locationData, isSkipped)
    }

    fun uploadLocation(
        locationData: LocationData,
        isSkipped: Boolean,
    ) {
        // Set on the caller's thread before the coroutine starts, so observers see Uploading
        // before any network work begins.
        setUiState(UiState.Uploading)
        // The request mapping and the repository call both run on the io dispatcher.
        viewModelScope.launch(dispatcher.io()) {
            val model = toRequestBody(locationData)
            val result = locationUploadRepository.uploadLocation(model, isSkipped)
            // A null error means success; success marks the runtime active, and any error marks it
            // inactive, which isLocationEnabled later reports.
            val newState = when (val err = result.error) {
                null -> {
                    setRuntimeActive(true)
                    UiState.Uploaded
                }

                else -> {
                    setRuntimeActive(false)
                    UiState.Error(err)
                }
            }
            setUiState(newState)

        }
    }

    fun defaultFlowData(): LocationIntelligenceFlowData = LocationIntelligenceFlowData(
        false,
        Float.MIN_VALUE,
        Int.MIN_VALUE,
    )

    fun startLocationUpdates() {
        // Clears any earlier Uploaded or Error state before a new capture begins.
        setUiState(UiState.Idle)
        desiredAccuracy = locationIntelligenceFlowMetadata.locationAcceptedAccuracy
        locationService.startLocationUpdates(locationServiceCallback)
    }

    fun stopLocationUpdates() {
        locationService.stopLocationUpdates()
    }

    fun createTimer(
        totalTime: Long,
        tickTime: Long,
        callback: TimerCallback,
    ): Timer {
        return TimerImpl(totalTime, tickTime, callback)
    }

    /**
     * Ticks are ignored; only the finish event drives behaviour.
     */
    override fun onTimerTick(millisUntilFinished: Long) {
        //empty
    }

    override fun onTimerFinish() {
        // With a stored fix, the timeout uploads the best fix seen. Without one, the UI moves to
        // Loading and the timer is cleared, but location updates keep running, so a later accurate
        // fix can still upload.
        if (lastLocation != null) {
            onAccurateLocation(lastLocation!!, lastLocation!!.accuracy)
        } else {
            setUiState(UiState.Loading)
            cancelTimer()
        }
    }

    fun reset() = setUiState(UiState.Idle)

    fun isAccurateEnough(
        locationDataFromGPS: LocationData,
        desiredAccuracy: Float,
    ): Boolean {
        // The bound is inclusive: with an accuracy of 5 and a threshold of 5, the check passes.
        return locationDataFromGPS.accuracy <= desiredAccuracy
    }

    fun onAccurateLocation(
        locationDataFromGPS: LocationData,
        accuracy: Float,
    ) {
        // When called from onTimerFinish, the threshold passed in is the fix's own accuracy.
        if (isAccurateEnough(locationDataFromGPS, accuracy)) {
            resetTracking()
            uploadLocation(locationDataFromGPS, false)
        }
    }

    /**
     * Stops both sources that can trigger an upload, which are the location callback and the timer
     * finish.
     */
    fun resetTracking() {
        stopLocationUpdates()
        cancelTimer()
    }

    fun cancelTimer() {
        timer?.cancel()
        // Clearing the field makes later cancels no-ops, so the next startTimer has to build a new
        // timer.
        timer = null
    }

}
