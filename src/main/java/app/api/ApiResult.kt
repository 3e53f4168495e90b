package app.api

import com.bravirex.sdk_components.common.models.clean.verification.VerificationError

/**
 * Outcome of a verification request: the mapped payload, the error, or both (a mapper may set
 * both), or neither when a step only reports that it went through.
 */
data class ApiResult<T>(
    val data: T? = null,
    val error: VerificationError? = null,
)
