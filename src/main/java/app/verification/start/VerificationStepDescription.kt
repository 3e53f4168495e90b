/*
 * Maps a verification step to what its preview row shows. Most step types get a drawable and a
 * string resource, while a PeltaZoStep carries an image URI and translated text copied from the
 * step instead. create picks the entry by runtime type and throws for any step type not handled.
 * The step itself is kept so callers can compare step classes.
 */
package app.verification.start

import com.bravirex.sdk_components.common.models.clean.verification.BiometryUpload
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.EmailVerification
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep
import com.bravirex.sdk_components.common.models.clean.verification.SmsUpload
import com.bravirex.sdk_components.common.models.clean.verification.PeltaZoStep
import resources.R
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep

/**
 * The resource fields and the URI/translation fields are alternatives: resource-based entries
 * leave imageUri and translation null, and PeltaZoStep entries leave image and description null.
 */
data class VerificationStepDescription(
    val verificationStep: VerificationStep,
    val image: Int? = null,
    val description: Int? = null,
    val imageUri: String? = null,
    val translation: String? = null
) {

    /**
     * The PeltaZoStep branch copies the step's translation at call time, so a description created
     * before translations load keeps a null translation.
     */
    companion object {

        /**
         * The when checks run top to bottom, so the first matching step type decides the
         * description.
         */
        fun create(verificationStep: VerificationStep): VerificationStepDescription = when (verificationStep) {

            is DocumentVerificationStep ->
                VerificationStepDescription(
                    verificationStep = verificationStep,
                    image = R.drawable.metamap_ic_document_icon,
                    description = R.string.metamap_label_upload_photos_proving_your_identity
                )

            is BiometryUpload -> when (verificationStep.biometryType) {
                // Selfie and selfie video share one icon and differ only in their text, while any
                // other biometry type falls through to the voice liveness entry.
                BiometryType.SELFIE ->
                    VerificationStepDescription(
                        verificationStep = verificationStep,
                        image = R.drawable.metamap_ic_biometric_selfie,
                        description = R.string.metamap_label_take_a_selfie
                    )

                BiometryType.SELFIE_VIDEO ->
                    VerificationStepDescription(
                        verificationStep = verificationStep,
                        image = R.drawable.metamap_ic_biometric_selfie,
                        description = R.string.metamap_label_record_a_short_selfie_video
                    )

                else ->
                    VerificationStepDescription(
                        verificationStep = verificationStep,
                        image = R.drawable.metamap_ic_biometric_selfie_voice,
                        description = R.string.metamap_label_voiceliveness_title
                    )
            }

            is ESignVerificationStep ->
                VerificationStepDescription(
                    verificationStep,
                    image = R.drawable.metamap_ic_esign,
                    description = R.string.metamap_label_signature_centerTitle,
                )

            is SmsUpload ->
                VerificationStepDescription(
                    verificationStep,
                    image = R.drawable.metamap_ic_phone,
                    description = R.string.metamap_label_sms_check_action
                )

            is EmailVerification ->
                VerificationStepDescription(
                    verificationStep,
                    image = R.drawable.metamap_ic_email_verification_step,
                    description = R.string.metamap_label_email_validation_action
                )

            is PeltaZoStep ->
                VerificationStepDescription(
                    verificationStep,
                    imageUri = verificationStep.imageUri,
                    translation = verificationStep.translation,
                )

            is LocationIntelligenceStep ->
                VerificationStepDescription(
                    verificationStep,
                    image = R.drawable.metamap_ic_location_verification_step,
                    description = R.string.metamap_label_location_validation_action
                )

            else -> throw Exception("Unable to parse verification step")
        }
    }

    /**
     * Prints every field with imageURI as the label for imageUri, replacing the toString the data
     * class would otherwise generate.
     */
    override fun toString(): String {
        return "VerificationStepDescription(" +
                "verificationStep=$verificationStep, " +
                "image=$image, " +
                "description=$description, " +
                "imageURI=$imageUri, " +
                "translation=$translation" +
                ")"
    }
}
