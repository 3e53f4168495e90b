/*
 * Serializable request body with optional flow and identity IDs, plus metadata kept as a raw
 * JsonElement of any shape.
 */
package com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class CreateVerificationRequestBody(
    private val flowId: String? = null,
    private val identityId: String? = null,
    private val metadata: JsonElement? = null
)
