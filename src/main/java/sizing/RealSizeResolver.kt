package sizing

import coil.size.Size

/**
 * A [SizeResolver] backed by a fixed size.
 *
 * @param size The size of the target.
 */
internal data class RealSizeResolver(private val size: Size) : SizeResolver {

    /**
     * Returns the same size on every call without suspending.
     */
    override suspend fun size() = size
}
