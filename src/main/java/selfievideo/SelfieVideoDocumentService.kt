/*
 * Hands the selfie-video upload to NetManager, which runs it as a liveness verification and maps
 * the response with HttpStatusVerifier.
 */
package selfievideo

import app.api.ApiResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import app.network.NetManager
import documents.DocumentService
import liveness2.VideoLivenessRepository
import verification.input.HttpStatusVerifier

/**
 * Uploads the selfie video and waits, through NetManager, for the server's verdict on the
 * "selfie-video" input.
 */
class SelfieVideoDocumentService(
    private val netManager: NetManager,
    private val videoLivenessRepository: VideoLivenessRepository,
) : DocumentService {

    /**
     * preLoadId and format reach the upload unchanged.
     */
    override suspend fun fetchResult(preLoadId: String, format: String): ApiResult<Any> =
        netManager.processVerification(
            documentType = VerificationType.LIVENESS,
            mapper = HttpStatusVerifier(),
        ) {
            // Given to NetManager as a block rather than called here. Its outcome returns as
            // processVerification's ApiResult.
            videoLivenessRepository.startVideoLiveness(preLoadId, format)
        }
}
