/*
 * Page flags of an input's data; only the front flag exists.
 */
package com.bravirex.sdk_components.common.models.clean.input

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputDataPages(
    val front: Boolean
) : Parcelable
