/*
 * Sealed base for image request callbacks; every hook is an open no-op or returns null, so
 * subclasses override only the events they need.
 */
package app.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import coil.decode.Decoder
import coil.request.ErrorResult
import coil.request.ImageRequest

internal sealed class ImageRequestListener {

    open suspend fun onStart(request: ImageRequest) {}

    open suspend fun onError(result: ErrorResult) {}

    open fun onCancel() {}

    open fun getDecoder(): Decoder? = null

    open fun onBitmapDrawable(drawable: Drawable?, bitmap: Bitmap?) {}
}
