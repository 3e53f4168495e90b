/*
 * Posts a location payload as JSON to a verification's geolocation input through a shared Ktor
 * HttpClient, and turns the outcome into a Result instead of letting exceptions escape.
 */
package app.location.remote

import com.bravirex.sdk_components.feature_data.location.domain.model.LocationIntelligenceRequestBody
import data.result.RequestErrorType
import data.result.Result
import io.ktor.client.HttpClient
import io.ktor.client.features.ResponseException
import io.ktor.client.request.post
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal class ServiceConfig(private val client: HttpClient) {

    /**
     * Failures are returned, not thrown: HTTP errors map by status code with the message, unknown
     * host maps to InsufficientFunds, anything else to IncorrectIds.
     */
    suspend fun uploadLocation(
        verificationId: String,
        data: LocationIntelligenceRequestBody,
    ): Result<String> = runCatching {
        // runCatching also catches coroutine cancellation, so the failure branch rethrows
        // CancellationException; otherwise a cancelled caller would get a Failure value instead of
        // stopping. On success, the response body read as a String becomes the Success value.
        client.post<String>("verifications/$verificationId/inputs/geolocation-data") {
            // The JSON content type tells the client's installed serializer how to encode the body
            // object.
            contentType(ContentType.Application.Json)
            // The request body is handed to the client as an object, and the client's serializer
            // turns it into JSON.
            body = data
        }
    }.fold(
        onSuccess = { Result.Success(it) },
        onFailure = {
            when (it) {
                is CancellationException -> throw it
                is ResponseException ->
                    Result.Failure(
                        RequestErrorType.fromStatusCode(it.response.status.value),
                        it.message,
                    )

                is UnknownHostException -> Result.Failure(RequestErrorType.InsufficientFunds)
                else -> Result.Failure(RequestErrorType.IncorrectIds)
            }
        },
    )
}
