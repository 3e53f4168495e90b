/*
 * An SMS step of the flow, which may be marked optional.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import kotlinx.parcelize.Parcelize

@Parcelize
data class SmsUpload(
    val isOptional: Boolean
) : VerificationStep()
