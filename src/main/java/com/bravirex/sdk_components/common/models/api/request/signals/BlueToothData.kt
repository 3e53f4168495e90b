package com.bravirex.sdk_components.common.models.api.request.signals

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property is isAvailable, but the key in encoded data is "available".
 */
@Serializable
data class BlueToothData(
    @SerialName("available")
    val isAvailable: Boolean? = null
)
