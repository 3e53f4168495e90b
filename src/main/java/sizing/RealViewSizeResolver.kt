/*
 * Resolves a view's size by suspending in ViewSizeResolvers.awaitSize until both width and height
 * are known.
 */
package sizing

import android.view.View

internal data class RealViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewSizeResolver<T> {

    override suspend fun size() = ViewSizeResolvers.awaitSize(this)
}
