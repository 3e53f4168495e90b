package app.resources;

/**
 * Layout ids (type layout, 0x7F0E). Names are in ASCII order and the values rise by one with them,
 * from 2131623936 (0x7F0E0000) to 2131623958 (0x7F0E0016); public.xml pins each name to the same number.
 */
public final class LayoutIds {
    public static final int metamap_activity_verification = 2131623936;
    public static final int metamap_alert_dialog = 2131623937;
    public static final int metamap_cpf_edit_text = 2131623938;
    public static final int metamap_fragment_cpf_entry = 2131623939;
    public static final int metamap_fragment_document_consent = 2131623940;
    public static final int metamap_fragment_document_hint = 2131623941;
    public static final int metamap_fragment_document_preview = 2131623942;
    public static final int metamap_fragment_e_sign_host = 2131623943;
    public static final int metamap_fragment_email_verification = 2131623944;
    public static final int metamap_fragment_ip_country_restricted = 2131623945;
    public static final int metamap_fragment_location_fetch_timeout_error = 2131623946;
    public static final int metamap_fragment_permission_denial_info = 2131623947;
    public static final int metamap_fragment_phone_input = 2131623948;
    public static final int metamap_fragment_selfie_hint = 2131623949;
    public static final int metamap_fragment_selfie_preview = 2131623950;
    public static final int metamap_fragment_selfie_upload = 2131623951;
    public static final int metamap_fragment_verify_location = 2131623952;
    public static final int metamap_item_document = 2131623953;
    public static final int metamap_item_pdf_document = 2131623954;
    public static final int metamap_item_phone_code = 2131623955;
    public static final int metamap_item_required_documents = 2131623956;
    public static final int metamap_searchable_list_dialog = 2131623957;
    public static final int metamap_widget_metamap_toolbar = 2131623958;
}
