package app.api

/**
 * The inputs a verification request is made for. id is the input id the server uses: it goes in
 * the request paths and bodies and comes back as the inputId of the socket result and the id of
 * the input state, which is how NetManager matches them to the request.
 */
enum class DocumentType(val id: String) {
    DOCUMENT("document-photo"),
    CUSTOM_DOCUMENT("custom-document-photo"),
    ADDITIONAL_CONSENT("additional-consent"),
    EMAIL_VERIFICATION("email-verification"),
    PHONE_VERIFICATION("phone-verification"),
    CONNECTION_DATA("connection-data"),
    E_SIGN("electronic-signature"),
}
