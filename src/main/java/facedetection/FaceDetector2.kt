/*
 * Connects a CameraX ImageAnalysis use case to a FaceDetectorProcessor. Frames arrive on the main
 * executor and are handed to a coroutine on the default dispatcher, which runs detection. Each
 * createImageAnalysis call replaces the processor, so a callback set through setFaceDetectionBody
 * applies only to the processor that is current at that time.
 */
package facedetection

import android.app.Application
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FaceDetector2(private val application: Application) {
    private var processor: FaceDetectorProcessor? = null
    private val scope = CoroutineScope(Dispatchers.Default)

    fun createImageAnalysis(): ImageAnalysis {
        // Tells the outgoing processor's callback that no face is present before the processor is
        // replaced.
        this.processor?.notifyFaceLost()
        this.processor = FaceDetectorProcessor()

        val imageAnalysis = ImageAnalysis.Builder().build()
        val executor = ContextCompat.getMainExecutor(application)

        imageAnalysis.setAnalyzer(executor) { imageProxy ->
            analyzeImage(imageProxy)
        }

        return imageAnalysis
    }

    fun setFaceDetectionBody(faceDetectionBody: (Boolean) -> Unit) {
        processor?.setFaceDetectionBody(faceDetectionBody)
    }

    private fun analyzeImage(imageProxy: ImageProxy) {
        scope.launch { processor?.processImageProxy(imageProxy) }
    }

    fun release() {
        this.processor?.close()
    }
}
