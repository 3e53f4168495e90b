/*
 * Searches a bitmap for a face by trying it in quarter-turn rotations, off the main thread on the
 * default dispatcher. The angle is kept between calls, so a later call starts from the orientation
 * that last found a face, until resetRotation sets it back to 0.
 */
package com.bravirex.sdk_components.featue_common.ui.camera.face_detection

import android.graphics.Bitmap
import android.graphics.Matrix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vi.FaceDetector

class DocumentFaceDetector {
    private val imageProcessor by lazy { FaceDetector() }

    private var rotationAngle = 0f
    private val rotationMatrix = Matrix()

    // tries up to four orientations of the bitmap until a face is found
    suspend fun detectFace(bitmap: Bitmap): Boolean = withContext(Dispatchers.Default) {
        repeat(4) {
            rotationMatrix.setRotate(rotationAngle)
            var transformedBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                rotationMatrix,
                true
            ).copy(
                Bitmap.Config.RGB_565, false
            )
            // Odd sides are stretched by one pixel so both dimensions are even, e.g. a 641x480
            // rotation becomes 642x480 before detection.
            if (transformedBitmap.width % 2 == 1) {
                transformedBitmap = Bitmap.createScaledBitmap(
                    transformedBitmap,
                    transformedBitmap.width + 1,
                    transformedBitmap.height,
                    false
                )
            }
            if (transformedBitmap.height % 2 == 1) {
                transformedBitmap = Bitmap.createScaledBitmap(
                    transformedBitmap,
                    transformedBitmap.width,
                    transformedBitmap.height + 1,
                    false
                )
            }
            if (imageProcessor.detect(transformedBitmap)) {
                return@withContext true
            } else {
                // The angle is never wrapped; a rotation of 360 or more acts as its remainder, so
                // four failures leave it 360 above where the call began.
                rotationAngle += 90
            }
        }

        return@withContext false
    }

    fun resetRotation() {
        rotationAngle = 0f
    }

    companion object
}
