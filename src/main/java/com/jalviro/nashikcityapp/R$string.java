package com.jalviro.nashikcityapp;

/**
 * Each field is a static final int set from a literal, so it is a compile-time constant. javac
 * copies the number into every class that reads it, and the field can be used as a switch case
 * label. Changing a value here therefore has no effect on callers that are already compiled. A
 * value is only meaningful if it equals the id the resource table gives that string. Every id
 * follows the Android 0xPPTTEEEE layout: package byte 0x7F, type byte 0x07, then a 16-bit entry
 * index. For example, 2131165184 = 0x7F070000 is entry 0, and 2131165509 = 0x7F070145 is entry
 * 325.
 */
public final class R$string {
    /**
     * This is entry 0 of the string type. Each value below is one more than the line before, with
     * no gaps, so a field's entry index is its value minus 2131165184. Inserting, removing or
     * reordering a line without renumbering every line after it breaks that run.
     */
    public static final int com_crashlytics_android_build_id = 2131165184;
    public static final int abc_action_bar_home_description = 2131165185;
    public static final int abc_action_bar_up_description = 2131165186;
    public static final int abc_action_menu_overflow_description = 2131165187;
    public static final int abc_action_mode_done = 2131165188;
    public static final int abc_activity_chooser_view_see_all = 2131165189;
    public static final int abc_activitychooserview_choose_application = 2131165190;
    public static final int abc_searchview_description_clear = 2131165191;
    public static final int abc_searchview_description_query = 2131165192;
    public static final int abc_searchview_description_search = 2131165193;
    public static final int abc_searchview_description_submit = 2131165194;
    public static final int abc_searchview_description_voice = 2131165195;
    public static final int abc_shareactionprovider_share_with = 2131165196;
    public static final int abc_shareactionprovider_share_with_application = 2131165197;
    public static final int com_facebook_image_download_unknown_error = 2131165198;
    public static final int com_facebook_internet_permission_error_message = 2131165199;
    public static final int com_facebook_internet_permission_error_title = 2131165200;
    public static final int com_facebook_like_button_liked = 2131165201;
    public static final int com_facebook_like_button_not_liked = 2131165202;
    public static final int com_facebook_loading = 2131165203;
    public static final int com_facebook_loginview_cancel_action = 2131165204;
    public static final int com_facebook_loginview_log_in_button = 2131165205;
    public static final int com_facebook_loginview_log_in_button_long = 2131165206;
    public static final int com_facebook_loginview_log_out_action = 2131165207;
    public static final int com_facebook_loginview_log_out_button = 2131165208;
    public static final int com_facebook_loginview_logged_in_as = 2131165209;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131165210;
    public static final int com_facebook_send_button_text = 2131165211;
    public static final int com_facebook_share_button_text = 2131165212;
    public static final int com_facebook_tooltip_default = 2131165213;
    public static final int common_android_wear_notification_needs_update_text = 2131165214;
    public static final int common_android_wear_update_text = 2131165215;
    public static final int common_android_wear_update_title = 2131165216;
    public static final int common_google_play_services_api_unavailable_text = 2131165217;
    public static final int common_google_play_services_enable_button = 2131165218;
    public static final int common_google_play_services_enable_text = 2131165219;
    public static final int common_google_play_services_enable_title = 2131165220;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131165221;
    public static final int common_google_play_services_install_button = 2131165222;
    public static final int common_google_play_services_install_text_phone = 2131165223;
    public static final int common_google_play_services_install_text_tablet = 2131165224;
    public static final int common_google_play_services_install_title = 2131165225;
    public static final int common_google_play_services_invalid_account_text = 2131165226;
    public static final int common_google_play_services_invalid_account_title = 2131165227;
    public static final int common_google_play_services_needs_enabling_title = 2131165228;
    public static final int common_google_play_services_network_error_text = 2131165229;
    public static final int common_google_play_services_network_error_title = 2131165230;
    public static final int common_google_play_services_notification_needs_update_title = 2131165231;
    public static final int common_google_play_services_notification_ticker = 2131165232;
    public static final int common_google_play_services_sign_in_failed_text = 2131165233;
    public static final int common_google_play_services_sign_in_failed_title = 2131165234;
    public static final int common_google_play_services_unknown_issue = 2131165235;
    public static final int common_google_play_services_unsupported_text = 2131165236;
    public static final int common_google_play_services_unsupported_title = 2131165237;
    public static final int common_google_play_services_update_button = 2131165238;
    public static final int common_google_play_services_update_text = 2131165239;
    public static final int common_google_play_services_update_title = 2131165240;
    public static final int common_google_play_services_updating_text = 2131165241;
    public static final int common_google_play_services_updating_title = 2131165242;
    public static final int common_open_on_phone = 2131165243;
    public static final int common_signin_button_text = 2131165244;
    public static final int common_signin_button_text_long = 2131165245;
    public static final int messenger_send_button_text = 2131165246;
    public static final int mr_media_route_button_content_description = 2131165247;
    public static final int mr_media_route_chooser_searching = 2131165248;
    public static final int mr_media_route_chooser_title = 2131165249;
    public static final int mr_media_route_controller_disconnect = 2131165250;
    public static final int mr_media_route_controller_pause = 2131165251;
    public static final int mr_media_route_controller_play = 2131165252;
    public static final int mr_media_route_controller_settings_description = 2131165253;
    public static final int mr_media_route_controller_stop = 2131165254;
    public static final int mr_system_route_name = 2131165255;
    public static final int mr_user_route_category_name = 2131165256;
    /**
     * The dgts__ and tw__ names use a double underscore, while dgts_pin_code_terms, dgts_verify
     * and dgts_verifying below use a single one. These are distinct names, so any lookup by name
     * must match the exact spelling.
     */
    public static final int dgts__cancel = 2131165257;
    public static final int dgts__communication_error = 2131165258;
    public static final int dgts__confirmation_code = 2131165259;
    public static final int dgts__confirmation_edit_hint = 2131165260;
    public static final int dgts__confirmation_error = 2131165261;
    public static final int dgts__confirmation_error_alternative = 2131165262;
    public static final int dgts__confirmation_expired = 2131165263;
    public static final int dgts__confirmation_send_text = 2131165264;
    public static final int dgts__confirmation_sending_text = 2131165265;
    public static final int dgts__confirmation_sent_text = 2131165266;
    public static final int dgts__confirmation_sms = 2131165267;
    public static final int dgts__create_account_text = 2131165268;
    public static final int dgts__creating_account_text = 2131165269;
    public static final int dgts__digits_logo_desc = 2131165270;
    public static final int dgts__digits_logo_name_desc = 2131165271;
    public static final int dgts__dismiss = 2131165272;
    public static final int dgts__find_your_friends = 2131165273;
    public static final int dgts__image_header_description = 2131165274;
    public static final int dgts__login_digits_text = 2131165275;
    public static final int dgts__network_error = 2131165276;
    public static final int dgts__not_now = 2131165277;
    public static final int dgts__okay = 2131165278;
    public static final int dgts__phone_number_edit_hint = 2131165279;
    public static final int dgts__phone_number_text = 2131165280;
    public static final int dgts__pin_code_verification_title = 2131165281;
    public static final int dgts__resend = 2131165282;
    public static final int dgts__resend_confirmation_text = 2131165283;
    public static final int dgts__sign_in = 2131165284;
    public static final int dgts__sign_in_error = 2131165285;
    public static final int dgts__sign_in_twitter = 2131165286;
    public static final int dgts__signing_in = 2131165287;
    public static final int dgts__success_desc = 2131165288;
    public static final int dgts__terms_text = 2131165289;
    public static final int dgts__terms_text_create = 2131165290;
    public static final int dgts__terms_text_sign_in = 2131165291;
    public static final int dgts__try_again = 2131165292;
    public static final int dgts__try_again_confirmation = 2131165293;
    public static final int dgts__try_again_phone_number = 2131165294;
    public static final int dgts__try_another_phone = 2131165295;
    public static final int dgts__upload_contacts = 2131165296;
    public static final int dgts__verification_code = 2131165297;
    public static final int dgts_pin_code_terms = 2131165298;
    public static final int dgts_verify = 2131165299;
    public static final int dgts_verifying = 2131165300;
    public static final int tw__allow_btn_txt = 2131165301;
    public static final int tw__loading_tweet = 2131165302;
    public static final int tw__login_btn_txt = 2131165303;
    public static final int tw__not_now_btn_txt = 2131165304;
    public static final int tw__relative_date_format_long = 2131165305;
    public static final int tw__relative_date_format_short = 2131165306;
    public static final int tw__retweeted_by_format = 2131165307;
    public static final int tw__share_content_format = 2131165308;
    public static final int tw__share_email_desc = 2131165309;
    public static final int tw__share_email_title = 2131165310;
    public static final int tw__share_subject_format = 2131165311;
    public static final int tw__share_tweet = 2131165312;
    public static final int tw__tweet_content_description = 2131165313;
    /**
     * rta_dialog_* sit here in the prefix-grouped block. rta_update_dialog_message and
     * rta_update_dialog_title sit in the alphabetical run below, at entries 258 and 259, so the
     * rta ids are not one contiguous range.
     */
    public static final int rta_dialog_cancel = 2131165314;
    public static final int rta_dialog_message = 2131165315;
    public static final int rta_dialog_no = 2131165316;
    public static final int rta_dialog_ok = 2131165317;
    public static final int rta_dialog_title = 2131165318;
    public static final int wallet_buy_button_place_holder = 2131165319;
    public static final int abc_action_bar_home_description_format = 2131165320;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165321;
    public static final int abc_search_hint = 2131165322;
    public static final int abc_toolbar_collapse_description = 2131165323;
    public static final int about_us = 2131165324;
    public static final int aboutcity = 2131165325;
    public static final int aboutcitynsk = 2131165326;
    public static final int accept = 2131165327;
    public static final int action_settings = 2131165328;
    public static final int add_category = 2131165329;
    public static final int add_contact = 2131165330;
    public static final int add_contact_name = 2131165331;
    public static final int add_detils = 2131165332;
    public static final int add_end_time = 2131165333;
    public static final int add_enddate = 2131165334;
    public static final int add_entry_fee = 2131165335;
    public static final int add_entryfee = 2131165336;
    public static final int add_latlong = 2131165337;
    public static final int add_package = 2131165338;
    public static final int add_post = 2131165339;
    public static final int add_start_time = 2131165340;
    public static final int add_startdate = 2131165341;
    public static final int add_title = 2131165342;
    public static final int add_venue = 2131165343;
    public static final int app_name = 2131165344;
    public static final int auth_google_play_services_client_facebook_display_name = 2131165345;
    public static final int auth_google_play_services_client_google_display_name = 2131165346;
    public static final int book = 2131165347;
    public static final int bulletienboard = 2131165348;
    public static final int cardview_headerevents = 2131165349;
    public static final int cardview_headeroffers = 2131165350;
    public static final int cast_notification_connected_message = 2131165351;
    public static final int cast_notification_connecting_message = 2131165352;
    public static final int cast_notification_disconnect = 2131165353;
    public static final int cat_option = 2131165354;
    public static final int classifeds = 2131165355;
    public static final int close = 2131165356;
    public static final int create_calendar_message = 2131165357;
    public static final int create_calendar_title = 2131165358;
    public static final int decline = 2131165359;
    public static final int description = 2131165360;
    public static final int destination = 2131165361;
    /**
     * This entry is 178 (0x7F0700B2), inside the alphabetical run and apart from the dgts__ block
     * above. Its id cannot be inferred from that block's range.
     */
    public static final int dgts__country_spinner_format = 2131165362;
    public static final int done = 2131165363;
    public static final int eabout_xml = 2131165364;
    public static final int econtacts_xml = 2131165365;
    public static final int emergencycontacts = 2131165366;
    /**
     * endDate, endTime, startDate and startTime keep their capital letters. Resource names are
     * case-sensitive, so Resources.getIdentifier and other lookups by name must match the case
     * exactly.
     */
    public static final int endDate = 2131165367;
    public static final int endTime = 2131165368;
    public static final int events = 2131165369;
    public static final int f_refresh = 2131165370;
    /**
     * Like every field here, this holds only the resource id, not the application id text. The
     * text comes from Resources.getString with this id at run time.
     */
    public static final int facebook_app_id = 2131165371;
    public static final int fbusat = 2131165372;
    /**
     * This is an id, not the key text; the text is read through the resource table.
     */
    public static final int flury_api_key = 2131165373;
    /**
     * There are 28 flury_event_* names and only 6 flury_parameter_* names, and their suffixes do
     * not always match. flury_parameter_event_list_item_clicked sits beside
     * flury_event_events_list_item_clicked, so neither name can be derived from the other by
     * editing the string.
     */
    public static final int flury_event_about_city_details = 2131165374;
    public static final int flury_event_aboutcity_clicked = 2131165375;
    public static final int flury_event_aboutus_clicked = 2131165376;
    public static final int flury_event_app_share_clicked = 2131165377;
    public static final int flury_event_app_share_menu_clicked = 2131165378;
    public static final int flury_event_bookmark_clicked = 2131165379;
    public static final int flury_event_classified_clicked = 2131165380;
    public static final int flury_event_emergencycontacts_clicked = 2131165381;
    public static final int flury_event_events_clicked = 2131165382;
    public static final int flury_event_events_list_item_clicked = 2131165383;
    public static final int flury_event_eventsipage_clicked = 2131165384;
    public static final int flury_event_facebook_clicked = 2131165385;
    public static final int flury_event_kumbh_clicked = 2131165386;
    public static final int flury_event_moviedrama_clicked = 2131165387;
    public static final int flury_event_nearby_clicked = 2131165388;
    public static final int flury_event_offers_clicked = 2131165389;
    public static final int flury_event_offers_list_item_clicked = 2131165390;
    public static final int flury_event_offersipage_clicked = 2131165391;
    public static final int flury_event_share_event_clicked = 2131165392;
    public static final int flury_event_share_offer_clicked = 2131165393;
    public static final int flury_event_tourism_clicked = 2131165394;
    public static final int flury_event_tourist_places = 2131165395;
    public static final int flury_event_transport_citybus = 2131165396;
    public static final int flury_event_transport_clicked = 2131165397;
    public static final int flury_event_transport_railway = 2131165398;
    public static final int flury_event_transport_statebus = 2131165399;
    public static final int flury_event_transport_taxi = 2131165400;
    public static final int flury_event_twitter_clicked = 2131165401;
    public static final int flury_parameter_event_about_city_details = 2131165402;
    public static final int flury_parameter_event_list_item_clicked = 2131165403;
    public static final int flury_parameter_event_share_event_clicked = 2131165404;
    public static final int flury_parameter_event_share_offer_clicked = 2131165405;
    public static final int flury_parameter_event_tourist_places = 2131165406;
    public static final int flury_parameter_offers_list_item_clicked = 2131165407;
    public static final int fullmap = 2131165408;
    public static final int gallery = 2131165409;
    public static final int gmail = 2131165410;
    public static final int hello_blank_fragment = 2131165411;
    public static final int hello_world = 2131165412;
    public static final int history = 2131165413;
    public static final int home_message = 2131165414;
    public static final int html_railway_timetable = 2131165415;
    public static final int instructions = 2131165416;
    public static final int instructions_short = 2131165417;
    public static final int intermediatestops = 2131165418;
    public static final int kit_name = 2131165419;
    public static final int kumbhmela = 2131165420;
    public static final int kumbhmenu = 2131165421;
    public static final int leaversfrom = 2131165422;
    public static final int loadingmessage = 2131165423;
    public static final int maptype = 2131165424;
    public static final int message = 2131165425;
    public static final int message_auto = 2131165426;
    public static final int moviedrama = 2131165427;
    public static final int mythology = 2131165428;
    public static final int nearme = 2131165429;
    public static final int news = 2131165430;
    public static final int next = 2131165431;
    public static final int normal_tray = 2131165432;
    public static final int offer_header = 2131165433;
    public static final int offers = 2131165434;
    public static final int offlinemap = 2131165435;
    public static final int ok = 2131165436;
    public static final int otherthingscontact = 2131165437;
    public static final int phonenumber = 2131165438;
    public static final int phoneusat = 2131165439;
    public static final int readmore = 2131165440;
    public static final int refresh = 2131165441;
    public static final int rta_update_dialog_message = 2131165442;
    public static final int rta_update_dialog_title = 2131165443;
    public static final int s_ec_ambulance = 2131165444;
    public static final int s_ec_audtiorium = 2131165445;
    public static final int s_ec_bloodbanks = 2131165446;
    public static final int s_ec_bus_enquiry = 2131165447;
    public static final int s_ec_duplicatekey = 2131165448;
    public static final int s_ec_eclecricity_issue = 2131165449;
    public static final int s_ec_firebrigade = 2131165450;
    public static final int s_ec_govt_offices = 2131165451;
    public static final int s_ec_hospitals = 2131165452;
    public static final int s_ec_lpg_complaints = 2131165453;
    public static final int s_ec_newspapers = 2131165454;
    public static final int s_ec_police = 2131165455;
    public static final int s_ec_railway_enquire = 2131165456;
    public static final int s_ec_resthouse = 2131165457;
    public static final int s_ec_snake_catcher = 2131165458;
    public static final int s_ec_taxi = 2131165459;
    public static final int s_ec_towing_service = 2131165460;
    public static final int share = 2131165461;
    public static final int share_chooser_text = 2131165462;
    public static final int sharethings = 2131165463;
    public static final int showmap = 2131165464;
    public static final int sms = 2131165465;
    public static final int source = 2131165466;
    public static final int startDate = 2131165467;
    public static final int startTime = 2131165468;
    public static final int status_bar_notification_info_overflow = 2131165469;
    public static final int store_picture_message = 2131165470;
    public static final int store_picture_title = 2131165471;
    public static final int submit = 2131165472;
    public static final int t_auto = 2131165473;
    public static final int t_citybus = 2131165474;
    public static final int t_railway = 2131165475;
    public static final int t_statebus = 2131165476;
    public static final int t_taxi = 2131165477;
    public static final int tfs = 2131165478;
    public static final int thankyou = 2131165479;
    public static final int title_activity_city_bus__auto = 2131165480;
    public static final int title_activity_classifieds = 2131165481;
    public static final int title_activity_contact_us = 2131165482;
    public static final int title_activity_detail_tourist = 2131165483;
    public static final int title_activity_detailed_route = 2131165484;
    public static final int title_activity_display_web_page = 2131165485;
    public static final int title_activity_econtacts_details = 2131165486;
    public static final int title_activity_emergency_contacts = 2131165487;
    public static final int title_activity_events = 2131165488;
    public static final int title_activity_events_details = 2131165489;
    public static final int title_activity_full_screen_view = 2131165490;
    public static final int title_activity_grid_view = 2131165491;
    public static final int title_activity_home = 2131165492;
    public static final int title_activity_html = 2131165493;
    public static final int title_activity_menu = 2131165494;
    public static final int title_activity_movie_drama = 2131165495;
    public static final int title_activity_paytm = 2131165496;
    public static final int title_activity_share_details_form = 2131165497;
    public static final int title_activity_state_bus = 2131165498;
    public static final int title_activity_tourist = 2131165499;
    public static final int title_activity_transport = 2131165500;
    public static final int title_activity_twitter_home_timeline = 2131165501;
    public static final int tourism = 2131165502;
    public static final int transport = 2131165503;
    public static final int utility = 2131165504;
    public static final int welcome = 2131165505;
    public static final int welcometitle = 2131165506;
    public static final int whatrulookingfor = 2131165507;
    public static final int whatsapp = 2131165508;
    /**
     * This is the last entry, 325 (0x145), so the string type has 326 ids.
     */
    public static final int yourname = 2131165509;
}
