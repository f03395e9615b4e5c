package com.jalviro.nashikcityapp;

/**
 * These are the same resource-ID layout as the color IDs, with type byte 0x09. 2131296256 is
 * 0x7F090000 (entry 0) and the highest, 2131296483, is 0x7F0900E3 (entry 227), giving 228 entries.
 * The type byte differs from the color IDs, so a dimen ID never equals a color ID. Both are still
 * plain ints, though, so the compiler accepts one where the other is meant, and a mismatch only
 * shows when the resource is read at runtime. As with the colors, these constants are inlined into
 * callers at compile time and must stay in step with the packaged resource table.
 */
public final class R$dimen {
    /**
     * The first 25 entries, 0x00 to 0x18, are spread across the file out of name order. This line
     * is entry 0x12 (2131296274), while the line below is 0x06. From 2131296281 onward the values
     * rise with line order up to 2131296483. Never derive one dimen ID from another by arithmetic
     * or by its position here.
     */
    public static final int abc_action_bar_content_inset_material = 2131296274;
    public static final int abc_action_bar_default_height_material = 2131296262;
    public static final int abc_action_bar_default_padding_material = 2131296263;
    /**
     * This is entry 0x18 (2131296280), the last of the low group, even though its neighbours by
     * name are 0x06 and 0x13.
     */
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296280;
    public static final int abc_action_bar_navigation_padding_start_material = 2131296275;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296276;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296281;
    public static final int abc_action_bar_progress_bar_size = 2131296264;
    public static final int abc_action_bar_stacked_max_height = 2131296282;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296283;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296284;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296285;
    public static final int abc_action_button_min_height_material = 2131296286;
    public static final int abc_action_button_min_width_material = 2131296287;
    public static final int abc_action_button_min_width_overflow_material = 2131296288;
    /**
     * This is entry 0, the lowest dimen ID.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296289;
    public static final int abc_button_inset_vertical_material = 2131296290;
    public static final int abc_button_padding_horizontal_material = 2131296291;
    public static final int abc_button_padding_vertical_material = 2131296292;
    /**
     * This is entry 0x0B (2131296267), part of the low group. The names around it come from the
     * ascending run.
     */
    public static final int abc_config_prefDialogWidth = 2131296267;
    public static final int abc_control_corner_material = 2131296293;
    public static final int abc_control_inset_material = 2131296294;
    public static final int abc_control_padding_material = 2131296295;
    public static final int abc_dialog_list_padding_vertical_material = 2131296296;
    public static final int abc_dialog_min_width_major = 2131296297;
    public static final int abc_dialog_min_width_minor = 2131296298;
    public static final int abc_dialog_padding_material = 2131296299;
    public static final int abc_dialog_padding_top_material = 2131296300;
    public static final int abc_disabled_alpha_material_dark = 2131296301;
    public static final int abc_disabled_alpha_material_light = 2131296302;
    public static final int abc_dropdownitem_icon_width = 2131296303;
    public static final int abc_dropdownitem_text_padding_left = 2131296304;
    public static final int abc_dropdownitem_text_padding_right = 2131296305;
    public static final int abc_edit_text_inset_bottom_material = 2131296306;
    public static final int abc_edit_text_inset_horizontal_material = 2131296307;
    public static final int abc_edit_text_inset_top_material = 2131296308;
    public static final int abc_floating_window_z = 2131296309;
    public static final int abc_list_item_padding_horizontal_material = 2131296310;
    public static final int abc_panel_menu_list_width = 2131296311;
    public static final int abc_search_view_preferred_width = 2131296312;
    /**
     * This is entry 0x0C (2131296268) from the low group. abc_switch_padding below is entry 0x16.
     */
    public static final int abc_search_view_text_min_width = 2131296268;
    public static final int abc_switch_padding = 2131296278;
    public static final int abc_text_size_body_1_material = 2131296313;
    public static final int abc_text_size_body_2_material = 2131296314;
    public static final int abc_text_size_button_material = 2131296315;
    public static final int abc_text_size_caption_material = 2131296316;
    public static final int abc_text_size_display_1_material = 2131296317;
    public static final int abc_text_size_display_2_material = 2131296318;
    public static final int abc_text_size_display_3_material = 2131296319;
    public static final int abc_text_size_display_4_material = 2131296320;
    public static final int abc_text_size_headline_material = 2131296321;
    public static final int abc_text_size_large_material = 2131296322;
    public static final int abc_text_size_medium_material = 2131296323;
    public static final int abc_text_size_menu_material = 2131296324;
    public static final int abc_text_size_small_material = 2131296325;
    public static final int abc_text_size_subhead_material = 2131296326;
    /**
     * The two toolbar text sizes are entries 0x09 and 0x0A, apart from the other abc_text_size_*
     * constants, which run from 2131296313 to 2131296327.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131296265;
    public static final int abc_text_size_title_material = 2131296327;
    public static final int abc_text_size_title_material_toolbar = 2131296266;
    public static final int action_bar_auto_hide_min_y = 2131296328;
    public static final int action_bar_auto_hide_sensivity = 2131296329;
    /**
     * activity_horizontal_margin is entry 0x17 (2131296279), but activity_horizontal_margin_extra
     * on the next line is 0x4A (2131296330). Related names are not adjacent IDs.
     */
    public static final int activity_horizontal_margin = 2131296279;
    public static final int activity_horizontal_margin_extra = 2131296330;
    public static final int activity_vertical_margin = 2131296331;
    public static final int activity_vertical_margin_extra = 2131296332;
    public static final int card_height_below_image = 2131296333;
    public static final int cardview_compat_inset_shadow = 2131296334;
    public static final int cardview_default_elevation = 2131296335;
    public static final int cardview_default_radius = 2131296336;
    public static final int com_facebook_likeboxcountview_border_radius = 2131296337;
    public static final int com_facebook_likeboxcountview_border_width = 2131296338;
    public static final int com_facebook_likeboxcountview_caret_height = 2131296339;
    public static final int com_facebook_likeboxcountview_caret_width = 2131296340;
    public static final int com_facebook_likeboxcountview_text_padding = 2131296341;
    public static final int com_facebook_likeboxcountview_text_size = 2131296342;
    public static final int com_facebook_likeview_edge_padding = 2131296343;
    public static final int com_facebook_likeview_internal_padding = 2131296344;
    public static final int com_facebook_likeview_text_size = 2131296345;
    public static final int com_facebook_profilepictureview_preset_size_large = 2131296346;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131296347;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131296348;
    public static final int com_facebook_share_button_compound_drawable_padding = 2131296349;
    public static final int com_facebook_share_button_padding_bottom = 2131296350;
    public static final int com_facebook_share_button_padding_left = 2131296351;
    public static final int com_facebook_share_button_padding_right = 2131296352;
    public static final int com_facebook_share_button_padding_top = 2131296353;
    public static final int com_facebook_share_button_text_size = 2131296354;
    public static final int com_facebook_tooltip_horizontal_padding = 2131296355;
    public static final int dgts__country_code_margin_bottom = 2131296356;
    public static final int dgts__margin_bottom = 2131296357;
    public static final int dgts__padding_container = 2131296358;
    public static final int dgts__padding_title = 2131296359;
    public static final int dgts__permissions_margin_bottom = 2131296360;
    public static final int dgts__progress_bar_side_length = 2131296361;
    public static final int dgts__terms_text_size = 2131296362;
    public static final int dgts__title_text_size = 2131296363;
    /**
     * The four dialog_fixed_* sizes take entries 0x0D to 0x10 (2131296269 to 2131296272) in a
     * contiguous block.
     */
    public static final int dialog_fixed_height_major = 2131296269;
    public static final int dialog_fixed_height_minor = 2131296270;
    public static final int dialog_fixed_width_major = 2131296271;
    public static final int dialog_fixed_width_minor = 2131296272;
    public static final int disabled_alpha_material_dark = 2131296364;
    public static final int disabled_alpha_material_light = 2131296365;
    public static final int ec_draw_padding = 2131296366;
    public static final int ec_tv_height = 2131296367;
    public static final int elist_address = 2131296368;
    public static final int elist_date = 2131296369;
    public static final int elist_title = 2131296370;
    public static final int fab_actions_spacing = 2131296371;
    public static final int fab_icon_size = 2131296372;
    public static final int fab_labels_margin = 2131296373;
    public static final int fab_plus_icon_size = 2131296374;
    public static final int fab_plus_icon_stroke = 2131296375;
    public static final int fab_shadow_offset = 2131296376;
    public static final int fab_shadow_radius = 2131296377;
    public static final int fab_size_mini = 2131296378;
    public static final int fab_size_normal = 2131296379;
    public static final int fab_stroke_width = 2131296380;
    public static final int flexible_space_height = 2131296381;
    public static final int flexible_space_image_height = 2131296382;
    public static final int flexible_space_image_tourism_height = 2131296383;
    public static final int flexible_space_show_fab_offset = 2131296384;
    public static final int font_aboutcity_home = 2131296385;
    public static final int font_citybus_footer = 2131296386;
    public static final int font_contact_share = 2131296387;
    public static final int font_content = 2131296388;
    public static final int font_detailedroute_subtitle = 2131296389;
    public static final int font_detailedroute_title = 2131296390;
    public static final int font_events_date = 2131296391;
    public static final int font_events_description = 2131296392;
    public static final int font_events_title = 2131296393;
    public static final int font_events_venue = 2131296394;
    public static final int font_headertitle = 2131296395;
    public static final int font_headertitle_dp = 2131296396;
    public static final int font_heading = 2131296397;
    public static final int font_menutitle = 2131296398;
    public static final int font_place_details = 2131296399;
    public static final int font_place_distance = 2131296400;
    public static final int font_place_title = 2131296401;
    public static final int font_subheading = 2131296402;
    public static final int header_bar_height = 2131296403;
    public static final int intersection_height = 2131296404;
    public static final int margin_extra_short = 2131296405;
    public static final int margin_short = 2131296406;
    public static final int margin_standard = 2131296407;
    /**
     * This is entry 0x11 (2131296273), between the dialog_fixed_* block and
     * abc_action_bar_content_inset_material at 0x12.
     */
    public static final int mr_media_route_controller_art_max_height = 2131296273;
    public static final int notification_large_icon_height = 2131296408;
    public static final int notification_large_icon_width = 2131296409;
    public static final int notification_subtext_size = 2131296410;
    public static final int panel_height = 2131296411;
    public static final int shadow_height = 2131296412;
    public static final int sliding_overlay_blur_size = 2131296413;
    public static final int sliding_slop = 2131296414;
    public static final int swipe_refresh_progress_bar_end_margin = 2131296415;
    public static final int swipe_refresh_progress_bar_start_margin = 2131296416;
    public static final int toolbar_elevation = 2131296417;
    public static final int toolbar_margin_start = 2131296418;
    public static final int tw__btn_bar_margin_left = 2131296419;
    public static final int tw__btn_bar_margin_right = 2131296420;
    public static final int tw__compact_tweet_attribution_line_margin_right = 2131296421;
    public static final int tw__compact_tweet_avatar_margin_left = 2131296422;
    public static final int tw__compact_tweet_avatar_margin_right = 2131296423;
    public static final int tw__compact_tweet_avatar_margin_top = 2131296424;
    public static final int tw__compact_tweet_container_padding_bottom = 2131296425;
    public static final int tw__compact_tweet_container_padding_top = 2131296426;
    public static final int tw__compact_tweet_full_name_margin_top = 2131296427;
    public static final int tw__compact_tweet_logo_margin_right = 2131296428;
    public static final int tw__compact_tweet_logo_margin_top = 2131296429;
    public static final int tw__compact_tweet_media_aspect_ratio = 2131296430;
    public static final int tw__compact_tweet_media_margin_bottom = 2131296431;
    public static final int tw__compact_tweet_media_margin_right = 2131296432;
    public static final int tw__compact_tweet_media_margin_top = 2131296433;
    public static final int tw__compact_tweet_retweeted_by_drawable_padding = 2131296434;
    public static final int tw__compact_tweet_retweeted_by_margin_bottom = 2131296435;
    public static final int tw__compact_tweet_retweeted_by_margin_left = 2131296436;
    public static final int tw__compact_tweet_retweeted_by_margin_top = 2131296437;
    public static final int tw__compact_tweet_screen_name_layout_width = 2131296438;
    public static final int tw__compact_tweet_screen_name_margin_bottom = 2131296439;
    public static final int tw__compact_tweet_screen_name_margin_top = 2131296440;
    public static final int tw__compact_tweet_screen_name_padding_left = 2131296441;
    public static final int tw__compact_tweet_text_margin_left = 2131296442;
    public static final int tw__compact_tweet_text_margin_right = 2131296443;
    public static final int tw__compact_tweet_text_margin_top = 2131296444;
    public static final int tw__compact_tweet_timestamp_margin_top = 2131296445;
    public static final int tw__font_size_large = 2131296446;
    /**
     * Five of the tw__login_btn_* constants take entries 1 to 5 (2131296257 to 2131296261).
     * tw__login_btn_radius instead takes 2131296447 (entry 0xBF), so a group sharing a name prefix
     * need not be contiguous.
     */
    public static final int tw__login_btn_drawable_padding = 2131296257;
    public static final int tw__login_btn_height = 2131296258;
    public static final int tw__login_btn_left_padding = 2131296259;
    public static final int tw__login_btn_radius = 2131296447;
    public static final int tw__login_btn_right_padding = 2131296260;
    public static final int tw__login_btn_text_size = 2131296261;
    /**
     * This is entry 0x15 (2131296277), while its vertical counterpart two lines down is
     * 2131296448. Horizontal and vertical variants of one name are not paired by value.
     */
    public static final int tw__padding_permission_horizontal_container = 2131296277;
    public static final int tw__padding_permission_vertical_container = 2131296448;
    public static final int tw__permission_description_text_size = 2131296449;
    public static final int tw__permission_title_text_size = 2131296450;
    public static final int tw__text_size_large = 2131296451;
    public static final int tw__text_size_medium = 2131296452;
    public static final int tw__tweet_action_layout_margin_top = 2131296453;
    public static final int tw__tweet_avatar_margin_left = 2131296454;
    public static final int tw__tweet_avatar_margin_right = 2131296455;
    public static final int tw__tweet_avatar_margin_top = 2131296456;
    public static final int tw__tweet_avatar_size = 2131296457;
    public static final int tw__tweet_container_padding_bottom = 2131296458;
    public static final int tw__tweet_container_padding_top = 2131296459;
    public static final int tw__tweet_container_width = 2131296460;
    public static final int tw__tweet_full_name_margin_top = 2131296461;
    public static final int tw__tweet_logo_margin_right = 2131296462;
    public static final int tw__tweet_logo_margin_top = 2131296463;
    public static final int tw__tweet_retweeted_by_drawable_padding = 2131296464;
    public static final int tw__tweet_retweeted_by_margin_bottom = 2131296465;
    public static final int tw__tweet_retweeted_by_margin_left = 2131296466;
    public static final int tw__tweet_retweeted_by_margin_top = 2131296467;
    public static final int tw__tweet_screen_name_margin_bottom = 2131296468;
    public static final int tw__tweet_screen_name_margin_top = 2131296469;
    public static final int tw__tweet_share_extra_bottom_margin = 2131296470;
    public static final int tw__tweet_share_extra_top_margin = 2131296471;
    public static final int tw__tweet_share_layout_height = 2131296472;
    public static final int tw__tweet_share_margin_left = 2131296473;
    public static final int tw__tweet_share_padding_bottom = 2131296474;
    public static final int tw__tweet_text_margin_left = 2131296475;
    public static final int tw__tweet_text_margin_right = 2131296476;
    public static final int tw__tweet_text_margin_top = 2131296477;
    public static final int tw__tweet_timestamp_margin_top = 2131296478;
    public static final int tw__tweet_timestamp_padding_left = 2131296479;
    public static final int tw__tweet_verified_check_padding_left = 2131296480;
    public static final int tw__tweet_verified_margin_bottom = 2131296481;
    /**
     * The last two lines hold the two highest dimen IDs, 2131296482 and 2131296483 (0xE2 and
     * 0xE3). No constant here may reuse an index from 0 to 0xE3, and any other value has no
     * matching entry in the packaged resources.
     */
    public static final int welcome = 2131296482;
    public static final int whatareyoulookingfor = 2131296483;
}
