/*
 * Starts video liveness for a session by calling the inherited uploadMedia with the VIDEO_LIVENESS
 * capture type and the flow id.
 */
package liveness2

import app.translations.api.BaseApi
import app.network2.ServerUrlProvider
import capture.CaptureType
import io.ktor.client.HttpClient

class VideoLivenessRepository(client: HttpClient, urlManager: ServerUrlProvider)
    : BaseApi(client, urlManager) {
    
    suspend fun startVideoLiveness(sessionId: String, flowId: String) =
        uploadMedia(sessionId, CaptureType.VIDEO_LIVENESS, flowId)
}
