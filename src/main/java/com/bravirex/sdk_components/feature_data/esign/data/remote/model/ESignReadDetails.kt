/*
 * Records when the document with this id was read, as text.
 */
package com.bravirex.sdk_components.feature_data.esign.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ESignReadDetails(
    val documentId: String,
    val readAt: String,
)
