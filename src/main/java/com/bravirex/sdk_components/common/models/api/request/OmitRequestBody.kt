/*
 * Serializable body that carries verificationName under the key "skip", plus a group number and a
 * document type.
 */
package com.bravirex.sdk_components.common.models.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OmitRequestBody(
    @SerialName("skip") val verificationName: String,
    val group: Int,
    val documentType: String
)
