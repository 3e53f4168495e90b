/*
 * Maps each listed identifier to a fixed int code, one public static final int constant per name,
 * so other code can pass a readable name where an int code is expected. Every value is a literal;
 * nothing is computed, looked up or changed at run time, and the class holds no methods or mutable
 * state. The constants appear in character-code order of their names, and their values rise in the
 * same order with no value repeated. That makes the value ranges between neighbouring names easy
 * to check when adding or editing an entry.
 */
package app.resources;

/**
 * Every member is static, so nothing here needs an instance. Declaring the class final stops
 * subclasses from adding members that callers could mistake for part of this set.
 */
public final class StringResourceIds {
    /**
     * Each field is a constant variable (static, final, primitive, set from a literal), so javac
     * copies its value into every class that reads it. Changing a number here reaches such a
     * caller only after that caller is recompiled. Any new literal must stay at or below
     * Integer.MAX_VALUE (2147483647) or the file will not compile. The largest value here,
     * 2132017980, leaves 15465667 of headroom.
     */
    public static final int abc_action_bar_home_description = 2132017154;
    public static final int abc_action_bar_up_description = 2132017155;
    public static final int abc_action_menu_overflow_description = 2132017156;
    public static final int abc_action_mode_done = 2132017157;
    public static final int abc_activity_chooser_view_see_all = 2132017158;
    public static final int abc_activitychooserview_choose_application = 2132017159;
    public static final int abc_capital_off = 2132017160;
    public static final int abc_capital_on = 2132017161;
    public static final int abc_menu_alt_shortcut_label = 2132017162;
    public static final int abc_menu_ctrl_shortcut_label = 2132017163;
    public static final int abc_menu_delete_shortcut_label = 2132017164;
    public static final int abc_menu_enter_shortcut_label = 2132017165;
    public static final int abc_menu_function_shortcut_label = 2132017166;
    public static final int abc_menu_meta_shortcut_label = 2132017167;
    public static final int abc_menu_shift_shortcut_label = 2132017168;
    public static final int abc_menu_space_shortcut_label = 2132017169;
    public static final int abc_menu_sym_shortcut_label = 2132017170;
    public static final int abc_prepend_shortcut_label = 2132017171;
    public static final int abc_search_hint = 2132017172;
    public static final int abc_searchview_description_clear = 2132017173;
    public static final int abc_searchview_description_query = 2132017174;
    public static final int abc_searchview_description_search = 2132017175;
    /**
     * The values from abc_action_bar_home_description (2132017154) up to here rise by exactly one
     * per line, a run of 27 codes ending at 2132017180.
     */
    public static final int abc_searchview_description_submit = 2132017176;
    public static final int abc_searchview_description_voice = 2132017177;
    public static final int abc_shareactionprovider_share_with = 2132017178;
    public static final int abc_shareactionprovider_share_with_application = 2132017179;
    public static final int abc_toolbar_collapse_description = 2132017180;
    /**
     * The value jumps from 2132017180 to 2132017184. The three codes 2132017181 to 2132017183
     * belong to no name in this class, so looking up any of them here finds nothing.
     */
    public static final int appbar_scrolling_view_behavior = 2132017184;
    public static final int bottom_sheet_behavior = 2132017185;
    /**
     * The step from 2132017185 to 2132017229 leaves 43 codes with no name in this class. Matching
     * an int against these constants does not cover those numbers.
     */
    public static final int character_counter_content_description = 2132017229;
    /**
     * This is 2132017231, not 2132017230, so exactly one code (2132017230) between the two
     * character_counter entries is unnamed here.
     */
    public static final int character_counter_pattern = 2132017231;
    /**
     * The two fab_transformation constants sit next to each other (2132017274, 2132017275). Next
     * comes a jump to 2132017299 for the following name.
     */
    public static final int fab_transformation_scrim_behavior = 2132017274;
    public static final int fab_transformation_sheet_behavior = 2132017275;
    public static final int hide_bottom_view_on_scroll_behavior = 2132017299;
    /**
     * Starts the longest unbroken run in the file, from 2132017352 here to 2132017869 on
     * metamap_work_account_title. That is 518 consecutive values, one per line. The names are
     * ordered by character code, so capital letters sort first: AllowCameraMobileBlock comes
     * before AllowCameraMobile_ because 'B' (0x42) is below '_' (0x5F).
     */
    public static final int metamap_AllowCameraMobileBlock_description = 2132017352;
    /**
     * Within each description/title pair, the description comes first and is one lower, for
     * example 2132017352 and 2132017353. This follows from "d" sorting before "t".
     */
    public static final int metamap_AllowCameraMobileBlock_title = 2132017353;
    public static final int metamap_AllowCameraMobile_description = 2132017354;
    public static final int metamap_AllowCameraMobile_title = 2132017355;
    public static final int metamap_AllowMicrophoneMobileBlock_description = 2132017356;
    public static final int metamap_AllowMicrophoneMobileBlock_title = 2132017357;
    public static final int metamap_AllowMicrophoneMobile_description = 2132017358;
    public static final int metamap_AllowMicrophoneMobile_title = 2132017359;
    /**
     * LivenessVoiceCapture (2132017360) still comes before action_camera_permission_denied
     * (2132017361) because upper-case 'L' (0x4C) sorts below lower-case 'a' (0x61). Inserting a
     * name here means keeping that code order to preserve the file's layout.
     */
    public static final int metamap_LivenessVoiceCapture_sayDigits = 2132017360;
    public static final int metamap_action_camera_permission_denied = 2132017361;
    /**
     * The name is used as written. Callers must spell it exactly like this, since a Java
     * identifier that differs by one letter refers to a different field or fails to compile.
     */
    public static final int metamap_allow_locaiton_access = 2132017362;
    public static final int metamap_approved_title_label = 2132017363;
    public static final int metamap_bank_account_title = 2132017364;
    public static final int metamap_baseErrorScreen_fileMatchError_description = 2132017365;
    public static final int metamap_baseErrorScreen_fileMatchError_title = 2132017366;
    public static final int metamap_can_proceed_verification = 2132017367;
    public static final int metamap_check_your_internet = 2132017368;
    public static final int metamap_could_not_access_location = 2132017369;
    /**
     * Opens a block of 210 country constants, each named by a two-letter suffix. The block runs
     * alphabetically from ad (2132017370) to zw (2132017579), one value per suffix. A suffix's
     * value is 2132017370 plus its position in the list: ae is position 1, so 2132017371.
     */
    public static final int metamap_country_ad = 2132017370;
    public static final int metamap_country_ae = 2132017371;
    public static final int metamap_country_af = 2132017372;
    public static final int metamap_country_ag = 2132017373;
    public static final int metamap_country_ai = 2132017374;
    public static final int metamap_country_al = 2132017375;
    public static final int metamap_country_am = 2132017376;
    public static final int metamap_country_ao = 2132017377;
    public static final int metamap_country_ar = 2132017378;
    public static final int metamap_country_as = 2132017379;
    public static final int metamap_country_at = 2132017380;
    public static final int metamap_country_au = 2132017381;
    public static final int metamap_country_aw = 2132017382;
    public static final int metamap_country_az = 2132017383;
    public static final int metamap_country_ba = 2132017384;
    public static final int metamap_country_bb = 2132017385;
    /**
     * The block is ordered by suffix, not by any other country attribute. Here bb (2132017385) is
     * followed by bd (2132017386), and the code for "bc" is simply not present.
     */
    public static final int metamap_country_bd = 2132017386;
    public static final int metamap_country_be = 2132017387;
    public static final int metamap_country_bf = 2132017388;
    public static final int metamap_country_bg = 2132017389;
    public static final int metamap_country_bh = 2132017390;
    public static final int metamap_country_bi = 2132017391;
    public static final int metamap_country_bj = 2132017392;
    public static final int metamap_country_bm = 2132017393;
    public static final int metamap_country_bn = 2132017394;
    public static final int metamap_country_bo = 2132017395;
    public static final int metamap_country_br = 2132017396;
    public static final int metamap_country_bs = 2132017397;
    public static final int metamap_country_bt = 2132017398;
    public static final int metamap_country_bw = 2132017399;
    public static final int metamap_country_by = 2132017400;
    public static final int metamap_country_bz = 2132017401;
    public static final int metamap_country_ca = 2132017402;
    public static final int metamap_country_cd = 2132017403;
    public static final int metamap_country_cf = 2132017404;
    public static final int metamap_country_cg = 2132017405;
    public static final int metamap_country_ch = 2132017406;
    public static final int metamap_country_ci = 2132017407;
    public static final int metamap_country_cl = 2132017408;
    public static final int metamap_country_cm = 2132017409;
    public static final int metamap_country_cn = 2132017410;
    public static final int metamap_country_co = 2132017411;
    public static final int metamap_country_cr = 2132017412;
    public static final int metamap_country_cu = 2132017413;
    public static final int metamap_country_cv = 2132017414;
    public static final int metamap_country_cw = 2132017415;
    public static final int metamap_country_cy = 2132017416;
    public static final int metamap_country_cz = 2132017417;
    public static final int metamap_country_de = 2132017418;
    public static final int metamap_country_dj = 2132017419;
    public static final int metamap_country_dk = 2132017420;
    public static final int metamap_country_dm = 2132017421;
    public static final int metamap_country_do = 2132017422;
    public static final int metamap_country_dz = 2132017423;
    public static final int metamap_country_ec = 2132017424;
    public static final int metamap_country_ee = 2132017425;
    public static final int metamap_country_eg = 2132017426;
    public static final int metamap_country_er = 2132017427;
    public static final int metamap_country_es = 2132017428;
    public static final int metamap_country_et = 2132017429;
    public static final int metamap_country_fi = 2132017430;
    public static final int metamap_country_fj = 2132017431;
    public static final int metamap_country_fr = 2132017432;
    public static final int metamap_country_ga = 2132017433;
    public static final int metamap_country_gb = 2132017434;
    public static final int metamap_country_gd = 2132017435;
    public static final int metamap_country_ge = 2132017436;
    public static final int metamap_country_gh = 2132017437;
    public static final int metamap_country_gm = 2132017438;
    public static final int metamap_country_gn = 2132017439;
    public static final int metamap_country_gq = 2132017440;
    public static final int metamap_country_gr = 2132017441;
    public static final int metamap_country_gt = 2132017442;
    public static final int metamap_country_gu = 2132017443;
    public static final int metamap_country_gw = 2132017444;
    public static final int metamap_country_gy = 2132017445;
    public static final int metamap_country_hk = 2132017446;
    public static final int metamap_country_hn = 2132017447;
    public static final int metamap_country_hr = 2132017448;
    public static final int metamap_country_ht = 2132017449;
    public static final int metamap_country_hu = 2132017450;
    /**
     * The suffix id is declared like every other two-letter suffix. As a Java field name it
     * clashes with nothing, because the full identifier is metamap_country_id.
     */
    public static final int metamap_country_id = 2132017451;
    public static final int metamap_country_ie = 2132017452;
    public static final int metamap_country_il = 2132017453;
    public static final int metamap_country_in = 2132017454;
    public static final int metamap_country_iq = 2132017455;
    public static final int metamap_country_ir = 2132017456;
    public static final int metamap_country_is = 2132017457;
    public static final int metamap_country_it = 2132017458;
    public static final int metamap_country_jm = 2132017459;
    public static final int metamap_country_jo = 2132017460;
    public static final int metamap_country_jp = 2132017461;
    public static final int metamap_country_ke = 2132017462;
    public static final int metamap_country_kg = 2132017463;
    public static final int metamap_country_kh = 2132017464;
    public static final int metamap_country_ki = 2132017465;
    public static final int metamap_country_km = 2132017466;
    public static final int metamap_country_kn = 2132017467;
    public static final int metamap_country_kp = 2132017468;
    public static final int metamap_country_kr = 2132017469;
    public static final int metamap_country_kw = 2132017470;
    public static final int metamap_country_ky = 2132017471;
    public static final int metamap_country_kz = 2132017472;
    public static final int metamap_country_la = 2132017473;
    public static final int metamap_country_lb = 2132017474;
    public static final int metamap_country_lc = 2132017475;
    public static final int metamap_country_li = 2132017476;
    public static final int metamap_country_lk = 2132017477;
    public static final int metamap_country_lr = 2132017478;
    public static final int metamap_country_ls = 2132017479;
    public static final int metamap_country_lt = 2132017480;
    public static final int metamap_country_lu = 2132017481;
    public static final int metamap_country_lv = 2132017482;
    public static final int metamap_country_ly = 2132017483;
    public static final int metamap_country_ma = 2132017484;
    public static final int metamap_country_mc = 2132017485;
    public static final int metamap_country_md = 2132017486;
    public static final int metamap_country_me = 2132017487;
    public static final int metamap_country_mf = 2132017488;
    public static final int metamap_country_mg = 2132017489;
    public static final int metamap_country_mk = 2132017490;
    public static final int metamap_country_ml = 2132017491;
    public static final int metamap_country_mm = 2132017492;
    public static final int metamap_country_mn = 2132017493;
    public static final int metamap_country_mo = 2132017494;
    public static final int metamap_country_mp = 2132017495;
    public static final int metamap_country_mr = 2132017496;
    public static final int metamap_country_mt = 2132017497;
    public static final int metamap_country_mu = 2132017498;
    public static final int metamap_country_mv = 2132017499;
    public static final int metamap_country_mw = 2132017500;
    public static final int metamap_country_mx = 2132017501;
    public static final int metamap_country_my = 2132017502;
    public static final int metamap_country_mz = 2132017503;
    public static final int metamap_country_na = 2132017504;
    public static final int metamap_country_ne = 2132017505;
    public static final int metamap_country_ng = 2132017506;
    public static final int metamap_country_ni = 2132017507;
    public static final int metamap_country_nl = 2132017508;
    /**
     * The suffix "no" is an ordinary identifier here. The full name metamap_country_no carries the
     * prefix, so it is not confused with a reserved word.
     */
    public static final int metamap_country_no = 2132017509;
    public static final int metamap_country_np = 2132017510;
    public static final int metamap_country_nr = 2132017511;
    public static final int metamap_country_nu = 2132017512;
    public static final int metamap_country_nz = 2132017513;
    public static final int metamap_country_om = 2132017514;
    public static final int metamap_country_pa = 2132017515;
    public static final int metamap_country_pe = 2132017516;
    public static final int metamap_country_pg = 2132017517;
    public static final int metamap_country_ph = 2132017518;
    public static final int metamap_country_pk = 2132017519;
    public static final int metamap_country_pl = 2132017520;
    public static final int metamap_country_pr = 2132017521;
    public static final int metamap_country_ps = 2132017522;
    public static final int metamap_country_pt = 2132017523;
    public static final int metamap_country_py = 2132017524;
    public static final int metamap_country_qa = 2132017525;
    public static final int metamap_country_ro = 2132017526;
    public static final int metamap_country_rs = 2132017527;
    public static final int metamap_country_ru = 2132017528;
    public static final int metamap_country_rw = 2132017529;
    public static final int metamap_country_sa = 2132017530;
    public static final int metamap_country_sb = 2132017531;
    public static final int metamap_country_sc = 2132017532;
    public static final int metamap_country_sd = 2132017533;
    public static final int metamap_country_se = 2132017534;
    public static final int metamap_country_sg = 2132017535;
    public static final int metamap_country_si = 2132017536;
    public static final int metamap_country_sk = 2132017537;
    public static final int metamap_country_sl = 2132017538;
    public static final int metamap_country_sm = 2132017539;
    public static final int metamap_country_sn = 2132017540;
    public static final int metamap_country_so = 2132017541;
    public static final int metamap_country_sr = 2132017542;
    public static final int metamap_country_ss = 2132017543;
    public static final int metamap_country_st = 2132017544;
    public static final int metamap_country_sv = 2132017545;
    public static final int metamap_country_sy = 2132017546;
    public static final int metamap_country_sz = 2132017547;
    public static final int metamap_country_tc = 2132017548;
    public static final int metamap_country_td = 2132017549;
    public static final int metamap_country_tg = 2132017550;
    public static final int metamap_country_th = 2132017551;
    public static final int metamap_country_tj = 2132017552;
    public static final int metamap_country_tl = 2132017553;
    public static final int metamap_country_tm = 2132017554;
    public static final int metamap_country_tn = 2132017555;
    public static final int metamap_country_to = 2132017556;
    public static final int metamap_country_tr = 2132017557;
    public static final int metamap_country_tt = 2132017558;
    public static final int metamap_country_tv = 2132017559;
    public static final int metamap_country_tw = 2132017560;
    public static final int metamap_country_tz = 2132017561;
    public static final int metamap_country_ua = 2132017562;
    public static final int metamap_country_ug = 2132017563;
    /**
     * For example, us is at position 194 of the block: 2132017370 + 194 = 2132017564.
     */
    public static final int metamap_country_us = 2132017564;
    public static final int metamap_country_uy = 2132017565;
    public static final int metamap_country_uz = 2132017566;
    public static final int metamap_country_va = 2132017567;
    public static final int metamap_country_vc = 2132017568;
    public static final int metamap_country_ve = 2132017569;
    public static final int metamap_country_vi = 2132017570;
    public static final int metamap_country_vn = 2132017571;
    public static final int metamap_country_vu = 2132017572;
    public static final int metamap_country_ws = 2132017573;
    /**
     * xk sorts between ws and ye by plain character order. Its value 2132017574 follows ws
     * (2132017573) with no gap.
     */
    public static final int metamap_country_xk = 2132017574;
    public static final int metamap_country_ye = 2132017575;
    public static final int metamap_country_yt = 2132017576;
    public static final int metamap_country_za = 2132017577;
    public static final int metamap_country_zm = 2132017578;
    /**
     * Closes the country block at 2132017579. The next name continues at 2132017580, so the block
     * has no spare codes on either side for a new country suffix. Adding one means picking a value
     * outside the current run.
     */
    public static final int metamap_country_zw = 2132017579;
    public static final int metamap_cpf_button_skip_submit = 2132017580;
    public static final int metamap_cpf_button_submit = 2132017581;
    public static final int metamap_cpf_dialog_button = 2132017582;
    public static final int metamap_cpf_dialog_description = 2132017583;
    public static final int metamap_cpf_dialog_title = 2132017584;
    public static final int metamap_cpf_requirement_description = 2132017585;
    public static final int metamap_credit_check_text_label = 2132017586;
    public static final int metamap_credit_check_title_label = 2132017587;
    /**
     * customInput_ sorts before custom_input_ because 'I' (0x49) is below '_' (0x5F). That is why
     * this entry (2132017588) comes one below metamap_custom_input_title (2132017589).
     */
    public static final int metamap_customInput_taxpayerNumber_error_invalidCPF = 2132017588;
    public static final int metamap_custom_input_title = 2132017589;
    public static final int metamap_document_photo_blurry_title = 2132017590;
    public static final int metamap_document_too_small_title = 2132017591;
    public static final int metamap_e_sign_attach_document = 2132017592;
    public static final int metamap_e_sign_uploadDocument_massage = 2132017593;
    public static final int metamap_email_error_resend_locked = 2132017594;
    public static final int metamap_enable_location_desc = 2132017595;
    /**
     * The error_ names that follow are ordered by the full text after the prefix, so
     * error_attempts_, error_desc_, error_description_ and then error_invalid_ sit in that order.
     * The values rise by one from 2132017596 to 2132017613.
     */
    public static final int metamap_error_attempts_to_enter_code_have_been_exhausted = 2132017596;
    public static final int metamap_error_desc_biometric_mask_detected = 2132017597;
    /**
     * Longer names need no special handling. Each identifier, however long, still takes exactly
     * one value in the run, here 2132017598.
     */
    public static final int metamap_error_description_email_confirmation_code_too_many_attempts = 2132017598;
    public static final int metamap_error_description_email_resend_locked = 2132017599;
    public static final int metamap_error_description_invalid_email = 2132017600;
    public static final int metamap_error_description_too_many_resends = 2132017601;
    public static final int metamap_error_description_wrong_email_confirmation_code = 2132017602;
    public static final int metamap_error_invalid_phone_number = 2132017603;
    public static final int metamap_error_message_email_verification = 2132017604;
    public static final int metamap_error_message_wrong_multi_custom_doc_file_format = 2132017605;
    public static final int metamap_error_pdf_transformation = 2132017606;
    public static final int metamap_error_title_biometric_mask_detected = 2132017607;
    public static final int metamap_error_title_email_confirmation_code_too_many_attempts = 2132017608;
    public static final int metamap_error_title_email_resend_locked = 2132017609;
    public static final int metamap_error_title_invalid_email = 2132017610;
    public static final int metamap_error_title_too_many_resends = 2132017611;
    public static final int metamap_error_title_wrong_email_confirmation_code = 2132017612;
    public static final int metamap_error_too_small_image_title = 2132017613;
    public static final int metamap_face_detection_title_label = 2132017614;
    public static final int metamap_face_not_detected_selfie_description = 2132017615;
    public static final int metamap_face_not_detected_selfie_error = 2132017616;
    public static final int metamap_grant_location_access = 2132017617;
    public static final int metamap_hardware_error_desc = 2132017618;
    public static final int metamap_hardware_error_heading = 2132017619;
    public static final int metamap_hint_email_submission_fragment = 2132017620;
    public static final int metamap_invalid_email_error_message_email_submission_fragment = 2132017621;
    /**
     * Starts the label_ group at 2132017622. It continues one per line to
     * metamap_label_you_will_lose_all_uploaded_information at 2132017817, which makes 196
     * constants.
     */
    public static final int metamap_label_accept = 2132017622;
    public static final int metamap_label_agreement = 2132017623;
    public static final int metamap_label_ai_now_analyzing_selfie = 2132017624;
    public static final int metamap_label_ai_now_analyzing_video = 2132017625;
    public static final int metamap_label_allow_access = 2132017626;
    public static final int metamap_label_allow_access_your_camera = 2132017627;
    public static final int metamap_label_and = 2132017628;
    public static final int metamap_label_attachFile_title = 2132017629;
    public static final int metamap_label_attach_file = 2132017630;
    /**
     * back_side (2132017631) and front_side (2132017681) are 50 codes apart, because order is
     * alphabetical by name rather than grouped by meaning.
     */
    public static final int metamap_label_back_side = 2132017631;
    public static final int metamap_label_bank_statement = 2132017632;
    public static final int metamap_label_biometricVerification_title = 2132017633;
    public static final int metamap_label_biometric_face_not_detected = 2132017634;
    public static final int metamap_label_biometric_found_issues = 2132017635;
    public static final int metamap_label_biometric_step = 2132017636;
    public static final int metamap_label_cancel = 2132017637;
    public static final int metamap_label_cancel_button = 2132017638;
    public static final int metamap_label_cannot_access_camera = 2132017639;
    public static final int metamap_label_check_your_internet = 2132017640;
    public static final int metamap_label_choose = 2132017641;
    public static final int metamap_label_choose_your_language = 2132017642;
    public static final int metamap_label_close = 2132017643;
    public static final int metamap_label_congrats = 2132017644;
    public static final int metamap_label_continue = 2132017645;
    public static final int metamap_label_continue_verification = 2132017646;
    public static final int metamap_label_country = 2132017647;
    public static final int metamap_label_country_mismatch_error_description = 2132017648;
    public static final int metamap_label_country_mismatch_error_title = 2132017649;
    public static final int metamap_label_did_not_look_at_camera = 2132017650;
    public static final int metamap_label_did_not_make_circles = 2132017651;
    public static final int metamap_label_did_you_make_circles = 2132017652;
    public static final int metamap_label_doc_face_not_detected = 2132017653;
    public static final int metamap_label_doc_text_not_detected = 2132017654;
    /**
     * badText, blurryText, countryMismatch and the other document_ error names each come as a
     * _description followed by a _title one value higher, for example 2132017655 and 2132017656.
     */
    public static final int metamap_label_document_badText_error_description = 2132017655;
    public static final int metamap_label_document_badText_error_title = 2132017656;
    public static final int metamap_label_document_blurryText_error_description = 2132017657;
    public static final int metamap_label_document_blurryText_error_title = 2132017658;
    public static final int metamap_label_document_countryMismatch_error_description = 2132017659;
    public static final int metamap_label_document_countryMismatch_error_title = 2132017660;
    public static final int metamap_label_document_image_cropped_error_description = 2132017661;
    public static final int metamap_label_document_image_cropped_error_title = 2132017662;
    public static final int metamap_label_document_mrz_error_description = 2132017663;
    public static final int metamap_label_document_noFace_error_description = 2132017664;
    public static final int metamap_label_document_noFace_error_title = 2132017665;
    public static final int metamap_label_document_step = 2132017666;
    public static final int metamap_label_document_typeMismatch_error_description = 2132017667;
    public static final int metamap_label_document_typeMismatch_error_title = 2132017668;
    public static final int metamap_label_done = 2132017669;
    public static final int metamap_label_drivers_license = 2132017670;
    public static final int metamap_label_email_validation_action = 2132017671;
    public static final int metamap_label_enter_code = 2132017672;
    public static final int metamap_label_error_creds_title = 2132017673;
    public static final int metamap_label_error_vl_noface = 2132017674;
    public static final int metamap_label_error_vl_noface_description = 2132017675;
    public static final int metamap_label_error_vl_timeout = 2132017676;
    public static final int metamap_label_exit = 2132017677;
    public static final int metamap_label_fetching_location = 2132017678;
    public static final int metamap_label_file_button = 2132017679;
    public static final int metamap_label_finish = 2132017680;
    public static final int metamap_label_front_side = 2132017681;
    public static final int metamap_label_full_name_placeholder = 2132017682;
    public static final int metamap_label_gallery = 2132017683;
    public static final int metamap_label_go_to_settings = 2132017684;
    public static final int metamap_label_i_confirm = 2132017685;
    public static final int metamap_label_ip_description = 2132017686;
    public static final int metamap_label_ip_description_optional = 2132017687;
    public static final int metamap_label_ip_title = 2132017688;
    public static final int metamap_label_is_photo_clear = 2132017689;
    public static final int metamap_label_is_selfie_clear_and_not_blurry = 2132017690;
    public static final int metamap_label_large_image_error = 2132017691;
    public static final int metamap_label_loading_liveness_title = 2132017692;
    public static final int metamap_label_location_validation_action = 2132017693;
    public static final int metamap_label_make_circles_with_nose = 2132017694;
    public static final int metamap_label_make_sure_face_is_visible = 2132017695;
    public static final int metamap_label_make_sure_picture_is_clear = 2132017696;
    public static final int metamap_label_make_sure_you_own_id = 2132017697;
    public static final int metamap_label_national_id = 2132017698;
    public static final int metamap_label_next = 2132017699;
    public static final int metamap_label_no_internet_connection_title = 2132017700;
    public static final int metamap_label_no_retake = 2132017701;
    public static final int metamap_label_nodocument_error_description = 2132017702;
    public static final int metamap_label_nodocument_error_title = 2132017703;
    public static final int metamap_label_noface_descr_document_error = 2132017704;
    public static final int metamap_label_noface_document_error = 2132017705;
    public static final int metamap_label_notext_descr_document_error = 2132017706;
    public static final int metamap_label_notext_document_error = 2132017707;
    public static final int metamap_label_of = 2132017708;
    public static final int metamap_label_old_agreement = 2132017709;
    /**
     * openPDF sorts after old_agreement because 'p' (0x70) is above 'l' (0x6C). Its value
     * 2132017710 follows 2132017709.
     */
    public static final int metamap_label_openPDF = 2132017710;
    public static final int metamap_label_or = 2132017711;
    public static final int metamap_label_otp_success = 2132017712;
    public static final int metamap_label_out_of_space_error_description = 2132017713;
    public static final int metamap_label_out_of_space_error_title = 2132017714;
    public static final int metamap_label_page = 2132017715;
    public static final int metamap_label_part_of_esign_liveness = 2132017716;
    public static final int metamap_label_passport = 2132017717;
    public static final int metamap_label_pdf_transformation_failed = 2132017718;
    public static final int metamap_label_photolibrary_button = 2132017719;
    public static final int metamap_label_physical_error_description = 2132017720;
    public static final int metamap_label_physical_error_title = 2132017721;
    public static final int metamap_label_please_confirm_documents_available = 2132017722;
    public static final int metamap_label_por_document_bills_descr = 2132017723;
    public static final int metamap_label_por_document_bills_title = 2132017724;
    public static final int metamap_label_por_document_contains_descr = 2132017725;
    public static final int metamap_label_por_document_contains_title = 2132017726;
    public static final int metamap_label_por_document_validity = 2132017727;
    public static final int metamap_label_por_type_hint_title = 2132017728;
    public static final int metamap_label_position_your_face_in_center = 2132017729;
    public static final int metamap_label_poweredby = 2132017730;
    public static final int metamap_label_privacy_notice = 2132017731;
    public static final int metamap_label_proof_of_address = 2132017732;
    public static final int metamap_label_provide_following_documents = 2132017733;
    public static final int metamap_label_provide_one_of_these_documents = 2132017734;
    public static final int metamap_label_record_a_short_selfie_video = 2132017735;
    public static final int metamap_label_repeat_biometric_test = 2132017736;
    public static final int metamap_label_resend = 2132017737;
    public static final int metamap_label_retry = 2132017738;
    public static final int metamap_label_search = 2132017739;
    public static final int metamap_label_select_country = 2132017740;
    public static final int metamap_label_select_country_of_document = 2132017741;
    public static final int metamap_label_select_document = 2132017742;
    public static final int metamap_label_select_image_larger_then = 2132017743;
    public static final int metamap_label_select_image_smaller_then = 2132017744;
    public static final int metamap_label_select_language = 2132017745;
    public static final int metamap_label_select_province = 2132017746;
    public static final int metamap_label_select_state_of_document = 2132017747;
    public static final int metamap_label_selected_image_decoding_error = 2132017748;
    public static final int metamap_label_selfie = 2132017749;
    public static final int metamap_label_selfie_step_description = 2132017750;
    public static final int metamap_label_selfie_video_step = 2132017751;
    public static final int metamap_label_server_error_description = 2132017752;
    public static final int metamap_label_server_error_title = 2132017753;
    public static final int metamap_label_sign = 2132017754;
    public static final int metamap_label_signature_centerTitle = 2132017755;
    public static final int metamap_label_signature_description = 2132017756;
    public static final int metamap_label_signature_first_description = 2132017757;
    public static final int metamap_label_signature_name = 2132017758;
    public static final int metamap_label_signature_subtitle = 2132017759;
    public static final int metamap_label_signature_title = 2132017760;
    public static final int metamap_label_skip = 2132017761;
    /**
     * skip_cutomDocument sorts after skip (2132017761) because it is longer with the same start.
     * It takes 2132017762.
     */
    public static final int metamap_label_skip_cutomDocument = 2132017762;
    public static final int metamap_label_small_image_error = 2132017763;
    public static final int metamap_label_sms_check_action = 2132017764;
    public static final int metamap_label_sms_check_button = 2132017765;
    /**
     * The sms_check_ names keep alphabetical order among themselves, from action at 2132017764 to
     * title at 2132017771. So code_incorrect precedes noattemps, which precedes resend.
     */
    public static final int metamap_label_sms_check_code_incorrect = 2132017766;
    public static final int metamap_label_sms_check_noattemps = 2132017767;
    public static final int metamap_label_sms_check_resend = 2132017768;
    public static final int metamap_label_sms_check_resend_button = 2132017769;
    public static final int metamap_label_sms_check_sent = 2132017770;
    public static final int metamap_label_sms_check_title = 2132017771;
    public static final int metamap_label_something_went_wrong = 2132017772;
    public static final int metamap_label_start = 2132017773;
    public static final int metamap_label_step_can_take_little_longer = 2132017774;
    public static final int metamap_label_stop = 2132017775;
    public static final int metamap_label_take_a_selfie = 2132017776;
    public static final int metamap_label_take_photo = 2132017777;
    public static final int metamap_label_this_happened_because = 2132017778;
    public static final int metamap_label_timeout = 2132017779;
    public static final int metamap_label_to_get_verified_you_will_need_to = 2132017780;
    public static final int metamap_label_try_again = 2132017781;
    public static final int metamap_label_unexpected_error = 2132017782;
    /**
     * The values stay consecutive through the u names, from 2132017782 here to 2132017794 on
     * utility_bill. Any new name sorting in this range has no free code between its neighbours.
     */
    public static final int metamap_label_unsaved_changes = 2132017783;
    public static final int metamap_label_unsupported_api = 2132017784;
    public static final int metamap_label_upload_photos_proving_your_identity = 2132017785;
    public static final int metamap_label_upload_successful = 2132017786;
    public static final int metamap_label_uploading = 2132017787;
    public static final int metamap_label_uploading_selfie = 2132017788;
    public static final int metamap_label_uploading_video = 2132017789;
    public static final int metamap_label_uploading_your = 2132017790;
    public static final int metamap_label_user_terms = 2132017791;
    public static final int metamap_label_user_terms_and_cond = 2132017792;
    public static final int metamap_label_user_terms_and_privacy_notice = 2132017793;
    public static final int metamap_label_utility_bill = 2132017794;
    public static final int metamap_label_verify_me = 2132017795;
    public static final int metamap_label_verify_your_identity = 2132017796;
    public static final int metamap_label_version_not_supported = 2132017797;
    public static final int metamap_label_video = 2132017798;
    public static final int metamap_label_video_step_another = 2132017799;
    public static final int metamap_label_video_step_description = 2132017800;
    public static final int metamap_label_voiceliveness_title = 2132017801;
    public static final int metamap_label_vpn_description = 2132017802;
    public static final int metamap_label_vpn_description_optional = 2132017803;
    public static final int metamap_label_vpn_title = 2132017804;
    public static final int metamap_label_want_to_exit = 2132017805;
    /**
     * The want_to_exit group shows prefix ordering: want_to_exit (2132017805) comes before
     * want_to_exit_newmay (2132017806) because a name that is a prefix of another sorts first.
     */
    public static final int metamap_label_want_to_exit_newmay = 2132017806;
    public static final int metamap_label_want_to_exit_no_document = 2132017807;
    public static final int metamap_label_want_to_exit_smth_else = 2132017808;
    public static final int metamap_label_want_to_exit_wont_upload = 2132017809;
    public static final int metamap_label_want_to_leave_verification = 2132017810;
    public static final int metamap_label_we_supported_these_languages = 2132017811;
    public static final int metamap_label_went_to_fast = 2132017812;
    public static final int metamap_label_yes_i_did_two_circles = 2132017813;
    public static final int metamap_label_yes_picture_is_clear = 2132017814;
    public static final int metamap_label_yes_selfie_is_clear = 2132017815;
    public static final int metamap_label_you_are_done = 2132017816;
    public static final int metamap_label_you_will_lose_all_uploaded_information = 2132017817;
    /**
     * The lable_ names come after every label_ name because 'l' (0x6C) is above 'e' (0x65) at the
     * fourth letter of that segment. They start at 2132017818, right after 2132017817.
     */
    public static final int metamap_lable_ok = 2132017818;
    public static final int metamap_lable_open_setings_app = 2132017819;
    public static final int metamap_lable_select_locaiton_services = 2132017820;
    public static final int metamap_lable_select_privacy = 2132017821;
    public static final int metamap_lable_trun_on_location_services = 2132017822;
    public static final int metamap_location_disabled_desc = 2132017823;
    public static final int metamap_location_disabled_desc_never_ask_again = 2132017824;
    public static final int metamap_location_fetch_timeout_error_screen_heading = 2132017825;
    public static final int metamap_location_fetch_timeout_error_screen_message = 2132017826;
    public static final int metamap_location_intelligence_gps_dialog_message = 2132017827;
    public static final int metamap_location_not_enabled = 2132017828;
    public static final int metamap_location_service_off_popup_title = 2132017829;
    public static final int metamap_location_service_off_popup_title_for_iPad = 2132017830;
    /**
     * This name begins with the same eight characters twice. It therefore sorts by "metamap_"
     * after "location_", between metamap_location_service_off_popup_title_for_iPad and
     * metamap_no_face_detection_document_title.
     */
    public static final int metamap_metamap_customInput_taxpayerNumber_placeholder = 2132017831;
    public static final int metamap_no_face_detection_document_title = 2132017832;
    public static final int metamap_open_location_settings = 2132017833;
    public static final int metamap_payroll_account_title = 2132017834;
    public static final int metamap_please_allow_location_access = 2132017835;
    public static final int metamap_por_options_selector_hint = 2132017836;
    public static final int metamap_por_warning_label = 2132017837;
    public static final int metamap_primary_action_title_email_submission_fragment = 2132017838;
    public static final int metamap_proceed_without_location = 2132017839;
    public static final int metamap_select_por_first_hint = 2132017840;
    /**
     * Alphabetical order puts fourth (2132017841) before second and third. So the numbering of
     * these select_por_ hints does not follow their ordinal words.
     */
    public static final int metamap_select_por_fourth_hint = 2132017841;
    public static final int metamap_select_por_second_hint_bank_statement = 2132017842;
    public static final int metamap_select_por_second_hint_utility_bill = 2132017843;
    public static final int metamap_select_por_third_hint = 2132017844;
    public static final int metamap_selfieVideoSteps_mobileStart_button = 2132017845;
    public static final int metamap_selfieVideoSteps_record_description = 2132017846;
    public static final int metamap_skip_back_alert_button_text = 2132017847;
    public static final int metamap_skip_back_alert_description = 2132017848;
    public static final int metamap_skip_step = 2132017849;
    public static final int metamap_subtitle_camera_permission_denied = 2132017850;
    public static final int metamap_subtitle_email_submission_fragment = 2132017851;
    public static final int metamap_subtitle_microphone_permission_denied = 2132017852;
    public static final int metamap_subtitle_prefix_email_verification = 2132017853;
    public static final int metamap_thankyou_providing_location = 2132017854;
    public static final int metamap_title_camera_permission_denied = 2132017855;
    public static final int metamap_title_email_submission_fragment = 2132017856;
    /**
     * Eleven language title constants run from english (2132017857) to turkish (2132017867) in
     * alphabetical order. Their values say nothing about any other ordering of languages.
     */
    public static final int metamap_title_english = 2132017857;
    public static final int metamap_title_french = 2132017858;
    public static final int metamap_title_german = 2132017859;
    public static final int metamap_title_italian = 2132017860;
    public static final int metamap_title_microphone_permission_denied = 2132017861;
    public static final int metamap_title_polish = 2132017862;
    public static final int metamap_title_portuguese = 2132017863;
    public static final int metamap_title_russian = 2132017864;
    public static final int metamap_title_spanish = 2132017865;
    public static final int metamap_title_thai = 2132017866;
    public static final int metamap_title_turkish = 2132017867;
    public static final int metamap_unexpected_error_document_title = 2132017868;
    /**
     * Ends the 518-value run that began at 2132017352. Everything after this line is separated
     * from it by a gap.
     */
    public static final int metamap_work_account_title = 2132017869;
    /**
     * Jumps from 2132017869 to 2132017882, so the twelve codes 2132017870 to 2132017881 have no
     * name in this class.
     */
    public static final int mtrl_chip_close_icon_content_description = 2132017882;
    /**
     * Another jump, from 2132017882 to 2132017932. The two nav_app_bar entries that follow are
     * consecutive.
     */
    public static final int nav_app_bar_navigate_up_description = 2132017932;
    public static final int nav_app_bar_open_drawer_description = 2132017933;
    /**
     * After 2132017933 the next value is 2132017950. From here the password entries run one per
     * line to 2132017954.
     */
    public static final int password_toggle_content_description = 2132017950;
    public static final int path_password_eye = 2132017951;
    public static final int path_password_eye_mask_strike_through = 2132017952;
    public static final int path_password_eye_mask_visible = 2132017953;
    public static final int path_password_strike_through = 2132017954;
    /**
     * Resumes at 2132017965 after the unnamed codes 2132017955 to 2132017964.
     */
    public static final int search_menu_title = 2132017965;
    /**
     * The highest value in the class, 2132017980. No name in this class covers the codes
     * 2132017966 to 2132017979.
     */
    public static final int status_bar_notification_info_overflow = 2132017980;
}
