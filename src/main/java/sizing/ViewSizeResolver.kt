package sizing

import android.view.View
import coil.size.Size

/**
 * ViewSizeResolver is a [SizeResolver] interface for [View]s.
 */
internal interface ViewSizeResolver<T : View> : SizeResolver {

    /** The target [View]. */
    val view: T

    /**
     * If true, subtract the [view]'s padding when calculating size. If false,
     * ignore the padding.
     */
    val subtractPadding: Boolean

    /**
     * Suspends until both width and height measure positive, with padding removed when
     * subtractPadding is true.
     */
    override suspend fun size(): Size = ViewSizeResolvers.awaitSize(this)

    companion object {
        /**
         * Resolve a size from a [View].
         *
         * @param view The view to resolve the size from.
         * @param subtractPadding If true, subtract the view's padding when calculating size.
         *  If false, ignore the padding.
         */
        fun <T : View> create(view: T, subtractPadding: Boolean = true): ViewSizeResolver<T> {
            // Padding is subtracted by default, so the size describes the content area.
            return RealViewSizeResolver(view, subtractPadding)
        }
    }
}
