package com.bravirex.sdk_components.common.models.api.request.signals

import kotlinx.serialization.Serializable

/**
 * What is posted to the signals endpoint: the device id (null when none is known yet) and the
 * signals collected on the device.
 */
@Serializable
data class SignalsDataBody(
    val deviceId: String?,
    val signals: SignalsData
)
