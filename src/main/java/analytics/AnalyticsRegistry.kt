package analytics

/**
 * Hands the SDK's trackers to [EventBus]; register() replaces whatever was registered before.
 */
class AnalyticsRegistry(private val trackers: List<EventTracker>) {

    fun register() {
        EventBus.setTrackers(trackers)
    }
}
