package com.bravirex.sdk_components.common.models.clean.verification

import kotlinx.parcelize.Parcelize

/**
 * A web step. path is the web container type it opens; imageUri is its icon on the start screen,
 * and translation its label, filled in once translations are fetched.
 */
@Parcelize
data class PeltaZoStep(
    val id: String,
    val path: String,
    val imageUri: String? = null,
    var translation: String? = null,
    val stepId: String = id,
) : VerificationStep()
