package com.pelvaVik.autoActivateRinger;

public final class R {

    public static final class array {
        public static final int Offer_responce = 2131296256;
        public static final int Yes_Or_NO = 2131296257;
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int cameraBearing = 2130771972;
        public static final int cameraTargetLat = 2130771973;
        public static final int cameraTargetLng = 2130771974;
        public static final int cameraTilt = 2130771975;
        public static final int cameraZoom = 2130771976;
        public static final int mapType = 2130771971;
        public static final int uiCompass = 2130771977;
        public static final int uiRotateGestures = 2130771978;
        public static final int uiScrollGestures = 2130771979;
        public static final int uiTiltGestures = 2130771980;
        public static final int uiZoomControls = 2130771981;
        public static final int uiZoomGestures = 2130771982;
        public static final int useViewLifecycle = 2130771983;
        public static final int zOrderOnTop = 2130771984;
    }

    public static final class color {
        public static final int MainButtonsColor = 2131034122;
        public static final int SeperatorColor = 2131034123;
        public static final int common_action_bar_splitter = 2131034121;
        public static final int common_signin_btn_dark_text_default = 2131034112;
        public static final int common_signin_btn_dark_text_disabled = 2131034114;
        public static final int common_signin_btn_dark_text_focused = 2131034115;
        public static final int common_signin_btn_dark_text_pressed = 2131034113;
        public static final int common_signin_btn_default_background = 2131034120;
        public static final int common_signin_btn_light_text_default = 2131034116;
        public static final int common_signin_btn_light_text_disabled = 2131034118;
        public static final int common_signin_btn_light_text_focused = 2131034119;
        public static final int common_signin_btn_light_text_pressed = 2131034117;
        public static final int common_signin_btn_text_dark = 2131034124;
        public static final int common_signin_btn_text_light = 2131034125;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131361792;
        public static final int activity_vertical_margin = 2131361793;
        public static final int text_size_large = 2131361797;
        public static final int text_size_medium = 2131361796;
        public static final int text_size_small = 2131361795;
        public static final int title_height = 2131361794;
    }

    public static final class drawable {
        public static final int add_rule_btn = 2130837504;
        public static final int all_rules_btn = 2130837505;
        public static final int common_signin_btn_icon_dark = 2130837506;
        public static final int common_signin_btn_icon_disabled_dark = 2130837507;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837508;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837509;
        public static final int common_signin_btn_icon_disabled_light = 2130837510;
        public static final int common_signin_btn_icon_focus_dark = 2130837511;
        public static final int common_signin_btn_icon_focus_light = 2130837512;
        public static final int common_signin_btn_icon_light = 2130837513;
        public static final int common_signin_btn_icon_normal_dark = 2130837514;
        public static final int common_signin_btn_icon_normal_light = 2130837515;
        public static final int common_signin_btn_icon_pressed_dark = 2130837516;
        public static final int common_signin_btn_icon_pressed_light = 2130837517;
        public static final int common_signin_btn_text_dark = 2130837518;
        public static final int common_signin_btn_text_disabled_dark = 2130837519;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837520;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837521;
        public static final int common_signin_btn_text_disabled_light = 2130837522;
        public static final int common_signin_btn_text_focus_dark = 2130837523;
        public static final int common_signin_btn_text_focus_light = 2130837524;
        public static final int common_signin_btn_text_light = 2130837525;
        public static final int common_signin_btn_text_normal_dark = 2130837526;
        public static final int common_signin_btn_text_normal_light = 2130837527;
        public static final int common_signin_btn_text_pressed_dark = 2130837528;
        public static final int common_signin_btn_text_pressed_light = 2130837529;
        public static final int contact_unknown_photo = 2130837530;
        public static final int contact_us_btn = 2130837531;
        public static final int dialog_divider_horizontal_light = 2130837532;
        public static final int don_btn = 2130837533;
        public static final int header_mame = 2130837534;
        public static final int help_btn = 2130837535;
        public static final int ic_action_done = 2130837536;
        public static final int ic_action_user_add = 2130837537;
        public static final int ic_auto_activate_ringer_lancher_icon = 2130837538;
        public static final int ic_menu_close_clear_cancel = 2130837539;
        public static final int ic_menu_settings_holo_light = 2130837540;
        public static final int ic_notifaction_activate_ringer_icon = 2130837541;
        public static final int ic_plusone_medium_off_client = 2130837542;
        public static final int ic_plusone_small_off_client = 2130837543;
        public static final int ic_plusone_standard_off_client = 2130837544;
        public static final int ic_plusone_tall_off_client = 2130837545;
        public static final int rate_app_btn = 2130837546;
        public static final int settings_btn = 2130837547;
        public static final int splash_screen = 2130837548;
    }

