/*
 * Skips one page of a document in a session. The verification type is chosen from the document
 * name, and a skip request goes through processVerification with fromRoot = true and no input
 * index. The reply is parsed for status only.
 */
package document

import app.translations.api.DataSource
import app.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import parsers.StatusOnlyParser

class SynoToRepository(
    private val netManager: NetManager,
    private val skipApi: DataSource,
) {

    // Custom documents are recognised by the "custom-" prefix of their name.
    suspend fun skip(
        sessionId: String,
        documentName: String,
        index: Int,
    ) = (if (documentName.startsWith("custom-")) {
        VerificationType.CUSTOM_DOCUMENT
    } else {
        VerificationType.DOCUMENT
    }).let { documentType ->
        netManager.processVerification(
            documentType = documentType,
            mapper = StatusOnlyParser(),
            inputIndex = null,
            fromRoot = true,
        ) {
            // The chosen type's id becomes inputId, so "custom-bank" is sent with
            // CUSTOM_DOCUMENT's id; index is sent as pageId.
            skipApi.skipWithBody(
                verificationId = sessionId,
                inputId = documentType.id,
                documentId = documentName,
                pageId = index,
            )
        }
    }
}
