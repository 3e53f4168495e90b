/*
 * Serializable update request carrying a type, skip flag and keyed field data.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DynamicInputUpdateRequest(
    @SerialName("skipped")
    val isDynamicInputRequired: Boolean,
    @SerialName("fields")
    val data: Map<String, DynamicInputExtractedData>,
    val type: String
)
