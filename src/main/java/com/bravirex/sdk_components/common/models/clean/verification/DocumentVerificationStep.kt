package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.Document
import kotlinx.parcelize.Parcelize

/**
 * The documents the user may choose from for one input group. documentGroup is that group's
 * index in the flow.
 */
@Parcelize
data class DocumentVerificationStep(
    val documents: List<Document>,
    val documentGroup: Int
) : VerificationStep() {
    val stepId: String
        get() = "document-photo-$documentGroup"
}
