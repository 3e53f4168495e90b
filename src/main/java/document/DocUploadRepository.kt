package document

import app.network.NetManager
import remote.CustomDocUploadApi
import remote.DocConsentApi
import remote.DocumentUploadApi
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.prefetch.ConsentData
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import app.api.DocumentType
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
     * Consent is sent with isRetryable = false. The two page uploads below omit isRetryable, so
     * they take netManager.run's default.
     */
    suspend fun uploadConsent(
        sessionId: String,
        consent: ConsentData,
        stepId: String
    ) = netManager.run(
        parser = StringResponseParser(),
        documentType = DocumentType.ADDITIONAL_CONSENT,
        verificationStep = null,
        isRetryable = false,
    ) {
        docConsentAPI.uploadConsent(
            sessionId = sessionId,
            consent = consent,
            stepId = stepId,
        )
    }

    /**
     * Only CustomDoc pages are accepted here. The reply is read through StatusCodeParser, and
     * step.pageOptions becomes the verification step.
     */
    suspend fun uploadCustomDoc(
        sessionId: String,
        step: DocPageStep<CustomDoc>,
    ) = netManager.run(
        parser = StatusCodeParser(),
        verificationStep = step.pageOptions,
        documentType = DocumentType.CUSTOM_DOCUMENT,
    ) {
        customDocUploadApi.uploadCustomDoc(
            sessionId = sessionId,
            stepId = step.id,
            body = step.page,
        )
    }

    /**
     * Any page type is accepted. The reply goes through DocUploadParser instead of a status-only
     * parser.
     */
    suspend fun uploadDoc(
        sessionId: String,
        step: DocPageStep<*>,
    ) = netManager.run(
        verificationStep = step.pageOptions,
        documentType = DocumentType.DOCUMENT,
        parser = DocUploadParser(),
    ) {
        documentUploadApi.uploadDoc(
            sessionId = sessionId,
            stepId = step.id,
            body = step.page,
        )
    }
}
