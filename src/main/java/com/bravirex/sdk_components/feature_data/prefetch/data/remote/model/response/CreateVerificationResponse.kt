package com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response

import kotlinx.serialization.Serializable

/**
 * The verification that POST verifications created, with the room its socket joins, the
 * consents the user is asked for and, when the flow has a voice-liveness step, the text (digits)
 * to say in its first take.
 */
@Serializable
data class CreateVerificationResponse(
    val id: String,
    val identityId: String? = null,
    val roomId: String,
    val merchantToken: String? = null,
    val consents: List<ConsentResponse>? = null,
    val text: String? = null,
) {
    @Serializable
    data class ConsentResponse(
        val id: String? = null,
        val scopes: List<String>? = null,
        val text: String? = null,
    )
}
