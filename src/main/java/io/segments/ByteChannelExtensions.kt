/*
 * Readers that drain a ReadableChannel one segment at a time. Each gets the first segment from
 * SegmentManager, copies min(remaining, readable bytes) from it, and asks SegmentManager.next for
 * another until the request is met or no segment is left. The readAvailable variants return how
 * much was copied. The readFully variants pass any shortfall to ByteChannelErrors.notEnoughBytes.
 */
package io.segments

import memory.MemoryCopy
import segment.Segment
import segment.SegmentManager
import java.nio.ByteBuffer

/**
 * Returns 0 when no segment is available, because copySegments then returns the whole length; off
 * advances so each segment's bytes follow the previous ones in dst.
 */
fun ReadableChannel.readAvailable(dst: ByteArray, offset: Int = 0, length: Int = dst.size - offset): Int {
    var off = offset
    val remaining = copySegments(length) { segment, n ->
        SegmentCopy.copyToArray(segment, dst, off, n)
        off += n
    }
    return length - remaining
}

fun ReadableChannel.readAvailableBuffer(destination: ByteBuffer, destinationOffset: Long, length: Long): Long {
    var offset = destinationOffset
    var remaining = length
    var segment: Segment? = SegmentManager.acquire(this)
    var release = true
    try {
        while (segment != null) {
            val n = minOf(remaining, (segment.limit() - segment.pos()).toLong())
            MemoryCopy.copy(segment.memory(), destination, segment.pos().toLong(), n, offset)
            segment.consume(n.toInt())
            remaining -= n
            offset += n
            if (remaining <= 0) {
                break
            } else {
                // release is cleared only while next() runs, so a throw from next() leaves the old
                // segment unrecycled in finally; a null result leaves nothing to recycle.
                release = false
                segment = SegmentManager.next(this, segment)
                release = true
            }
        }
    } finally {
        if (release) {
            segment?.let { SegmentManager.recycle(this, it) }
        }
    }
    val copied = length - remaining
    // -1 marks the end of input when nothing could be copied
    if (copied == 0L && isClosedForRead()) return -1L
    return copied
}

fun ReadableChannel.readFullyTo(dst: ByteSink, n: Int) {
    val remaining = copySegments(n) { segment, count ->
        SegmentCopy.copyToSink(segment, dst, count)
    }
    // A positive remainder means segments ran out before n bytes were copied.
    if (remaining > 0) {
        ByteChannelErrors.notEnoughBytes(remaining)
    }
}

fun ReadableChannel.readFully(dst: ByteArray, offset: Int, length: Int) {
    var off = offset
    val remaining = copySegments(length) { segment, n ->
        SegmentCopy.copyToArray(segment, dst, off, n)
        off += n
    }
    if (remaining > 0) {
        ByteChannelErrors.notEnoughBytes(remaining)
    }
}

// Copies up to length bytes segment by segment and returns how many were left uncopied;
// the current segment is released unless moving on to the next one failed or ran out.
private inline fun ReadableChannel.copySegments(
    length: Int,
    copy: (Segment, Int) -> Unit,
): Int {
    var remaining = length
    var current: Segment? = SegmentManager.acquire(this)
    if (current == null) return remaining
    var release = true
    try {
        while (true) {
            val segment = current ?: break
            // Example: length 10 with segments of 4 and 8 readable bytes copies 4, then 6, then
            // breaks with 0 left and recycles the second segment.
            val n = minOf(remaining, segment.limit() - segment.pos())
            copy(segment, n)
            remaining -= n
            if (remaining <= 0) break
            release = false
            current = SegmentManager.next(this, segment)
            release = true
        }
    } finally {
        if (release) {
            current?.let { SegmentManager.recycle(this, it) }
        }
    }
    return remaining
}
