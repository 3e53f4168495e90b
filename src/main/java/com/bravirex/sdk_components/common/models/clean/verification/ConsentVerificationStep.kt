/*
 * A consent step of the flow; it carries no data.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import kotlinx.parcelize.Parcelize

@Parcelize
class ConsentVerificationStep : VerificationStep()
