/*
 * Decodes a pages object whose front flag is null when its key is missing.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

@Serializable
data class InputDataPagesResponse(
    val front: Boolean? = null
)
