/*
 * Sends location data for one verification with a PUT request and returns the outcome as a
 * NetResult instead of throwing. The body is sent as JSON, and the response body is read as a
 * String. Any exception from the request or from reading the body is caught by runCatching and
 * sorted by its type into a NetError kind.
 */
package com.bravirex.sdk_components.feature_data.location.remote

import com.bravirex.sdk_components.common.managers.request_manager.parseVerificationErrorResponse
import com.bravirex.sdk_components.feature_data.location.domain.model.LocationIntelligenceRequestBody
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
import network.NetError
import network.NetResult

internal class LocationUploadApi(
    private val client: HttpClient,
) {
    suspend fun uploadLocationApi(
        verificationId: String,
        requestBody: LocationIntelligenceRequestBody,
    ): NetResult<String> = runCatching {
        // The path is relative, so the full address comes from how the HttpClient is configured.
        client.put("verifications/$verificationId/inputs/geolocation-data") {
            contentType(ContentType.Application.Json)
            setBody(requestBody)
        }.body<String>()
    }.mapCatching {
        NetResult.Success(it)
    }.getOrElse { e ->
        // Map the failure cause to the matching network error kind
        when (e) {
            is ResponseException -> {
                // The HTTP status code is kept, so a 404 becomes NetError.fromResponse(404, …).
                // The exception message is parsed for verification error details and is also kept
                // as is.
                NetResult.Failure(
                    NetError.fromResponse(
                        e.response.status.value,
                        parseVerificationErrorResponse(e.message)
                    ),
                    e.message
                )
            }

            is UnknownHostException -> NetResult.Failure(NetError.UnknownHost)
            is HttpRequestTimeoutException -> NetResult.Failure(NetError.RequestTimeout)
            is ConnectTimeoutException -> NetResult.Failure(NetError.ConnectTimeout)
            is SocketTimeoutException -> NetResult.Failure(NetError.SocketTimeout)
            else -> NetResult.Failure(NetError.Other)
        }
    }
}
