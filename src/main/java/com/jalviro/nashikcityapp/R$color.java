package com.jalviro.nashikcityapp;

/**
 * Each constant is an Android resource ID, an int laid out as 0xPPTTEEEE: package byte, type byte,
 * then entry index. Every color here shares the prefix 0x7F0E, so 2131623936 is 0x7F0E0000 (entry
 * 0) and the highest, 2131624100, is 0x7F0E00A4 (entry 164). The entries cover 0 through 164 with
 * no gaps or repeats. All fields are static final ints with constant initializers, so javac copies
 * the numbers into every class that reads them. Changing a value here has no effect on
 * already-compiled callers, so these numbers must always match the resource table packaged
 * alongside them.
 */
public final class R$color {
    /**
     * This is the lowest color ID, entry 0. The values rise one per line only within runs, not
     * across the whole file.
     */
    public static final int abc_input_method_navigation_guard = 2131623936;
    public static final int abc_search_url_text_normal = 2131623937;
    public static final int abc_search_url_text_pressed = 2131623938;
    public static final int abc_search_url_text_selected = 2131623939;
    public static final int accent = 2131623940;
    public static final int accentLight = 2131623941;
    public static final int accent_material_dark = 2131623942;
    public static final int accent_material_light = 2131623943;
    public static final int activitybackground = 2131623944;
    public static final int background_floating_material_dark = 2131623945;
    public static final int background_floating_material_light = 2131623946;
    public static final int background_material_dark = 2131623947;
    public static final int background_material_light = 2131623948;
    public static final int basetheme = 2131623949;
    public static final int basethemedark = 2131623950;
    public static final int bkg_card = 2131623951;
    public static final int black_semi_transparent = 2131623952;
    public static final int bright_foreground_disabled_material_dark = 2131623953;
    public static final int bright_foreground_disabled_material_light = 2131623954;
    public static final int bright_foreground_inverse_material_dark = 2131623955;
    public static final int bright_foreground_inverse_material_light = 2131623956;
    public static final int bright_foreground_material_dark = 2131623957;
    public static final int bright_foreground_material_light = 2131623958;
    public static final int button_material_dark = 2131623959;
    public static final int button_material_light = 2131623960;
    public static final int cardSubTitle = 2131623961;
    public static final int cardactivity = 2131623962;
    public static final int cardview_dark_background = 2131623963;
    public static final int cardview_light_background = 2131623964;
    public static final int cardview_shadow_end_color = 2131623965;
    public static final int cardview_shadow_start_color = 2131623966;
    public static final int colorAccent = 2131623967;
    public static final int colorBlack = 2131623968;
    public static final int colorPrimary = 2131623969;
    public static final int colorPrimaryDark = 2131623970;
    public static final int com_facebook_blue = 2131623971;
    public static final int com_facebook_button_background_color = 2131623972;
    public static final int com_facebook_button_background_color_disabled = 2131623973;
    public static final int com_facebook_button_background_color_pressed = 2131623974;
    public static final int com_facebook_button_like_background_color_selected = 2131623975;
    public static final int com_facebook_button_login_silver_background_color = 2131623976;
    public static final int com_facebook_button_login_silver_background_color_pressed = 2131623977;
    public static final int com_facebook_button_send_background_color = 2131623978;
    public static final int com_facebook_button_send_background_color_pressed = 2131623979;
    public static final int com_facebook_likeboxcountview_border_color = 2131623980;
    public static final int com_facebook_likeboxcountview_text_color = 2131623981;
    public static final int com_facebook_likeview_text_color = 2131623982;
    public static final int com_facebook_share_button_text_color = 2131623983;
    public static final int common_action_bar_splitter = 2131623984;
    public static final int common_signin_btn_dark_text_default = 2131623985;
    public static final int common_signin_btn_dark_text_disabled = 2131623986;
    public static final int common_signin_btn_dark_text_focused = 2131623987;
    public static final int common_signin_btn_dark_text_pressed = 2131623988;
    public static final int common_signin_btn_default_background = 2131623989;
    public static final int common_signin_btn_light_text_default = 2131623990;
    public static final int common_signin_btn_light_text_disabled = 2131623991;
    public static final int common_signin_btn_light_text_focused = 2131623992;
    public static final int common_signin_btn_light_text_pressed = 2131623993;
    public static final int contactus_etextcolor_white = 2131623994;
    public static final int dgts__default_accent = 2131623995;
    public static final int dgts__default_logo_name = 2131623996;
    public static final int dgts__purple = 2131623997;
    public static final int dgts__purple_pressed = 2131623998;
    public static final int dgts__text_dark = 2131623999;
    public static final int dgts__text_light = 2131624000;
    public static final int dim_foreground_disabled_material_dark = 2131624001;
    public static final int dim_foreground_disabled_material_light = 2131624002;
    public static final int dim_foreground_material_dark = 2131624003;
    public static final int dim_foreground_material_light = 2131624004;
    public static final int divider = 2131624005;
    public static final int gradient_edetails_color_border = 2131624006;
    public static final int gradient_edetails_color_dark = 2131624007;
    public static final int half_black = 2131624008;
    public static final int highlighted_text_material_dark = 2131624009;
    public static final int highlighted_text_material_light = 2131624010;
    public static final int hint_foreground_material_dark = 2131624011;
    public static final int hint_foreground_material_light = 2131624012;
    public static final int holo_blue_bright = 2131624013;
    public static final int holo_green_light = 2131624014;
    public static final int holo_orange_light = 2131624015;
    public static final int holo_red_light = 2131624016;
    public static final int icons = 2131624017;
    public static final int link_text_material_dark = 2131624018;
    public static final int link_text_material_light = 2131624019;
    public static final int list_view_divider = 2131624020;
    public static final int material_blue_grey_800 = 2131624021;
    public static final int material_blue_grey_900 = 2131624022;
    public static final int material_blue_grey_950 = 2131624023;
    public static final int material_deep_teal_200 = 2131624024;
    public static final int material_deep_teal_500 = 2131624025;
    public static final int normal = 2131624026;
    public static final int primary = 2131624027;
    /**
     * primaryDark (2131624028) and primary_dark (2131624029) are separate resources with separate
     * IDs, as are accent and colorAccent. Swapping one name for the other silently picks a
     * different color.
     */
    public static final int primaryDark = 2131624028;
    public static final int primary_dark = 2131624029;
    public static final int primary_dark_material_dark = 2131624030;
    public static final int primary_dark_material_light = 2131624031;
    public static final int primary_light = 2131624032;
    public static final int primary_material_dark = 2131624033;
    public static final int primary_material_light = 2131624034;
    public static final int primary_text = 2131624035;
    public static final int primary_text_default_material_dark = 2131624036;
    public static final int primary_text_default_material_light = 2131624037;
    public static final int primary_text_disabled_material_dark = 2131624038;
    public static final int primary_text_disabled_material_light = 2131624039;
    public static final int prressed = 2131624040;
    public static final int ripple_material_dark = 2131624041;
    public static final int ripple_material_light = 2131624042;
    public static final int secondary_text = 2131624043;
    public static final int secondary_text_default_material_dark = 2131624044;
    public static final int secondary_text_default_material_light = 2131624045;
    public static final int secondary_text_disabled_material_dark = 2131624046;
    public static final int secondary_text_disabled_material_light = 2131624047;
    public static final int switch_thumb_disabled_material_dark = 2131624048;
    public static final int switch_thumb_disabled_material_light = 2131624049;
    /**
     * These IDs are not in line order. switch_thumb_material_dark is entry 0xA1 (2131624097) and
     * its light twin is 0xA2, yet both sit between entries 0x31 and 0x32. Look colors up by name
     * only, never by position or by adding to a neighbouring ID.
     */
    public static final int switch_thumb_material_dark = 2131624097;
    public static final int switch_thumb_material_light = 2131624098;
    public static final int switch_thumb_normal_material_dark = 2131624050;
    public static final int switch_thumb_normal_material_light = 2131624051;
    public static final int temp = 2131624052;
    public static final int tempaction = 2131624053;
    public static final int text_primary = 2131624054;
    public static final int textcolorhint = 2131624055;
    public static final int theatrename = 2131624056;
    public static final int tw__blue_default = 2131624057;
    public static final int tw__blue_pressed = 2131624058;
    public static final int tw__blue_pressed_light = 2131624059;
    public static final int tw__light_gray = 2131624060;
    public static final int tw__medium_gray = 2131624061;
    public static final int tw__solid_white = 2131624062;
    public static final int tw__transparent = 2131624063;
    public static final int tw__tweet_action_color = 2131624064;
    public static final int tw__tweet_container_border = 2131624065;
    public static final int tw__tweet_dark_container_bg_color = 2131624066;
    public static final int tw__tweet_dark_primary_text_color = 2131624067;
    public static final int tw__tweet_light_container_bg_color = 2131624068;
    public static final int tw__tweet_light_primary_text_color = 2131624069;
    public static final int tw__tweet_media_preview_bg_color = 2131624070;
    public static final int wallet_bright_foreground_disabled_holo_light = 2131624071;
    public static final int wallet_bright_foreground_holo_dark = 2131624072;
    public static final int wallet_bright_foreground_holo_light = 2131624073;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131624074;
    public static final int wallet_dim_foreground_holo_dark = 2131624075;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131624076;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131624077;
    public static final int wallet_highlighted_text_holo_dark = 2131624078;
    public static final int wallet_highlighted_text_holo_light = 2131624079;
    public static final int wallet_hint_foreground_holo_dark = 2131624080;
    public static final int wallet_hint_foreground_holo_light = 2131624081;
    public static final int wallet_holo_blue_light = 2131624082;
    public static final int wallet_link_text_light = 2131624083;
    /**
     * These two also come from the top of the range, 0xA3 and 0xA4, not from the run around them.
     */
    public static final int wallet_primary_text_holo_light = 2131624099;
    public static final int wallet_secondary_text_holo_dark = 2131624100;
    /**
     * white (entry 0x94) and white_pressed (0x95) end the alphabetical run that starts at entry 0.
     */
    public static final int white = 2131624084;
    public static final int white_pressed = 2131624085;
    /**
     * From here to the end the IDs continue upward from 2131624086 (entry 0x96) to 2131624096
     * (0xA0). So the last line is not the highest ID, and the alphabetical order breaks at this
     * point.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131624086;
    public static final int abc_background_cache_hint_selector_material_light = 2131624087;
    public static final int abc_primary_text_disable_only_material_dark = 2131624088;
    public static final int abc_primary_text_disable_only_material_light = 2131624089;
    public static final int abc_primary_text_material_dark = 2131624090;
    public static final int abc_primary_text_material_light = 2131624091;
    public static final int abc_search_url_text = 2131624092;
    public static final int abc_secondary_text_material_dark = 2131624093;
    public static final int abc_secondary_text_material_light = 2131624094;
    public static final int common_signin_btn_text_dark = 2131624095;
    public static final int common_signin_btn_text_light = 2131624096;
}
