/*
 * Uploads one standard document page for a verification by delegating to BaseApi.uploadMedia with
 * CaptureType.DOCUMENT.
 */
package app.document.upload

import app.network2.ServerUrlProvider
import app.translations.api.BaseApi
import capture.CaptureType
import com.bravirex.sdk_components.common.models.clean.DocPage
import data.result.Result
import io.ktor.client.HttpClient

class DocumentUploadApi(
    client: HttpClient,
    urlManager: ServerUrlProvider,
) : BaseApi(
    client,
    urlManager
) {

    /**
     * The page may be of any document type, unlike the custom upload, which requires
     * DocPage<CustomDoc>.
     */
    suspend fun uploadDocument(
        verificationId: String,
        filePath: String,
        page: DocPage<*>,
    ): Result<Unit> = uploadMedia(verificationId, CaptureType.DOCUMENT, filePath, page)

}
