/*
 * Tells the server that one input of a verification is skipped, using a PUT to the input's skip
 * path. skipInput and skipWithBody both go through skipInternal and differ only in the configurer
 * they pass. One leaves the request unchanged, and the other adds a SkipDocRequestBody holding a
 * document id and page id. Errors become Result values in the same way as in BaseApi.uploadMedia.
 */
package app.translations.api

import com.bravirex.sdk_components.common.models.api.request.SkipDocRequestBody
import io.ktor.client.HttpClient
import io.ktor.client.features.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import data.result.RequestErrorType
import data.result.Result

class DataSource(
    private val client: HttpClient
) {

    suspend fun skipInput(verificationId: String, inputId: String) =
        skipInternal(verificationId, inputId, EmptyRequestConfigurer)

    suspend fun skipWithBody(
        verificationId: String,
        inputId: String,
        documentId: String,
        pageId: Int
    ) = skipInternal(verificationId, inputId, SkipRequestConfigurer(documentId, pageId))

    private suspend fun skipInternal(
        verificationId: String,
        inputId: String,
        requestConfig: (HttpRequestBuilder) -> Unit
    ): Result<Unit> {
        // The ids are placed into the path as given, so "v1" and "selfie" give
        // "verifications/v1/inputs/selfie/skip".
        val path = "verifications/$verificationId/inputs/$inputId/skip"
        return try {
            client.request<Unit> {
                method = HttpMethod.Put
                url.takeFrom(path)
                contentType(ContentType.Application.Json)
                // The configurer runs after the method, URL and content type are set, so it can
                // only add to the request. With EmptyRequestConfigurer the JSON content type is
                // still set, but no body is added.
                requestConfig(this)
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

    /**
     * A stateless singleton used by skipInput that changes nothing on the builder.
     */
    private object EmptyRequestConfigurer : (HttpRequestBuilder) -> Unit {
        override fun invoke(requestBuilder: HttpRequestBuilder) {

        }
    }

    /**
     * Holds one document id and page id and writes them into the request body each time it is
     * invoked.
     */
    private class SkipRequestConfigurer(
        private val documentId: String,
        private val pageId: Int
    ) : (HttpRequestBuilder) -> Unit {

        override fun invoke(requestBuilder: HttpRequestBuilder) {
            requestBuilder.body = SkipDocRequestBody(documentId, pageId)
        }
    }

}
