package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ErrorDetails : Parcelable {

    /**
     * An IP restriction or VPN error: optional lets the user go on, attemptsLeft counts the
     * retries left.
     */
    @Parcelize
    data class RestrictionErrorDetails(
        val optional: Boolean,
        val attemptsLeft: Int
    ) : ErrorDetails()

    /**
     * The text the server sent with a voice liveness error.
     */
    @Parcelize
    data class VoiceLivenessErrorDetails(
        val text: String
    ) : ErrorDetails()
}
