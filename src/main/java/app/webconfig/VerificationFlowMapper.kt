/*
 * Builds the clean VerificationFlow from the join-room response. Missing client and flow ids
 * become "NONE", missing verbose becomes false, and missing callback URLs become empty. The step
 * list follows a fixed order: location, document groups, biometry, phone, email, e-sign and
 * consent. Each step is added only when its verification pattern asks for it. Any exception from
 * decoding the document groups propagates out of toVerificationFlow.
 */
package app.webconfig

import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.common.models.clean.verification.BiometryUpload
import com.bravirex.sdk_components.common.models.clean.verification.ConsentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.EmailVerification
import com.bravirex.sdk_components.common.models.clean.verification.SmsUpload
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep
import com.bravirex.sdk_components.common.models.socket.response.join_room.VerificationFlowResponse
import kotlinx.serialization.json.Json

fun VerificationFlowResponse.toVerificationFlow(json: Json): VerificationFlow =
    VerificationFlow(
        clientId = clientId ?: "NONE",
        flowId = flowId ?: "NONE",
        steps = toVerificationSteps(json),
        verbose = verbose ?: false,
        flowToken = flowToken,
        cbUrls = cbUrls.orEmpty(),
        inputsFlowToken = inputsFlowToken,
        ipValidation = this.ipValidation?.toIpValidation(),
        branding = branding,
        logo = logo,
    )

/**
 * Each document group becomes its own DocumentVerificationStep, and its list index is used as
 * documentGroup.
 */
private fun VerificationFlowResponse.toVerificationSteps(json: Json): List<VerificationStep> =
    buildList {
        // Location Accuracy Proof
        if (verificationPatterns?.locationIntelligence == true) {
            // The step is skipped even when the pattern is enabled, if the response carries no
            // accuracy parameters.
            locationAccuracy?.toLocationStep()?.let(::add)
        }

        // Document(s) Upload
        this@toVerificationSteps.toDocumentGroups(json).forEachIndexed { index, docList ->
            add(
                DocumentVerificationStep(
                    documents = docList,
                    documentGroup = index
                )
            )
        }

        // Biometry Upload
        when (verificationPatterns?.biometrics) {
            "voice+liveness" -> {
                // "voice+liveness" adds two steps, voice liveness first and then selfie video.
                // Unrecognised or null biometrics add nothing.
                BiometryUpload(BiometryType.VOICE_LIVENESS).let(::add)
                BiometryUpload(BiometryType.SELFIE_VIDEO).let(::add)
            }
            "liveness" -> add(BiometryUpload(BiometryType.SELFIE_VIDEO))
            "selfie" -> add(BiometryUpload(BiometryType.SELFIE))
            else -> Unit // no-op
        }

        // Phone Number Upload
        when (verificationPatterns?.phoneOwnership) {
            "sms" -> SmsUpload(isOptional = false)
            "sms+optional" -> SmsUpload(isOptional = true)
            else -> null
        }?.let(::add)

        // Email Verification
        val emailFlow = verificationPatterns?.emailOwnership
        // The email step is added for every value except "none", including when emailOwnership is
        // null. It is optional only for "optional" and always uses an attempt limit of 5 and a
        // coolDown of 30000.
        if (emailFlow != "none") {
            EmailVerification(
                isOptional = emailFlow == "optional",
                attemptLimit = 5,
                coolDown = 30000
            ).let(::add)
        }

        // E-Sign
        if (verificationPatterns?.electronicSignature == true) {
            // Also skipped when toESignStep returns null because no templates are available.
            electronicSignature?.toESignStep()?.let(::add)
        }

        // Read Consent Verification Step
        if (verificationPatterns?.consent == true) {
            ConsentVerificationStep().let(::add)
        }
    }
