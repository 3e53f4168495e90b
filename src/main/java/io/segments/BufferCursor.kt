/*
 * Copies a segment's memory and bounds; remaining is offset minus its readable byte count.
 */
package io.segments

import segment.Segment

class BufferCursor(var head: Segment, offset: Long) {
    var memory = head.memory()
    var limit = head.pos()
    var readPosition = head.limit()
    var remaining = offset - (readPosition - limit)
}
