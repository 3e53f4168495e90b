/*
 * Marks the upload state "started", serialized as a bare JSON string.
 */
package analytics.upload

class StartedEvent : StateEvent("started")
