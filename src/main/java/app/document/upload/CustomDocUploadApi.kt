/*
 * Uploads one captured custom-document image to the server as a multipart form and turns the
 * outcome into the app's Result type. uploadCustomDoc builds the whole form first: the
 * verification id, the CUSTOM_DOCUMENT capture name, optional document fields taken from the page,
 * and the image bytes. It then sends the form, and only the send is wrapped for error mapping.
 * Request failures become Result.Failure, while coroutine cancellation is rethrown so it keeps
 * propagating.
 */
package app.document.upload

import app.media.FileProviderAuthority
import app.network2.ServerUrlProvider
import capture.CaptureType
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.DocPage
import data.result.RequestErrorType
import data.result.Result
import io.ktor.client.HttpClient
import io.ktor.client.features.ResponseException
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.url
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import java.io.File
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class CustomDocUploadApi(private val client: HttpClient, private val urlManager: ServerUrlProvider) {

    suspend fun uploadCustomDoc(
        verificationId: String,
        imagePath: String,
        page: DocPage<CustomDoc>?
    ): Result<Unit> {
        // The capture type sets both the inputId value and the name of the file part, which is its
        // category.
        val captureType = CaptureType.CUSTOM_DOCUMENT
        val formData = formData {
            append("verificationId", verificationId)
            append("inputId", captureType.captureName)
            // With a null page the form carries only the verification id, the input id and the
            // image; country and region are added only when they are non-null.
            if (page != null) {
                val document = page.document
                append("documentType", document.id)
                document.country?.let { append("country", it.code) }
                document.region?.let { append("region", it) }
                // Example: a single-file document sends pageId multi whatever its side; otherwise
                // a front page sends front and a back page sends back.
                append("pageId", if (document.isSingleFile) "multi" else if (page.isFrontSide) "front" else "back")
            }

            val file = File(imagePath)
            // The whole file is read into memory here. This runs outside runCatching, so a missing
            // or unreadable file throws to the caller instead of becoming Result.Failure.
            append(captureType.category, file.readBytes(), Headers.build {
                // Content-Type is added only when a MIME type can be resolved from the path;
                // otherwise the part is sent without one.
                FileProviderAuthority.getMimeType(imagePath)?.let {
                    append(HttpHeaders.ContentType, it)
                }
                append(HttpHeaders.ContentDisposition, "filename=${file.name}")
            })
        }

        return runCatching {
            client.submitFormWithBinaryData<Unit>(formData) {
                // The path is set to file, then the host is replaced with the base URL, which
                // createUrls computes again on every upload.
                url("file")
                url {
                    host = urlManager.createUrls().baseUrl
                }
            }
        }.mapCatching {
            // Wraps the Unit body in the app's own Result.Success, so getOrElse below yields
            // data.result.Result on both success and failure.
            Result.Success(it)
        }.getOrElse { error ->
            // Map the failure to the matching request error type.
            when (error) {
                is CancellationException -> throw error
                is ResponseException -> {
                    // The response status code selects the error type through fromStatusCode, and
                    // the exception message is passed along with it.
                    val statusCode = error.response.status.value
                    val message = error.message
                    Result.Failure(RequestErrorType.fromStatusCode(statusCode), message)
                }
                is UnknownHostException -> Result.Failure(RequestErrorType.InsufficientFunds)
                else -> Result.Failure(RequestErrorType.IncorrectIds)
            }
        }
    }
}
