package capture2

import android.graphics.Canvas
import android.view.SurfaceView

/**
 * Draws a screenshot of [surfaceView] into canvas
 * May be implemented with different methods of capturing bitmap of a surface view
 */
interface SurfaceViewDrawer {
    /**
     * Draw Bitmap of [surfaceView] into [canvas].
     * [successStatusCallback] returns true if operation was completed successfully and false otherwise.
     */
    fun draw(surfaceView: SurfaceView, canvas: Canvas, successStatusCallback: (Boolean) -> Unit)
}
