package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import kotlinx.parcelize.Parcelize

/**
 * The pictures of the document the fields were read from: the front, and the back when the
 * document has one. The URLs are shown; the file paths are the captures on this device, which are
 * deleted once the fields are sent. It carries no text value.
 */
@Parcelize
data class DynamicInputImageDto(
    override val id: String,
    override val label: String,
    val frontImageUrl: String?,
    val backImageUrl: String?,
    private val frontFilePath: String? = null,
    private val backFilePath: String? = null,
) : BaseDynamicInputDto() {
    override val value: String?
        get() = null
    override val isRequired: Boolean?
        get() = false
    override val isDynamicInputRequired: Boolean
        get() = false

    fun imageFilePath(): String? = frontFilePath

    fun imageBackFilePath(): String? = backFilePath

    override fun clone(): BaseDynamicInputDto = copy()
}
