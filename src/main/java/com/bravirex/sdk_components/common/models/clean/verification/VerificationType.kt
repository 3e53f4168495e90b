package com.bravirex.sdk_components.common.models.clean.verification

/**
 * The inputs a verification request is made for. id is the input id the server uses: it goes in
 * the request paths ("verifications/{id}/inputs/{value}"), in the skip call, and comes back as
 * the id of the input state and the processed input, which is how NetManager matches them.
 */
enum class VerificationType(val id: String) {
    DOCUMENT("document-photo"),
    CUSTOM_DOCUMENT("custom-document-photo"),
    ADDITIONAL_CONSENT("additional-consent"),
    EMAIL_VERIFICATION("email-verification"),
    PHONE_VERIFICATION("phone-verification"),
    CONNECTION_DATA("connection-data"),
    E_SIGN("electronic-signature"),
    LOCATION("geolocation-data"),
    LIVENESS("selfie-video"),
    VOICE_LIVENESS("voice-video"),
    VIDEO_AGREEMENT("video-agreement");

    /** The input id as it goes in a request path. */
    val value: String
        get() = id

    /** The input id as the skip API takes it. */
    fun apiName(): String = id
}
