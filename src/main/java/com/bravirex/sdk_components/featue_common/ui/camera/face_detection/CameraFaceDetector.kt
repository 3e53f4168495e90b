/*
 * Turns CameraX frames into a face-present signal for one listener. createImageAnalysis resets
 * state and installs an analyzer on the main executor, and each frame is then handed to a
 * coroutine on the default pool, throttled, converted to a bitmap and run through the face
 * detector. The listener hears a result only when the detected state changes, or on every failed
 * conversion, and in both cases inside the provided dispatcher's context. release makes later
 * frames close at once and drops the listener until startDetection clears the flag.
 */
package com.bravirex.sdk_components.featue_common.ui.camera.face_detection

import android.annotation.SuppressLint
import android.app.Application
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mi.ImageConverter
import mi.ImageResult
import ph.DispatcherProvider
import vi.FaceDetector

class CameraFaceDetector(
    private val application: Application,
    private val dispatcher: DispatcherProvider
) {

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Updated only after a successfully converted frame, so frames within 300 ms of it are
     * dropped; with the last one at 1000, a frame at 1250 is closed and one at 1300 proceeds.
     */
    private var lastFrameTime = System.currentTimeMillis()

    private var faceDetector: FaceDetector? = null

    private var faceDetected = false

    private var faceDetectionBody: ((isReal: Boolean) -> Unit)? = {}

    private var released = false

    @SuppressLint("UnsafeOptInUsageError")
    fun createImageAnalysis(): ImageAnalysis {
        startDetection()
        faceDetector = FaceDetector()
        val imageAnalysis = ImageAnalysis.Builder().build()
        imageAnalysis.setAnalyzer(
            ContextCompat.getMainExecutor(application)
        ) { image -> processImageProxy(image) }

        return imageAnalysis
    }

    private fun processImageProxy(imageProxy: ImageProxy) {
        // Every path through this coroutine closes the proxy, which ImageAnalysis needs before it
        // delivers further frames.
        scope.launch {
            if (released) {
                imageProxy.close()
                return@launch
            }

            if (System.currentTimeMillis() - lastFrameTime < 300) {
                // skip this frame
                imageProxy.close()
                return@launch
            }

            val cameraImage = imageProxy.image ?: run {
                imageProxy.close()
                return@launch
            }

            val imageResult =
                ImageConverter.convert(cameraImage, imageProxy.imageInfo.rotationDegrees)

            if (imageResult !is ImageResult.Success)
                // A failed conversion reports true on every such frame, without the change check
                // below, on the same dispatcher as the changes.
                withContext(dispatcher.provide()) { faceDetectionBody?.invoke(true) }
            else {
                val bitmap = imageResult.bitmap
                // A detector that has not been created counts as no face.
                val detect = faceDetector?.detect(bitmap) ?: false

                if (faceDetected != detect) {
                    faceDetected = detect
                    withContext(dispatcher.provide()) {
                        faceDetectionBody?.invoke(detect)
                    }
                }

                lastFrameTime = System.currentTimeMillis()
            }

            imageProxy.close()
        }
    }

    fun setFaceDetectionBody(faceDetectionBody: (Boolean) -> Unit) {
        this.faceDetectionBody = faceDetectionBody
    }


    fun startDetection() {
        released = false
        // Resetting to false makes the next detected face count as a change, so it reaches the
        // listener.
        faceDetected = false
        faceDetectionBody?.invoke(false)
    }


    fun release() {
        released = true
        faceDetectionBody = null
    }

    companion object
}
