package com.jalviro.nashikcityapp;

/**
 * Holds the numeric view IDs that layouts and menus refer to. Each field is a compile-time
 * constant, so javac copies the number into every class that reads it. If a value here changes,
 * every class that uses it must be recompiled as well. Otherwise findViewById and menu item checks
 * will quietly match the wrong view, or none. Field order carries no meaning: the names run
 * roughly alphabetically and the numbers do not.
 */
public final class R$id {
  /**
   * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte, type byte, then
   * entry index. 2131689733 is 0x7F0F0105, which gives package 0x7F, type 0x0F and entry 0x105
   * (261). Every ID in this class shares the 0x7F0F prefix and needs its own entry index. If two
   * fields held the same number, a lookup would return whichever matching view the tree search
   * reaches first.
   */
  public static final int RootView = 2131689733;
  
  public static final int about_us_txtview = 2131689738;
  
  public static final int aboutcity = 2131689798;
  
  public static final int aboutnskcity = 2131689724;
  
  public static final int aboutus = 2131689716;
  
  public static final int aboveRelativeLayout = 2131689675;
  
  public static final int action0 = 2131689839;
  
  public static final int action_bar = 2131689586;
  
  /**
   * This is the lowest value in the class: 2131689472 = 0x7F0F0000, entry index 0. The other IDs
   * count up from here. The highest is sample_action at 2131689897 = 0x7F0F01A9, which is entry
   * 425.
   */
  public static final int action_bar_activity_content = 2131689472;
  
  public static final int action_bar_container = 2131689585;
  
  public static final int action_bar_root = 2131689581;
  
  public static final int action_bar_spinner = 2131689473;
  
  public static final int action_bar_subtitle = 2131689558;
  
  public static final int action_bar_title = 2131689557;
  
  public static final int action_context_bar = 2131689587;
  
  public static final int action_divider = 2131689843;
  
  public static final int action_menu_divider = 2131689474;
  
  public static final int action_menu_presenter = 2131689475;
  
  public static final int action_mode_bar = 2131689583;
  
  public static final int action_mode_bar_stub = 2131689582;
  
  public static final int action_mode_close_button = 2131689559;
  
  public static final int action_settings = 2131689893;
  
  public static final int activity_chooser_view_content = 2131689560;
  
  public static final int addPost = 2131689895;
  
  public static final int address = 2131689649;
  
  public static final int adjust_height = 2131689502;
  
  public static final int adjust_width = 2131689503;
  
  public static final int advertise_banner_bottom = 2131689761;
  
  public static final int advertise_banner_top = 2131689753;
  
  public static final int alertTitle = 2131689570;
  
  public static final int always = 2131689507;
  
  public static final int anchored = 2131689512;
  
  public static final int app_bar = 2131689816;
  
  public static final int app_share = 2131689715;
  
  public static final int area = 2131689623;
  
  public static final int arrival = 2131689747;
  
  public static final int art = 2131689832;
  
  public static final int automatic = 2131689550;
  
  public static final int beginning = 2131689499;
  
  public static final int blink_star = 2131689752;
  
  public static final int book = 2131689688;
  
  public static final int book_now = 2131689533;
  
  public static final int bookmark = 2131689644;
  
  public static final int bookmark_item = 2131689681;
  
  public static final int bottom = 2131689546;
  
  public static final int box_count = 2131689543;
  
  public static final int btnClose = 2131689819;
  
  public static final int btnCreateProduct = 2131689635;
  
  public static final int btn_map_type = 2131689855;
  
  public static final int btn_no = 2131689664;
  
  public static final int btn_show_map_all_places = 2131689857;
  
  public static final int bus_route = 2131689868;
  
  public static final int bus_time = 2131689867;
  
  public static final int bus_title = 2131689859;
  
  public static final int button = 2131689544;
  
  public static final int buttonPanel = 2131689576;
  
