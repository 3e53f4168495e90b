/*
 * Decodes an error payload in which every field defaults to null when its key is missing.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The JSON key "boolean" fills optional, and "details" is kept as a raw JsonElement of any shape.
 */
@Serializable
data class ErrorResponse(
    val code: String? = null,
    val severity: String? = null,
    @SerialName("boolean")
    val optional: Boolean? = null,
    @SerialName("details")
    val detail: JsonElement? = null,
)
