/*
 * Lists the capture kinds, each pairing a capture name with a category; both video liveness kinds
 * share the video category.
 */
package capture

/**
 * Supported capture types
 */
enum class CaptureType(val captureName: String, val category: String) {
    DOCUMENT("document-photo", "document"),
    CUSTOM_DOCUMENT("custom-document-photo", "custom-document"),
    SELFIE("selfie-photo", "selfie"),
    VIDEO_LIVENESS("selfie-video", "video"),
    VOICE_LIVENESS("voice-video", "video"),
    E_SIGNATURE("electronic-signature-with-full-name", "media")
}
