/*
 * Sends document-related requests for a verification session through
 * netManager.processVerification: consent, custom document pages and ordinary document pages. Each
 * method passes processVerification a response parser, a verification type, an input index and a
 * lambda that makes the API call. The call is only built inside the lambda, so processVerification
 * decides when it runs. Each method returns whatever processVerification returns.
 */
package document

import app.document.upload.CustomDocUploadApi
import app.document.upload.DocConsentApi
import app.document.upload.DocumentUploadApi
import app.network.NetManager
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.prefetch.ConsentData
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import parsers.DocUploadParser
import parsers.StatusCodeParser
import parsers.StringResponseParser

class DocUploadRepository(
    private val netManager: NetManager,
    private val documentUploadApi: DocumentUploadApi,
    private val customDocUploadApi: CustomDocUploadApi,
    private val docConsentAPI: DocConsentApi
) {

    /**
     * Consent is sent with fromRoot = false. The two page uploads below omit fromRoot, so
     * they take netManager.processVerification's default.
     */
    suspend fun uploadConsent(
        sessionId: String,
        consent: ConsentData,
        stepId: String
    ) = netManager.processVerification(
        mapper = StringResponseParser(),
        documentType = VerificationType.ADDITIONAL_CONSENT,
        inputIndex = null,
        fromRoot = false,
    ) {
        // Consent is not tied to a page step, so inputIndex is null.
        docConsentAPI.uploadConsent(
            sessionId = sessionId,
            consent = consent,
            stepId = stepId,
        )
    }

    /**
     * Only CustomDoc pages are accepted here. The reply is read through StatusCodeParser, and
     * step.stepIndex becomes the input index.
     */
    suspend fun uploadCustomDoc(
        sessionId: String,
        step: DocPageStep<CustomDoc>,
    ) = netManager.processVerification(
        mapper = StatusCodeParser(),
        inputIndex = step.stepIndex,
        documentType = VerificationType.CUSTOM_DOCUMENT,
    ) {
        // The session id is sent as the verification id.
        customDocUploadApi.uploadCustomDoc(
            verificationId = sessionId,
            imagePath = step.imagePath,
            page = step.docPage,
        )
    }

    /**
     * The step's page type is left open, so custom pages passed here are still sent as DOCUMENT
     * and parsed by DocUploadParser.
     */
    suspend fun uploadDoc(
        sessionId: String,
        step: DocPageStep<*>,
    ) = netManager.processVerification(
        inputIndex = step.stepIndex,
        documentType = VerificationType.DOCUMENT,
        mapper = DocUploadParser(),
    ) {
        // The step's imagePath is passed as the API's filePath.
        documentUploadApi.uploadDocument(
            verificationId = sessionId,
            filePath = step.imagePath,
            page = step.docPage,
        )
    }
}
