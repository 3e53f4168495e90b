package com.bravirex.sdk_components.feature.document.dynamicinput

import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputUpdateRequest
import data.result.RequestErrorType
import data.result.Result
import io.ktor.client.HttpClient
import io.ktor.client.features.ResponseException
import io.ktor.client.request.put
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Sends the fields of a document as the user checked them, or that the user skipped them.
 */
class DynamicInputApi(private val client: HttpClient) {

    /**
     * PUT verifications/{verificationId}/inputs/document-photo/{attempt}/fields, where attempt is
     * the index of the document group the fields belong to. Never throws: failures come back as
     * Result.Failure.
     */
    suspend fun updateFields(
        verificationId: String,
        request: DynamicInputUpdateRequest,
        attempt: Int,
    ): Result<Unit> = try {
        val inputType = VerificationType.DOCUMENT.id
        client.put<Unit>("verifications/$verificationId/inputs/$inputType/$attempt/fields") {
            contentType(ContentType.Application.Json)
            body = request
        }
        Result.Success(Unit)
    } catch (e: Throwable) {
        when (e) {
            is CancellationException -> throw e
            is ResponseException -> Result.Failure(
                RequestErrorType.fromStatusCode(e.response.status.value),
                e.message
            )
            is UnknownHostException -> Result.Failure(RequestErrorType.InsufficientFunds)
            else -> Result.Failure(RequestErrorType.IncorrectIds)
        }
    }
}
