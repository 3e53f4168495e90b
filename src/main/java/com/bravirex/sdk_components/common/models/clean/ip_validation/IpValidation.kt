package com.bravirex.sdk_components.common.models.clean.ip_validation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * allowedRegions holds the country codes the verification may come from.
 */
@Parcelize
data class IpValidation(
    val allowedRegions: List<String>
) : Parcelable
