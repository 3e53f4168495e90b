/*
 * Top-level shortcut that hands an event to the shared EventBus.
 */
package analytics

fun <T> trackEvent(event: TrackingEvent<T>) {
    EventBus.dispatch(event)
}