  public static final int buttons = 2131689836;
  
  public static final int buyButton = 2131689530;
  
  public static final int buy_now = 2131689534;
  
  public static final int buy_with_google = 2131689535;
  
  public static final int cal_date = 2131689861;
  
  public static final int cal_day = 2131689860;
  
  public static final int cal_month = 2131689862;
  
  public static final int cal_seperator = 2131689863;
  
  public static final int calendar = 2131689680;
  
  public static final int cancel_action = 2131689840;
  
  public static final int cardList = 2131689637;
  
  public static final int card_view = 2131689638;
  
  public static final int card_view_seperartor = 2131689650;
  
  public static final int cast_notification_id = 2131689476;
  
  public static final int cat_name = 2131689672;
  
  public static final int category = 2131689619;
  
  public static final int category_list = 2131689856;
  
  public static final int categorylist = 2131689663;
  
  public static final int center = 2131689549;
  
  public static final int check = 2131689866;
  
  public static final int checkbox = 2131689578;
  
  public static final int chronometer = 2131689846;
  
  public static final int citybus = 2131689812;
  
  public static final int classic = 2131689537;
  
  public static final int classifieds = 2131689795;
  
  public static final int collapseActionView = 2131689508;
  
  public static final int collapsed = 2131689513;
  
  public static final int com_facebook_body_frame = 2131689657;
  
  public static final int com_facebook_button_xout = 2131689659;
  
  public static final int com_facebook_fragment_container = 2131689655;
  
  public static final int com_facebook_login_activity_progress_bar = 2131689656;
  
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131689661;
  
  public static final int com_facebook_tooltip_bubble_view_text_body = 2131689660;
  
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131689658;
  
  public static final int contact = 2131689633;
  
  public static final int contact_name = 2131689632;
  
  public static final int contacts_webview = 2131689748;
  
  public static final int container = 2131689601;
  
  public static final int content = 2131689823;
  
  public static final int contentPanel = 2131689571;
  
  public static final int custom = 2131689575;
  
  public static final int customPanel = 2131689574;
  
  public static final int date_time = 2131689647;
  
  public static final int decor_content_parent = 2131689584;
  
  public static final int default_activity_button = 2131689563;
  
  public static final int default_control_frame = 2131689831;
  
  public static final int departure = 2131689746;
  
  public static final int description = 2131689788;
  
  public static final int details = 2131689620;
  
  public static final int details_scrollview = 2131689739;
  
  public static final int dgts__confirmationEditText = 2131689690;
  
  public static final int dgts__countryCode = 2131689703;
  
  public static final int dgts__createAccount = 2131689691;
  
  public static final int dgts__dismiss_button = 2131689701;
  
  public static final int dgts__error_text = 2131689700;
  
  public static final int dgts__error_title = 2131689699;
  
  public static final int dgts__find_your_friends = 2131689695;
  
  public static final int dgts__header_image = 2131689694;
  
  public static final int dgts__logo_icon = 2131689707;
  
  public static final int dgts__logo_name = 2131689708;
  
  public static final int dgts__not_now = 2131689697;
  
  public static final int dgts__okay = 2131689698;
  
  public static final int dgts__phoneNumberEditText = 2131689704;
  
  public static final int dgts__resendConfirmation = 2131689692;
  
  public static final int dgts__sendCodeButton = 2131689705;
  
  public static final int dgts__state_button = 2131689709;
  
  public static final int dgts__state_progress = 2131689710;
  
  public static final int dgts__state_success = 2131689711;
  
  public static final int dgts__termsText = 2131689706;
  
  public static final int dgts__termsTextCreateAccount = 2131689693;
  
  public static final int dgts__try_another_phone = 2131689702;
  
  public static final int dgts__upload_contacts = 2131689696;
  
  public static final int dialog = 2131689516;
  
  public static final int disableHome = 2131689487;
  
  public static final int disconnect = 2131689837;
  
