package com.bravirex.sdk_components.common.models.api.request.signals

import kotlinx.serialization.Serializable

/**
 * Every field is optional and defaults to null, so an empty object decodes to
 * ApplicationData(null).
 */
@Serializable
data class ApplicationData(
    val version: String? = null,
)
