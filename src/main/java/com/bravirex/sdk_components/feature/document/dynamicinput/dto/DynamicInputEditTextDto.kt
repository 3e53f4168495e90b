package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import kotlinx.parcelize.Parcelize

/**
 * A field the user types; cursorPos keeps where the cursor was when the value was last reported.
 */
@Parcelize
data class DynamicInputEditTextDto(
    override val id: String,
    override val label: String,
    override val value: String?,
    override val isRequired: Boolean?,
    override val isDynamicInputRequired: Boolean,
    val cursorPos: Int = 0,
) : BaseDynamicInputDto() {
    override fun clone(): BaseDynamicInputDto = copy()
}
