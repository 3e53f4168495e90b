package com.bravirex.sdk_components.common.models.clean.prefetch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the prefetch gets before the socket opens: the access token, the room to join and the ids
 * of the verification it created.
 */
@Parcelize
data class PrefetchedData(
    val id: String,
    val token: String,
    val roomId: String,
    val verificationId: String,
    val identityId: String? = null,
    val merchantToken: String? = null,
    val config: Config? = null,
    val consentData: List<ConsentData>? = null,
) : Parcelable
