/*
 * Skips document-flow steps on the server through SkipApi. Each call goes through
 * NetManager.execute with a DocHintErrorMapper, with null and true as its third and fourth
 * arguments.
 */
package com.bravirex.sdk_components.feature_data.document.data.repo

import com.bravirex.sdk_components.common.api.SkipApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedData
import mappers.DocHintErrorMapper
import results.UploadResult

internal class SynoToRepository(
    private val netManager: NetManager,
    private val skipApi: SkipApi
) {

    /**
     * Unlike skip, this also sends stepName. The same verificationType selects execute's type and
     * is sent to the API as its value.
     */
    suspend fun omitStep(
        verificationId: String,
        flowName: String = "document-verification",
        stepIndex: Int,
        verificationType: VerificationType = VerificationType.DOCUMENT,
        stepName: String
    ): UploadResult<InputProcessedData> {
        return netManager.execute(verificationType, DocHintErrorMapper(), null, true) {
            skipApi.omitStep(
                verificationId,
                verificationType.value,
                flowName,
                stepIndex,
                stepName
            )
        }
    }

    suspend fun skip(
        verificationId: String,
        flowName: String,
        stepIndex: Int
    ): UploadResult<InputProcessedData> {
        // The check is case-sensitive. For example, "custom-proof" gives CUSTOM_DOCUMENT, while
        // "document-verification" gives DOCUMENT.
        val verificationType = if(flowName.startsWith("custom-")) {
            VerificationType.CUSTOM_DOCUMENT
        } else {
            VerificationType.DOCUMENT
        }

        return netManager.execute(verificationType, DocHintErrorMapper(), null, true) {
            skipApi.skip(
                verificationId,
                verificationType.value,
                flowName,
                stepIndex
            )
        }
    }
}
