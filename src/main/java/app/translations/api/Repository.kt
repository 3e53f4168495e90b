/*
 * Fetches a translations JSON document over HTTP and wraps the outcome in a Result instead of
 * throwing. The request path is the given type and the host is read from the URL provider on each
 * call. Any failure other than cancellation becomes a Result.Failure, with HTTP status errors
 * classified by their status code.
 */
package app.translations.api

import io.ktor.client.HttpClient
import io.ktor.client.features.ResponseException
import io.ktor.client.request.get
import kotlinx.serialization.json.JsonElement
import app.network2.ServerUrlProvider
import data.result.RequestErrorType
import data.result.Result
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class Repository(private val client: HttpClient, private val urlManager: ServerUrlProvider) {

    suspend fun getTranslationsForMerlinType(
        type: String,
    ): Result<JsonElement> {

        return try {
            val translations = client.get<JsonElement>(type) {
                url {
                    // Only the host is replaced, so the type string stays as the request path on
                    // that base host.
                    host = urlManager.createUrls().baseUrl
                }
            }

            Result.Success(
                data = translations
            )
        } catch (ex: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops, instead of getting a
            // Failure value.
            if (ex is CancellationException) throw ex
            if (ex is ResponseException) {
                Result.Failure(
                    requestErrorType = RequestErrorType.fromStatusCode(ex.response.status.value),
                    message = ex.message
                )
            } else {
                if (ex is UnknownHostException) {
                    Result.Failure(
                        requestErrorType = RequestErrorType.InsufficientFunds
                    )
                } else {
                    Result.Failure(
                        requestErrorType = RequestErrorType.IncorrectIds
                    )
                }
            }
        }

    }
}
