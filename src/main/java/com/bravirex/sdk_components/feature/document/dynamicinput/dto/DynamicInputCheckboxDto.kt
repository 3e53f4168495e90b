package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import kotlinx.parcelize.Parcelize

/**
 * A yes-or-no field: value is "true" while it is ticked and null while it is not, so a required
 * box counts as filled only once ticked.
 */
@Parcelize
data class DynamicInputCheckboxDto(
    override val id: String,
    override val label: String,
    override val value: String?,
    override val isRequired: Boolean?,
    override val isDynamicInputRequired: Boolean,
) : BaseDynamicInputDto() {
    override fun clone(): BaseDynamicInputDto = copy()
}
