package com.bravirex.sdk_components.analytics.events.verification.models

import kotlinx.serialization.Serializable

/**
 * Step description of a document step: its type, step id and accepted documents.
 */
@Serializable
class DocumentVerificationData(
    private val type: String,
    private val stepId: String,
    private val docs: List<AcceptedDocumentType>,
)
