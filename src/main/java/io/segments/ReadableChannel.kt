/*
 * Closeable read side of a channel: check closure, skip bytes with discard, or copy into a
 * ByteBuffer with transferTo.
 */
package io.segments

import java.io.Closeable
import java.nio.ByteBuffer

interface ReadableChannel : Closeable {

    fun isClosedForRead(): Boolean

    fun discard(n: Long): Long

    fun transferTo(
        destination: ByteBuffer,
        destinationOffset: Long,
        destinationLength: Long,
        offset: Long,
        length: Long
    ): Long

    override fun close()
}
