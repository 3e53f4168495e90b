package analytics

import yt.EventDataFactory

/**
 * Pairs an event name with the factory that serializes its payload.
 */
abstract class TrackingEvent<T>(
    val name: String,
    val serializer: EventDataFactory<T>
) {
    /**
     * Builds the payload of this event.
     */
    abstract fun buildPayload(): T

}
