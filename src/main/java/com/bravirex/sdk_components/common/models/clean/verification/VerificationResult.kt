package com.bravirex.sdk_components.common.models.clean.verification

/**
 * The verification result the server pushes over the socket. code is 0 when the server sends
 * none.
 */
data class VerificationResult(
    val status: String? = null,
    val code: Int = 0,
    val errorMessage: String? = null,
    val numericResult: Int? = null,
    val data: VerificationData? = null,
    val error: ErrorModel? = null,
)

data class VerificationData(
    val value: String? = null
)

data class ErrorModel(
    val code: String,
    val optional: Boolean,
    val detail: ErrorDetail? = null
)

data class ErrorDetail(
    val text: String? = null
)
