package com.bravirex.sdk_components.common.models.clean.input

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * code is the server error key, e.g. "connectionData.restricted". An optional error lets the
 * user go on.
 */
@Parcelize
data class InputError(
    val code: String,
    val optional: Boolean,
    val detail: InputErrorDetail? = null
) : Parcelable
