package com.bravirex.sdk_components.common.models.clean.verification

import kotlinx.parcelize.Parcelize

/**
 * attemptLimit bounds the code resends; coolDown is the wait before a resend, in milliseconds.
 */
@Parcelize
data class EmailVerification(
    val isOptional: Boolean,
    val attemptLimit: Int,
    val coolDown: Int
) : VerificationStep()
