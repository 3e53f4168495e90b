package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

/**
 * The "data" of verification.input.processed for an uploaded page: inputId names the input it
 * belongs to, isCompleted tells that the document needs no more pages, hasWarning that the page
 * was taken with a warning.
 */
@Serializable
data class InputProcessedData(
    val inputId: String? = null,
    val isCompleted: Boolean = false,
    val hasWarning: Boolean = false
)
