package com.bravirex.sdk_components.common.models.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a document skip: which document (its id, e.g. "passport") and the index of its step,
 * under the keys the omit body (OmitRequestBody) uses for the same two things.
 */
@Serializable
data class SkipDocRequestBody(
    @SerialName("documentType") val documentId: String,
    @SerialName("group") val pageId: Int
)
