/*
 * Input data: its page flags and an optional country code.
 */
package com.bravirex.sdk_components.common.models.clean.input

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputData(
    val inputDataPages: InputDataPages,
    val countryCode: String? = null
) : Parcelable
