/*
 * Serializable record of one field's current and previous value, change flag, label and required
 * flags.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.request

import kotlinx.serialization.Serializable

@Serializable
data class DynamicInputExtractedData(
    val value: String,
    val oldValue: String,
    val modified: Boolean,
    val required: Boolean,
    val dynamicInputRequired: Boolean?,
    val label: String,
)
