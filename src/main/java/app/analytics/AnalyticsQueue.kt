/*
 * Holds analytics events in insertion order, first in first out: enqueue appends an entry, peek
 * reads the head, and flush discards it.
 */
package app.analytics

internal class AnalyticsQueue<T> {
    private val queue = mutableListOf<AnalyticsQueueData<T>>()

    // Drops the oldest queued event, if any
    fun flush() {
        if (queue.isNotEmpty()) {
            queue.removeFirst()
        }
    }

    fun enqueue(event: String, data: T) {
        queue.add(AnalyticsQueueData(event, data))
    }

    /**
     * first() throws NoSuchElementException on an empty queue, so check isEmpty before peeking.
     */
    fun peek(): AnalyticsQueueData<T> = queue.first()

    val isEmpty: Boolean
        get() = queue.isEmpty()
}
