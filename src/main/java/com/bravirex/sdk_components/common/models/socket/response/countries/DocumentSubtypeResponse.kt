/*
 * Server form of a document subtype; both keys are required when decoding.
 */
package com.bravirex.sdk_components.common.models.socket.response.countries

import kotlinx.serialization.Serializable

@Serializable
data class DocumentSubtypeResponse(
    val shortCode: String,
    val text: String
)
