/*
 * Uploads video agreement data for a face ID through the LivenessRepo contract. It passes
 * NetManager a deferred VideoKycUploadApi call, the VIDEO_AGREEMENT verification type and a
 * VideoKycResponseParser.
 */
package com.bravirex.sdk_components.feature_data.videokyc.repo

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import liveness.LivenessRepo
import upload.UploadResult
import videokycapi.VideoKycUploadApi
import videokycparser.VideoKycResponseParser

class VideoKYCRepo(
    private val netManager: NetManager,
    private val videoLivenessUploadApi: VideoKycUploadApi
) : LivenessRepo {

    override suspend fun upload(faceId: String, data: String): UploadResult {
        // Unlike VideoLivenessRepo, no compressImages argument is passed. The timeout, 3 * 60_000L
        // = 180_000, is the largest of the three repos.
        return netManager.request(
            type = VerificationType.VIDEO_AGREEMENT,
            operation = { videoLivenessUploadApi.upload(faceId, data) },
            responseParser = VideoKycResponseParser(),
            uploadTimeout = 3 * 60_000L
        )
    }

    companion object

}
