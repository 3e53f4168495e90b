package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

/**
 * templates.ids and templates.documents are parallel lists: the document at an index belongs to
 * the template id at the same index.
 */
@Serializable
data class ElectronicSignatureResponse(
    val templates: Templates? = null
) {
    @Serializable
    data class Templates(
        val ids: List<String>? = null,
        val documents: List<TemplateDocument>? = null
    )

    @Serializable
    data class TemplateDocument(
        val originalDocument: OriginalDocument? = null
    )

    @Serializable
    data class OriginalDocument(
        val publicUrl: String
    )
}
