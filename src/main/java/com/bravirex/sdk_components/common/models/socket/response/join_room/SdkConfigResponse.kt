/*
 * Server form of SdkConfig; either key may be missing and decodes to null.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

@Serializable
data class SdkConfigResponse(
    val verbose: Boolean? = null,
    val privacyPolicyUrl: String? = null,
)
