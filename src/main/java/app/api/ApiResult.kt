package app.api

import com.bravirex.sdk_components.common.models.clean.verification.VerificationError

/**
 * The outcome of an upload or request: data on success, error otherwise. Both null means the
 * call succeeded with nothing to return.
 */
data class ApiResult<T>(
    val data: T? = null,
    val error: VerificationError? = null
)
