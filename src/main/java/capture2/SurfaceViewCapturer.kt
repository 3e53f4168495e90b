package capture2

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.annotation.RequiresApi
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import vq.CaptureLogger

/**
 * A class for capturing and drawing a bitmap of a [SurfaceView] into a canvas
 */
class SurfaceViewCapturer(
    val surfaceView: SurfaceView,
    val canvas: Canvas,
    val pixelCopySurfaceViewDrawer: SurfaceViewDrawer
) {
    /**
     * The default drawer uses PixelCopy, which requires API 24.
     */
    constructor(surfaceView: SurfaceView, canvas: Canvas) : this(
        surfaceView,
        canvas,
        PixelCopyDrawer()
    )

    /**
     * Draw a bitmap of a [surfaceView] into [canvas]
     * @return true if a capturing was successful. In this case the current frame is drawn into [canvas].
     * Returns false if something went wrong
     */
    @SuppressLint("NewApi")
    suspend fun capture(): Boolean = suspendCoroutine { continuation ->
        try {
            val surfaceHolder: SurfaceHolder? = surfaceView.holder
            val surfaceValid = surfaceHolder?.surface?.isValid == true
            val surfaceVisible =
                surfaceView.visibility == View.VISIBLE && surfaceView.width > 0 && surfaceView.height > 0
            // A draw is attempted only on a valid, visible, non-zero-sized surface. createBitmap
            // throws for zero width or height.
            val canDrawBitmap =
                surfaceValid && surfaceVisible

            if (canDrawBitmap) {
                // The coroutine resumes only when the drawer reports a status. If the callback
                // never runs, capture stays suspended.
                pixelCopySurfaceViewDrawer.draw(surfaceView, canvas) { status ->
                    continuation.resume(status)
                }
            } else {
                continuation.resume(false)
            }
        } catch (e: Exception) {
            // Any exception, including one from the drawer, resolves to false instead of
            // propagating.
            CaptureLogger.log(this)
            e.message
            continuation.resume(false)
        }

    }

    /**
     * An implementation if [SurfaceViewDrawer] that uses [PixelCopy] api to get a bitmap
     * PixelCopy api requires SDK 24+
     */
    @RequiresApi(Build.VERSION_CODES.N)
    class PixelCopyDrawer : SurfaceViewDrawer {
        override fun draw(
            surfaceView: SurfaceView,
            canvas: Canvas,
            successStatusCallback: (Boolean) -> Unit
        ) {
            // Gets SurfaceView's location on the screen as x-y coordinates.
            val location = IntArray(2)
            // The copy is drawn at the view's screen position, so the canvas is expected to use
            // screen coordinates. A view at (0, 120) lands 120 px down.
            surfaceView.getLocationOnScreen(location)

            val surfaceBitmap =
                Bitmap.createBitmap(surfaceView.width, surfaceView.height, Bitmap.Config.ARGB_8888)

            // A new thread per call receives the copy result, so the canvas drawing and the
            // callback run off the main thread.
            val handlerThread = HandlerThread("SurfaceSnapshotDrawer-PixelCopy")

            val pixelCopyListener = PixelCopy.OnPixelCopyFinishedListener { copyResult ->
                if (copyResult == PixelCopy.SUCCESS) {
                    // Draws a bitmap of the SurfaceView into canvas
                    canvas.drawBitmap(
                        surfaceBitmap,
                        location[0].toFloat(),
                        location[1].toFloat(),
                        null
                    )
                }
                // The status is reported on success and failure alike. On failure the canvas is
                // left untouched.
                successStatusCallback(copyResult == PixelCopy.SUCCESS)
                handlerThread.quitSafely()
            }

            // The thread must be started before its looper is read for the Handler.
            handlerThread.start()
            PixelCopy.request(
                surfaceView,
                surfaceBitmap,
                pixelCopyListener,
                Handler(handlerThread.looper)
            )
        }
    }
}
