/*
 * Shared pool object whose borrow hands out Buffer.obtain() results.
 */
package io.segments

import pool.DefaultPool

internal object BufferPool : DefaultPool<Buffer>() {
    override fun borrow(): Buffer = Buffer.obtain()
}
