/*
 * Posts a JSON body holding only the connection-data input type to the verification's inputs path
 * and wraps the outcome in a Result. Failures become request error types rather than exceptions,
 * so only coroutine cancellation escapes to the caller.
 */
package connection

import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import data.result.RequestErrorType
import data.result.Result
import io.ktor.client.HttpClient
import io.ktor.client.features.ResponseException
import io.ktor.client.request.post
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Sends the connection-data input again, so the backend checks the user's connection (IP
 * country, VPN) once more; its verdict comes back on the verification socket.
 */
class ConnectionApi(private val client: HttpClient) {

    suspend fun sendVerification(verificationId: String): Result<Unit> = try {
        val inputType = VerificationType.CONNECTION_DATA.id
        val response = client.post<Unit>("verifications/$verificationId/inputs/$inputType") {
            contentType(ContentType.Application.Json)
            body = buildJsonObject { put("inputType", inputType) }
        }
        Result.Success(response)
    } catch (e: ResponseException) {
        // An HTTP error response keeps its status code, mapped by RequestErrorType.fromStatusCode,
        // plus the exception's message.
        Result.Failure(RequestErrorType.fromStatusCode(e.response.status.value), e.message)
    } catch (e: UnknownHostException) {
        Result.Failure(RequestErrorType.InsufficientFunds)
    } catch (e: CancellationException) {
        // Rethrown so cancelling the caller's coroutine still cancels it rather than ending as a
        // failure; this catch must stay above the Throwable one.
        throw e
    } catch (e: Throwable) {
        // Any other throwable also becomes a failure, so callers only check the Result.
        Result.Failure(RequestErrorType.IncorrectIds)
    }
}
