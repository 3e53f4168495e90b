package sizing

import android.content.Context
import coil.size.PixelSize
import coil.size.Size

/**
 * Resolve the size based on the [Context]'s display metrics.
 *
 * @param context The display's context.
 */
internal data class DisplaySizeResolver(
    private val context: Context
) : SizeResolver {

    /**
     * Uses the whole display's pixel dimensions, so the result does not depend on any view's
     * layout.
     */
    override suspend fun size(): Size {
        val displayMetrics = context.resources.displayMetrics
        val widthPx = displayMetrics.widthPixels
        val heightPx = displayMetrics.heightPixels
        return PixelSize(widthPx, heightPx)
    }
}
