/*
 * Marks the upload state "loaded", serialized as a bare JSON string.
 */
package analytics.upload

class LoadedEvent : StateEvent("loaded")
