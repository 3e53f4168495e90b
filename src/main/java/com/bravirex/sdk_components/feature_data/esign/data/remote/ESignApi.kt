/*
 * Sends an e-sign acceptance as a JSON PUT to the verification's E_SIGN input path and turns the
 * outcome into a NetResult. The document-to-read-time map is turned into a list of read-details
 * records inside the request body. An HTTP error response becomes a NetError built from its status
 * code and the backend error parsed from the exception message. Known network failures map to
 * their own NetError cases. Cancellation is rethrown, and anything else becomes Unknown.
 */
package com.bravirex.sdk_components.feature_data.esign.data.remote

import com.bravirex.sdk_components.common.managers.request_manager.parseVerificationErrorResponse
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.esign.data.remote.model.ESignData
import com.bravirex.sdk_components.feature_data.esign.data.remote.model.ESignReadDetails
import com.bravirex.sdk_components.feature_data.esign.data.remote.model.ESignUploadRequestBody
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import netresult.NetError
import netresult.NetResult

internal class ESignApi(private val client: HttpClient) {

    suspend fun accept(
        verificationId: String,
        name: String,
        documentIdToReadTime: Map<String, String>,
        signedAt: String
    ): NetResult<Unit> = try {
        val response = client.put("verifications/${verificationId}/inputs/${VerificationType.E_SIGN.value}") {
            contentType(ContentType.Application.Json)
            setBody(
                ESignUploadRequestBody(
                    ESignData(
                        name = name,
                        documentsReadDetails = documentIdToReadTime.map {
                            ESignReadDetails(
                                documentId = it.key,
                                readAt = it.value
                            )
                        },
                        signedAt = signedAt
                    )
                )
            )
        }
        // The body is read as Unit only to finish the call; any content is discarded and success
        // carries Unit.
        response.body<Unit>()
        NetResult.Success(Unit)
    } catch (cause: ResponseException) {
        // The status code goes to NetError.create together with the parsed backend error, so a 422
        // response yields httpCode 422.
        val httpCode = cause.response.status.value
        val serverMessage = cause.message

        // The same message text is both parsed for a backend verification error and kept as the
        // raw message on the result.
        val parsedResponse = cause.message.parseVerificationErrorResponse()
        val backendVerificationError = parsedResponse
        NetResult.Error(
            netError = NetError.create(
                httpCode = httpCode,
                backendVerificationError = backendVerificationError
            ),
            message = serverMessage
        )
    } catch (e: UnknownHostException) {
        // A host that cannot be resolved is reported as no internet rather than as a server
        // failure.
        NetResult.Error(NetError.NoInternet)
    } catch (e: HttpRequestTimeoutException) {
        NetResult.Error(NetError.RequestTimeout)
    } catch (e: ConnectTimeoutException) {
        NetResult.Error(NetError.ConnectTimeout)
    } catch (e: SocketTimeoutException) {
        NetResult.Error(NetError.SocketTimeout)
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation keeps propagating; this catch must come before the
        // Throwable catch, or cancellation would be swallowed as Unknown.
        throw e
    } catch (_: Throwable) {
        // Any other failure, including body serialization errors, collapses into Unknown without
        // keeping the cause.
        NetResult.Error(NetError.Unknown)
    }
}
