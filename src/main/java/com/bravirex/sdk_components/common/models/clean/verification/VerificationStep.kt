package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcelable

/**
 * One step of the verification flow, in the order the flow runs them.
 */
abstract class VerificationStep : Parcelable
