package com.meltavex.j;

/**
 * Resource-id table read as R.id. Each value packs three parts as 0xPPTTEEEE: package byte 0x7f,
 * type byte 0x07 (shared by every entry here) and a 16-bit entry index. For example, adsPager =
 * 0x7f070188 is entry 0x0188. Each value has to match the id given to the same name in the app's
 * compiled resources. If it does not, findViewById finds a different view or returns null.
 */
public final class R$id {
    /**
     * The fields are static final int constants, so javac copies each value into every class that
     * reads it. A class that is not recompiled after a value changes here keeps the old number.
     * Declaration order is by name and carries no meaning: add_page is entry 0x01ca, while
     * adsPager, the next name, is 0x0188.
     */
    public static final int add_page = 0x7f0701ca;
    public static final int adsPager = 0x7f070188;
    public static final int ads_view_pager = 0x7f070189;
    public static final int album = 0x7f07000c;
    public static final int album_btn = 0x7f0700fd;
    public static final int album_img = 0x7f070017;
    public static final int album_num = 0x7f0700ff;
    public static final int album_txt = 0x7f070018;
    public static final int alert_msg = 0x7f070019;
    public static final int baby_category = 0x7f07017d;
    public static final int both = 0x7f070002;
    public static final int bottom = 0x7f0700c1;
    /**
     * btn1 to btn3 happen to sit on consecutive entries (0x0021, 0x0022, 0x0023). Deriving one
     * from another by arithmetic still ties the code to this exact layout. Reference each field by
     * name instead.
     */
    public static final int btn1 = 0x7f070021;
    public static final int btn2 = 0x7f070022;
    public static final int btn3 = 0x7f070023;
    public static final int btn_login = 0x7f0700bb;
    public static final int buy_back = 0x7f07001a;
    public static final int buy_title = 0x7f07001b;
    public static final int c_at = 0x7f0700a4;
    public static final int c_checkbx = 0x7f0700a2;
    public static final int c_content = 0x7f070039;
    public static final int c_edit = 0x7f0700a0;
    public static final int c_face = 0x7f0700a5;
    public static final int c_list_text = 0x7f07003a;
    public static final int c_list_time = 0x7f070038;
    public static final int c_list_user = 0x7f070037;
    public static final int c_por = 0x7f070036;
    public static final int c_textcount = 0x7f0700a1;
    public static final int c_topic = 0x7f0700a3;
    public static final int camarabtn1 = 0x7f070024;
    public static final int camarabtn2 = 0x7f070025;
    public static final int camera_preview_img = 0x7f07004f;
    /**
     * cancel (0x7f0700ed) and cancle (0x7f07006c) are separate entries. A lookup with one never
     * returns a view that carries the other, so each has to match the name used in its layout.
     */
    public static final int cancel = 0x7f0700ed;
    public static final int cancle = 0x7f07006c;
    public static final int category_item_main_img = 0x7f07002b;
    public static final int category_item_title_txt = 0x7f07002c;
    /**
     * cheak0 to cheak3 are consecutive (0x0068 to 0x006b), but cheak_myshare is far away at
     * 0x017a. A loop over cheak0 + i only covers the four numbered ones.
     */
    public static final int cheak0 = 0x7f070068;
    public static final int cheak1 = 0x7f070069;
    public static final int cheak2 = 0x7f07006a;
    public static final int cheak3 = 0x7f07006b;
    public static final int cheak_myshare = 0x7f07017a;
    public static final int clear = 0x7f070165;
    public static final int clear_history_trace = 0x7f07006f;
    public static final int clear_key = 0x7f070147;
    public static final int close_history_trace = 0x7f07006d;
    public static final int commentListView = 0x7f070035;
    public static final int comment_btn = 0x7f07008e;
    public static final int comment_me = 0x7f070031;
    public static final int comment_me_back = 0x7f070032;
    public static final int comment_me_count = 0x7f0700de;
    public static final int comment_me_title = 0x7f070033;
    public static final int comment_no = 0x7f0701a2;
    public static final int comments_reply = 0x7f070139;
    public static final int confirm = 0x7f0700ee;
    public static final int container = 0x7f07017b;
    public static final int content = 0x7f070182;
    public static final int count_line = 0x7f070140;
    public static final int d_collect = 0x7f070093;
    public static final int d_collect_no = 0x7f070094;
    public static final int d_collect_txt = 0x7f070095;
    public static final int d_comment = 0x7f07008f;
    public static final int d_comment_no = 0x7f070090;
    public static final int d_comment_txt = 0x7f070091;
    public static final int d_forward = 0x7f070097;
    public static final int d_forward_txt = 0x7f070098;
    public static final int detail_back = 0x7f070089;
    public static final int detail_buy_goods = 0x7f0700b0;
    public static final int detail_content = 0x7f0700ab;
    public static final int detail_edit_comment = 0x7f0700a7;
    public static final int detail_image = 0x7f070087;
    public static final int detail_item_comments_list = 0x7f0700a6;
    public static final int detail_linearlayout_bottom = 0x7f07008c;
    public static final int detail_parent = 0x7f070034;
    public static final int detail_progress = 0x7f07008d;
    public static final int detail_ptime = 0x7f0700aa;
    public static final int detail_reply_input = 0x7f07009c;
    public static final int detail_reply_input_layout = 0x7f070099;
    public static final int detail_reply_message_send = 0x7f07009a;
    public static final int detail_rollingcycle = 0x7f07008b;
    public static final int detail_send = 0x7f07009f;
    public static final int detail_share_from = 0x7f0700b1;
    public static final int download = 0x7f0700b5;
    public static final int edit = 0x7f070029;
    public static final int effect_preview_activity = 0x7f07004e;
    public static final int effects_list = 0x7f070053;
    public static final int expandableListView = 0x7f070193;
    public static final int f_list_user = 0x7f070143;
    public static final int f_por = 0x7f070142;
    public static final int fans_count = 0x7f0700db;
    public static final int fans_no = 0x7f070144;
    public static final int fans_num = 0x7f070014;
    public static final int feed_back_edittext = 0x7f07005a;
    public static final int feedback_back = 0x7f070058;
    public static final int feedback_btn = 0x7f0700d9;
    public static final int feedback_commit = 0x7f07005f;
    public static final int feedback_counter = 0x7f07005b;
    public static final int feedback_counter_prefix = 0x7f07005c;
    public static final int feedback_counter_suffix = 0x7f07005d;
    public static final int focus_btn = 0x7f070010;
    public static final int focus_btn_adpter = 0x7f070145;
    public static final int focus_pull_refresh_view = 0x7f07019e;
    public static final int focus_text = 0x7f0700e6;
    public static final int forward_btn = 0x7f070096;
    public static final int gallery_item_image = 0x7f070056;
    public static final int gallery_item_text = 0x7f070057;
    public static final int go_on_brower = 0x7f070179;
    public static final int grid = 0x7f07002a;
    public static final int grid1 = 0x7f070076;
    public static final int grid2 = 0x7f070077;
    public static final int gridview = 0x7f070003;
    public static final int guide_indicator = 0x7f0701bd;
    public static final int guide_viewpager = 0x7f0701bc;
    public static final int guidepager_grey = 0x7f070065;
    public static final int guidepager_img = 0x7f070066;
    public static final int guidepager_layout = 0x7f070064;
    public static final int head_arrowImageView = 0x7f0700d4;
    public static final int head_contentLayout = 0x7f0700d3;
    public static final int head_progressBar = 0x7f0700d5;
    public static final int head_tipsTextView = 0x7f0700d6;
    public static final int hearfeedback = 0x7f07005e;
    public static final int history_image = 0x7f070073;
    public static final int history_setting = 0x7f070171;
    public static final int history_title = 0x7f070170;
    public static final int history_trace_grid = 0x7f070071;
    public static final int history_trace_scroll = 0x7f070070;
    public static final int horizontal = 0x7f070007;
    public static final int icon = 0x7f0700b2;
    public static final int image = 0x7f0701c8;
    public static final int image_loading = 0x7f0700ac;
    public static final int imageviewer_bottom_bar = 0x7f07007a;
    public static final int imageviewer_gonna_buy = 0x7f070082;
    public static final int imageviewer_gonna_buy_txt = 0x7f070083;
    public static final int imageviewer_gonnabuy_image = 0x7f070081;
    public static final int imageviewer_like_drawable = 0x7f07007f;
    public static final int imageviewer_like_image = 0x7f07007c;
    public static final int imageviewer_like_txt = 0x7f070080;
    public static final int imageviewer_linearlayout_return = 0x7f070062;
    public static final int imageviewer_linearlayout_save = 0x7f070063;
    public static final int imageviewer_loading = 0x7f070086;
    /**
     * imageviewer_multitouch_imageview (0x0085) and imageviewer_multitouchimageview (0x0060) are
     * two distinct ids. Picking the wrong one returns a different view or null.
     */
    public static final int imageviewer_multitouch_imageview = 0x7f070085;
    public static final int imageviewer_multitouchimageview = 0x7f070060;
    public static final int imageviewer_relativelayout_top = 0x7f070061;
    public static final int imageviewer_rollingcycle = 0x7f070084;
    public static final int imageviewer_save_drawable = 0x7f07007d;
    public static final int imageviewer_save_image = 0x7f07007b;
    public static final int imageviewer_save_txt = 0x7f07007e;
    public static final int indicator = 0x7f070185;
    public static final int input = 0x7f070027;
    public static final int instruction = 0x7f0700b6;
    /**
     * item1 to item7 interleave with row1 to row7, two apart each. row1 is 0x7f070149, item1 is
     * 0x7f07014a and row2 is 0x7f07014b. So row1 + 1 is item1, not row2, and item n is row1 + 2n -
     * 1, giving item7 = 0x7f070155 - 1 + 1 = 0x7f070156.
     */
    public static final int item1 = 0x7f07014a;
    public static final int item2 = 0x7f07014c;
    public static final int item3 = 0x7f07014e;
    public static final int item4 = 0x7f070150;
    public static final int item5 = 0x7f070152;
    public static final int item6 = 0x7f070154;
    public static final int item7 = 0x7f070156;
    public static final int item_detail = 0x7f070088;
    public static final int item_name = 0x7f0700ae;
    public static final int item_title = 0x7f070148;
    public static final int last = 0x7f07001e;
    public static final int last_gray = 0x7f07001f;
    public static final int like_btn = 0x7f070092;
    public static final int like_count = 0x7f0700dc;
    public static final int like_text = 0x7f0700e5;
    public static final int liked_num = 0x7f070015;
    public static final int line_down = 0x7f070043;
    public static final int line_up = 0x7f070041;
    public static final int listView2 = 0x7f07019f;
    public static final int live_btn = 0x7f0700e1;
    public static final int live_image = 0x7f0701a1;
    public static final int live_info = 0x7f0701a0;
    public static final int live_pull_refresh_view = 0x7f0701a3;
    public static final int live_text = 0x7f0700e2;
    public static final int load_more = 0x7f07004d;
    public static final int load_more_img = 0x7f070049;
    public static final int loading_linear = 0x7f0701bf;
    public static final int loading_pb = 0x7f0701c1;
    public static final int loading_text = 0x7f0701c2;
    public static final int login_activity = 0x7f0700b7;
    public static final int login_back = 0x7f0700b8;
    public static final int main_pull_refresh_view = 0x7f07010e;
    public static final int maincontent = 0x7f0700c0;
    public static final int mainlayout = 0x7f0700bf;
    public static final int master_category_fans_count = 0x7f0700d2;
    public static final int master_category_image = 0x7f0700d0;
    public static final int master_category_name = 0x7f0700d1;
    public static final int master_edit = 0x7f070167;
    public static final int master_grid = 0x7f070168;
    public static final int master_search = 0x7f070166;
    public static final int master_search_title = 0x7f07013f;
    public static final int menu = 0x7f070074;
    public static final int menu_back = 0x7f07018f;
    public static final int menu_back_img = 0x7f070192;
    public static final int menu_lv1_arrow = 0x7f070199;
    public static final int menu_lv1_img = 0x7f070197;
    public static final int menu_lv1_text = 0x7f070198;
    public static final int menu_lv2_grid = 0x7f07019a;
    public static final int menu_lv2_img = 0x7f07019b;
    public static final int menu_lv2_text = 0x7f07019c;
    public static final int menu_search_btn = 0x7f070190;
    public static final int menu_search_text = 0x7f070191;
    public static final int menuback = 0x7f07019d;
    public static final int messageListView = 0x7f0700f0;
    public static final int message_content = 0x7f0700f5;
    public static final int message_delete = 0x7f0700f6;
    public static final int message_head = 0x7f0700f2;
    public static final int message_input = 0x7f07009b;
    public static final int message_name = 0x7f0700f3;
    public static final int message_send = 0x7f0700f1;
    public static final int message_time = 0x7f0700f4;
    public static final int mscount = 0x7f070141;
    public static final int myScrollView = 0x7f070078;
    public static final int name = 0x7f0700b4;
    public static final int nearby_topbar = 0x7f07010f;
    public static final int next = 0x7f07001c;
    public static final int next_gray = 0x7f07001d;
    public static final int no_history_trace = 0x7f070072;
    public static final int none = 0x7f070009;
    public static final int num = 0x7f0700b3;
    public static final int owner_name = 0x7f070013;
    public static final int p_list_text = 0x7f070030;
    public static final int p_list_time = 0x7f07002f;
    public static final int p_list_user = 0x7f07002e;
    public static final int pager = 0x7f070184;
    public static final int personal_massage = 0x7f0700e7;
    public static final int personal_message_back = 0x7f0700e8;
    public static final int personal_message_count = 0x7f0700dd;
    public static final int personal_message_delete_confirm = 0x7f0700ec;
    public static final int personal_message_edit = 0x7f0700e9;
    public static final int personal_message_edit_gary = 0x7f0700ea;
    public static final int personal_message_list = 0x7f0700eb;
    public static final int personalmessage = 0x7f0700fa;
    public static final int pic_editor_frame = 0x7f070050;
    public static final int pic_filter = 0x7f070052;
    public static final int pic_rotator = 0x7f070051;
    public static final int pink_alert_title = 0x7f0700f7;
    public static final int por = 0x7f07002d;
    public static final int preview_cancel_img = 0x7f070054;
    public static final int preview_ok_img = 0x7f070055;
    public static final int price = 0x7f0700af;
    public static final int price_tag = 0x7f0700ad;
    public static final int profile = 0x7f070011;
    public static final int profile_back = 0x7f0700f9;
    public static final int profile_img = 0x7f070012;
    public static final int profile_name = 0x7f0700d8;
    public static final int profile_name1 = 0x7f0700da;
    public static final int profile_title = 0x7f070026;
    public static final int progressloading = 0x7f070109;
    public static final int progressmenu = 0x7f070194;
    /**
     * pullDownFromTop holds entry index 0x0000 and pullUpFromBottom 0x0001. A zero entry index is
     * therefore a valid id. Only the full int value, which here is never 0 because the package
     * byte is set, can serve as a "no id" test.
     */
    public static final int pullDownFromTop = 0x7f070000;
    public static final int pullUpFromBottom = 0x7f070001;
    public static final int pull_refresh_list_detail_activity = 0x7f0700f8;
    public static final int pull_refresh_view = 0x7f0700ef;
    public static final int pull_to_append_footer = 0x7f070100;
    public static final int pull_to_append_image = 0x7f070101;
    public static final int pull_to_append_text = 0x7f070102;
    public static final int pull_to_load_image = 0x7f07010c;
    public static final int pull_to_load_progress = 0x7f07010b;
    public static final int pull_to_load_text = 0x7f07010d;
    public static final int pull_to_record = 0x7f07018c;
    public static final int pull_to_refresh_header = 0x7f07010a;
    public static final int pull_to_refresh_image = 0x7f070105;
    public static final int pull_to_refresh_progress = 0x7f070104;
    public static final int pull_to_refresh_text = 0x7f070103;
    public static final int pwd_edit = 0x7f0700ba;
    public static final int qq = 0x7f0700bd;
    public static final int qqlogin = 0x7f0700bc;
    public static final int qqtext = 0x7f0700be;
    public static final int r_top = 0x7f07009e;
    public static final int random = 0x7f0701c9;
    public static final int recClear = 0x7f070164;
    /**
     * recRow1 to recRow6 interleave with record1 to record6 the same way as row and item. recRow1
     * is 0x7f070158, record1 is 0x7f070159 and recRow2 is 0x7f07015a. Stepping by 1 alternates
     * between the two groups.
     */
    public static final int recRow1 = 0x7f070158;
    public static final int recRow2 = 0x7f07015a;
    public static final int recRow3 = 0x7f07015c;
    public static final int recRow4 = 0x7f07015e;
    public static final int recRow5 = 0x7f070160;
    public static final int recRow6 = 0x7f070162;
    public static final int recommand_back = 0x7f070106;
    public static final int recommand_title = 0x7f070107;
    public static final int recommandlist = 0x7f070108;
    public static final int recommendapp = 0x7f070174;
    public static final int record1 = 0x7f070159;
    public static final int record2 = 0x7f07015b;
    public static final int record3 = 0x7f07015d;
    public static final int record4 = 0x7f07015f;
    public static final int record5 = 0x7f070161;
    public static final int record6 = 0x7f070163;
    public static final int record_title = 0x7f070157;
    public static final int refresh = 0x7f0701c5;
    public static final int refreshbtn = 0x7f070181;
    public static final int remove_page = 0x7f0701cb;
    /**
     * renren_album_name_value (0x7f07011c) is a separate entry from renren_sdk_album_name_value
     * (0x7f070113). They are not interchangeable in lookups.
     */
    public static final int renren_album_name_value = 0x7f07011c;
    public static final int renren_sdk_album_description_label = 0x7f070118;
    public static final int renren_sdk_album_description_value = 0x7f070119;
    public static final int renren_sdk_album_location_label = 0x7f070116;
    public static final int renren_sdk_album_location_value = 0x7f070117;
    public static final int renren_sdk_album_name_label = 0x7f070112;
    public static final int renren_sdk_album_name_value = 0x7f070113;
    public static final int renren_sdk_album_visible_label = 0x7f070114;
    public static final int renren_sdk_album_visible_value = 0x7f070115;
    public static final int renren_sdk_create_album_cancel = 0x7f07011b;
    public static final int renren_sdk_create_album_submit = 0x7f07011a;
    public static final int renren_sdk_login_confirm_button = 0x7f07011f;
    public static final int renren_sdk_login_entry_password = 0x7f07011e;
    public static final int renren_sdk_login_entry_username = 0x7f07011d;
    public static final int renren_sdk_pay_repair_item = 0x7f070124;
    public static final int renren_sdk_pay_repair_item_amount = 0x7f070126;
    public static final int renren_sdk_pay_repair_item_bid = 0x7f070128;
    public static final int renren_sdk_pay_repair_item_des = 0x7f070129;
    public static final int renren_sdk_pay_repair_item_order_num = 0x7f070125;
    public static final int renren_sdk_pay_repair_item_repair_button = 0x7f07012b;
    public static final int renren_sdk_pay_repair_item_status = 0x7f07012a;
    public static final int renren_sdk_pay_repair_item_time = 0x7f070127;
    public static final int renren_sdk_pay_repair_logo_image_view = 0x7f070120;
    public static final int renren_sdk_pay_repair_order_list = 0x7f070122;
    public static final int renren_sdk_pay_repair_overview_text_view = 0x7f070121;
    public static final int renren_sdk_pay_repair_remove_all_button = 0x7f070123;
    public static final int renren_sdk_photo_caption_counter = 0x7f070134;
    public static final int renren_sdk_photo_caption_value = 0x7f070135;
    public static final int renren_sdk_photo_view_image = 0x7f070136;
    public static final int renren_sdk_profile_name = 0x7f070111;
    public static final int renren_sdk_profile_photo = 0x7f070110;
    public static final int renren_sdk_status_cancel = 0x7f07012f;
    public static final int renren_sdk_status_ch_counter = 0x7f07012c;
    public static final int renren_sdk_status_edit_text = 0x7f07012d;
    public static final int renren_sdk_status_pub_buttons = 0x7f070133;
    public static final int renren_sdk_status_publish = 0x7f07012e;
    public static final int renren_sdk_status_user_info = 0x7f070130;
    public static final int renren_sdk_title_logo = 0x7f070131;
    public static final int renren_sdk_title_text = 0x7f070132;
    public static final int renren_sdk_upload_photo_cancel = 0x7f070138;
    public static final int renren_sdk_upload_photo_submit = 0x7f070137;
    public static final int reply_comment_input = 0x7f07004b;
    public static final int reply_comment_load_more = 0x7f070048;
    public static final int reply_comment_me = 0x7f07004a;
    public static final int reply_comment_send = 0x7f07004c;
    /**
     * row n sits at 0x7f070149 + 2(n - 1). For example, row7 = 0x7f070149 + 12 = 0x7f070155.
     */
    public static final int row1 = 0x7f070149;
    public static final int row2 = 0x7f07014b;
    public static final int row3 = 0x7f07014d;
    public static final int row4 = 0x7f07014f;
    public static final int row5 = 0x7f070151;
    public static final int row6 = 0x7f070153;
    public static final int row7 = 0x7f070155;
    public static final int search = 0x7f070028;
    public static final int search1_btn = 0x7f07013b;
    public static final int search2_btn = 0x7f07013c;
    public static final int search_content = 0x7f07013d;
    public static final int search_host = 0x7f07013a;
    public static final int searchbtn = 0x7f070146;
    public static final int send = 0x7f0700a8;
    public static final int setting_activity = 0x7f070169;
    public static final int setting_back = 0x7f07016a;
    public static final int setting_checkBox1 = 0x7f07016e;
    public static final int setting_feedback = 0x7f07016c;
    public static final int setting_history = 0x7f070067;
    public static final int setting_history_num = 0x7f07016f;
    public static final int setting_inform = 0x7f07016d;
    public static final int setting_logout = 0x7f070173;
    public static final int setting_nicecomment = 0x7f070172;
    public static final int setting_version = 0x7f070175;
    public static final int settings_title = 0x7f07016b;
    public static final int share = 0x7f0701bb;
    public static final int share_back = 0x7f0701b5;
    public static final int share_btn = 0x7f0700e3;
    public static final int share_cancel = 0x7f070178;
    public static final int share_content = 0x7f0701b7;
    public static final int share_des_counter = 0x7f0701b8;
    public static final int share_des_counter_prefix = 0x7f0701b9;
    public static final int share_des_counter_suffix = 0x7f0701ba;
    public static final int share_img = 0x7f0701b6;
    public static final int share_j_friend = 0x7f070176;
    public static final int share_num = 0x7f0700fc;
    public static final int share_save_pic = 0x7f070177;
    public static final int share_text = 0x7f0700e4;
    public static final int share_tip = 0x7f0701b2;
    public static final int share_title = 0x7f070059;
    public static final int sharebtn1 = 0x7f070044;
    public static final int sharebtn2 = 0x7f070045;
    public static final int sharebtn3 = 0x7f070046;
    public static final int sharebtn4 = 0x7f070047;
    public static final int sidebar = 0x7f070183;
    public static final int sidebarmenu = 0x7f07017c;
    public static final int sidebarview = 0x7f07017e;
    public static final int slidingbtn = 0x7f07017f;
    public static final int slipbackground = 0x7f07018d;
    public static final int slipforground = 0x7f07018e;
    public static final int ta2_menu_reload_layout = 0x7f070195;
    /**
     * Tab numbers do not follow entry order. tab1 is 0x00c2 and tab2 is 0x00c5, but tab4 (0x00c8)
     * and tab5 (0x00cb) come before tab3 (0x00ce). Code that ranges over ids between tab1 and tab5
     * skips tab3.
     */
    public static final int tab1 = 0x7f0700c2;
    public static final int tab1_img = 0x7f0700c3;
    public static final int tab1_main_layout = 0x7f070186;
    public static final int tab1_reload_button = 0x7f07018b;
    public static final int tab1_reload_layout = 0x7f07018a;
    public static final int tab1_scroll_view = 0x7f070187;
    public static final int tab1_txt = 0x7f0700c4;
    public static final int tab2 = 0x7f0700c5;
    public static final int tab2_img = 0x7f0700c6;
    public static final int tab2_menu_reload_button = 0x7f070196;
    public static final int tab2_txt = 0x7f0700c7;
    /**
     * tab3 has no tab3_txt entry, unlike tab1, tab2, tab4 and tab5. A loop that looks up a text
     * view for every tab has to treat tab3 separately.
     */
    public static final int tab3 = 0x7f0700ce;
    public static final int tab3_img = 0x7f0700cf;
    public static final int tab4 = 0x7f0700c8;
    public static final int tab4_img = 0x7f0700c9;
    public static final int tab4_txt = 0x7f0700ca;
    public static final int tab5 = 0x7f0700cb;
    public static final int tab5_img = 0x7f0700cc;
    public static final int tab5_txt = 0x7f0700cd;
    public static final int tab_album_text = 0x7f0700fe;
    public static final int tab_share_text = 0x7f0700fb;
    /**
     * tabs (0x00e0) lies outside the tab1 to tab3 entry range (0x00c2 to 0x00cf).
     */
    public static final int tabs = 0x7f0700e0;
    public static final int tag_first = 0x7f070005;
    public static final int tag_second = 0x7f070006;
    public static final int test1 = 0x7f070075;
    public static final int text = 0x7f07013e;
    public static final int text_history_trace = 0x7f07006e;
    public static final int tips = 0x7f0700df;
    public static final int title = 0x7f07000d;
    public static final int title_text = 0x7f070180;
    public static final int today_title = 0x7f07008a;
    public static final int top = 0x7f070079;
    public static final int total_count = 0x7f0701c6;
    public static final int triangle = 0x7f07000a;
    public static final int u_content = 0x7f07003f;
    public static final int u_image = 0x7f070042;
    public static final int u_info = 0x7f07003b;
    public static final int u_list_text = 0x7f070040;
    public static final int u_list_time = 0x7f07003e;
    public static final int u_list_user = 0x7f07003d;
    public static final int u_por = 0x7f07003c;
    public static final int uid_edit = 0x7f0700b9;
    public static final int umeng_common_app = 0x7f0701a4;
    public static final int umeng_common_appIcon = 0x7f0701a5;
    public static final int umeng_common_description = 0x7f0701a9;
    public static final int umeng_common_notification = 0x7f0701a7;
    public static final int umeng_common_progress_bar = 0x7f0701aa;
    public static final int umeng_common_progress_text = 0x7f0701a6;
    public static final int umeng_common_title = 0x7f0701a8;
    public static final int underline = 0x7f07000b;
    public static final int upload_back = 0x7f0701ab;
    public static final int upload_button = 0x7f0701b3;
    public static final int upload_des = 0x7f0701ae;
    public static final int upload_des_counter = 0x7f0701af;
    public static final int upload_des_counter_prefix = 0x7f0701b0;
    public static final int upload_des_counter_suffix = 0x7f0701b1;
    public static final int upload_img = 0x7f0701ad;
    public static final int upload_title = 0x7f0701ac;
    public static final int user_forward_all = 0x7f0701b4;
    public static final int user_name = 0x7f0700a9;
    public static final int user_profile_activity = 0x7f0700d7;
    public static final int vertical = 0x7f070008;
    public static final int water_fall_back = 0x7f07000e;
    public static final int waterfall = 0x7f070016;
    public static final int waterfall_back_to_top = 0x7f0701c0;
    public static final int waterfall_image = 0x7f0701c7;
    /**
     * waterfall_reload_layout (0x01c3) and waterfall_reload_button (0x01c4) are adjacent.
     * tab1_reload_layout (0x018a) and tab1_reload_button (0x018b) are also adjacent, but in the
     * same layout-then-button order.
     */
    public static final int waterfall_reload_button = 0x7f0701c4;
    public static final int waterfall_reload_layout = 0x7f0701c3;
    public static final int waterfall_scroll = 0x7f0701be;
    public static final int waterfall_title = 0x7f07000f;
    public static final int web_kit = 0x7f070020;
    public static final int webview = 0x7f070004;
    public static final int weibo_detail = 0x7f07009d;
}
