/*
 * Maps each name to a fixed int value, held as public static final fields on one final class with
 * no methods and no state beyond these constants. Callers read a field by name and pass the int
 * on, and nothing here resolves or checks it. The values rise strictly from top to bottom in runs
 * of consecutive numbers broken by gaps. That keeps every value in the class distinct, which is
 * what lets them serve together as case labels in one switch.
 */
package app.resources;

/**
 * Each field is a compile-time constant, so Java copies its value into every class that reads it
 * when that class is compiled. Changing a number here leaves already compiled readers holding the
 * old value until they are rebuilt too. No instance members are declared, so an instance would
 * carry nothing beyond these static fields.
 */
public final class DrawableIds {
    /**
     * The first run is 79 consecutive values, from 2131230761 here to 2131230839 at
     * abc_vector_test. Each line adds exactly one, so a field's position in the run gives its
     * value: the tenth field, abc_btn_radio_material, is 2131230761 + 9 = 2131230770.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230761;
    public static final int abc_action_bar_item_background_material = 2131230762;
    public static final int abc_btn_borderless_material = 2131230763;
    public static final int abc_btn_check_material = 2131230764;
    public static final int abc_btn_check_material_anim = 2131230765;
    /**
     * A trailing digit group such as 000 or 015 is part of the name only. These two fields hold
     * their own values, 2131230766 and 2131230767, and the suffix is neither added to nor derived
     * from the number.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230766;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230767;
    public static final int abc_btn_colored_material = 2131230768;
    public static final int abc_btn_default_mtrl_shape = 2131230769;
    public static final int abc_btn_radio_material = 2131230770;
    public static final int abc_btn_radio_material_anim = 2131230771;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230772;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230773;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230774;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230775;
    public static final int abc_cab_background_internal_bg = 2131230776;
    public static final int abc_cab_background_top_material = 2131230777;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230778;
    public static final int abc_control_background_material = 2131230779;
    public static final int abc_dialog_material_background = 2131230780;
    public static final int abc_edit_text_material = 2131230781;
    public static final int abc_ic_ab_back_material = 2131230782;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230783;
    public static final int abc_ic_clear_material = 2131230784;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230785;
    public static final int abc_ic_go_search_api_material = 2131230786;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230787;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230788;
    public static final int abc_ic_menu_overflow_material = 2131230789;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230790;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230791;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230792;
    public static final int abc_ic_search_api_material = 2131230793;
    public static final int abc_ic_voice_search_api_material = 2131230794;
    /**
     * Dark and light pairs sit on adjacent values, here 2131230795 and 2131230796. Nothing links
     * the two fields, so reaching one by adding one to the other works only through this ordering
     * and would break if a name sorting between them were added.
     */
    public static final int abc_item_background_holo_dark = 2131230795;
    public static final int abc_item_background_holo_light = 2131230796;
    public static final int abc_list_divider_material = 2131230797;
    public static final int abc_list_divider_mtrl_alpha = 2131230798;
    public static final int abc_list_focused_holo = 2131230799;
    public static final int abc_list_longpressed_holo = 2131230800;
    public static final int abc_list_pressed_holo_dark = 2131230801;
    public static final int abc_list_pressed_holo_light = 2131230802;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230803;
    public static final int abc_list_selector_background_transition_holo_light = 2131230804;
    public static final int abc_list_selector_disabled_holo_dark = 2131230805;
    public static final int abc_list_selector_disabled_holo_light = 2131230806;
    public static final int abc_list_selector_holo_dark = 2131230807;
    public static final int abc_list_selector_holo_light = 2131230808;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230809;
    public static final int abc_popup_background_mtrl_mult = 2131230810;
    public static final int abc_ratingbar_indicator_material = 2131230811;
    public static final int abc_ratingbar_material = 2131230812;
    public static final int abc_ratingbar_small_material = 2131230813;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230814;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230815;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230816;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230817;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230818;
    public static final int abc_seekbar_thumb_material = 2131230819;
    public static final int abc_seekbar_tick_mark_material = 2131230820;
    public static final int abc_seekbar_track_material = 2131230821;
    public static final int abc_spinner_mtrl_am_alpha = 2131230822;
    public static final int abc_spinner_textfield_background_material = 2131230823;
    public static final int abc_star_black_48dp = 2131230824;
    public static final int abc_star_half_black_48dp = 2131230825;
    public static final int abc_switch_thumb_material = 2131230826;
    public static final int abc_switch_track_mtrl_alpha = 2131230827;
    public static final int abc_tab_indicator_material = 2131230828;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230829;
    public static final int abc_text_cursor_material = 2131230830;
    public static final int abc_text_select_handle_left_mtrl = 2131230831;
    public static final int abc_text_select_handle_middle_mtrl = 2131230832;
    public static final int abc_text_select_handle_right_mtrl = 2131230833;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230834;
    public static final int abc_textfield_default_mtrl_alpha = 2131230835;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230836;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230837;
    public static final int abc_textfield_search_material = 2131230838;
    /**
     * Ends the first run. The next field jumps by two to 2131230841, since no field in this class
     * holds 2131230840.
     */
    public static final int abc_vector_test = 2131230839;
    /**
     * Second run: ten consecutive values from 2131230841 to 2131230850, covering the avd_ and btn_
     * names in sorted order.
     */
    public static final int avd_hide_password = 2131230841;
    public static final int avd_show_password = 2131230842;
    /**
     * Still states and transitions between them are separate values. The unchecked-to-checked
     * field is 2131230846, two above the checked-to-unchecked field at 2131230844, because
     * btn_checkbox_unchecked_mtrl sorts between them and takes 2131230845.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230843;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230844;
    public static final int btn_checkbox_unchecked_mtrl = 2131230845;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230846;
    public static final int btn_radio_off_mtrl = 2131230847;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230848;
    public static final int btn_radio_on_mtrl = 2131230849;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230850;
    /**
     * After 2131230850 the sequence skips twenty values and resumes at 2131230871 for a run of
     * five ending at 2131230875. Neighbouring names across such a break differ by more than one.
     */
    public static final int design_fab_background = 2131230871;
    public static final int design_ic_visibility = 2131230872;
    public static final int design_ic_visibility_off = 2131230873;
    public static final int design_password_eye = 2131230874;
    public static final int design_snackbar_background = 2131230875;
    /**
     * A run of three, 2131230899 to 2131230901, reached after skipping the 23 values from
     * 2131230876 to 2131230898.
     */
    public static final int ic_mtrl_chip_checked_black = 2131230899;
    public static final int ic_mtrl_chip_checked_circle = 2131230900;
    public static final int ic_mtrl_chip_close_circle = 2131230901;
    /**
     * The largest run starts here at 2131230929, 28 above the previous field. It climbs by one on
     * each line for 159 fields, up to 2131231087.
     */
    public static final int metamap_bg_edit_text = 2131230929;
    public static final int metamap_bg_et_cpf_error = 2131230930;
    public static final int metamap_bg_et_cpf_normal = 2131230931;
    public static final int metamap_bg_green_corner = 2131230932;
    public static final int metamap_bg_green_corner_large = 2131230933;
    public static final int metamap_bg_language_item = 2131230934;
    public static final int metamap_bg_language_item_selected = 2131230935;
    /**
     * The plain, selected and selector entries are three distinct values, 2131230934 to
     * 2131230936. The selector field is its own constant and is not computed from the other two.
     */
    public static final int metamap_bg_language_item_selector = 2131230936;
    public static final int metamap_bg_new_document_item = 2131230937;
    public static final int metamap_bg_new_login = 2131230938;
    public static final int metamap_bg_new_main_button = 2131230939;
    /**
     * The disabled entry at 2131230940 sits between the main button at 2131230939 and its selector
     * at 2131230941, following name order.
     */
    public static final int metamap_bg_new_main_button_disabled = 2131230940;
    public static final int metamap_bg_new_main_button_selector = 2131230941;
    public static final int metamap_bg_new_rec_dot = 2131230942;
    public static final int metamap_bg_new_secondary_button = 2131230943;
    public static final int metamap_bg_new_select_country_spinner = 2131230944;
    public static final int metamap_bg_new_select_language_spinner = 2131230945;
    public static final int metamap_bg_no_connection = 2131230946;
    public static final int metamap_bg_oval = 2131230947;
    public static final int metamap_bg_por_hint = 2131230948;
    public static final int metamap_bg_por_validity_date_hint = 2131230949;
    public static final int metamap_bg_red_stroke_rounded_corners = 2131230950;
    public static final int metamap_bg_rounded_corners_secondary_color = 2131230951;
    public static final int metamap_bg_rounded_dialog = 2131230952;
    public static final int metamap_bg_server_error = 2131230953;
    public static final int metamap_btn_plain_black = 2131230954;
    public static final int metamap_check_box = 2131230955;
    public static final int metamap_esign_border = 2131230956;
    public static final int metamap_hint_balloon = 2131230957;
    /**
     * Near-identical names such as these two are separate constants, 2131230958 and 2131230959,
     * not aliases for one value.
     */
    public static final int metamap_ic_arrow_bottom = 2131230958;
    public static final int metamap_ic_arrow_down = 2131230959;
    public static final int metamap_ic_ask_reason = 2131230960;
    public static final int metamap_ic_attachfileicon = 2131230961;
    public static final int metamap_ic_back = 2131230962;
    public static final int metamap_ic_bank_verification_step = 2131230963;
    public static final int metamap_ic_bg_br_dl_borders = 2131230964;
    public static final int metamap_ic_biometric = 2131230965;
    public static final int metamap_ic_biometric_icon = 2131230966;
    public static final int metamap_ic_biometric_selfie = 2131230967;
    public static final int metamap_ic_biometric_selfie_voice = 2131230968;
    public static final int metamap_ic_br_driving_licence = 2131230969;
    public static final int metamap_ic_camera = 2131230970;
    public static final int metamap_ic_camera_access_denied = 2131230971;
    public static final int metamap_ic_camera_large = 2131230972;
    public static final int metamap_ic_capture = 2131230973;
    /**
     * The two checkbox states, 2131230974 and 2131230975, are distinct from metamap_ic_check at
     * 2131230976, although all three names end in check or uncheck.
     */
    public static final int metamap_ic_cb_state_check = 2131230974;
    public static final int metamap_ic_cb_state_uncheck = 2131230975;
    public static final int metamap_ic_check = 2131230976;
    public static final int metamap_ic_close = 2131230977;
    public static final int metamap_ic_country_mismatch = 2131230978;
    public static final int metamap_ic_country_restricted = 2131230979;
    public static final int metamap_ic_cropped_doc_error = 2131230980;
    public static final int metamap_ic_custom_doc_oval = 2131230981;
    public static final int metamap_ic_custom_doc_square = 2131230982;
    public static final int metamap_ic_disk_space = 2131230983;
    public static final int metamap_ic_dl_br_camera = 2131230984;
    public static final int metamap_ic_dl_camera = 2131230985;
    public static final int metamap_ic_dl_camera_back = 2131230986;
    /**
     * Sorting puts '_' before 's', so metamap_ic_doc_no_text_error at 2131230988 falls between
     * metamap_ic_doc at 2131230987 and metamap_ic_docs at 2131230989.
     */
    public static final int metamap_ic_doc = 2131230987;
    public static final int metamap_ic_doc_no_text_error = 2131230988;
    public static final int metamap_ic_docs = 2131230989;
    public static final int metamap_ic_document_blurry_error = 2131230990;
    public static final int metamap_ic_document_blurry_text = 2131230991;
    public static final int metamap_ic_document_icon = 2131230992;
    public static final int metamap_ic_done = 2131230993;
    public static final int metamap_ic_done_liveness = 2131230994;
    public static final int metamap_ic_driving_licence_square = 2131230995;
    public static final int metamap_ic_driving_license_back = 2131230996;
    public static final int metamap_ic_driving_license_front = 2131230997;
    public static final int metamap_ic_driving_license_oval = 2131230998;
    public static final int metamap_ic_earth = 2131230999;
    public static final int metamap_ic_ellipse = 2131231000;
    public static final int metamap_ic_email_verification_step = 2131231001;
    public static final int metamap_ic_error_country_mismatch = 2131231002;
    public static final int metamap_ic_error_other = 2131231003;
    public static final int metamap_ic_esign = 2131231004;
    public static final int metamap_ic_exit = 2131231005;
    public static final int metamap_ic_face_detect_error = 2131231006;
    public static final int metamap_ic_finish = 2131231007;
    /**
     * Twelve flag entries run from 2131231008 to 2131231019 in name order. metamap_ic_flag_earth
     * is a different value from metamap_ic_earth at 2131230999. No table here relates country
     * names to these fields, so any such mapping must name each field.
     */
    public static final int metamap_ic_flag_brazil = 2131231008;
    public static final int metamap_ic_flag_earth = 2131231009;
    public static final int metamap_ic_flag_england = 2131231010;
    public static final int metamap_ic_flag_france = 2131231011;
    public static final int metamap_ic_flag_germany = 2131231012;
    public static final int metamap_ic_flag_italy = 2131231013;
    public static final int metamap_ic_flag_poland = 2131231014;
    public static final int metamap_ic_flag_portugal = 2131231015;
    public static final int metamap_ic_flag_russia = 2131231016;
    public static final int metamap_ic_flag_spain = 2131231017;
    public static final int metamap_ic_flag_thailand = 2131231018;
    public static final int metamap_ic_flag_turkey = 2131231019;
    public static final int metamap_ic_gallery = 2131231020;
    public static final int metamap_ic_incorrect_document = 2131231021;
    public static final int metamap_ic_info = 2131231022;
    public static final int metamap_ic_large_file_error = 2131231023;
    public static final int metamap_ic_liveness_camera = 2131231024;
    public static final int metamap_ic_location_disabled = 2131231025;
    public static final int metamap_ic_location_enabled = 2131231026;
    public static final int metamap_ic_location_upload_error = 2131231027;
    public static final int metamap_ic_location_verification_step = 2131231028;
    public static final int metamap_ic_lock = 2131231029;
    public static final int metamap_ic_look_other_side = 2131231030;
    public static final int metamap_ic_microphone_access_denied = 2131231031;
    public static final int metamap_ic_mismatch_error = 2131231032;
    public static final int metamap_ic_mrz_error = 2131231033;
    /**
     * The four national id variants, back, front, oval and square, take 2131231034 to 2131231037
     * in that sorted order.
     */
    public static final int metamap_ic_national_id_back = 2131231034;
    public static final int metamap_ic_national_id_front = 2131231035;
    public static final int metamap_ic_national_id_oval = 2131231036;
    public static final int metamap_ic_national_id_square = 2131231037;
    public static final int metamap_ic_nl_camera_back = 2131231038;
    public static final int metamap_ic_no_camera_permission = 2131231039;
    /**
     * metamap_ic_nofaceindocerrorimage at 2131231044 comes after metamap_ic_noface_vl_error at
     * 2131231043, because '_' sorts before the letter i.
     */
    public static final int metamap_ic_noface_doc_error = 2131231040;
    public static final int metamap_ic_noface_liveness_error = 2131231041;
    public static final int metamap_ic_noface_selfie_error = 2131231042;
    public static final int metamap_ic_noface_vl_error = 2131231043;
    public static final int metamap_ic_nofaceindocerrorimage = 2131231044;
    public static final int metamap_ic_notext_doc_error = 2131231045;
    public static final int metamap_ic_passport = 2131231046;
    public static final int metamap_ic_passport_camera = 2131231047;
    public static final int metamap_ic_passport_oval = 2131231048;
    public static final int metamap_ic_passport_square = 2131231049;
    public static final int metamap_ic_payroll_account_step = 2131231050;
    public static final int metamap_ic_pdf_file = 2131231051;
    public static final int metamap_ic_phone = 2131231052;
    public static final int metamap_ic_physical_doc_error = 2131231053;
    public static final int metamap_ic_play_liveness = 2131231054;
    public static final int metamap_ic_por_camera = 2131231055;
    public static final int metamap_ic_por_square = 2131231056;
    public static final int metamap_ic_proof_noborder = 2131231057;
    public static final int metamap_ic_proof_of_address = 2131231058;
    public static final int metamap_ic_proof_of_address_oval = 2131231059;
    /**
     * Similar action names here, rec, retake, retake_dark, retry and rotate, each get the next
     * value in turn, from 2131231060 to 2131231064.
     */
    public static final int metamap_ic_rec_liveness = 2131231060;
    public static final int metamap_ic_retake = 2131231061;
    public static final int metamap_ic_retake_dark = 2131231062;
    public static final int metamap_ic_retry_liveness = 2131231063;
    public static final int metamap_ic_rotate_camera = 2131231064;
    public static final int metamap_ic_selfie = 2131231065;
    public static final int metamap_ic_selfie_mask_error = 2131231066;
    public static final int metamap_ic_selfie_validation_error = 2131231067;
    public static final int metamap_ic_similar_doc_error = 2131231068;
    public static final int metamap_ic_start_liveness = 2131231069;
    public static final int metamap_ic_stop_liveness = 2131231070;
    public static final int metamap_ic_timeout_error = 2131231071;
    public static final int metamap_ic_too_fast = 2131231072;
    public static final int metamap_ic_two_circles = 2131231073;
    public static final int metamap_ic_upload_success = 2131231074;
    public static final int metamap_ic_voiceliveness_uploaded = 2131231075;
    public static final int metamap_ic_vpn_detected = 2131231076;
    public static final int metamap_ic_work_verification_step = 2131231077;
    public static final int metamap_image_finish = 2131231078;
    public static final int metamap_image_proof_of_address = 2131231079;
    public static final int metamap_img_phone = 2131231080;
    public static final int metamap_img_phone_red = 2131231081;
    /**
     * Dark and light logo entries are adjacent, 2131231082 and 2131231083. metamap_logo_metamap
     * follows at 2131231084.
     */
    public static final int metamap_logo_dark_text_vector = 2131231082;
    public static final int metamap_logo_light_text_vector = 2131231083;
    public static final int metamap_logo_metamap = 2131231084;
    public static final int metamap_progress_bar_verification = 2131231085;
    public static final int metamap_ripple_rounded_8 = 2131231086;
    /**
     * Last value of the large run, 2131231087. The next field jumps 37, to 2131231124.
     */
    public static final int metamap_shape_oval_5_radius = 2131231087;
    /**
     * A run of two, 2131231124 and 2131231125, followed by a skip of 51 to 2131231176.
     */
    public static final int mtrl_tabs_default_indicator = 2131231124;
    public static final int navigation_empty_icon = 2131231125;
    /**
     * Seven consecutive values from 2131231176 to 2131231182. The bg variants follow their names,
     * with bg_low_normal and bg_low_pressed after bg_low.
     */
    public static final int notification_action_background = 2131231176;
    public static final int notification_bg = 2131231177;
    public static final int notification_bg_low = 2131231178;
    public static final int notification_bg_low_normal = 2131231179;
    public static final int notification_bg_low_pressed = 2131231180;
    public static final int notification_bg_normal = 2131231181;
    public static final int notification_bg_normal_pressed = 2131231182;
    /**
     * Resumes at 2131231184, skipping 2131231183, which no field here holds, and runs five values
     * to 2131231188. notify_panel_notification_icon_bg sorts after every notification_ name
     * because 'y' follows 'i'.
     */
    public static final int notification_icon_background = 2131231184;
    public static final int notification_template_icon_bg = 2131231185;
    public static final int notification_template_icon_low_bg = 2131231186;
    public static final int notification_tile_bg = 2131231187;
    public static final int notify_panel_notification_icon_bg = 2131231188;
    /**
     * The final two values, 2131231444 and 2131231445, follow a skip of 256 from 2131231188 and
     * are the largest in the class. 2131231445 is still below Integer.MAX_VALUE, 2147483647, so
     * every field is a positive signed int.
     */
    public static final int tooltip_frame_dark = 2131231444;
    public static final int tooltip_frame_light = 2131231445;
}
