/*
 * Decides from camera frames whether a face is visible and reports changes of that state to a
 * callback on the main thread. A frame is dropped while the processor is closed, or within 300 ms
 * of construction or of the last analysed bitmap. Otherwise the frame becomes a bitmap that the
 * platform FaceDetector searches for one face. The callback fires only when faceDetected flips. A
 * failed conversion switches to a mode that reports a face once.
 */
package facedetection

import android.annotation.SuppressLint
import android.media.FaceDetector
import androidx.camera.core.ImageProxy
import app.media.imageToBitmap
import app.media.ImageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FaceDetectorProcessor {
    private var faceDetectionBody: ((Boolean) -> Unit)? = null

    private var lastProcessedTime: Long = System.currentTimeMillis()
    private var unsupported: Boolean = false
    private var faceDetected: Boolean = false
    private var closed: Boolean = false

    fun setFaceDetectionBody(faceDetectionBody: (Boolean) -> Unit) {
        this.faceDetectionBody = faceDetectionBody
    }

    companion object {}

    @SuppressLint("UnsafeOptInUsageError")
    suspend fun processImageProxy(imageProxy: ImageProxy) {
        // When frames can't be converted, report a face once instead of blocking the flow.
        if (unsupported && !faceDetected) {
            faceDetected = true
            withContext(Dispatchers.Main) {
                faceDetectionBody?.let { it(true) }
            }
            imageProxy.close()
            return
        }
        if (closed) {
            imageProxy.close()
            return
        }

        if (System.currentTimeMillis() - lastProcessedTime < 300) {
            imageProxy.close()
            return;
        }

        val image = imageProxy.image ?: run {
            imageProxy.close()
            return
        }
        when(val result = image.imageToBitmap(imageProxy.imageInfo.rotationDegrees)) {
            is ImageResult.Success -> {
                val bmp = result.bitmap
                // The one-slot array caps findFaces at a single face, and an empty slot gives null
                // and so a confidence of 0.
                val firstFace: FaceDetector.Face? = Array<FaceDetector.Face?>(1) { null }.also { face ->
                    FaceDetector(
                        bmp.width,
                        bmp.height,
                        1
                    ).findFaces(bmp, face)
                }.firstOrNull()
                val confidence = firstFace?.confidence() ?: 0.0f

                lastProcessedTime = System.currentTimeMillis()
                // For example, a confidence of 0.25 counts as no face and 0.4 counts as a face.
                val faceFound = confidence > 0.3f

                if (faceDetected != faceFound) {
                    faceDetected = faceFound
                    withContext(Dispatchers.Main) {
                        faceDetectionBody?.let { it(faceFound) }
                    }
                }
            }
            else -> {
                // While no face has been reported, the next frame takes the report-once branch at
                // the top.
                unsupported = true
            }
        }

        // Every path closes the proxy so that CameraX can deliver the next frame.
        imageProxy.close()
    }

    fun notifyFaceLost() {
        faceDetectionBody?.let { it(false) }
    }

    fun close() {
        closed = true
        faceDetectionBody = null
    }
}
