package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcelable
import app.verification.model.ErrorType
import kotlinx.parcelize.Parcelize

/**
 * An error of a verification step: type picks the error screen, details carry what the server
 * added to it.
 */
@Parcelize
data class VerificationError(
    val type: ErrorType,
    val details: ErrorDetails? = null
) : Parcelable
