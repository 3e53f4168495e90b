package com.bravirex.sdk_components.feature_data.esign.data.remote.model

import kotlinx.serialization.Serializable

/**
 * The typed name, when each document was read, and when the signature was given.
 */
@Serializable
data class ESignData(
    val name: String,
    val documentsReadDetails: List<ESignReadDetails>,
    val signedAt: String,
)
