/*
 * Uploads e-sign results for a verification and turns the outcome into the app's Result type.
 * uploadESignData posts one JSON body through the supplied HttpClient. It returns Result.Success
 * when the request completes and maps thrown errors to Result.Failure, except cancellation, which
 * is rethrown.
 */
package app.esign.api

import com.bravirex.sdk_components.feature_data.esign.data.remote.model.ESignData
import com.bravirex.sdk_components.feature_data.esign.data.remote.model.ESignReadDetails
import com.bravirex.sdk_components.feature_data.esign.data.remote.model.ESignUploadRequestBody
import io.ktor.client.HttpClient
import io.ktor.client.features.ResponseException
import io.ktor.client.request.post
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import data.result.RequestErrorType
import data.result.Result
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType

internal class QuintetConfig(private val client: HttpClient) {

    suspend fun uploadESignData(
        verificationId: String,
        inputId: String,
        params: Map<String, String>,
        sdkVersionNumber: String,
    ): Result<Unit> {
        val requestInputStep = VerificationType.E_SIGN.id
        // The path is resolved against the client's base URL: verificationId "v1" gives
        // verifications/v1/inputs/ followed by the E_SIGN type id.
        val url = "verifications/$verificationId/inputs/$requestInputStep"
        // Failures come back as Result.Failure instead of being thrown.
        return runCatching {
            client.post<Unit>(url) {
                contentType(ContentType.Application.Json)
                // Each params entry becomes one ESignReadDetails pair, in the map's iteration
                // order, and an empty map sends an empty list.
                body = ESignUploadRequestBody(ESignData(inputId,
                    params.mapTo(mutableListOf<ESignReadDetails>(),
                        { (detail, value) -> ESignReadDetails(detail, value) }),
                    sdkVersionNumber))
            }
        }.mapCatching { Result.Success(it) }
            .getOrElse { error ->
                when (error) {
                    is CancellationException -> throw error
                    is ResponseException -> Result.Failure(
                        RequestErrorType.fromStatusCode(error.response.status.value),
                        error.message,
                    )
                    is UnknownHostException -> Result.Failure(RequestErrorType.InsufficientFunds)
                    else -> Result.Failure(RequestErrorType.IncorrectIds)
                }
            }
    }
}
