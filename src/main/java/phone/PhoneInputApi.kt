/*
 * Posts phone-verification input to the verifications endpoint through a Ktor client. sendSms
 * submits number, country and locale, and processVerification submits the same fields plus a
 * confirmation code. Both methods build the same relative path from the verification id and the
 * phone verification type id. Both fold every outcome into the app's Result type: HTTP error
 * responses carry their status code and message into the failure, coroutine cancellation is
 * rethrown, and any other exception becomes a failure with a fixed error type.
 */
package phone

import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.feature_data.phonevalidation.data.remote.model.PhoneUploadData
import com.bravirex.sdk_components.feature_data.phonevalidation.data.remote.model.PhoneUploadRequestBody
import data.result.RequestErrorType
import data.result.Result
import io.ktor.client.HttpClient
import io.ktor.client.features.ResponseException
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import localization.TranslationKey

internal class PhoneInputApi(private val client: HttpClient) {

    /**
     * Differs from sendSms only in adding confirmationCode to the body. The path, the inputType
     * and the error mapping are the same, and java.util.concurrent.CancellationException is the
     * JVM class behind coroutine cancellation, so rethrowing it keeps a cancelled caller from
     * receiving a failure result.
     */
    suspend fun processVerification(
        verificationId: String,
        phone: String,
        country: Country,
        code: String,
    ) = runCatching {
        val documentType = VerificationType.PHONE_VERIFICATION.id
        // For example, the id abc gives verifications/abc/inputs/ followed by the type id, which
        // is also sent as inputType in the body.
        val path = "verifications/$verificationId/inputs/$documentType"
        // The response is read as Unit, so a success carries no server data.
        client.request<Unit> {
            method = HttpMethod.Post
            url.takeFrom(path)
            contentType(ContentType.Application.Json)
            // dialingCode becomes null when the country has none or when it is not a plain
            // integer: "44" gives 44, but "1-268" gives null.
            body = PhoneUploadRequestBody(
                data = PhoneUploadData(
                    phoneNumber = phone,
                    countryCode = country.code,
                    dialingCode = country.dialingCode?.toIntOrNull(),
                    locale = TranslationKey.getCurrent().languageCode,
                    confirmationCode = code,
                ),
                inputType = documentType,
            )
        }
    }.mapCatching { Result.Success(it) }
        .getOrElse { error ->
            when (error) {
                is CancellationException -> throw error
                is ResponseException -> Result.Failure(
                    requestErrorType = RequestErrorType.fromStatusCode(
                        statusCode = error.response.status.value,
                    ),
                    message = error.message,
                )

                is UnknownHostException -> Result.Failure(
                    requestErrorType = RequestErrorType.InsufficientFunds,
                )

                else -> Result.Failure(
                    requestErrorType = RequestErrorType.IncorrectIds,
                )
            }
        }

    /**
     * Posts the phone data without a confirmation code; success only means the request completed.
     */
    suspend fun sendSms(
        verificationId: String,
        phone: String,
        country: Country
    ) = runCatching {
        val documentType = VerificationType.PHONE_VERIFICATION.id
        val path = "verifications/$verificationId/inputs/$documentType"
        val response = client.request<Unit> {
            method = HttpMethod.Post
            url.takeFrom(path)
            contentType(ContentType.Application.Json)
            body = PhoneUploadRequestBody(
                data = PhoneUploadData(
                    phoneNumber = phone,
                    countryCode = country.code,
                    dialingCode = country.dialingCode?.toIntOrNull(),
                    locale = TranslationKey.getCurrent().languageCode,
                ),
                inputType = documentType,
            )
        }
        // This Unit becomes the value wrapped in Result.Success below.
        response
    }.mapCatching { Result.Success(it) }
        .getOrElse { error ->
            when (error) {
                is CancellationException -> throw error
                is ResponseException -> Result.Failure(
                    requestErrorType = RequestErrorType.fromStatusCode(
                        statusCode = error.response.status.value,
                    ),
                    message = error.message,
                )

                is UnknownHostException -> Result.Failure(
                    requestErrorType = RequestErrorType.InsufficientFunds,
                )

                else -> Result.Failure(
                    requestErrorType = RequestErrorType.IncorrectIds,
                )
            }
        }
}
