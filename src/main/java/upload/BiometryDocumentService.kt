package upload

import app.api.ApiResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import app.network.NetManager
import app.translations.api.BaseApi
import capture.CaptureType
import documents.DocumentService
import verification.voice.VoiceLivenessVerifier

/**
 * Uploads the voice-liveness video and waits, through NetManager, for the server's verdict on the
 * "voice-video" input; VoiceLivenessVerifier keeps the phrase the server sends with an error.
 */
class BiometryDocumentService(
    private val netManager: NetManager,
    private val api: BaseApi,
) : DocumentService {

    override suspend fun fetchResult(preLoadId: String, format: String): ApiResult<Any> =
        netManager.processVerification(
            documentType = VerificationType.VOICE_LIVENESS,
            mapper = VoiceLivenessVerifier(),
        ) {
            api.uploadMedia(preLoadId, CaptureType.VOICE_LIVENESS, format)
        }
}