  public static final int display_always = 2131689551;
  
  public static final int donate_with_google = 2131689536;
  
  public static final int done = 2131689615;
  
  public static final int down = 2131689498;
  
  public static final int down_layout = 2131689630;
  
  public static final int drawer = 2131689822;
  
  public static final int drawerTitle = 2131689667;
  
  public static final int drawer_icon = 2131689670;
  
  public static final int drawer_itemName = 2131689669;
  
  public static final int drawer_layout = 2131689602;
  
  public static final int dropdown = 2131689517;
  
  public static final int econtact_address = 2131689653;
  
  public static final int econtact_details_scrollview = 2131689767;
  
  public static final int econtact_icon = 2131689654;
  
  public static final int econtact_name = 2131689652;
  
  public static final int edit_query = 2131689588;
  
  public static final int emergencycontacts = 2131689808;
  
  public static final int end = 2131689500;
  
  public static final int end_padder = 2131689851;
  
  public static final int endpickers = 2131689627;
  
  public static final int entry_fee = 2131689631;
  
  public static final int events = 2131689803;
  
  public static final int events_contact = 2131689685;
  
  public static final int events_date = 2131689683;
  
  public static final int events_description = 2131689686;
  
  public static final int events_entry_fee = 2131689687;
  
  public static final int events_name = 2131689677;
  
  public static final int events_venue = 2131689684;
  
  public static final int expand_activities_button = 2131689561;
  
  public static final int expanded = 2131689514;
  
  public static final int expanded_menu = 2131689577;
  
  public static final int f_location = 2131689721;
  
  public static final int fab_expand_menu_button = 2131689477;
  
  public static final int fab_label = 2131689478;
  
  public static final int facebook = 2131689754;
  
  public static final int fbusat = 2131689736;
  
  public static final int featured_image = 2131689645;
  
  public static final int footer_1 = 2131689723;
  
  public static final int footer_layout = 2131689722;
  
  public static final int footerone = 2131689717;
  
  public static final int fragment_container = 2131689764;
  
  public static final int fragment_id = 2131689817;
  
  public static final int gallery = 2131689728;
  
  public static final int gmail = 2131689783;
  
  public static final int grayscale = 2131689538;
  
  public static final int grid_view = 2131689750;
  
  public static final int handle = 2131689719;
  
  public static final int handlemenu = 2131689718;
  
  public static final int handlemenuright = 2131689720;
  
  public static final int header = 2131689617;
  
  public static final int headerLayout = 2131689666;
  
  public static final int header_banner = 2131689773;
  
  public static final int header_root = 2131689802;
  
  public static final int header_root_one = 2131689807;
  
  public static final int header_root_two = 2131689809;
  
  public static final int height = 2131689555;
  
  public static final int hidden = 2131689515;
  
  public static final int history = 2131689725;
  
  public static final int holo_dark = 2131689524;
  
  public static final int holo_light = 2131689525;
  
  /**
   * This home is 0x7F0F0007, with package byte 0x7F. It can never equal the framework's
   * android.R.id.home, whose package byte is 0x01. An options-item check for the action bar's home
   * button compares against the framework constant, not this field.
   */
  public static final int home = 2131689479;
  
  public static final int homeAsUp = 2131689488;
  
  public static final int homelayout = 2131689751;
  
  public static final int horizontalListView = 2131689606;
  
  public static final int hybrid = 2131689504;
  
  public static final int icon = 2131689565;
  
  public static final int ifRoom = 2131689509;
  
  public static final int image = 2131689562;
  
  public static final int imageView = 2131689877;
  
  public static final int image_canvas = 2131689769;
  
  public static final int img = 2131689713;
  
  public static final int imgDisplay = 2131689818;
  
  public static final int info = 2131689850;
  
  public static final int infoPackage = 2131689894;
  
  public static final int inline = 2131689547;
  
  public static final int inner_layout = 2131689603;
  
