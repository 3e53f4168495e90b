/*
 * An electronic signature step listing the documents to sign.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import kotlinx.parcelize.Parcelize

@Parcelize
data class ESignVerificationStep(
    val docs: List<DocToSign>
) : VerificationStep()
