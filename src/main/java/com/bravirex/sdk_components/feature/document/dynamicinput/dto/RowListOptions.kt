/*
 * Label-value pair, made Parcelable via the parcelize plugin for Android bundles.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RowListOptions(
    val label: String,
    val value: String
): Parcelable
