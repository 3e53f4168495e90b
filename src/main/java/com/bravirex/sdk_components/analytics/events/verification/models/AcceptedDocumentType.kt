package com.bravirex.sdk_components.analytics.events.verification.models

import kotlinx.serialization.Serializable

/**
 * One document type a document step accepts, by id.
 */
@Serializable
class AcceptedDocumentType(
    private val id: String,
)
