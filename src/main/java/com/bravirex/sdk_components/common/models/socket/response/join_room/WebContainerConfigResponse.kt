package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

/**
 * position is "before" or "after"; a missing one is read as "after".
 */
@Serializable
data class WebContainerConfigResponse(
    val userToken: String,
    val verificationUrl: String,
    val addHeight: Boolean? = null,
    val languageCode: String? = null,
    val position: String? = null,
)
