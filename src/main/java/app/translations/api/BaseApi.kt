/*
 * Uploads one captured file to the server's "file" endpoint as a multipart POST and returns the
 * outcome as a Result. uploadMedia first builds the form from the verification id, the capture
 * type and, when a page is given, that page's document fields. It then attaches the file bytes and
 * only after that sends the request. The host is taken from ServerUrlProvider on each call.
 * Cancellation is the only exception the request step passes on; every other request error becomes
 * a Result.Failure.
 */
package app.translations.api

import capture.CaptureType
import com.bravirex.sdk_components.common.models.clean.DocPage
import io.ktor.client.HttpClient
import io.ktor.client.features.ResponseException
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import java.io.File
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import app.media.FileProviderAuthority
import app.network2.ServerUrlProvider
import data.result.RequestErrorType
import data.result.Result

/**
 * Both the class and uploadMedia are open, so a subclass can replace the upload.
 */
open class BaseApi constructor(
    private val client: HttpClient,
    private val urlManager: ServerUrlProvider,
) {

    open suspend fun uploadMedia(
        verificationId: String,
        input: CaptureType,
        filePath: String,
        page: DocPage<*>? = null
    ): Result<Unit> {
        // The form is built before the request, so a failure while reading the file is thrown instead of mapped
        val formData = formData {
            append("verificationId", verificationId)
            append("inputId", input.captureName)
            // Document fields are sent only when a page is given. A null country, region,
            // documentJson or documentFields is left out rather than sent empty.
            page?.let {
                val doc = it.document
                append("documentType", doc.id)
                doc.country?.let { country ->
                    append("country", country.code)
                }
                doc.region?.let { region ->
                    append("region", region)
                }
                doc.documentJson?.let { fields ->
                    append("overriddenFields", fields)
                }
                doc.documentFields?.let { map ->
                    map.forEach { (key, value) -> append(key, value) }
                }
                // A page with isFrontSide true is sent as "front", any other page as "back".
                append("pageId", if (it.isFrontSide) "front" else "back")
            }
            // The whole file is read into memory at once, so memory use grows with the size of the
            // file.
            val file = File(filePath)
            // The file part is named by input.category, so that value is the form field that
            // carries the bytes.
            append(
                input.category,
                file.readBytes(),
                Headers.build {
                    // Content-Type is added only when a MIME type is found for the path; otherwise
                    // the part goes without one.
                    FileProviderAuthority.getMimeType(filePath)?.let {
                        append(HttpHeaders.ContentType, it)
                    }
                    append(HttpHeaders.ContentDisposition, "filename=".plus(file.name))
                }
            )
        }
        return try {
            client.request<Unit> {
                method = HttpMethod.Post
                body = MultiPartFormDataContent(formData)
                // url("file") sets the path, and the block after it replaces only the host with
                // baseUrl, which is fetched again on each upload.
                url("file")
                url {
                    host = urlManager.createUrls().baseUrl
                }
            }
            Result.Success(Unit)
        } catch (e: Throwable) {
            // CancellationException is rethrown so that coroutine cancellation still stops the
            // caller. An error response is mapped from its status code and keeps its message, and
            // any other error becomes a fixed RequestErrorType.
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

}
