/*
 * Sends an email address, and later a confirmation code, to a verification's input endpoint
 * through the injected Ktor HttpClient, and returns a Result instead of throwing. submitEmail and
 * verifyEmail build the same path from the verification id and the email verification input type
 * id. Each posts a JSON body holding the email and the current language, and only verifyEmail adds
 * the code. Failures are caught and turned into Result.Failure, except cancellation, which is
 * rethrown.
 */
package email.remote

import com.bravirex.sdk_components.feature_data.email.data.remote.model.EmailUploadData
import com.bravirex.sdk_components.feature_data.email.data.remote.model.EmailUploadRequestBody
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import io.ktor.client.HttpClient
import io.ktor.client.features.ResponseException
import io.ktor.client.request.post
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import localization.TranslationKey
import data.result.RequestErrorType
import data.result.Result

class EmailProcessApi(private val client: HttpClient) {

    suspend fun submitEmail(
        verificationId: String,
        email: String
    ): Result<Unit> = try {
        // The same input type id goes into both the URL path and the request body, so the two
        // always agree.
        val inputType = VerificationType.EMAIL_VERIFICATION.id
        val path = "verifications/$verificationId/inputs/$inputType"

        // Posting with Unit as the result type means no response body is read into a model, and
        // the Success carries Unit.
        val response = client.post<Unit>(path) {
            contentType(ContentType.Application.Json)
            val emailData = EmailUploadData(
                email,
                TranslationKey.current().language
            )
            body = EmailUploadRequestBody(
                data = emailData,
                inputType = inputType
            )
        }
        Result.Success(response)
    } catch (e: Throwable) {
        // Cancellation is rethrown so coroutine cancellation still propagates to the caller
        // instead of becoming a failure result.
        when (e) {
            is CancellationException -> throw e
            is ResponseException -> {
                // The numeric HTTP status, for example 404, chooses the error type through
                // fromStatusCode, and the exception message is kept alongside it.
                Result.Failure(
                    requestErrorType = RequestErrorType.fromStatusCode(e.response.status.value),
                    message = e.message
                )
            }
            is UnknownHostException -> {
                Result.Failure(RequestErrorType.InsufficientFunds)
            }
            else -> {
                Result.Failure(RequestErrorType.IncorrectIds)
            }
        }
    }

    suspend fun verifyEmail(
        verificationId: String,
        email: String,
        code: String
    ): Result<Unit> = try {
        val inputType = VerificationType.EMAIL_VERIFICATION.id
        val path = "verifications/$verificationId/inputs/$inputType"

        val response = client.post<Unit>(path) {
            contentType(ContentType.Application.Json)
            // Unlike submitEmail, the data also carries the code, while the path and input type
            // stay the same.
            val emailData = EmailUploadData(
                email,
                TranslationKey.current().language,
                code
            )
            body = EmailUploadRequestBody(
                data = emailData,
                inputType = inputType
            )
        }
        Result.Success(response)
    } catch (e: Throwable) {
        when (e) {
            is CancellationException -> throw e
            is ResponseException -> {
                Result.Failure(
                    requestErrorType = RequestErrorType.fromStatusCode(e.response.status.value),
                    message = e.message
                )
            }
            is UnknownHostException -> {
                Result.Failure(RequestErrorType.InsufficientFunds)
            }
            else -> {
                Result.Failure(RequestErrorType.IncorrectIds)
            }
        }
    }
}
