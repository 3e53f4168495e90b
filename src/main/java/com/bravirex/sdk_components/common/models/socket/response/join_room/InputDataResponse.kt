/*
 * Decodes input data; the JSON key "pages" fills inputDataPages, and missing keys leave null.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InputDataResponse(
    @SerialName("pages")
    val inputDataPages: InputDataPagesResponse? = null,
    val countryCode: String? = null
)