    public static final class id {
        public static final int Activity_Add_rule_Number_Of_Mised_Call_editText1 = 2131099662;
        public static final int Activity_Setting_AnyOne_Activite_AnyContact_checkBox = 2131099686;
        public static final int Activity_Setting_AnyOne_Activite_AnyOne_checkBox = 2131099690;
        public static final int Activity_Setting_Number_Of_missed_call_AnyContact_editText = 2131099688;
        public static final int Activity_Setting_Number_Of_missed_call_AnyOne_editText = 2131099692;
        public static final int Activity_Setting_Number_Of_missed_call_textView = 2131099687;
        public static final int Activity_Setting_Seperator_view1 = 2131099689;
        public static final int AddRuleButton = 2131099663;
        public static final int AllRules_listView = 2131099667;
        public static final int Button001 = 2131099674;
        public static final int CancelRuleAction = 2131099701;
        public static final int DonButton = 2131099676;
        public static final int ImageView01 = 2131099693;
        public static final int LinearLayoutAllRules = 2131099665;
        public static final int NumberOfMissedCallTextView = 2131099661;
        public static final int SaveRuleAction = 2131099700;
        public static final int SelectContactbutton3 = 2131099656;
        public static final int SettingHeaderTextView = 2131099685;
        public static final int TextView01 = 2131099691;
        public static final int action_settings = 2131099702;
        public static final int activity_AddRule_ContactDetails_linearLayout = 2131099657;
        public static final int activity_AddRule_MSISDN_of_calling_number_textView = 2131099660;
        public static final int activity_AddRule_Photo_of_calling_number = 2131099658;
        public static final int activity_AddRule_name_of_calling_number_textView = 2131099659;
        public static final int activity_AllRulesList_MSISDN_of_calling_number_textView = 2131099698;
        public static final int activity_AllRulesList_Photo_of_calling_number = 2131099694;
        public static final int activity_AllRulesList_Seperator_view = 2131099699;
        public static final int activity_AllRulesList_deleteRule_button = 2131099695;
        public static final int activity_AllRulesList_name_of_calling_number_textView = 2131099697;
        public static final int activity_notification_ContactDetails_linearLayout = 2131099680;
        public static final int activity_notification_MSISDN_of_calling_number_textView = 2131099683;
        public static final int activity_notification_Photo_of_calling_number = 2131099681;
        public static final int activity_notification_desription_TextView = 2131099679;
        public static final int activity_notification_name_of_calling_number_textView = 2131099682;
        public static final int adView_MainApp = 2131099669;
        public static final int adView_Notifaction = 2131099684;
        public static final int button1 = 2131099670;
        public static final int button2 = 2131099671;
        public static final int button3 = 2131099672;
        public static final int button4 = 2131099675;
        public static final int button5 = 2131099673;
        public static final int cancelButton = 2131099664;
        public static final int fillerButton = 2131099677;
        public static final int fillerButton2 = 2131099678;
        public static final int hybrid = 2131099652;
        public static final int imageView1 = 2131099668;
        public static final int linearLayout1 = 2131099696;
        public static final int none = 2131099648;
        public static final int normal = 2131099649;
        public static final int satellite = 2131099650;
        public static final int scrollView1 = 2131099653;
        public static final int terrain = 2131099651;
        public static final int textView1 = 2131099666;
        public static final int textView2 = 2131099654;
        public static final int view1 = 2131099655;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131230720;
    }

    public static final class layout {
        public static final int activity_add_rules = 2130903040;
        public static final int activity_all_rules = 2130903041;
        public static final int activity_help = 2130903042;
        public static final int activity_main_app = 2130903043;
        public static final int activity_notification = 2130903044;
        public static final int activity_settings = 2130903045;
        public static final int activity_splash = 2130903046;
        public static final int all_rules_list = 2130903047;
    }

    public static final class menu {
        public static final int add_rules = 2131492864;
        public static final int all_rules = 2131492865;
        public static final int main_app = 2131492866;
        public static final int notification = 2131492867;
    }