  public static final int install_count = 2131689785;
  
  public static final int instructions = 2131689774;
  
  public static final int itemLayout = 2131689668;
  
  public static final int item_id = 2131689639;
  
  public static final int kumbh_mela = 2131689760;
  
  public static final int kumbhmela = 2131689727;
  
  public static final int label = 2131689865;
  
  public static final int large = 2131689553;
  
  public static final int layout_header_id = 2131689763;
  
  public static final int lblListHeader = 2131689820;
  
  public static final int lblListItem = 2131689821;
  
  public static final int left = 2131689496;
  
  public static final int left_drawer = 2131689604;
  
  public static final int line1 = 2131689844;
  
  public static final int line3 = 2131689848;
  
  /**
   * linearLayout and linearlayout are two separate IDs (2131689755 and 2131689729). Java names are
   * case-sensitive, so using one in place of the other looks up a different view.
   */
  public static final int linearLayout = 2131689755;
  
  public static final int linearlayout = 2131689729;
  
  public static final int lineartextview = 2131689756;
  
  public static final int link = 2131689642;
  
  public static final int list = 2131689732;
  
  public static final int listMode = 2131689484;
  
  public static final int list_item = 2131689564;
  
  public static final int lladdress = 2131689648;
  
  public static final int llayout = 2131689609;
  
  public static final int llayout_two = 2131689613;
  
  public static final int llayoutoutter = 2131689662;
  
  public static final int llbuttons = 2131689824;
  
  public static final int lldate_venue_strip = 2131689682;
  
  public static final int lldatetime = 2131689646;
  
  public static final int llhorizontal = 2131689781;
  
  public static final int lltitle = 2131689643;
  
  public static final int loadingPanel = 2131689768;
  
  public static final int lvExp = 2131689800;
  
  public static final int mainLayout = 2131689712;
  
  public static final int main_menu = 2131689871;
  
  public static final int map = 2131689762;
  
  public static final int match_parent = 2131689532;
  
  public static final int media_actions = 2131689842;
  
  public static final int media_route_control_frame = 2131689830;
  
  public static final int media_route_list = 2131689826;
  
  public static final int menu = 2131689759;
  
  public static final int messenger_send_button = 2131689825;
  
  public static final int middle = 2131689501;
  
  public static final int mini = 2131689495;
  
  public static final int monochrome = 2131689539;
  
  public static final int moviedrama = 2131689805;
  
  public static final int multiple_actions = 2131689714;
  
  public static final int multiply = 2131689519;
  
  public static final int my_recycler_view = 2131689749;
  
  public static final int mythology = 2131689726;
  
  public static final int name = 2131689864;
  
  public static final int nearby = 2131689794;
  
  public static final int never = 2131689510;
  
  public static final int never_display = 2131689552;
  
  public static final int next = 2131689612;
  
  public static final int ninetyone = 2131689777;
  
  public static final int none = 2131689489;
  
  public static final int normal = 2131689485;
  
  public static final int offers = 2131689804;
  
  public static final int offlinemap = 2131689869;
  
  public static final int open_graph = 2131689540;
  
  public static final int otherthingscontact = 2131689737;
  
  public static final int overlay = 2131689673;
  
  public static final int paddingBookView = 2131689689;
  
  public static final int page = 2131689541;
  
  public static final int page_url = 2131689640;
  
  public static final int pager = 2131689607;
  
  public static final int parentPanel = 2131689567;
  
  public static final int parentRelativeLayout = 2131689791;
  
  public static final int phone = 2131689778;
  
  public static final int phone_events = 2131689611;
  
  public static final int phoneusat = 2131689735;
  
  public static final int place_address = 2131689853;
  
  public static final int place_name = 2131689852;
  
  public static final int place_phone = 2131689854;
  
  public static final int places_list = 2131689858;
  
  public static final int play_pause = 2131689833;
  
