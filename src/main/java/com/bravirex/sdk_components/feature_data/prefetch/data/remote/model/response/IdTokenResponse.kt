package com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response

import kotlinx.serialization.Serializable

/**
 * The claims of the id token's payload that the SDK reads.
 */
@Serializable
data class IdTokenResponse(
    val clientId: String? = null,
    val flowId: String? = null,
)
