/*
 * Uploads video liveness data for a face ID by handing NetManager a deferred
 * VideoLivenessUploadApi call, tagged with the LIVENESS verification type and paired with a
 * LivenessResponseParser for the reply. The result is returned through the LivenessRepo contract.
 */
package com.bravirex.sdk_components.feature_data.video_liveness.data.repo

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import liveness.LivenessRepo
import upload.UploadResult
import videolivenessapi.VideoLivenessUploadApi
import videolivenessparser.LivenessResponseParser

class VideoLivenessRepo(
    private val netManager: NetManager,
    private val videoLivenessUploadApi: VideoLivenessUploadApi
) : LivenessRepo {

    override suspend fun upload(faceId: String, data: String): UploadResult {
        // The upload is wrapped in a lambda, so NetManager decides when to run it. This repo also
        // asks for image compression, and its timeout is 2 * 60_000L = 120_000.
        return netManager.request(
            type = VerificationType.LIVENESS,
            operation = { videoLivenessUploadApi.upload(faceId, data) },
            responseParser = LivenessResponseParser(),
            compressImages = true,
            uploadTimeout = 2 * 60_000L
        )
    }

    companion object

}
