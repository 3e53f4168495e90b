/*
 * Uploads voice liveness data for a face ID through NetManager, passing a deferred
 * VoiceLivenessUploadApi call, the VOICE_LIVENESS type and a VoiceLivenessResponseParser. Being
 * internal, it can only be built inside this module.
 */
package com.bravirex.sdk_components.feature_data.voice_liveness.data.repo

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import liveness.LivenessRepo
import upload.UploadResult
import voicelivenessapi.VoiceLivenessUploadApi
import voicelivenessparser.VoiceLivenessResponseParser

internal class VoiceLivenessRepo(
    private val netManager: NetManager,
    private val voiceLivenessUploadApi: VoiceLivenessUploadApi
) : LivenessRepo {

    override suspend fun upload(faceId: String, data: String): UploadResult {
        // This follows the same flow as VideoLivenessRepo, but without compressImages. The timeout
        // is 2 * 60_000L = 120_000.
        return netManager.request(
            type = VerificationType.VOICE_LIVENESS,
            operation = { voiceLivenessUploadApi.upload(faceId, data) },
            responseParser = VoiceLivenessResponseParser(),
            uploadTimeout = 2 * 60_000L
        )
    }

    companion object

}
