package analytics

/**
 * Receives every event dispatched through [EventBus].
 */
interface EventTracker {
    /**
     * EventBus calls this once per dispatched event, for each registered tracker.
     */
    fun <T> track(event: TrackingEvent<T>)
}
