package app.steps

import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.verification.BiometryUpload
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow

/**
 * The documents each document step of the flow accepts, one list per step, in step order.
 */
internal fun VerificationFlow.documentGroups(): List<List<Document>> =
    steps.filterIsInstance<DocumentVerificationStep>().map { it.documents }

/**
 * The biometry type that the flow uses, as reported with each step; "none" when the flow has no
 * biometry step.
 */
internal fun VerificationFlow.defaultUsed(): String =
    steps.filterIsInstance<BiometryUpload>().firstOrNull()?.biometryType?.value ?: "none"
