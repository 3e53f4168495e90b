package com.bravirex.sdk_components.common.models.api.request.signals

import kotlinx.serialization.Serializable

/**
 * The volume is carried as a String, not a number, and is null when absent.
 */
@Serializable
data class AudioData(
    val currentAudioOutputVolume: String? = null,
)
