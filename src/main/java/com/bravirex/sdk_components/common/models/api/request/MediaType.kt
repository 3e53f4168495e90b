/*
 * Maps each uploadable media kind to a code string and the multipart part name its file is sent
 * under.
 */
package com.bravirex.sdk_components.common.models.api.request

enum class MediaType(val code: String, val multiPartKey: String) {
    DOCUMENT("document-photo", "document"),
    CUSTOM_DOCUMENT("custom-document-photo", "custom-document"),
    SELFIE("selfie-photo", "selfie"),
    /**
     * Three kinds share the "video" key, so only the code tells them apart.
     */
    VIDEO_LIVENESS("selfie-video", "video"),
    VOICE_LIVENESS("voice-video", "video"),
    VIDEO_AGREEMENT("video-agreement", "video"),
    ESIGNATURE_IMAGE("electronic-signature-with-full-name", "media"),
}
