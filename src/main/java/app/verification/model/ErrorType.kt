/*
 * Maps error keys to what an error screen shows: each entry pairs a key string with a drawable id
 * for the icon, string ids for the title, description and button, and an ErrorAction that defaults
 * to RETRY. Callers turn a key into an entry through fromKey, which scans the entries in
 * declaration order and falls back to OTHER. Entries are single shared instances, yet key and
 * retryCount are mutable. Any value written to them, including the key that fromKey writes into
 * OTHER, is therefore seen by every later reader of that entry.
 */
package app.verification.model

import app.resources.DrawableIds
import app.resources.StringResourceIds

/**
 * Entries differ only in their constructor values. key is the string that fromKey matches, and
 * iconRes, titleRes, descriptionRes and buttonRes are resource ids taken from DrawableIds and
 * StringResourceIds. retryCount starts as null for every entry because none passes it, and nothing
 * in this enum changes it.
 */
enum class ErrorType(
    var key: String,
    val iconRes: Int,
    val titleRes: Int,
    val descriptionRes: Int,
    val buttonRes: Int,
    val action: ErrorAction = ErrorAction.RETRY,
    var retryCount: Int? = null
) {
    /**
     * These five entries share one generic icon, title, description and button, as do
     * SYSTEM_INTERNAL_ERROR, OTHER, SELFIE_VIDEO_CONVERSION_FAILED, SELFIE_VIDEO_MULTIPLE_FACES
     * and SELFIE_PHOTO_MULTIPLE_FACES below. The user sees the same screen for all of them, and
     * only key tells them apart.
     */
    INPUT_NOT_FOUND("input.not.found", DrawableIds.metamap_ic_error_other, StringResourceIds.metamap_label_something_went_wrong, StringResourceIds.metamap_label_check_your_internet, StringResourceIds.metamap_label_try_again),
    INPUT_SKIPPED("input.skipped", DrawableIds.metamap_ic_error_other, StringResourceIds.metamap_label_something_went_wrong, StringResourceIds.metamap_label_check_your_internet, StringResourceIds.metamap_label_try_again),
    INPUT_LOCKED("input.locked", DrawableIds.metamap_ic_error_other, StringResourceIds.metamap_label_something_went_wrong, StringResourceIds.metamap_label_check_your_internet, StringResourceIds.metamap_label_try_again),
    MEDIA_NOT_FOUND("media.not.found", DrawableIds.metamap_ic_error_other, StringResourceIds.metamap_label_something_went_wrong, StringResourceIds.metamap_label_check_your_internet, StringResourceIds.metamap_label_try_again),
    VALIDATION_ERROR("validation.error", DrawableIds.metamap_ic_error_other, StringResourceIds.metamap_label_something_went_wrong, StringResourceIds.metamap_label_check_your_internet, StringResourceIds.metamap_label_try_again),
    /**
     * The key here is the bare string "413" rather than a dotted name. fromKey("413") is the only
     * lookup that yields this entry.
     */
    DOCUMENT_LARGE_IMAGE("413", DrawableIds.metamap_ic_large_file_error, StringResourceIds.metamap_label_large_image_error, StringResourceIds.metamap_label_select_image_smaller_then, StringResourceIds.metamap_label_try_again),
    /**
     * This entry, BITMAP_DECODING_ERROR and DOCUMENT_PDF_TRANSFORMATION_FAILURE reuse the icon of
     * DOCUMENT_LARGE_IMAGE, but each carries its own description id.
     */
    DOCUMENT_SMALL_IMAGE_SIZE("documentPhoto.smallImageSize", DrawableIds.metamap_ic_large_file_error, StringResourceIds.metamap_error_too_small_image_title, StringResourceIds.metamap_label_select_image_larger_then, StringResourceIds.metamap_label_try_again),
    BITMAP_DECODING_ERROR("bitmap.decodingError", DrawableIds.metamap_ic_large_file_error, StringResourceIds.metamap_label_something_went_wrong, StringResourceIds.metamap_label_selected_image_decoding_error, StringResourceIds.metamap_label_try_again),
    DOCUMENT_PDF_TRANSFORMATION_FAILURE("pdf.transformationError", DrawableIds.metamap_ic_large_file_error, StringResourceIds.metamap_error_pdf_transformation, StringResourceIds.metamap_label_pdf_transformation_failed, StringResourceIds.metamap_label_try_again),
    DOCUMENT_UNREADABLE_DATA("documentPhoto.noDocument", DrawableIds.metamap_ic_nofaceindocerrorimage, StringResourceIds.metamap_label_nodocument_error_title, StringResourceIds.metamap_label_nodocument_error_description, StringResourceIds.metamap_label_try_again),
    /**
     * The identical-images and similar-images entries have separate keys but point at exactly the
     * same resources, so both render the same screen.
     */
    DOCUMENT_IDENTICAL_IMAGES("documentPhoto.identicalImages", DrawableIds.metamap_ic_similar_doc_error, StringResourceIds.metamap_baseErrorScreen_fileMatchError_title, StringResourceIds.metamap_baseErrorScreen_fileMatchError_description, StringResourceIds.metamap_label_try_again),
    DOCUMENT_SIMILAR_IMAGES("documentPhoto.similarImages", DrawableIds.metamap_ic_similar_doc_error, StringResourceIds.metamap_baseErrorScreen_fileMatchError_title, StringResourceIds.metamap_baseErrorScreen_fileMatchError_description, StringResourceIds.metamap_label_try_again),
    /**
     * DOCUMENT_SCREEN_PHOTO and DOCUMENT_GRAYSCALE likewise share every resource and differ only
     * by key.
     */
    DOCUMENT_SCREEN_PHOTO("documentPhoto.screenPhoto", DrawableIds.metamap_ic_physical_doc_error, StringResourceIds.metamap_label_physical_error_title, StringResourceIds.metamap_label_physical_error_description, StringResourceIds.metamap_label_try_again),
    DOCUMENT_GRAYSCALE("documentPhoto.grayscaleImage", DrawableIds.metamap_ic_physical_doc_error, StringResourceIds.metamap_label_physical_error_title, StringResourceIds.metamap_label_physical_error_description, StringResourceIds.metamap_label_try_again),
    DOCUMENT_BLURRY_TEXT("documentPhoto.blurryText", DrawableIds.metamap_ic_document_blurry_error, StringResourceIds.metamap_label_document_blurryText_error_title, StringResourceIds.metamap_label_document_blurryText_error_description, StringResourceIds.metamap_label_try_again),
    /**
     * DOCUMENT_BAD_TEXT through DOCUMENT_BAD_MRZ all reuse the badText title. BAD_TEXT, NO_TEXT,
     * MISSING_FIELDS and both PDF_417 entries also share its description, while the two MRZ
     * entries use an MRZ description instead. Their icons fall into three groups: no-text,
     * incorrect-document and MRZ.
     */
    DOCUMENT_BAD_TEXT("documentPhoto.badText", DrawableIds.metamap_ic_doc_no_text_error, StringResourceIds.metamap_label_document_badText_error_title, StringResourceIds.metamap_label_document_badText_error_description, StringResourceIds.metamap_label_try_again),
    DOCUMENT_NO_TEXT("documentPhoto.noText", DrawableIds.metamap_ic_doc_no_text_error, StringResourceIds.metamap_label_document_badText_error_title, StringResourceIds.metamap_label_document_badText_error_description, StringResourceIds.metamap_label_try_again),
    DOCUMENT_MISSING_FIELDS("documentPhoto.missingFields", DrawableIds.metamap_ic_doc_no_text_error, StringResourceIds.metamap_label_document_badText_error_title, StringResourceIds.metamap_label_document_badText_error_description, StringResourceIds.metamap_label_try_again),
    DOCUMENT_NO_PDF_417("documentPhoto.noPdf417", DrawableIds.metamap_ic_incorrect_document, StringResourceIds.metamap_label_document_badText_error_title, StringResourceIds.metamap_label_document_badText_error_description, StringResourceIds.metamap_label_try_again),
    DOCUMENT_BAD_PDF_417("documentPhoto.badPdf417", DrawableIds.metamap_ic_incorrect_document, StringResourceIds.metamap_label_document_badText_error_title, StringResourceIds.metamap_label_document_badText_error_description, StringResourceIds.metamap_label_try_again),
    DOCUMENT_NO_MRZ("documentPhoto.noMrz", DrawableIds.metamap_ic_mrz_error, StringResourceIds.metamap_label_document_badText_error_title, StringResourceIds.metamap_label_document_mrz_error_description, StringResourceIds.metamap_label_try_again),
    DOCUMENT_BAD_MRZ("documentPhoto.badMrz", DrawableIds.metamap_ic_mrz_error, StringResourceIds.metamap_label_document_badText_error_title, StringResourceIds.metamap_label_document_mrz_error_description, StringResourceIds.metamap_label_try_again),
    DOCUMENT_TYPE_MISMATCH("documentPhoto.typeMismatch", DrawableIds.metamap_ic_incorrect_document, StringResourceIds.metamap_label_document_typeMismatch_error_title, StringResourceIds.metamap_label_document_typeMismatch_error_description, StringResourceIds.metamap_label_try_again),
    DOCUMENT_COUNTRY_MISMATCH("documentPhoto.countryMismatch", DrawableIds.metamap_ic_country_mismatch, StringResourceIds.metamap_label_document_countryMismatch_error_title, StringResourceIds.metamap_label_document_countryMismatch_error_description, StringResourceIds.metamap_label_try_again),
    DOCUMENT_NO_FACE("documentPhoto.noFace", DrawableIds.metamap_ic_noface_doc_error, StringResourceIds.metamap_label_document_noFace_error_title, StringResourceIds.metamap_label_document_noFace_error_description, StringResourceIds.metamap_label_try_again),
    /**
     * DOCUMENT_CROPPED borrows the MRZ icon but has its own title and description ids.
     */
    DOCUMENT_CROPPED("documentPhoto.croppedDocument", DrawableIds.metamap_ic_mrz_error, StringResourceIds.metamap_label_document_image_cropped_error_title, StringResourceIds.metamap_label_document_image_cropped_error_description, StringResourceIds.metamap_label_try_again),
    SELFIE_VIDEO_CONVERSION_FAILED("selfieVideo.conversionFailed", DrawableIds.metamap_ic_error_other, StringResourceIds.metamap_label_something_went_wrong, StringResourceIds.metamap_label_check_your_internet, StringResourceIds.metamap_label_try_again),
    SELFIE_VIDEO_MULTIPLE_FACES("selfieVideo.multipleFaces", DrawableIds.metamap_ic_error_other, StringResourceIds.metamap_label_something_went_wrong, StringResourceIds.metamap_label_check_your_internet, StringResourceIds.metamap_label_try_again),
    /**
     * SELFIE_VIDEO_NO_FACE and SELFIE_PHOTO_NO_FACE point at identical resources.
     */
    SELFIE_VIDEO_NO_FACE("selfieVideo.noFace", DrawableIds.metamap_ic_noface_selfie_error, StringResourceIds.metamap_label_biometric_face_not_detected, StringResourceIds.metamap_label_noface_descr_document_error, StringResourceIds.metamap_label_try_again),
    /**
     * The video and photo mask entries share all resources. VOICELIVENESS_MASK_DETECTED below
     * reuses their title and description with a different icon.
     */
    SELFIE_VIDEO_MASK_DETECTED("selfieVideo.maskDetected", DrawableIds.metamap_ic_selfie_mask_error, StringResourceIds.metamap_error_title_biometric_mask_detected, StringResourceIds.metamap_error_desc_biometric_mask_detected, StringResourceIds.metamap_label_try_again),
    SELFIE_PHOTO_MASK_DETECTED("selfiePhoto.maskDetected", DrawableIds.metamap_ic_selfie_mask_error, StringResourceIds.metamap_error_title_biometric_mask_detected, StringResourceIds.metamap_error_desc_biometric_mask_detected, StringResourceIds.metamap_label_try_again),
    SELFIE_PHOTO_VALIDATION_ERROR("selfiePhoto.validationError", DrawableIds.metamap_ic_selfie_validation_error, StringResourceIds.metamap_face_not_detected_selfie_error, StringResourceIds.metamap_face_not_detected_selfie_description, StringResourceIds.metamap_label_try_again),
    SELFIE_PHOTO_NO_FACE("selfiePhoto.noFace", DrawableIds.metamap_ic_noface_selfie_error, StringResourceIds.metamap_label_biometric_face_not_detected, StringResourceIds.metamap_label_noface_descr_document_error, StringResourceIds.metamap_label_try_again),
    SELFIE_PHOTO_MULTIPLE_FACES("selfiePhoto.multipleFaces", DrawableIds.metamap_ic_error_other, StringResourceIds.metamap_label_something_went_wrong, StringResourceIds.metamap_label_check_your_internet, StringResourceIds.metamap_label_try_again),
    /**
     * descriptionRes is 0 here; every other entry passes a StringResourceIds value. Android never
     * assigns 0 as a resource id, so code that displays the description of this entry has to check
     * for 0 first.
     */
    VOICELIVENESS_TIMEOUT("VoiceLivenessTimeout", DrawableIds.metamap_ic_timeout_error, StringResourceIds.metamap_label_error_vl_timeout, 0, StringResourceIds.metamap_label_try_again),
    VOICELIVENESS_NOFACE("voiceVideo.noFace", DrawableIds.metamap_ic_noface_vl_error, StringResourceIds.metamap_label_error_vl_noface, StringResourceIds.metamap_label_error_vl_noface_description, StringResourceIds.metamap_label_try_again),
    VOICELIVENESS_MASK_DETECTED("voiceVideo.maskDetected", DrawableIds.metamap_ic_noface_selfie_error, StringResourceIds.metamap_error_title_biometric_mask_detected, StringResourceIds.metamap_error_desc_biometric_mask_detected, StringResourceIds.metamap_label_try_again),
    SYSTEM_INTERNAL_ERROR("system.internalError", DrawableIds.metamap_ic_error_other, StringResourceIds.metamap_label_something_went_wrong, StringResourceIds.metamap_label_check_your_internet, StringResourceIds.metamap_label_try_again),
    OTHER("other", DrawableIds.metamap_ic_error_other, StringResourceIds.metamap_label_something_went_wrong, StringResourceIds.metamap_label_check_your_internet, StringResourceIds.metamap_label_try_again),
    /**
     * The five email entries share one icon, and each has its own title and description ids.
     */
    INVALID_EMAIL("emailAddressWithConfirmationCode.invalidEmail", DrawableIds.metamap_ic_email_verification_step, StringResourceIds.metamap_error_title_invalid_email, StringResourceIds.metamap_error_description_invalid_email, StringResourceIds.metamap_label_try_again),
    EMAIL_RESEND_LOCKED("emailAddressWithConfirmationCode.resendLocked", DrawableIds.metamap_ic_email_verification_step, StringResourceIds.metamap_error_title_email_resend_locked, StringResourceIds.metamap_error_description_email_resend_locked, StringResourceIds.metamap_label_try_again),
    EMAIL_TOO_MANY_RESENDS("emailAddressWithConfirmationCode.tooManyResends", DrawableIds.metamap_ic_email_verification_step, StringResourceIds.metamap_error_title_too_many_resends, StringResourceIds.metamap_error_description_too_many_resends, StringResourceIds.metamap_label_try_again),
    EMAIL_WRONG_CONFIRMATION_CODE("emailAddressWithConfirmationCode.wrongConfirmationCode", DrawableIds.metamap_ic_email_verification_step, StringResourceIds.metamap_error_title_wrong_email_confirmation_code, StringResourceIds.metamap_error_description_wrong_email_confirmation_code, StringResourceIds.metamap_label_try_again),
    EMAIL_CONFIRMATION_CODE_TOO_MANY_ATTEMPTS("emailAddressWithConfirmationCode.tooManyAttempts", DrawableIds.metamap_ic_email_verification_step, StringResourceIds.metamap_error_title_email_confirmation_code_too_many_attempts, StringResourceIds.metamap_error_description_email_confirmation_code_too_many_attempts, StringResourceIds.metamap_label_try_again),
    /**
     * All six phone entries share one icon and pass the same string id as both title and
     * description, so their screens differ only by key.
     */
    PHONE_WRONG_CONFIRMATION_CODE("phoneNumberWithConfirmationCode.wrongConfirmationCode", DrawableIds.metamap_ic_phone, StringResourceIds.metamap_label_sms_check_code_incorrect, StringResourceIds.metamap_label_sms_check_code_incorrect, StringResourceIds.metamap_label_try_again),
    PHONE_RESEND_LOCKED("phoneNumberWithConfirmationCode.resendLocked", DrawableIds.metamap_ic_phone, StringResourceIds.metamap_label_sms_check_code_incorrect, StringResourceIds.metamap_label_sms_check_code_incorrect, StringResourceIds.metamap_label_try_again),
    PHONE_TOO_MANY_ATTEMPTS("phoneNumberWithConfirmationCode.tooManyAttempts", DrawableIds.metamap_ic_phone, StringResourceIds.metamap_label_sms_check_code_incorrect, StringResourceIds.metamap_label_sms_check_code_incorrect, StringResourceIds.metamap_label_try_again),
    PHONE_TOO_MANY_RESENDS("phoneNumberWithConfirmationCode.tooManyResends", DrawableIds.metamap_ic_phone, StringResourceIds.metamap_label_sms_check_code_incorrect, StringResourceIds.metamap_label_sms_check_code_incorrect, StringResourceIds.metamap_label_try_again),
    PHONE_NOT_ENOUGH_PARAMS("phoneNumberWithConfirmationCode.notEnoughParams", DrawableIds.metamap_ic_phone, StringResourceIds.metamap_label_sms_check_code_incorrect, StringResourceIds.metamap_label_sms_check_code_incorrect, StringResourceIds.metamap_label_try_again),
    PHONE_INVALID_PHONE_NUMBER("phoneNumberWithConfirmationCode.invalidPhoneNumber", DrawableIds.metamap_ic_phone, StringResourceIds.metamap_label_sms_check_code_incorrect, StringResourceIds.metamap_label_sms_check_code_incorrect, StringResourceIds.metamap_label_try_again),
    CONNECTION_DATA_RESTRICTED("connectionData.restricted", DrawableIds.metamap_ic_country_restricted, StringResourceIds.metamap_label_ip_title, StringResourceIds.metamap_label_ip_description, StringResourceIds.metamap_label_try_again),
    CONNECTION_DATA_VPM_DETECTED("connectionData.vpnDetected", DrawableIds.metamap_ic_vpn_detected, StringResourceIds.metamap_label_vpn_title, StringResourceIds.metamap_label_vpn_description, StringResourceIds.metamap_label_try_again),
    /**
     * The icon here comes from a background drawable, and the description reuses the
     * check_your_internet id that the generic entries show.
     */
    NO_INTERNET_CONNECTION("no.internet.connection", DrawableIds.metamap_bg_no_connection, StringResourceIds.metamap_label_no_internet_connection_title, StringResourceIds.metamap_label_check_your_internet, StringResourceIds.metamap_label_try_again),
    /**
     * SERVER_ERROR is the only entry that overrides the default action: it passes
     * ErrorAction.CLOSE with a close button label. Every other entry keeps RETRY and the try-again
     * label.
     */
    SERVER_ERROR("server.error", DrawableIds.metamap_bg_server_error, StringResourceIds.metamap_label_server_error_title, StringResourceIds.metamap_label_server_error_description, StringResourceIds.metamap_label_close, ErrorAction.CLOSE);

    companion object {
        /**
         * Resolves a server or client key to an entry. Keys are compared by exact, case-sensitive
         * string equality, and the first entry in declaration order whose key matches wins.
         */
        fun fromKey(key: String?): ErrorType {
            // A null key returns OTHER without touching its key, so the result carries whatever
            // key an earlier call left there. For example, after fromKey("foo"), fromKey(null).key
            // is "foo".
            key ?: return OTHER
            // On no match, OTHER's key is overwritten with the unknown key before OTHER is
            // returned, so the caller can still read the original key from the result. For
            // example, fromKey("foo") returns OTHER with key "foo", and a later fromKey("foo")
            // then matches OTHER directly in the scan. fromKey("other") afterwards misses every
            // entry and resets OTHER.key to "other". Because the write goes to the single OTHER
            // instance, any earlier holder of OTHER also sees the new key.
            return entries.find { it.key == key } ?: OTHER.apply { this.key = key }
        }
    }
}
