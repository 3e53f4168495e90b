/*
 * One queued analytics entry: an event name with its typed payload.
 */
package app.analytics

internal data class AnalyticsQueueData<T>(val eventName: String, val data: T)
