package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import kotlinx.parcelize.Parcelize

/**
 * A date field, picked with a date picker rather than typed; value is the date as text.
 */
@Parcelize
data class DynamicInputDateDTO(
    override val id: String,
    override val label: String,
    override val value: String?,
    override val isRequired: Boolean?,
    override val isDynamicInputRequired: Boolean,
) : BaseDynamicInputDto() {
    override fun clone(): BaseDynamicInputDto = copy()
}
