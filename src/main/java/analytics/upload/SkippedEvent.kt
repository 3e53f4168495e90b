/*
 * Marks the upload state "skipped", serialized as a bare JSON string.
 */
package analytics.upload

class SkippedEvent : StateEvent("skipped")
