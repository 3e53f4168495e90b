/*
 * Marks the upload state "uploaded", serialized as a bare JSON string.
 */
package analytics.upload

class UploadedEvent : StateEvent("uploaded")
