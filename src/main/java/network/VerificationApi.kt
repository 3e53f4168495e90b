package network

import app.api.ApiResult

/**
 * Every operation suspends and wraps its result in ApiResult.
 */
interface VerificationApi {

    suspend fun submitEmail(verificationId: String, email: String): ApiResult<String>

    suspend fun verifyEmail(
        verificationId: String,
        email: String,
        code: String
    ): ApiResult<*>

    suspend fun skip(verificationId: String): ApiResult<*>
}
