/*
 * Extra detail of an input error: optional text and attempts left.
 */
package com.bravirex.sdk_components.common.models.clean.input

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputErrorDetail(
    val text: String? = null,
    val attemptsLeft: Int? = null
) : Parcelable
