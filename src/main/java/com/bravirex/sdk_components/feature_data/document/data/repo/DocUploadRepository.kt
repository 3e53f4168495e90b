/*
 * Sends consent data, custom document pages and standard document pages to the server. Each method
 * wraps its API call in NetManager.execute, passing a verification type, a new error mapper and
 * the call as a suspending block. The repository keeps no state of its own; each method returns
 * whatever UploadResult execute produces. Document uploads pass the step's index as docStepIndex,
 * while the consent upload passes null and false positionally.
 */
package com.bravirex.sdk_components.feature_data.document.data.repo

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.prefetch.ConsentData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedData
import com.bravirex.sdk_components.feature_data.document.data.remote.CustomDocUploadApi
import com.bravirex.sdk_components.feature_data.document.data.remote.UploadDocumentConsentApi
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import mappers.ConsentErrorMapper
import mappers.CustomDocErrorMapper
import mappers.DocErrorMapper
import results.UploadResult
import uploads.DocumentUploadApi

class DocUploadRepository(
    private val netManager: NetManager,
    private val documentUploadApi: DocumentUploadApi,
    private val customDocUploadApi: CustomDocUploadApi,
    private val docConsentAPI: UploadDocumentConsentApi
) {

    suspend fun uploadConsent(
        verificationId: String,
        consentData: ConsentData,
        stepName: String
    ): UploadResult<String> {
        // No docStepIndex is named here, unlike the document uploads; null and false fill
        // execute's third and fourth parameters by position.
        return netManager.execute(
            VerificationType.ADDITIONAL_CONSENT,
            ConsentErrorMapper(),
            null,
            false
        ) {
            docConsentAPI.upload(verificationId, consentData, stepName)
        }
    }

    /**
     * The result is star-projected, so callers get no typed payload back, unlike uploadDoc's
     * InputProcessedData.
     */
    suspend fun uploadCustomDoc(
        verificationId: String,
        step: DocPageStep<CustomDoc>
    ): UploadResult<*> {
        return netManager.execute(
            VerificationType.CUSTOM_DOCUMENT,
            CustomDocErrorMapper(),
            docStepIndex = step.index
        ) {
            customDocUploadApi.upload(verificationId, step.docType, step.page)
        }
    }

    suspend fun uploadDoc(
        verificationId: String,
        step: DocPageStep<*>
    ): UploadResult<InputProcessedData> {
        return netManager.execute(
            VerificationType.DOCUMENT,
            DocErrorMapper(),
            docStepIndex = step.index
        ) {
            documentUploadApi.upload(verificationId, step.docType, step.page)
        }
    }

}
