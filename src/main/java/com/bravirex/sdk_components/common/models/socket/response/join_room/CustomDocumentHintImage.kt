/*
 * Serializable wrapper around a required publicUrl string; decoding fails if the key is missing.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

@Serializable
internal data class CustomDocumentHintImage(
    val publicUrl: String
)
