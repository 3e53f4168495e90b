/*
 * Runs a location check with a deadline. startTimerWithThreshold stores an accuracy threshold,
 * starts the location provider with this view model as its callback, and starts a countdown. A fix
 * is accepted only when its reported accuracy is at or below the threshold. The first accepted fix
 * stops updates and the timer and is uploaded on the IO dispatcher. The upload result sets both
 * the saved permission flag and the final Success or Error state, while timer expiry sets Stopped
 * and stops tracking; both states are exposed as StateFlows that are updated only when the value
 * changes.
 */
package location.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.DispatcherProvider
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceFlowData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import location.LocationCallback
import location.LocationProvider
import location.intelligence.toLocationRequestBody
import app.location.model.LocationData
import services.CompositeService
import services.DefaultService
import app.timer.CountdownTimer
import app.timer.CountdownTimerImpl
import app.timer.TimerCallback
import app.timer.TimerMetadata
import app.media.PermissionHelper

internal class LocationViewModel(
    private val locationUploadRepository: CompositeService,
    private val dispatcher: DispatcherProvider,
    private val locationRuntimeRepo: DefaultService,
    private val locationService: LocationProvider,
) : ViewModel(), TimerCallback, LocationCallback {

    private val permissionState = MutableStateFlow<PermissionState>(PermissionState.Unknown)

    /**
     * Only startLocationUpdates sets this. Until then it is 0f, so onLocation accepts only fixes
     * whose accuracy is 0 or less.
     */
    private var distanceThreshold: Float = 0f
    private val state = MutableStateFlow<LocationState>(LocationState.Idle)

    internal fun setState(state: LocationState) {
        PermissionHelper.updateIfChanged(this@LocationViewModel.state, state)
    }

    internal fun setPermissionState(newState: PermissionState) {
        PermissionHelper.updateIfChanged(permissionState, newState)
    }

    internal fun uploadLocation(locationData: LocationData, force: Boolean) {
        // Uploading is set before the coroutine starts, so collectors see it before any network
        // result.
        setState(LocationState.Uploading)
        viewModelScope.launch(dispatcher.io) {
            val body = locationData.toLocationRequestBody()
            val result = locationUploadRepository.upload(body, force)
            val error = result.error

            // A null error counts as success and saves the permission flag as true. Any error
            // saves false and carries the error into the Error state.
            setState(
                if (error == null) {
                    saveLocationPermission(true)
                    LocationState.Success
                } else {
                    saveLocationPermission(false)
                    LocationState.Error(error)
                },
            )
        }
    }

    /**
     * With a threshold of 20f, a fix with accuracy 15 stops the provider and timer and is then
     * uploaded without force. An accuracy of 25, or a null one, is ignored and tracking goes on.
     */
    internal fun processLocation(locationDataFromGPS: LocationData, threshold: Float) {
        val isLocationValid = isWithinRange(locationDataFromGPS, threshold)
        if (isLocationValid) {
            stopLocationTracking()
            uploadLocation(locationDataFromGPS, false)
        }
    }

    private var timer: CountdownTimer? = null

    internal sealed class LocationState {
        internal object Idle : LocationState()
        internal object Success : LocationState()
        internal object Stopped : LocationState()
        internal object Uploading : LocationState()
        internal data class Error(val error: VerificationError) : LocationState()
    }

    internal sealed class PermissionState {
        internal object Unknown : PermissionState()

        internal data class Granted(val permission: String? = null) : PermissionState()

        internal data class Deny(val permission: String? = null) : PermissionState()

        internal data class NeverAskAgain(val permission: String? = null) : PermissionState()
    }

    /**
     * This runs when the countdown expires. Stopped is set before tracking stops, so collectors
     * see the timeout state.
     */
    override fun onFinish() {
        setState(LocationState.Stopped)
        stopLocationTracking()
    }

    override fun onTick(millisUntilFinished: Long) {
        // No-op: countdown ticks are not used
    }

    internal fun cancelTimer() {
        timer?.cancel()
        // Clearing the reference makes later cancelTimer calls, such as from stopLocationTracking,
        // do nothing.
        timer = null
    }

    /**
     * Points the stored timer reference at a new timer, then starts it. timeoutInSec and
     * tickInSecond are converted to milliseconds through PermissionHelper.secondsToMillis.
     */
    internal fun startTimer(timerMetadata: TimerMetadata) {
        timer = createTimer(
            PermissionHelper.secondsToMillis(timerMetadata.timeoutInSec).toLong(),
            PermissionHelper.secondsToMillis(timerMetadata.tickInSecond).toLong(),
            this@LocationViewModel,
        )
        timer?.start()
    }

    internal fun createTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        callback: TimerCallback,
    ): CountdownTimer {
        return CountdownTimerImpl(
            timeoutMillis = millisInFuture,
            tickMillis = countDownInterval,
            callback = callback,
        )
    }

    internal fun isWithinRange(locationDataFromGPS: LocationData, threshold: Float): Boolean {
        // A missing accuracy yields false, so fixes without accuracy are never accepted.
        return locationDataFromGPS.accuracyInMeter?.let { it <= threshold } ?: false
    }

    override fun onLocation(locationData: LocationData) {
        processLocation(locationData, distanceThreshold)
    }

    override fun onError(exception: Exception) {
        // Location errors are ignored
    }

    /**
     * Unlike processLocation, this skips the accuracy check and leaves tracking and the timer
     * running. It passes the caller's force flag straight to the upload.
     */
    internal fun forceUpload(locationData: LocationData, force: Boolean) {
        uploadLocation(locationData, force)
    }

    internal fun startLocationUpdates(callback: LocationCallback, threshold: Float) {
        distanceThreshold = threshold
        locationService.start(callback)
    }

    /**
     * The threshold is stored before the provider starts, so the first fix is already checked
     * against it.
     */
    internal fun startTimerWithThreshold(timerMetadata: TimerMetadata, threshold: Float) {
        startLocationUpdates(this, threshold)
        startTimer(timerMetadata)
    }

    internal fun stopLocationTracking() {
        stopLocationUpdates()
        cancelTimer()
    }

    internal fun resetState() {
        setState(LocationState.Idle)
    }

    /**
     * Each read builds a new instance from fixed arguments that do not depend on any state here.
     */
    internal val flowData: LocationIntelligenceFlowData
        get() = LocationIntelligenceFlowData(false, Float.MIN_VALUE, Int.MIN_VALUE)

    internal val locationState: StateFlow<LocationState>
        get() = state

    /**
     * Returns the main dispatcher, not a coroutine scope.
     */
    internal val scope: CoroutineDispatcher
        get() = dispatcher.main

    internal val locationPermission: StateFlow<PermissionState>
        get() = permissionState

    /**
     * Reads the runtime repository on each access, independent of the permissionState flow.
     */
    internal val isLocationPermissionGranted: Boolean
        get() = locationRuntimeRepo.hasPermission()

    internal val isPermissionUnknown: Boolean
        get() = permissionState.value == PermissionState.Unknown

    internal fun saveLocationPermission(isPermissionGranted: Boolean) {
        locationRuntimeRepo.savePermission(isPermissionGranted)
    }

    internal fun stopLocationUpdates() {
        locationService.stop()
    }
}
