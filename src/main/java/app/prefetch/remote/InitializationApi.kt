/*
 * Sends three POST requests through a shared Ktor HttpClient and returns each outcome as a Result
 * instead of throwing. createAuthToken exchanges an application key for a token using a
 * form-encoded body. createVerification sends that token as a Bearer header with a JSON body, and
 * sendSignalsData posts JSON with no Authorization header. Each method builds an
 * HttpRequestBuilder, runs it with HttpStatement.receive, and handles errors the same way: HTTP
 * error responses are mapped by status code, cancellation is rethrown, and other failures become
 * fixed error types.
 */
package app.prefetch.remote

import android.util.Base64

import com.bravirex.sdk_components.common.models.api.request.signals.SignalsDataBody
import com.bravirex.sdk_components.common.models.clean.MetadataProxy
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.request.CreateVerificationRequestBody
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.CreateVerificationResponse
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.NewAuthorizationTokenResponse

import data.result.RequestErrorType
import data.result.Result

import io.ktor.client.HttpClient
import io.ktor.client.features.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import kotlinx.serialization.json.Json

import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Holds no state beyond the client and the Json instance, and jsonBuilder is used only to parse
 * verification metadata.
 */
internal class InitializationApi(
    private val client: HttpClient,
    private val jsonBuilder: Json,
) {

    suspend fun createAuthToken(
        applicationKey: String,
        flowId: String?
    ): Result<NewAuthorizationTokenResponse> {
        return try {
            val httpBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url {
                    takeFrom("oauth/token")
                }
                // The Basic credential is the application key followed by a colon with nothing
                // after it. For example, key abc encodes "abc:" as "YWJjOg==". NO_WRAP keeps the
                // encoded value free of line breaks so the header stays on one line.
                header(
                    key = HttpHeaders.Authorization,
                    value = "Basic " + Base64.encodeToString(
                        String.format("%s:", applicationKey).toByteArray(),
                        Base64.NO_WRAP
                    )
                )
                body = FormDataContent(
                    formData = Parameters.build {
                        append("grant_type", "application_key")
                        // The key goes out twice, once inside the Authorization header and once as
                        // a form field.
                        append("application_key", applicationKey)
                        append("scope", "openid verification_flow")

                        // When flowId is null the flow_id field is left out entirely rather than
                        // sent empty.
                        if (flowId != null) {
                            append("flow_id", flowId)
                        }
                    },
                )
            }

            // receive deserializes the response body into the declared type, and an error status
            // surfaces as a ResponseException, which is handled below.
            val result: NewAuthorizationTokenResponse = HttpStatement(
                httpBuilder,
                client
            ).receive()
            Result.Success(
                result
            )
        } catch (e: ResponseException) {

            // Converts the numeric HTTP status into an error type and keeps the exception message
            // for the caller.
            Result.Failure(
                RequestErrorType.fromStatusCode(e.response.status.value),
                e.message
            )
        } catch (e: UnknownHostException) {

            Result.Failure(
                RequestErrorType.InsufficientFunds
            )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of turning into a
            // Failure. It must stay ahead of the Throwable catch, which would otherwise swallow
            // it.
            throw e
        } catch (e: Throwable) {

            Result.Failure(
                requestErrorType = RequestErrorType.IncorrectIds
            )
        }

    }

    suspend fun createVerification(
        authToken: String,
        flowId: String?,
        identityId: String?,
        proxy: MetadataProxy?
    ): Result<CreateVerificationResponse> {
        return try {
            val httpBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url {
                    takeFrom("verifications")
                }
                header(
                    key = HttpHeaders.Authorization,
                    value = "Bearer $authToken"
                )
                contentType(ContentType.Application.Json)
                // The proxy's metadata is turned into text with toString and then parsed into a
                // JsonElement, so it nests as JSON rather than as a quoted string. A null proxy or
                // null metadataJson leaves metadata null, and a parse error ends up in the
                // Throwable branch.
                body = CreateVerificationRequestBody(
                    flowId = flowId,
                    identityId = identityId,
                    metadata = proxy?.metadataJson?.toString()?.run(jsonBuilder::parseToJsonElement)
                )
            }

            val result: CreateVerificationResponse = HttpStatement(
                httpBuilder,
                client
            ).receive()
            Result.Success(
                result
            )
        } catch (e: ResponseException) {

            Result.Failure(
                RequestErrorType.fromStatusCode(e.response.status.value),
                e.message
            )
        } catch (e: UnknownHostException) {

            Result.Failure(
                RequestErrorType.InsufficientFunds
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {

            Result.Failure(
                requestErrorType = RequestErrorType.IncorrectIds
            )
        }
    }

    suspend fun sendSignalsData(
        body: SignalsDataBody
    ): Result<Unit> {
        return try {
            val httpBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url {
                    // Unlike the other two paths, this one starts with a slash, and no
                    // Authorization header is attached.
                    takeFrom("/verification/v1/signals")
                }
                contentType(ContentType.Application.Json)
                // this.body is required because the parameter named body shadows the builder's
                // property.
                this.body = body
            }

            // receive<Unit> ignores the response content, so only success or failure of the call
            // matters.
            val result = HttpStatement(
                httpBuilder,
                client
            ).receive<Unit>()

            Result.Success(result)
        } catch (e: ResponseException) {

            Result.Failure(
                RequestErrorType.fromStatusCode(e.response.status.value),
                e.message
            )
        } catch (e: UnknownHostException) {
            Result.Failure(
                RequestErrorType.InsufficientFunds
            )
        } catch (e: CancellationException) {
            // Same rule as the other methods: cancellation must escape before the catch-all below.
            throw e
        } catch (e: Throwable) {
            Result.Failure(
                requestErrorType = RequestErrorType.IncorrectIds
            )
        }

    }
}
