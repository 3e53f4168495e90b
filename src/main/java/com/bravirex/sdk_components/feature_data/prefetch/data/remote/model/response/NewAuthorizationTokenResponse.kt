package com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to oauth/token: the access token that the later calls and the socket present, and
 * the signed id token.
 */
@Serializable
data class NewAuthorizationTokenResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("id_token") val idToken: String,
)
