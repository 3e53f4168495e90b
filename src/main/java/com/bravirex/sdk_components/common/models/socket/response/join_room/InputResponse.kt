/*
 * Decodes one input entry of a join-room socket reply; only id must be present, and the other
 * fields default to null.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InputResponse(
    val id: String,
    val status: Int? = null,
    val group: Int? = null,
    @SerialName("data")
    val inputData: InputDataResponse? = null,
    @SerialName("error")
    val errorResponse: ErrorResponse? = null
)
