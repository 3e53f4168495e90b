/*
 * Sends a base64 selfie capture to the server through the inherited uploadMedia. It tags the
 * capture as CaptureType.SELFIE and passes along the caller's meta token.
 */
package app.selfie

import app.network2.ServerUrlProvider
import capture.CaptureType
import data.result.Result
import io.ktor.client.HttpClient
import app.translations.api.BaseApi

class ListenerRegistry(client: HttpClient, urlManager: ServerUrlProvider) :
    BaseApi(client, urlManager) {

    suspend fun uploadSelfie(
        base64Data: String,
        metaToken: String,
    ): Result<Unit> = uploadMedia(base64Data, CaptureType.SELFIE, metaToken)
}
