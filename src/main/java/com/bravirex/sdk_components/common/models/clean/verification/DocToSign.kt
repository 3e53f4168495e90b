/*
 * A document to sign, given by its id and public URL.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocToSign(
    val id: String,
    val publicUrl: String
) : Parcelable
