package com.bravirex.sdk_components.common.models.clean.input

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import status.StatusCode

/**
 * One input of the verification as the server reports it. inputGroupIndex is the document group
 * the input belongs to.
 */
@Parcelize
data class Input(
    val id: String,
    val status: StatusCode? = null,
    val inputGroupIndex: Int? = null,
    val inputData: InputData? = null,
    val inputError: InputError? = null,
) : Parcelable
