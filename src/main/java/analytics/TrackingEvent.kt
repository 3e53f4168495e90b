package analytics

import kotlinx.serialization.KSerializer

/**
 * Pairs an event name with the factory that serializes its payload.
 */
abstract class TrackingEvent<T>(
    val name: String,
    val serializer: KSerializer<T>
) {
    /**
     * Builds the payload of this event.
     */
    abstract fun buildPayload(): T

}
