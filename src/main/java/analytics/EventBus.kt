/*
 * Fans each dispatched event out to every registered tracker in order; with no trackers set,
 * dispatch does nothing.
 */
package analytics

object EventBus {

    private val trackers: MutableList<EventTracker> = mutableListOf()

    fun <T> dispatch(event: TrackingEvent<T>) {
        trackers.forEach { it.track(event) }
    }

    /**
     * Replaces the registered trackers.
     */
    fun setTrackers(trackers: List<EventTracker>) {
        // Clearing first makes repeated calls replace the list rather than append.
        this.trackers.clear()
        this.trackers.addAll(trackers)
    }
}
