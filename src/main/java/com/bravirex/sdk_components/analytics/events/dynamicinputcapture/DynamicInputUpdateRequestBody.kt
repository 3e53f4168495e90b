/*
 * Kotlinx-serializable request body holding a type string and extracted data keyed by field name.
 */
package com.bravirex.sdk_components.analytics.events.dynamicinputcapture

import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputExtractedData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys differ from property names: the Boolean goes out as skipped, the map as fields.
 */
@Serializable
internal data class DynamicInputUpdateRequestBody(
    @SerialName("skipped") val isDynamicInputRequired: Boolean,
    @SerialName("fields") val data: Map<String, DynamicInputExtractedData>,
    val type: String,
)
