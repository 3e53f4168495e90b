package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcelable
import com.bravirex.sdk_components.common.models.clean.ip_validation.IpValidation
import kotlinx.parcelize.Parcelize

/**
 * The flow the server set up for this verification, with its steps in the order they run.
 */
@Parcelize
data class VerificationFlow(
    val clientId: String,
    val flowId: String,
    val steps: List<VerificationStep>,
    val verbose: Boolean,
    val flowToken: String? = null,
    val cbUrls: List<String> = emptyList(),
    val inputsFlowToken: String? = null,
    val ipValidation: IpValidation? = null,
    val branding: String? = null,
    val logo: String? = null,
    val isGalleryDisabled: Boolean = false,
) : Parcelable
