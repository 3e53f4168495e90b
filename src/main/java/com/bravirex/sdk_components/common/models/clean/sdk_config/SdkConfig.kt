/*
 * Parcelable SDK settings: verbose flag and privacy policy URL, each null when unset.
 */
package com.bravirex.sdk_components.common.models.clean.sdk_config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SdkConfig(
    val verbose: Boolean? = null,
    val privacyPolicyUrl: String? = null,
) : Parcelable
