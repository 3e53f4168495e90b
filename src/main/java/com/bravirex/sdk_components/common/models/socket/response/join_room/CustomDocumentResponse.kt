/*
 * Serializable custom-document description where every field is required and some JSON keys differ
 * from the Kotlin property names.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CustomDocumentResponse(
    @SerialName("isSkippable") val skippable: Boolean,
    @SerialName("example") val hintImages: CustomDocumentImagesResponse,
    val pages: Int,
    @SerialName("isSingleFile")
    val singleFile: Boolean,
    val name: String,
    val description: String,
    @SerialName("type")
    val id: String
)
