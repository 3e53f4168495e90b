/*
 * Outcome of an image conversion: a bitmap, nothing or an error.
 */
package app.media

import android.graphics.Bitmap

internal sealed class ImageResult {
    data class Success(val bitmap: Bitmap) : ImageResult()
    object Empty : ImageResult()
    object Failure : ImageResult()
}
