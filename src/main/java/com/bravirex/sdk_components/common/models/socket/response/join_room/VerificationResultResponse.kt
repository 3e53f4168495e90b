/*
 * Server form of a verification result; every key may be missing and then decodes to null.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

@Serializable
data class VerificationResultResponse(
    val status: String? = null,
    val code: Int? = null,
    val error: ErrorResponse? = null,
    val numericResult: Int? = null,
    val data: VerificationDataResponse? = null,
) {
    /**
     * Wrapper for the result value, null when absent.
     */
    @Serializable
    data class VerificationDataResponse(
        val value: String? = null
    )
}
