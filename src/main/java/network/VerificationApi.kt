package network

import app.api.ApiResult

/**
 * Every operation suspends and wraps its String result in ApiResult.
 */
interface VerificationApi {

    suspend fun createSession(clientId: String, flowId: String): ApiResult<String>

    suspend fun uploadDocument(
        sessionId: String,
        documentData: String,
        metadata: String
    ): ApiResult<String>

    suspend fun fetchStatus(sessionId: String): ApiResult<String>
}
