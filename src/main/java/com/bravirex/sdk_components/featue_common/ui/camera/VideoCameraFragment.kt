/*
 * Records video to a file with CameraX and reports each camera step to subclasses as a state flow.
 * Resuming sets the state to Idle and asks for permissions, which leads to binding a preview and a
 * video capture use case at the lowest supported quality. That binding ends in Bound, Unavailable,
 * or a retry. recordVideo writes to the app output directory and starts a timer that emits
 * MaxDurationReached, and the record listener turns the finalize event into Recorded. Pausing
 * unbinds the camera so that each resume binds again from scratch.
 */
package com.bravirex.sdk_components.featue_common.ui.camera

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.StatFs
import android.os.storage.StorageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import app.camera.CameraPermissionHandler
import app.camera.getAspectRatio
import app.camera.getSupportedCameraId
import app.media.AppFileManager
import app.media.hasRecordAudioPermission
import app.media.hasCameraPermission
import app.resources.DrawableIds
import app.resources.StringResourceIds
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import errors.createInputData
import java.io.File
import java.io.IOException
import java.util.concurrent.Executor
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logs

internal abstract class VideoCameraFragment(@LayoutRes layout: Int) :
    BaseVerificationFragment(layout),
    CameraPermissionHandler {

    /**
     * States that subclasses observe. Recorded carries the finalize event, so its output and error
     * can be read from the state.
     */
    protected sealed class CameraState {
        object Idle : CameraState()
        object Bound : CameraState()
        object Recording : CameraState()
        object MaxDurationReached : CameraState()
        object Unavailable : CameraState()
        data class Recorded(val event: VideoRecordEvent.Finalize) : CameraState()
    }

    /**
     * Lazy because requireContext throws before the fragment is attached. Record events are
     * delivered on the main thread through this executor, so the listener can write lastEvent and
     * stateFlow directly.
     */
    private val executor: Executor by lazy {
        ContextCompat.getMainExecutor(requireContext())
    }

    private val stateFlow = MutableStateFlow<CameraState>(CameraState.Idle)
    /**
     * Assigned only by a successful bindCaptureUsecase, so calling recordVideo before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoCapture: VideoCapture<Recorder>
    private var recording: Recording? = null
    private var captureJob: Deferred<Unit>? = null
    /**
     * Holds the latest non-Status event; null or Finalize means no recording is in progress, which
     * is the check recordVideo and stopRecording rely on.
     */
    private var lastEvent: VideoRecordEvent? = null
    private var timerJob: Job? = null
    /**
     * Cleared on pause and filled again by bindCaptureUsecase, so it is null between onPause and
     * the next bind.
     */
    var cameraProvider: ProcessCameraProvider? = null

    protected val state: StateFlow<CameraState> = stateFlow

    /**
     * Requests only the permissions that are missing, and asks for audio only when audioEnabled.
     * For example, if the camera is granted and audio is enabled but not granted, only
     * RECORD_AUDIO is requested; if nothing is missing, it binds at once.
     */
    override fun requestCameraPermissions() {
        val context = requireContext()
        val permissions = mutableListOf<String>()

        if (context.hasCameraPermission.not())
            permissions += Manifest.permission.CAMERA

        if (audioEnabled && context.hasRecordAudioPermission.not())
            permissions += Manifest.permission.RECORD_AUDIO

        if (permissions.isNotEmpty())
            permissionLauncher.launch(permissions.toTypedArray())
        else
            bindCaptureUsecase()
    }

    /**
     * Ignores the call while a recording is running, so a second tap does not restart the capture.
     */
    protected fun recordVideo(fileName: String) {
        if (lastEvent == null || lastEvent is VideoRecordEvent.Finalize) {
            startRecording(fileName)
        }
    }

    protected fun stopRecording() {
        // Does nothing unless a recording is running. The Finalize event for this stop arrives
        // later through recordListener.
        if (recording == null || lastEvent == null || lastEvent is VideoRecordEvent.Finalize) return
        recording?.stop()
        recording = null
    }

    @SuppressLint("MissingPermission")
    private fun startRecording(fileName: String) {
        // The output is an .mp4 file named by the caller inside AppFileManager's output directory;
        // the same name overwrites the same path.
        val file = "${AppFileManager.getOutputDirectory(requireContext())}/$fileName.mp4"
        val outputOptions = FileOutputOptions.Builder(File(file)).build()

        // Stops any recording still held before a new one is prepared.
        recording?.stop()

        val pendingRecording =
            videoCapture.output.prepareRecording(requireActivity(), outputOptions)

        if (audioEnabled) {
            pendingRecording.withAudioEnabled()
        }

        // Every event for this recording goes to recordListener on the main executor.
        recording = pendingRecording.start(executor, recordListener)

        setUpTimer()
        stateFlow.value = CameraState.Recording
        Logs.logInfo("Recording started")
    }

    protected fun switchCamera() {
        // Toggles between front and back, then runs the permission and bind path again; that path
        // unbinds the old use cases before binding new ones.
        val newFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT)
            CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT
        lensFacing = newFacing
        stateFlow.value = CameraState.Idle
        requestCameraPermissions()
    }

    /**
     * Runs action only when at least spaceToLeave bytes can be had on the cache directory's
     * volume; otherwise it navigates to the out-of-space error screen. The check runs on the IO
     * dispatcher, and action runs back on the lifecycle scope's main dispatcher.
     */
    protected fun handleFullDiskSpaceOrElse(
        spaceToLeave: Long = MIN_FREE_SPACE,
        action: () -> Unit,
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            val hasEnoughSpace = withContext(Dispatchers.IO) {
                val context = requireContext()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val storageManager = ContextCompat.getSystemService(
                        context.applicationContext,
                        StorageManager::class.java
                    )!!
                    val internalDir = context.cacheDir
                    val deviceStorage = storageManager.getUuidForPath(internalDir)
                    // Allocatable bytes include cached data the system could clear; when they are
                    // still short, allocateBytes asks the system to free that amount, and an
                    // IOException counts as not enough space.
                    val availableSpace = storageManager.getAllocatableBytes(deviceStorage)

                    if (availableSpace < spaceToLeave) {
                        try {
                            storageManager.allocateBytes(deviceStorage, spaceToLeave)
                        } catch (e: IOException) {
                            return@withContext false
                        }
                    }
                } else {
                    // Before API 26, only the bytes currently free on the cache directory's
                    // filesystem are compared.
                    val availableSpace = StatFs(context.cacheDir.path).availableBytes
                    if (availableSpace < spaceToLeave) {
                        return@withContext false
                    }
                }

                return@withContext true
            }

            if (hasEnoughSpace) {
                action()
            } else {
                viewModel.navigate(
                    BaseErrorFragment.createNavigation(
                        createInputData(
                            drawableResource = DrawableIds.metamap_ic_disk_space,
                            heading = getString(StringResourceIds.metamap_label_out_of_space_error_title),
                            subHeading = getString(StringResourceIds.metamap_label_out_of_space_error_description),
                            primaryButtonName = getString(StringResourceIds.metamap_label_try_again)
                        )
                    )
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera while the fragment is not in the foreground; onResume binds it
        // again.
        cameraProvider?.unbindAll()
        cameraProvider = null
    }

    override fun onResume() {
        super.onResume()

        // Waits for any pending captureJob before resetting the state and starting the permission
        // path.
        viewLifecycleOwner.lifecycleScope.launch {
            captureJob?.apply {
                await()
                captureJob = null
            }

            stateFlow.value = CameraState.Idle

            requestCameraPermissions()
        }
    }

    protected abstract val previewView: PreviewView

    protected abstract var lensFacing: Int

    protected abstract val maxDurationMillis: Long

    protected abstract val audioEnabled: Boolean

    /**
     * Lets subclasses return the state to Bound, for example after handling Recorded, without
     * binding again.
     */
    protected fun markBound() {
        stateFlow.value = CameraState.Bound
    }

    private fun bindCaptureUsecase() {
        viewLifecycleOwner.lifecycleScope.launch {
            // getInstance().get() blocks until the provider is ready, so it runs on IO.
            cameraProvider = withContext(Dispatchers.IO) {
                ProcessCameraProvider.getInstance(requireContext()).get()
            }

            // -1 means that no camera supports the requested lens facing
            val lens = cameraProvider?.let { getSupportedCameraId(it, lensFacing) }

            if (lens != null && lens != -1) {
                val cameraSelector = CameraSelector.Builder()
                    .requireLensFacing(lens)
                    .build()
                var lowestQuality = Quality.LOWEST

                try {
                    // This first bind has no use cases. It only yields a Camera whose cameraInfo
                    // can be queried for supported qualities.
                    cameraProvider?.unbindAll()

                    val camera = checkNotNull(
                        cameraProvider?.bindToLifecycle(
                            requireActivity(),
                            cameraSelector
                        )
                    ) { "Camera provider must not be null" }

                    val supportedQualities = QualitySelector.getSupportedQualities(camera.cameraInfo)

                    // pick the lowest quality the camera supports
                    listOf(Quality.SD, Quality.HD, Quality.FHD, Quality.UHD)
                        .firstOrNull { supportedQualities.contains(it) }?.let {
                            lowestQuality = it
                        }
                } catch (exc: Exception) {
                    // On failure, the state resets to Idle and the permission path runs again,
                    // which retries the bind.
                    Logs.logError("Use case binding failed: " + exc.message)
                    stateFlow.value = CameraState.Idle
                    requestCameraPermissions()
                    return@launch
                }

                val qualitySelector = QualitySelector.from(lowestQuality)

                // The preview's aspect ratio comes from the chosen quality through getAspectRatio.
                val preview = Preview.Builder()
                    .setTargetAspectRatio(lowestQuality.getAspectRatio())
                    .build()
                    .apply {
                        setSurfaceProvider(previewView.surfaceProvider)
                    }

                val recorder = Recorder.Builder()
                    .setQualitySelector(qualitySelector)
                    .build()

                videoCapture = VideoCapture.withOutput(recorder)

                try {

                    // Drops the probe binding, then binds the capture and preview to the parent
                    // fragment's lifecycle.
                    cameraProvider?.unbindAll()
                    checkNotNull(
                        cameraProvider?.bindToLifecycle(
                            requireParentFragment(),
                            cameraSelector,
                            videoCapture,
                            preview
                        )
                    ) { "Camera provider must not be null" }

                    stateFlow.value = CameraState.Bound

                } catch (exc: Exception) {
                    Logs.logError("Use case binding failed: " + exc.message)
                    stateFlow.value = CameraState.Idle
                    requestCameraPermissions()
                }
            } else {
                // Reached when no provider is available or no camera has the requested facing.
                stateFlow.value = CameraState.Unavailable
                cameraProvider?.unbindAll()
            }
        }
    }

    private fun setUpTimer() {
        // After maxDurationMillis, this only emits MaxDurationReached and leaves the recording
        // running; a Finalize event cancels the timer first.
        timerJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(maxDurationMillis)
            stateFlow.value = CameraState.MaxDurationReached
        }
    }

    private fun cancelTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Registered during field initialization, because registerForActivityResult must be called
     * before the fragment is created.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->

            val deniedPermissions = permissions.filter { it.value.not() }.map { it.key }
            // When every requested permission is granted, the grant state is checked against the
            // context before binding.
            if (deniedPermissions.isEmpty()) {

                if (requireContext().hasCameraPermission && audioEnabled.not() ||
                    requireContext().hasRecordAudioPermission
                ) {
                    bindCaptureUsecase()
                }
            } else {

                // Any denied permission with no rationale to show is reported as permanently
                // denied and stops the loop. For example, if CAMERA is denied with a rationale and
                // RECORD_AUDIO is denied without one, onPermissionPermanentlyDenied gets
                // RECORD_AUDIO. Only when every denied permission has a rationale does
                // onPermissionDenied get the first one.
                for (permission in deniedPermissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            permission
                        ).not()
                    ) {
                        return@registerForActivityResult onPermissionPermanentlyDenied(
                            permission
                        )
                    }
                }

                onPermissionDenied(deniedPermissions.first())
            }
        }

    private val recordListener = Consumer<VideoRecordEvent> { event ->
        if (event !is VideoRecordEvent.Status) {
            lastEvent = event
        }

        when (event) {
            is VideoRecordEvent.Finalize -> {
                // error code 8 finishes without a recorded state
                if (event.error != 8) {
                    stateFlow.value = CameraState.Recorded(event)
                }

                // The timer is cancelled on every Finalize, including error code 8.
                cancelTimer()
            }
        }
    }

    companion object {
        /**
         * Default number of bytes handleFullDiskSpaceOrElse requires.
         */
        private const val MIN_FREE_SPACE = 157286400L
    }
}
