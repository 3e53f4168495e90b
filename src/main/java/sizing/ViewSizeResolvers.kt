package sizing

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnPreDrawListener
import coil.size.PixelSize
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal object ViewSizeResolvers {
    /**
     * Return the pixel size of the resolver's view, or null if it is not known yet.
     */
    fun sizeOrNull(resolver: ViewSizeResolver<*>): PixelSize? = getPixelSize(resolver)

    /**
     * Remove [listener] from [observer], or from the view's current observer if [observer]
     * is no longer alive.
     */
    fun removeListenerFromObserver(
        resolver: ViewSizeResolver<*>,
        observer: ViewTreeObserver,
        listener: OnPreDrawListener
    ) {
        // If the captured observer is no longer alive, removal goes through the view's current
        // observer instead.
        removeOnPreDrawListener2(resolver, observer, listener)
    }

    /**
     * Return a [PixelSize] for the specified [ViewSizeResolver] by suspending until a non-null
     * [PixelSize] is able to be resolved.
     */
    suspend fun awaitSize(resolver: ViewSizeResolver<*>): PixelSize {
        // Try to return immediately without waiting.
        val originalSize = getPixelSize(resolver)
        // Fast path: no listener is registered when the view already has a usable size.
        if (originalSize != null) return originalSize

        // If the size is null, register a temporary OnPreDrawListener to suspend until the size is
        // not null.
        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = resolver.view.viewTreeObserver
            val preDrawListener = object : OnPreDrawListener {
                // Guards the continuation against a second resume, which would throw.
                private var isResumed = false

                override fun onPreDraw(): Boolean {
                    val size = sizeOrNull(resolver)
                    if (size != null) {
                        // Removed before resuming so later frames stop re-measuring the view.
                        removeListenerFromObserver(resolver, viewTreeObserver, this)
                        if (!isResumed) {
                            isResumed = true
                            continuation.resume(size)
                        }
                    }
                    // Returning true lets the current draw proceed; this listener never cancels
                    // drawing.
                    return true
                }
            }

            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            // On cancellation the listener is removed so it stops being called after the caller
            // gives up.
            continuation.invokeOnCancellation { removeListenerFromObserver(resolver, viewTreeObserver, preDrawListener) }
        }
    }

    /**
     * Missing layout params count as MATCH_PARENT, so the laid-out height decides.
     */
    private fun measureHeight(resolver: ViewSizeResolver<*>): Int {
        return measureDimension(
            resolver,
            resolver.view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT,
            resolver.view.height,
            if (resolver.subtractPadding) resolver.view.paddingTop + resolver.view.paddingBottom else 0,
            false,
        )
    }

    /**
     * Missing layout params count as MATCH_PARENT, so the laid-out width decides.
     */
    private fun measureWidth(resolver: ViewSizeResolver<*>): Int {
        return measureDimension(
            resolver,
            resolver.view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            resolver.view.width,
            if (resolver.subtractPadding) resolver.view.paddingLeft + resolver.view.paddingRight else 0,
            true,
        )
    }

    private fun getPixelSize(resolver: ViewSizeResolver<*>): PixelSize? {
        // A non-positive dimension means the size is not known yet; if width fails, height is
        // never measured.
        val widthPx = measureWidth(resolver).takeIf { it > 0 } ?: return null
        val heightPx = measureHeight(resolver).takeIf { it > 0 } ?: return null
        return PixelSize(widthPx, heightPx)
    }

    private fun removeOnPreDrawListener2(
        resolver: ViewSizeResolver<*>,
        observer: ViewTreeObserver,
        listener: OnPreDrawListener,
    ) {
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            resolver.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }

    /**
     * Priority is explicit param, then laid-out size, then display size for WRAP_CONTENT. Example:
     * param 200 with padding 16 gives 184. A non-positive result makes getPixelSize return null,
     * so awaitSize keeps waiting.
     */
    private fun measureDimension(
        resolver: ViewSizeResolver<*>,
        paramSize: Int,
        viewSize: Int,
        padding: Int,
        isWidth: Boolean
    ): Int {
        // Take the size from the layout parameters if the value is positive (i.e. it's been set
        // explicitly).
        val paramWithoutPadding = paramSize - padding
        // MATCH_PARENT and WRAP_CONTENT are negative, so only explicit sizes larger than the
        // padding pass.
        if (paramWithoutPadding > 0) return paramWithoutPadding

        // Take the actual size of the view if the view was laid out, adjusting for padding.
        val viewWithoutPadding = viewSize - padding
        // A view that has not been laid out has size 0, which fails this check.
        if (viewWithoutPadding > 0) return viewWithoutPadding

        // If the layout params are explicitly WRAP_CONTENT then measure the full screen size.
        if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            val displayMetrics = resolver.view.context.resources.displayMetrics
            // WRAP_CONTENT has no bound before layout, so the display dimension is used and
            // padding is not subtracted.
            return if (isWidth) displayMetrics.widthPixels else displayMetrics.heightPixels
        }

        // If the size is invalid, we need to wait for layout.
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
}