  public static final int production = 2131689526;
  
  public static final int progress_bar = 2131689786;
  
  public static final int progress_circular = 2131689480;
  
  public static final int progress_horizontal = 2131689481;
  
  public static final int pubdate = 2131689641;
  
  public static final int radio = 2131689580;
  
  public static final int railwaytt = 2131689814;
  
  public static final int readmore = 2131689775;
  
  public static final int relLayView = 2131689676;
  
  public static final int relativeLayout1 = 2131689671;
  
  public static final int right = 2131689497;
  
  public static final int rootLayout = 2131689616;
  
  public static final int rootLinearLayout = 2131689766;
  
  public static final int route_name = 2131689828;
  
  public static final int ruppe_taxi = 2131689799;
  
  public static final int sample_action = 2131689897;
  
  public static final int sandbox = 2131689527;
  
  public static final int satellite = 2131689505;
  
  public static final int savePhone = 2131689779;
  
  public static final int screen = 2131689520;
  
  public static final int scroll = 2131689674;
  
  /**
   * scrollView, scrollview and scroollview are three separate IDs (2131689572, 2131689765 and
   * 2131689608). Swapping one for another compiles fine but finds a different view, or none.
   */
  public static final int scrollView = 2131689572;
  
  public static final int scrollview = 2131689765;
  
  public static final int scroollview = 2131689608;
  
  public static final int search_badge = 2131689590;
  
  public static final int search_bar = 2131689589;
  
  public static final int search_button = 2131689591;
  
  public static final int search_close_btn = 2131689596;
  
  public static final int search_edit_frame = 2131689592;
  
  public static final int search_go_btn = 2131689598;
  
  public static final int search_mag_icon = 2131689593;
  
  public static final int search_plate = 2131689594;
  
  public static final int search_src_text = 2131689595;
  
  public static final int search_voice_btn = 2131689599;
  
  public static final int select_dialog_listview = 2131689600;
  
  public static final int selectionDetails = 2131689531;
  
  public static final int send = 2131689801;
  
  public static final int seperator = 2131689776;
  
  public static final int settings = 2131689829;
  
  public static final int share = 2131689679;
  
  public static final int sharestrip = 2131689678;
  
  public static final int shortcut = 2131689579;
  
  public static final int showCustom = 2131689490;
  
  public static final int showHome = 2131689491;
  
  public static final int showTitle = 2131689492;
  
  public static final int slide = 2131689494;
  
  public static final int sliding_layout = 2131689605;
  
  public static final int small = 2131689554;
  
  public static final int sms = 2131689784;
  
  public static final int split_action_bar = 2131689482;
  
  public static final int spot_details = 2131689772;
  
  public static final int spot_distance = 2131689771;
  
  public static final int spot_name = 2131689770;
  
  public static final int src_atop = 2131689521;
  
  public static final int src_in = 2131689522;
  
  public static final int src_over = 2131689523;
  
  public static final int sscroll = 2131689870;
  
  public static final int sscroll_sub = 2131689792;
  
  public static final int stand = 2131689745;
  
  public static final int standard = 2131689545;
  
  public static final int standtxt = 2131689744;
  
  public static final int startpickers = 2131689624;
  
  public static final int statebus = 2131689813;
  
  public static final int status_bar_latest_event_content = 2131689841;
  
  public static final int stop = 2131689838;
  
  public static final int strict_sandbox = 2131689528;
  
  public static final int sub_menu = 2131689793;
  
  public static final int submit_area = 2131689597;
  
  public static final int submitmail = 2131689789;
  
  public static final int subtitle = 2131689835;
  
  public static final int swipe_container = 2131689636;
  
  public static final int tabMode = 2131689486;
  
  public static final int taxi = 2131689815;
  
  public static final int terrain = 2131689506;
  
  public static final int test = 2131689529;
  
  public static final int text = 2131689849;
  
  public static final int text2 = 2131689847;
  
