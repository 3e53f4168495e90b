/*
 * A document subtype by short code and text, parcelable inside Country.
 */
package com.bravirex.sdk_components.common.models.clean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentSubtype(
    val shortCode: String,
    val text: String
) : Parcelable
