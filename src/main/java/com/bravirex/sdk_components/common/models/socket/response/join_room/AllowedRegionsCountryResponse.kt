/*
 * Serializable model holding one optional country string, which becomes null when the key is
 * absent.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

@Serializable
data class AllowedRegionsCountryResponse(
    val country: String? = null
)
