/*
 * Location accuracy and timeout in the flow response; both keys required.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

@Serializable
data class LocationAccuracyParams(
    val accuracy: Float,
    val timeout: Int
)
