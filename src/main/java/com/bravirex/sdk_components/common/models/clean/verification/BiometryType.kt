package com.bravirex.sdk_components.common.models.clean.verification

/**
 * value is the media code the upload uses; analyticsName is the prefix of this biometry's error
 * keys and names it in tracking events.
 */
enum class BiometryType(val value: String, val analyticsName: String) {
    SELFIE("selfie-photo", "selfiePhoto"),
    SELFIE_VIDEO("selfie-video", "selfieVideo"),
    VOICE_LIVENESS("voice-video", "voiceVideo"),
}
