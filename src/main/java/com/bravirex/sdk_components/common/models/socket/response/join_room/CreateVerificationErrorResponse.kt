package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

/**
 * The JSON body of a failed verification request, read from the exception text; like the socket
 * payloads it carries the error under "error".
 */
@Serializable
data class CreateVerificationErrorResponse(
    val error: ErrorResponse? = null
)
