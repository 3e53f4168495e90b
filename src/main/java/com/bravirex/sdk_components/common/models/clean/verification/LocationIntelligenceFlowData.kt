package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * accuracy is the accepted location accuracy; timeout is how long to wait for a fix.
 */
@Parcelize
data class LocationIntelligenceFlowData(
    val collectAccurateLocation: Boolean,
    val accuracy: Float,
    val timeout: Int
) : Parcelable