    public static final class string {
        public static final int AfterMissedCall = 2131165231;
        public static final int Already_Exist_Add_ruls = 2131165256;
        public static final int Choose_Contact = 2131165227;
        public static final int Default_for_Num_of_missedCall = 2131165245;
        public static final int Delete_Rule = 2131165270;
        public static final int Failed_Add_ruls = 2131165247;
        public static final int FromAnyContact = 2131165229;
        public static final int FromAnyOne = 2131165228;
        public static final int NoRuleAvailable = 2131165230;
        public static final int Notification_title = 2131165216;
        public static final int Notifications_content_With_msisdn = 2131165219;
        public static final int Notifications_content_Without_msisdn = 2131165220;
        public static final int Please_Select_Contact_First = 2131165248;
        public static final int Please_Select_Number_of_Missed_CallFirst = 2131165249;
        public static final int Please_Select_Number_of_Missed_Call_Applicable = 2131165257;
        public static final int PubIDBanner_MainActivity = 2131165259;
        public static final int PubIDTrans_AddRule = 2131165260;
        public static final int PubIDTrans_notification = 2131165261;
        public static final int PubIDTrans_notification_Enabled = 2131165262;
        public static final int PubIDbanner_notification = 2131165263;
        public static final int StartOfServiceNotification_content = 2131165218;
        public static final int StartOfServiceNotification_title = 2131165217;
        public static final int Success_Add_ruls = 2131165246;
        public static final int UnKnown = 2131165226;
        public static final int action_settings = 2131165212;
        public static final int activity_notification_desription_With_MSISDN = 2131165222;
        public static final int activity_notification_desription_Without_MSISDN = 2131165223;
        public static final int add_rule = 2131165235;
        public static final int app_name = 2131165211;
        public static final int auth_client_needs_enabling_title = 2131165205;
        public static final int auth_client_needs_installation_title = 2131165206;
        public static final int auth_client_needs_update_title = 2131165207;
        public static final int auth_client_play_services_err_notification_msg = 2131165208;
        public static final int auth_client_requested_by_msg = 2131165209;
        public static final int auth_client_using_bad_version_title = 2131165204;
        public static final int auto_activation = 2131165267;
        public static final int automatic_activate_ringer_mode_AnyContact_CheckBoxHint = 2131165253;
        public static final int automatic_activate_ringer_mode_AnyContact_CheckBoxText = 2131165254;
        public static final int automatic_activate_ringer_mode_AnyOne_CheckBoxHint = 2131165251;
        public static final int automatic_activate_ringer_mode_AnyOne_CheckBoxText = 2131165252;
        public static final int cancel = 2131165258;
        public static final int common_google_play_services_enable_button = 2131165190;
        public static final int common_google_play_services_enable_text = 2131165189;
        public static final int common_google_play_services_enable_title = 2131165188;
        public static final int common_google_play_services_install_button = 2131165187;
        public static final int common_google_play_services_install_text_phone = 2131165185;
        public static final int common_google_play_services_install_text_tablet = 2131165186;
        public static final int common_google_play_services_install_title = 2131165184;
        public static final int common_google_play_services_invalid_account_text = 2131165196;
        public static final int common_google_play_services_invalid_account_title = 2131165195;
        public static final int common_google_play_services_network_error_text = 2131165194;
        public static final int common_google_play_services_network_error_title = 2131165193;
        public static final int common_google_play_services_unknown_issue = 2131165197;
        public static final int common_google_play_services_unsupported_date_text = 2131165200;
        public static final int common_google_play_services_unsupported_text = 2131165199;
        public static final int common_google_play_services_unsupported_title = 2131165198;
        public static final int common_google_play_services_update_button = 2131165201;
        public static final int common_google_play_services_update_text = 2131165192;
        public static final int common_google_play_services_update_title = 2131165191;
        public static final int common_signin_button_text = 2131165202;
        public static final int common_signin_button_text_long = 2131165203;
        public static final int contact_us = 2131165265;
        public static final int emptyString = 2131165232;
        public static final int help = 2131165238;
        public static final int help_desription = 2131165264;
        public static final int location_client_powered_by_google = 2131165210;
        public static final int no = 2131165269;
        public static final int number_of_missed_calls = 2131165250;
        public static final int offer_Add_New_Rule = 2131165242;
        public static final int offer_delete_Rule = 2131165243;
        public static final int photo_of_calling_number = 2131165225;
        public static final int rate_app = 2131165266;
        public static final int rules = 2131165236;
        public static final int save_rule = 2131165241;
        public static final int select_contact_when = 2131165244;
        public static final int settings = 2131165237;
        public static final int the_ringer_mode_will_activate_if_ = 2131165255;
        public static final int title_activity_add_rules = 2131165214;
        public static final int title_activity_all_rules = 2131165215;
        public static final int title_activity_help = 2131165240;
        public static final int title_activity_main_app = 2131165234;
        public static final int title_activity_notification = 2131165221;
        public static final int title_activity_settings = 2131165239;
        public static final int title_activity_splash = 2131165213;
        public static final int todo = 2131165233;
        public static final int unexpectedError = 2131165224;
        public static final int yes = 2131165268;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427328;
        public static final int AppTheme = 2131427329;
        public static final int CommanActions_AddRulesButtons = 2131427331;
        public static final int MainButtons = 2131427330;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int[] MapAttrs = {R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};
    }

    public static final class xml {
        public static final int global_tracker = 2130968576;
    }
}
