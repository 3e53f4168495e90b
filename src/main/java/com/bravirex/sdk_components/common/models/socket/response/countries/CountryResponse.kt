package com.bravirex.sdk_components.common.models.socket.response.countries

import kotlinx.serialization.Serializable

/**
 * Only shortCode and text are required; documentSubTypes decodes to null when absent.
 */
@Serializable
data class CountryResponse(
    val shortCode: String,
    val text: String,
    val iconPublicUrl: String? = null,
    val timezone: String? = null,
    val documentSubTypes: List<DocumentSubtypeResponse>? = null
)
