package com.bravirex.sdk_components.common.models.api.request.signals

import kotlinx.serialization.Serializable

/**
 * The device signals, one part per data class; a part the device cannot give stays null.
 */
@Serializable
data class SignalsData(
    val hardware: HardwareData? = null,
    val local: LocalData? = null,
    val audio: AudioData? = null,
    val battery: BatteryData? = null,
    val bluetooth: BlueToothData? = null,
    val application: ApplicationData? = null
)
