package app.camera

import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Quality

/**
 * Returns lensFacing when the provider has a camera facing that way, else -1.
 */
internal fun getSupportedCameraId(cameraProvider: ProcessCameraProvider, lensFacing: Int): Int {
    val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
    val available = try {
        cameraProvider.hasCamera(selector)
    } catch (e: Exception) {
        false
    }
    return if (available) lensFacing else -1
}

/**
 * Preview aspect ratio for a recording quality: SD is taken as 4:3, HD and above as 16:9.
 */
internal fun Quality.getAspectRatio(): Int =
    if (this == Quality.SD) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