  public static final int textDestination = 2131689731;
  
  public static final int textSeparator = 2131689651;
  
  public static final int textSource = 2131689730;
  
  public static final int textSpacerNoButtons = 2131689573;
  
  public static final int textStops = 2131689743;
  
  public static final int textTime = 2131689741;
  
  public static final int textTitle = 2131689740;
  
  public static final int text_wrapper = 2131689834;
  
  public static final int time = 2131689845;
  
  /**
   * A generic name like this can be declared in several layouts at once and still maps to this
   * single number. findViewById returns the first match in the hierarchy it searches, or null if
   * that hierarchy does not declare the ID, even though the number itself is valid.
   */
  public static final int title = 2131689566;
  
  public static final int title_bar = 2131689827;
  
  public static final int title_name = 2131689787;
  
  public static final int title_template = 2131689569;
  
  public static final int toggleFilter = 2131689896;
  
  public static final int togglebutton = 2131689742;
  
  public static final int toolbar_linearlayout = 2131689874;
  
  public static final int top = 2131689548;
  
  public static final int topPanel = 2131689568;
  
  public static final int tourism = 2131689797;
  
  public static final int tourism_low = 2131689811;
  
  public static final int transport = 2131689806;
  
  public static final int tv = 2131689873;
  
  public static final int tvError = 2131689790;
  
  public static final int tw__allow_btn = 2131689880;
  
  public static final int tw__author_attribution = 2131689892;
  
  public static final int tw__not_now_btn = 2131689879;
  
  public static final int tw__share_email_desc = 2131689878;
  
  public static final int tw__spinner = 2131689876;
  
  public static final int tw__tweet_author_avatar = 2131689884;
  
  public static final int tw__tweet_author_full_name = 2131689885;
  
  public static final int tw__tweet_author_screen_name = 2131689888;
  
  public static final int tw__tweet_author_verified = 2131689886;
  
  public static final int tw__tweet_media = 2131689882;
  
  public static final int tw__tweet_retweeted_by = 2131689883;
  
  public static final int tw__tweet_share = 2131689891;
  
  public static final int tw__tweet_text = 2131689890;
  
  public static final int tw__tweet_timestamp = 2131689889;
  
  public static final int tw__tweet_view = 2131689881;
  
  public static final int tw__twitter_logo = 2131689887;
  
  public static final int tw__web_view = 2131689875;
  
  public static final int twitter = 2131689796;
  
  public static final int twitter_low = 2131689810;
  
  public static final int txtChangeEndDate = 2131689628;
  
  public static final int txtChangeEndTime = 2131689629;
  
  public static final int txtChangeStartDate = 2131689625;
  
  public static final int txtChangeStartTime = 2131689626;
  
  public static final int txtMsg = 2131689614;
  
  public static final int txt_dia = 2131689665;
  
  public static final int txtcountCaracters = 2131689621;
  
  public static final int uniquelink = 2131689780;
  
  public static final int unknown = 2131689542;
  
  public static final int up = 2131689483;
  
  public static final int upper_layout = 2131689618;
  
  public static final int uploadimageView = 2131689634;
  
  public static final int useLogo = 2131689493;
  
  public static final int utility = 2131689872;
  
  public static final int venue = 2131689622;
  
  public static final int welcome = 2131689757;
  
  public static final int whatareyoulookingfor = 2131689758;
  
  public static final int width = 2131689556;
  
  public static final int wrap_content = 2131689518;
  
  public static final int withText = 2131689511;
  
  public static final int yourname = 2131689610;
  
  /**
   * Entry indexes follow neither name nor field order. zlogo is 0x7F0F0106, right after RootView's
   * 0x105. Every value here is positive and nonzero, so none can be confused with View.NO_ID (-1)
   * or with the 0 that Resources.getIdentifier returns for an unknown name.
   */
  public static final int zlogo = 2131689734;
}
