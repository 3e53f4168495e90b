package app.document.upload

import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.common.models.clean.prefetch.ConsentData
import data.result.RequestErrorType
import data.result.Result
import io.ktor.client.HttpClient
import io.ktor.client.features.ResponseException
import io.ktor.client.request.post
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.serialization.Serializable

/**
 * Sends the user's agreement to one consent as the additional-consent input of the verification.
 */
class DocConsentApi(private val client: HttpClient) {

    /**
     * stepId is the value ConsentViewModel passes as signedAt, so it goes out as signedAt.
     * Never throws: request failures come back as Result.Failure.
     */
    suspend fun uploadConsent(
        sessionId: String,
        consent: ConsentData,
        stepId: String,
    ): Result<Unit> = try {
        val inputType = VerificationType.ADDITIONAL_CONSENT.id
        client.post<Unit>("verifications/$sessionId/inputs/$inputType") {
            contentType(ContentType.Application.Json)
            body = ConsentUploadRequestBody(
                inputType = inputType,
                data = ConsentUploadData(
                    consentId = consent.id,
                    scopes = consent.scopes,
                    signedAt = stepId,
                )
            )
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

@Serializable
class ConsentUploadRequestBody(
    val inputType: String,
    val data: ConsentUploadData,
)

@Serializable
class ConsentUploadData(
    val consentId: String,
    val scopes: List<String>,
    val signedAt: String,
)
