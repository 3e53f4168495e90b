package sizing

import coil.size.Size

/**
 * Resolves the [Size] of the current target.
 */
internal interface SizeResolver {

    /** Return the [Size] of the current target. */
    suspend fun size(): Size

    /**
     * The resolver built here never suspends and hands back the given size unchanged.
     */
    companion object {
        /** Create a [SizeResolver] that always returns the given [size]. */
        fun create(size: Size): SizeResolver = RealSizeResolver(size)
    }
}
