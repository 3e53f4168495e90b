/*
 * Converts a camera Image in three YUV planes into a rotated RGB_565 Bitmap wrapped in
 * ImageResult. toNv21 packs the Y plane, then the interleaved V and U bytes, into one NV21 array.
 * YuvImage compresses that array to JPEG, which is decoded, rotated and copied. Any exception
 * along the way yields Failure.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import java.io.ByteArrayOutputStream

internal fun Image.imageToBitmap(degrees: Int): ImageResult {
    return runCatching {
        val bytes = toNv21(this)

        // Convert to .jpg compressed
        val imageBitmap = YuvImage(bytes, ImageFormat.NV21, width, height, null)
        val out = ByteArrayOutputStream()
        // Quality 50 trades detail for speed and size, since the JPEG exists only to be decoded
        // again.
        imageBitmap.compressToJpeg(Rect(0, 0, imageBitmap.width, imageBitmap.height), 50, out)
        val imageBytes = out.toByteArray()
        val bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

        // Apply rotation depending by devices
        val matrix = Matrix()
        matrix.setRotate(degrees.toFloat())
        val rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)

        // createBitmap can return bmp itself when no transform applies, so recycling it then would
        // free the bitmap being returned.
        if (bmp != rotatedBitmap) bmp.recycle()

        // The copy is immutable and 16-bit.
        ImageResult.Success(rotatedBitmap.copy(Bitmap.Config.RGB_565, false))
    }.getOrElse { ImageResult.Failure }
}

private fun toNv21(image: Image): ByteArray {
    val width = image.width
    val height = image.height
    val ySize = width * height
    // Holds the full Y plane plus one V and one U byte per 2x2 block; for 640x480 that is 307200 +
    // 153600 = 460800 bytes.
    val nv21 = ByteArray(ySize / 4 * 2 + ySize)
    val yBuffer = image.planes[0].buffer
    val uBuffer = image.planes[1].buffer
    val vBuffer = image.planes[2].buffer

    val yRowStride = image.planes[0].rowStride
    image.planes[0].pixelStride
    var position: Int
    // With no row padding the Y plane is copied in one bulk read.
    if (yRowStride == width) {
        yBuffer.get(nv21, 0, ySize)
        position = ySize
    } else {
        // Starting one stride before 0 makes the first increment land on row 0; each row copies
        // width bytes and skips the padding.
        var yBufferPosition = -yRowStride.toLong()
        position = 0
        while (position < ySize) {
            yBufferPosition += yRowStride
            yBuffer.position(yBufferPosition.toInt())
            yBuffer.get(nv21, position, width)
            position += width
        }
    }

    val vuRowStride = image.planes[2].rowStride
    val vuPixelStride = image.planes[2].pixelStride
    image.planes[1].rowStride
    image.planes[1].pixelStride

    // If the U and V planes share memory, the chroma is already interleaved in NV21 order
    if (vuPixelStride == 2 && vuRowStride == width && uBuffer.get(0) == vBuffer.get(1)) {
        // Flipping a V byte and checking whether U[0] changes shows whether both buffers share
        // memory.
        val savedPixel = vBuffer.get(1)
        val invertedPixel = savedPixel.toInt().inv().toByte()
        vBuffer.put(1, invertedPixel)
        if (uBuffer.get(0) == invertedPixel) {
            vBuffer.put(1, savedPixel)
            vBuffer.position(0)
            uBuffer.position(0)
            // Writes V[0] first, then the whole U buffer from the next byte, which already
            // alternates U and V at the shared offsets.
            vBuffer.get(nv21, ySize, 1)
            uBuffer.get(nv21, ySize + 1, uBuffer.remaining())
            return nv21
        }
        // Restores the byte when the planes are separate, then falls through to the per-pixel
        // copy.
        vBuffer.put(1, savedPixel)
    }

    // Reads V and then U for each 2x2 block, using the V plane's strides for both planes.
    for (row in 0 until height / 2) {
        for (col in 0 until width / 2) {
            val vuPosition = col * vuPixelStride + row * vuRowStride
            nv21[position++] = vBuffer.get(vuPosition)
            nv21[position++] = uBuffer.get(vuPosition)
        }
    }
    return nv21
}
