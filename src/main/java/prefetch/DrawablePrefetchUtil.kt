/*
 * Preloads an image from a URL through preloadImage.
 */
package prefetch

import android.content.Context

import app.media.preloadImage

class DrawablePrefetchUtil(
    val context: Context
) {
    suspend fun prefetchDrawable(url: String) {
        preloadImage(context, url)
    }
}
