/*
 * Marks the upload state "Processed", written with a capital P, as a bare JSON string.
 */
package analytics.upload

class ProcessedEvent : StateEvent("Processed")
