package com.bravirex.sdk_components.featue_common.ui.camera.smart_capture

import android.app.Application
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Size

import androidx.camera.core.ImageAnalysis
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat

import com.bravirex.metamap_sdk.R

import detection.DocumentDetectionResult
import detection.DocumentDetector

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import smartcapture.SmartCaptureManager

/**
 * Handles smart capture logic for document detection.
 *
 * This class manages frame analysis, detection body, timer logic, and capture trigger.
 *
 * Usage:
 * - Call [createDocumentAnalysis] to get a valid [ImageAnalysis] instance.
 * - Set [documentDetectionBody] and [takePictureBody] through their setters to customize behaviors.
 * - Call [reset] to cancel the timer and drop both bodies.
 *
 * @property application Application used for the main executor and resources.
 * @property smartCaptureManager Provides access to the [DocumentDetector].
 */
class DocumentSmartProcessor(
    private val application: Application,
    private val smartCaptureManager: SmartCaptureManager
) {

    private var timer: CountDownTimer? = null
    private var timerRunning = false
    private var pictureTaken = false
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * The detector is fetched once, and a null result is kept for later calls as well.
     */
    private val smartCaptureProvider: DocumentDetector? by lazy {
        smartCaptureManager.getDocumentDetector()
    }

    private var locked = false
    private var lastFrameTime = System.currentTimeMillis()

    /**
     * The defaults are empty bodies, so calls made before the setters run do nothing.
     */
    private var documentDetectionBody: ((smartCapture: DocumentDetectionResult?) -> Unit)? = {}
    private var takePictureBody: (() -> Unit)? = {}

    /**
     * Initiates the capture process.
     *
     * - Ignores if locked.
     * - Cancels timer.
     * - Executes [takePictureBody].
     * - Sets [pictureTaken] to true.
     */
    private fun completeCapture() {
        // While locked, a finished countdown triggers no capture and pictureTaken stays false.
        if (locked) return

        cancelTimer()
        takePictureBody?.invoke()
        // This is set only after the take-picture body has returned.
        pictureTaken = true
    }

    /**
     * Returns the active [DocumentDetector] from the manager.
     */
    private val smartCapture: DocumentDetector? get() = smartCaptureProvider

    /**
     * Cancels current timer if running.
     */
    fun cancelTimer() {
        if (timerRunning) {
            timerRunning = false
            timer?.cancel()
        }
    }

    /**
     * Creates a configured [ImageAnalysis] use case for detection.
     *
     * @param targetWidth Target resolution width.
     * @param targetHeight Target resolution height.
     * @return a ready to bind [ImageAnalysis] instance.
     */
    fun createDocumentAnalysis(targetWidth: Int, targetHeight: Int): ImageAnalysis {
        // Each new analysis use case starts with no picture taken.
        pictureTaken = false

        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(0x0)
            .setTargetResolution(Size(targetWidth, targetHeight))
            .setTargetRotation(0x0).build()

        analysis.setAnalyzer(ContextCompat.getMainExecutor(application)) { frame ->
            // Throttle to 5 FPS
            if (System.currentTimeMillis() - lastFrameTime < 200L) {
                frame.close()
                return@setAnalyzer
            }
            lastFrameTime = System.currentTimeMillis()

            scope.launch {
                try {
                    // The frame is closed only after detection and the callback finish, so the
                    // image stays valid while the background detector reads it.
                    val result = smartCapture?.detect(frame)
                    // The body always runs on the main thread, whatever thread detection used.
                    withContext(Dispatchers.Main) {
                        documentDetectionBody?.invoke(result)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        documentDetectionBody?.invoke(null)
                    }
                }
                frame.close()
            }
        }

        return analysis
    }

    /**
     * Crops input bitmap with the document detector.
     *
     * @param sourceImage original image.
     * @return cropped [Bitmap] or null.
     */
    fun cropBitmap(sourceImage: Bitmap): Bitmap? {
        // The dimension is converted to pixels and truncated to whole pixels.
        val padding = application.resources.getDimension(R.dimen._10sdp).toInt()
        return smartCapture?.crop(sourceImage, 1.0f, 1.0f, padding)
    }

    /**
     * Unlocks the processor after 700 ms.
     */
    fun scheduleUnlock() {
        HandlerCompat.postDelayed(Handler(Looper.getMainLooper()), {
            clearLock()
        }, null, 700L)
    }



    /**
     * Unlocks the processor.
     */
    private fun clearLock() {
        locked = false
    }

    /**
     * Returns whether a capture timer is currently active.
     */
    fun isTimerRunning(): Boolean = timerRunning

    /**
     * Whether a photo has been successfully taken.
     */
    fun isPictureTaken(): Boolean = pictureTaken

    /**
     * Set custom logic to run on each frame detection.
     */
    fun setDocumentDetectionBody(documentDetectionBody: (smartCapture: DocumentDetectionResult?) -> Unit) {
        this.documentDetectionBody = documentDetectionBody
    }

    /**
     * Set logic to run when capture is triggered.
     */
    fun setTakePictureBody(takePictureBody: () -> Unit) {
        this.takePictureBody = takePictureBody
    }

    /**
     * Starts a 700ms countdown timer.
     * When finished, triggers [completeCapture].
     */
    fun startTimer() {
        timerRunning = true
        timer = object : CountDownTimer(700L, 100L) {
            override fun onTick(p0: Long) {}

            override fun onFinish() {
                // The flag is cleared first, so the cancelTimer call inside completeCapture does
                // nothing for this finished timer.
                setTimerRunning(false)
                completeCapture()
            }
        }.also { it.start() }
    }

    /**
     * Manually sets the timer running state.
     */
    fun setTimerRunning(state: Boolean) {
        timerRunning = state
    }

    /**
     * Locks or unlocks the capture trigger manually.
     */
    fun setLocked(value: Boolean) {
        locked = value
    }

    /**
     * Cancels the timer and clears both bodies.
     */
    fun reset() {
        cancelTimer()
        // After reset, detections still in flight invoke nothing.
        documentDetectionBody = null
        takePictureBody = null
    }

    companion object
}
