package com.bravirex.sdk_components.feature_data.document.data.remote.model

import kotlinx.serialization.Serializable

/**
 * The "data" of a document upload result. isCompleted tells that the document has all its pages;
 * hasWarning that the page went through with a warning.
 */
@Serializable
data class DocUploadResponse(
    val isCompleted: Boolean = false,
    val hasWarning: Boolean = false,
)
