package com.bravirex.sdk_components.common.models.clean.prefetch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A consent text the server asks the user to accept. isAgreed starts false.
 */
@Parcelize
data class ConsentData(
    val id: String,
    val scopes: List<String>,
    val isAgreed: Boolean,
    val text: String
) : Parcelable
