/*
 * Builds an e-signature step from the response's template ids and their documents, or returns null
 * when there is nothing to sign.
 */
package app.webconfig

import com.bravirex.sdk_components.common.models.clean.verification.DocToSign
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.common.models.socket.response.join_room.ElectronicSignatureResponse

fun ElectronicSignatureResponse.toESignStep(): ESignVerificationStep? {
    val templateIds = this.templates?.ids
    val templateUrls = this.templates?.documents

    // Ids and documents are paired by position, so ids [a,b] with documents [d0] map a to d0's
    // originalDocument and b to null.
    val templates = templateIds?.mapIndexed { index, id ->
        id to templateUrls?.getOrNull(index)?.originalDocument
    }?.toMap()

    // Returns null when ids are absent or the map is empty, and it emits one DocToSign per id in
    // the original id order.
    return templateIds?.takeIf { templates?.isNotEmpty() == true }?.let {
        ESignVerificationStep(
            docs = it.map { id ->
                DocToSign(id = id, publicUrl = templates?.get(id)?.publicUrl ?: "")
            }
        )
    }
}
