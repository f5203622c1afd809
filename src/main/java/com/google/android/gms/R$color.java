/*
 * Holds one integer identifier per named color resource of the app; other code passes these ids to
 * the Android resource APIs to fetch the actual color value. The constants share no state and need
 * no call order. Each is a `public static final int` set to a literal, so it is a compile-time
 * constant: the Java compiler copies the number into every class that reads it, and a changed
 * value only reaches those callers once they are recompiled. Each value follows the Android
 * resource id layout 0xPPTTEEEE: a package byte, then a type byte, then a 16-bit entry index.
 */
package com.google.android.gms;

/**
 * A final class with only static constants, so any instance would carry no data and all members
 * are read statically. Fields are ordered alphabetically by name, not by id. Adjacent lines can
 * therefore hold far-apart ids, as the first two entries show with 0x015c and 0x015d after a
 * later-sorted name's 0x015b.
 */
public final class R$color {
    /**
     * Splitting 0x7f05015c by the resource id layout gives package byte 0x7f, type byte 0x05 and
     * entry index 0x015c, which is 256 + 92 = 348. The whole int is 2131034112 + 348 = 2131034460.
     * It is positive because the top byte 0x7f is below 0x80.
     */
    public static final int account_level_item_circle_border_color = 0x7f05015c;
    /**
     * The entry index here, 0x015d = 349, is exactly one above the field before it. Sharing the
     * same high half 0x7f05 puts both constants under the same package and type bytes.
     */
    public static final int account_level_item_circle_border_press_color = 0x7f05015d;
    /**
     * Although it sorts after the two `circle_border` fields, this id's entry 0x015b = 347 is
     * lower than both. Code must never assume that name order matches numeric order.
     */
    public static final int account_level_item_line_bkg = 0x7f05015b;
    /**
     * Every constant in this class starts with the same 0x7f05 high half, so only the low 16 bits
     * tell them apart. Here that part is 0x016d = 365.
     */
    public static final int alarm_progress_bkg = 0x7f05016d;
    public static final int alpha_background_color = 0x7f05003b;
    public static final int background_color = 0x7f05003a;
    /**
     * Two nearly identical names can map to distant entries. This one is entry 0x0004 = 4, while
     * `badge_textcolor` on the next line is 0x004e = 78. Picking the wrong one compiles fine but
     * resolves a different resource.
     */
    public static final int badge_text_color = 0x7f050004;
    /**
     * The entry index is 0x004e = 78, not close to the similarly named constant above. Because the
     * value is a constant int, a typo between the two names is not caught at compile time.
     */
    public static final int badge_textcolor = 0x7f05004e;
    public static final int badge_title_bar_textcolor = 0x7f05004f;
    /**
     * The value is the resource identifier 0x7f05003e (entry 62), not an ARGB color. Handing this
     * int straight to an API that expects a color would paint whatever those bits mean as a color,
     * rather than the resource it names.
     */
    public static final int black = 0x7f05003e;
    /**
     * Entry 0x0042 = 66. It shares the 0x7f05 package and type half with every other field here.
     */
    public static final int black_mask = 0x7f050042;
    public static final int blue = 0x7f05003f;
    public static final int buy_boost_description_text_color = 0x7f05015f;
    public static final int buy_boost_progress_text_color = 0x7f050161;
    public static final int buy_boost_title_text_color = 0x7f05015e;
    public static final int buy_gift_view_bkg = 0x7f050168;
    public static final int buy_plus_bkg = 0x7f05015a;
    public static final int buy_plus_top_tips2_text_color = 0x7f050159;
    public static final int buy_super_boost_description_text_color = 0x7f050160;
    public static final int buy_vip_msg_text_color = 0x7f0500db;
    public static final int card_square_bkg = 0x7f050152;
    public static final int card_square_boost_layout_item_bkg = 0x7f050158;
    public static final int card_square_boost_layout_item_icon_bkg = 0x7f050156;
    public static final int card_square_boost_layout_item_icon_press_bkg = 0x7f050157;
    public static final int card_square_item_caption_text_color = 0x7f050155;
    public static final int card_square_item_name_text_color = 0x7f050154;
    public static final int card_square_view_mask = 0x7f050153;
    /**
     * The lowest id in the class: entry index 0x0000, so the whole value equals the shared base
     * 0x7f050000 = 2131034112.
     */
    public static final int cardview_dark_background = 0x7f050000;
    public static final int cardview_light_background = 0x7f050001;
    /**
     * The `_end_color` and `_start_color` ids on this line and the next are consecutive, entries 2
     * and 3. A lookup for one never returns the other, since each name resolves its own index.
     */
    public static final int cardview_shadow_end_color = 0x7f050002;
    public static final int cardview_shadow_start_color = 0x7f050003;
    public static final int chat_conversation_circle_progress_imageview_border_color = 0x7f0500cc;
    public static final int chat_conversation_date_text_color = 0x7f0500bf;
    public static final int chat_conversation_input_hint_color = 0x7f0500c3;
    public static final int chat_conversation_input_text_color = 0x7f0500c2;
    public static final int chat_conversation_notice_item_bkg = 0x7f0500ca;
    public static final int chat_conversation_received_content_text_color = 0x7f0500c1;
    public static final int chat_conversation_rose_red_text_color = 0x7f0500cb;
    public static final int chat_conversation_send_button_text_color = 0x7f0500c4;
    public static final int chat_conversation_send_button_text_disable_color = 0x7f0500c5;
    public static final int chat_conversation_send_content_text_color = 0x7f0500c0;
    public static final int chat_conversation_tips_border_color = 0x7f0500c6;
    public static final int chat_conversation_tips_text_color = 0x7f0500c7;
    public static final int chat_temp_delete_btn_pressed_text_color = 0x7f0500c8;
    public static final int chat_temp_delete_btn_text_color = 0x7f0500c9;
    public static final int choose_picture_bkg_dark = 0x7f050172;
    public static final int choose_picture_bkg_light = 0x7f050173;
    public static final int choose_picture_load_bkg_dark = 0x7f05016f;
    public static final int choose_picture_load_bkg_light = 0x7f050170;
    public static final int choose_picture_res_bkg = 0x7f050171;
    public static final int choose_picture_view_select_image_border_bkg = 0x7f05016e;
    public static final int colorful_progress_view_line_bkg = 0x7f050111;
    /**
     * Entry 0x0020 = 32. The `com_facebook_` fields are plain ints like the rest, resolved through
     * the same resource lookup as every other id in this class.
     */
    public static final int com_facebook_blue = 0x7f050020;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f050027;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f050028;
    public static final int com_facebook_likebutton_text_color = 0x7f050026;
    public static final int com_facebook_likeview_text_color = 0x7f050025;
    public static final int com_facebook_loginview_text_color = 0x7f050024;
    public static final int com_facebook_picker_search_bar_background = 0x7f05001e;
    public static final int com_facebook_picker_search_bar_text = 0x7f05001f;
    public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f050022;
    public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f050021;
    public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f050023;
    public static final int comment_content_bg = 0x7f0500e8;
    public static final int custom_dialog_bkg = 0x7f05000d;
    /**
     * The pressed and unpressed variants take separate ids: this one is entry 0x0017 = 23, and the
     * `unpressed` one on the next line is 0x0016 = 22. A state-dependent color needs both looked
     * up, one per state.
     */
    public static final int custom_dialog_btn_negative_pressed_bkg_color = 0x7f050017;
    /**
     * Entry 0x0016 = 22, one below its `pressed` counterpart above even though it sorts after it
     * by name.
     */
    public static final int custom_dialog_btn_negative_unpressed_bkg_color = 0x7f050016;
    public static final int custom_dialog_btn_positive_text_color = 0x7f050018;
    public static final int custom_dialog_list_divider_bkg = 0x7f05001b;
    public static final int custom_dialog_list_selelctor = 0x7f050019;
    public static final int custom_dialog_list_text_color = 0x7f05001a;
    public static final int custom_dialog_msg_text_color = 0x7f05000f;
    public static final int custom_dialog_theme_color = 0x7f050010;
    /**
     * Entries ending in `_hift` and `_mixy` are separate constants with their own indices: here
     * 0x0014 = 20, while the `_mixy` one is 0x0012 = 18. Each must be referenced by its exact
     * name.
     */
    public static final int custom_dialog_theme_color_hift = 0x7f050014;
    public static final int custom_dialog_theme_color_mixy = 0x7f050012;
    public static final int custom_dialog_theme_press_color = 0x7f050011;
    public static final int custom_dialog_theme_press_color_hift = 0x7f050015;
    public static final int custom_dialog_theme_press_color_mixy = 0x7f050013;
    public static final int custom_dialog_title_text_color = 0x7f05000e;
    public static final int custom_dialog_window_bkg = 0x7f05000c;
    /**
     * The `default_circle_indicator_` fill, page and stroke ids are consecutive entries 49, 50 and
     * 51 (0x0031 to 0x0033).
     */
    public static final int default_circle_indicator_fill_color = 0x7f050031;
    public static final int default_circle_indicator_page_color = 0x7f050032;
    public static final int default_circle_indicator_stroke_color = 0x7f050033;
    public static final int default_line_indicator_selected_color = 0x7f050034;
    public static final int default_line_indicator_unselected_color = 0x7f050035;
    public static final int default_title_indicator_footer_color = 0x7f050036;
    public static final int default_title_indicator_selected_color = 0x7f050037;
    public static final int default_title_indicator_text_color = 0x7f050038;
    public static final int default_underline_indicator_selected_color = 0x7f050039;
    public static final int empty_layout_text_color = 0x7f05014d;
    public static final int faq_item_hot_text_color = 0x7f05016a;
    public static final int faq_item_layout_bkg = 0x7f05016c;
    public static final int faq_item_line_bkg = 0x7f050169;
    public static final int faq_item_normal_text_color = 0x7f05016b;
    public static final int gift_anim_view_bkg = 0x7f05012c;
    public static final int gift_anim_view_tips_text_color = 0x7f05012d;
    /**
     * The gradient `_end` id, entry 0x017b = 379, sorts before its `_start` partner on the next
     * line (0x017a = 378). Code building a gradient must pick each by name, not by position in
     * this list.
     */
    public static final int gift_card_bottom_btn_mask_gradient_bkg_end = 0x7f05017b;
    public static final int gift_card_bottom_btn_mask_gradient_bkg_start = 0x7f05017a;
    public static final int gift_card_gift_icon_load_success_bkg = 0x7f050177;
    public static final int gift_card_msg_text_color = 0x7f050175;
    public static final int gift_card_spec_introduce_msg_text_color = 0x7f05017c;
    /**
     * Entry 0x0179 = 377. The matching `_start` id on the following line is 0x0178 = 376.
     */
    public static final int gift_card_spec_mask_gradient_bkg_end = 0x7f050179;
    public static final int gift_card_spec_mask_gradient_bkg_start = 0x7f050178;
    public static final int gift_card_spec_msg_text_color = 0x7f050176;
    public static final int gift_card_spec_text_shadow_color = 0x7f05017d;
    public static final int gift_card_title_text_color = 0x7f050174;
    public static final int gift_goods_layout_top_line_bkg = 0x7f050162;
    public static final int gift_goods_list_item_circle_bkg_color = 0x7f050163;
    public static final int gift_goods_list_item_coins_num_text_color = 0x7f050164;
    public static final int gift_goods_spec_rose_bottom_line_bkg = 0x7f050167;
    public static final int gift_goods_spec_rose_coins_text_color = 0x7f050166;
    public static final int gift_goods_spec_rose_title_text_color = 0x7f050165;
    /**
     * Entry 0x0187 = 256 + 135 = 391. The low half tops out at 0x019c elsewhere in this class,
     * well within the 16-bit entry field.
     */
    public static final int gift_rank_list_item_dark_bkg = 0x7f050187;
    public static final int gift_rank_list_item_description_text_color = 0x7f050184;
    public static final int gift_rank_list_item_icon_layout_my_receive_num_text_color = 0x7f050185;
    public static final int gift_rank_list_item_line_bkg = 0x7f050182;
    public static final int gift_rank_list_item_name_text_color = 0x7f050183;
    public static final int gift_rank_list_item_rose_rank_text_color = 0x7f050186;
    public static final int gift_rank_list_spec_gift_introduce_item_time_text_color = 0x7f050188;
    public static final int gift_rank_list_spec_gift_item_bkg = 0x7f05018c;
    public static final int gift_rank_list_spec_gift_item_name_text_color = 0x7f05018a;
    public static final int gift_rank_list_spec_gift_item_press_bkg = 0x7f05018d;
    public static final int gift_rank_list_spec_gift_item_rank_text_color = 0x7f050189;
    public static final int gift_rank_list_spec_gift_item_separator_line_bkg = 0x7f05018b;
    public static final int gift_rank_list_spec_gift_know_more_text_color = 0x7f05018e;
    public static final int gift_rank_list_total_item_bkg = 0x7f050181;
    public static final int gift_rank_list_total_item_text_color = 0x7f050180;
    public static final int gift_receive_view_top_tips_normal_color = 0x7f05012e;
    /**
     * The `_end_color` id, entry 0x0045 = 69, appears above the `_start_color` id, entry 0x0044 =
     * 68, purely because of alphabetical ordering.
     */
    public static final int head_gradient_end_color = 0x7f050045;
    public static final int head_gradient_start_color = 0x7f050044;
    public static final int hobby_choose_dark_text_color = 0x7f0500b7;
    public static final int hobby_choose_light_text_color = 0x7f0500b8;
    public static final int hobby_choose_line_bkg = 0x7f0500b6;
    public static final int horizontal_divider = 0x7f05001c;
    public static final int horizontal_vertical = 0x7f05001d;
    public static final int image_group_item_left_title_color = 0x7f0500fa;
    /**
     * Entry 0x019b = 411, one below the highest entry index in this class (0x019c = 412, on the
     * next line).
     */
    public static final int indicator_vpi__dark_theme = 0x7f05019b;
    /**
     * The highest id in the class, 0x7f05019c. The entry part 0x019c is 412, so the whole int is
     * 2131034112 + 412 = 2131034524.
     */
    public static final int indicator_vpi__light_theme = 0x7f05019c;
    public static final int input_bar_bg_color = 0x7f050127;
    public static final int input_bar_emoji_bg = 0x7f050128;
    public static final int input_bar_indicator_select = 0x7f05012a;
    public static final int input_bar_indicator_unselect = 0x7f050129;
    public static final int input_bar_line_color = 0x7f05012b;
    public static final int item_clicked_bkg = 0x7f05003d;
    /**
     * Dark and light variants are separate entries: this dark id is 0x0049 = 73 and the light one
     * on the next line is 0x0048 = 72. Switching theme in code means switching which constant is
     * passed.
     */
    public static final int loading_image_dark_bkg = 0x7f050049;
    public static final int loading_image_light_bkg = 0x7f050048;
    public static final int loading_image_progress_bkg_dark = 0x7f05004c;
    public static final int loading_image_progress_bkg_light = 0x7f05004a;
    public static final int loading_image_progress_dark = 0x7f05004d;
    public static final int loading_image_progress_light = 0x7f05004b;
    public static final int luxury_choose_dark_bkg_color = 0x7f0500bc;
    public static final int luxury_choose_dark_filter_color = 0x7f0500ba;
    public static final int luxury_choose_light_bkg_color = 0x7f0500bb;
    public static final int luxury_choose_light_filter_color = 0x7f0500b9;
    public static final int menu_background_mask = 0x7f050071;
    public static final int menu_bottom_background = 0x7f050072;
    public static final int menu_item_text_color = 0x7f050075;
    public static final int menu_line_color = 0x7f050074;
    public static final int menu_name_text_color = 0x7f050073;
    public static final int menu_vip_text_color = 0x7f050076;
    public static final int moment_bottom_line_1_bkg = 0x7f0500f6;
    public static final int moment_bottom_line_2_bkg = 0x7f0500f7;
    public static final int moment_card_person_hour_color = 0x7f0500e4;
    public static final int moment_center_bg_text_color = 0x7f0500f0;
    public static final int moment_comment_page_bg = 0x7f0500f5;
    public static final int moment_content_bg_color = 0x7f0500f1;
    public static final int moment_line_bg = 0x7f0500f3;
    public static final int moment_no_more_item_shadow_text_color = 0x7f0500f9;
    public static final int moment_no_more_item_text_color = 0x7f0500f8;
    public static final int moment_post_edit_layout_bg = 0x7f05019a;
    public static final int moment_post_item_bg = 0x7f0500ea;
    public static final int moment_post_line_bg = 0x7f0500e9;
    public static final int moment_post_text_color = 0x7f0500eb;
    public static final int moment_post_text_color_unedit = 0x7f0500ec;
    public static final int moment_post_text_hint_color = 0x7f0500f4;
    public static final int moment_title_bg = 0x7f0500ee;
    public static final int moment_title_text_color = 0x7f0500ef;
    /**
     * Entry 0x00e7 = 231. Names are taken exactly as declared, including spelling, because any
     * reference must match them character for character.
     */
    public static final int momnet_card_line = 0x7f0500e7;
    public static final int momnet_card_line_bottom = 0x7f0500e6;
    public static final int momnet_card_line_top = 0x7f0500e5;
    public static final int multiple_btn_text_color = 0x7f0500da;
    public static final int option_item_view_1 = 0x7f05013b;
    public static final int option_item_view_2 = 0x7f05013c;
    public static final int option_item_view_3 = 0x7f05013d;
    public static final int option_item_view_4 = 0x7f05013e;
    public static final int option_item_view_5 = 0x7f05013f;
    public static final int option_item_view_option_text_color = 0x7f05013a;
    public static final int option_item_view_value_text_color = 0x7f050139;
    public static final int photo_crop_bkg = 0x7f05014e;
    public static final int photo_crop_size_select_layout_bkg = 0x7f05014f;
    public static final int photo_crop_size_select_rect_not_select_bkg = 0x7f050151;
    public static final int photo_crop_size_select_rect_select_bkg = 0x7f050150;
    public static final int photoview_process_bar_bg = 0x7f0500ed;
    public static final int post_moment_text_hint_color = 0x7f0500f2;
    /**
     * Entry 0x0040 = 64, one above `blue` at 0x003f = 63 despite the two names sitting far apart
     * in this list.
     */
    public static final int pressed_blue = 0x7f050040;
    public static final int profile_brief_head_separator_line_bkg = 0x7f05009e;
    public static final int profile_brief_separator_line_bkg = 0x7f05009f;
    public static final int profile_brief_view_bkg = 0x7f05018f;
    public static final int profile_brief_view_bottom_tips_shadow_text_color = 0x7f050193;
    public static final int profile_brief_view_bottom_tips_text_color = 0x7f050192;
    public static final int profile_brief_view_item_bkg = 0x7f050190;
    public static final int profile_brief_view_item_click_bkg = 0x7f050191;
    public static final int profile_brief_view_item_title_text_color = 0x7f0500a1;
    public static final int profile_brief_view_view_profile_text_color = 0x7f0500a0;
    public static final int profile_edit_bkg = 0x7f0500a2;
    public static final int profile_edit_content_bkg = 0x7f0500a3;
    public static final int profile_edit_head_add_bkg = 0x7f0500ab;
    public static final int profile_edit_head_shadow = 0x7f0500ac;
    public static final int profile_edit_info_content_dark_text_color = 0x7f0500a6;
    public static final int profile_edit_info_content_light_text_color = 0x7f0500a7;
    public static final int profile_edit_info_title_text_color = 0x7f0500a5;
    public static final int profile_edit_info_verify_description_text_color = 0x7f0500a9;
    public static final int profile_edit_info_verify_text_color = 0x7f0500a8;
    public static final int profile_edit_line_bkg = 0x7f0500a4;
    public static final int profile_edit_spinner_dropdown_item_text_color = 0x7f0500aa;
    public static final int profile_info_item_content_hint_text_color = 0x7f050099;
    public static final int profile_info_item_content_text_color = 0x7f05007e;
    public static final int profile_info_item_title_text_color = 0x7f05007d;
    public static final int profile_moments_viewer_dark_text_color = 0x7f0500fc;
    public static final int profile_moments_viewer_light_text_color = 0x7f0500fb;
    public static final int profile_moments_viewer_seperator_line_bkg = 0x7f0500fd;
    /**
     * Entry 0x007c = 124. The text-color sibling on the next line is 0x007b = 123, again ordered
     * by name rather than by value.
     */
    public static final int profile_vertify_fail_bkg_color = 0x7f05007c;
    public static final int profile_vertify_fail_text_color = 0x7f05007b;
    public static final int profile_view_bkg_color = 0x7f050097;
    public static final int profile_view_bottom_btn_bkg = 0x7f050085;
    public static final int profile_view_bottom_btn_like_text_color = 0x7f05008a;
    public static final int profile_view_bottom_btn_like_text_pressed_color = 0x7f05008b;
    public static final int profile_view_bottom_btn_line_color = 0x7f05008c;
    public static final int profile_view_bottom_btn_message_pressed_text_color = 0x7f050089;
    public static final int profile_view_bottom_btn_message_text_color = 0x7f050088;
    public static final int profile_view_bottom_btn_pass_pressed_text_color = 0x7f050087;
    public static final int profile_view_bottom_btn_pass_text_color = 0x7f050086;
    public static final int profile_view_button_bar_line_seperator_bkg = 0x7f05008f;
    public static final int profile_view_button_bar_not_selected_text_color = 0x7f05008e;
    public static final int profile_view_gift_item_text_color = 0x7f050096;
    public static final int profile_view_head_normal_bkg = 0x7f05008d;
    public static final int profile_view_hobby_dark_bkg = 0x7f050090;
    public static final int profile_view_hobby_light_bkg = 0x7f050091;
    public static final int profile_view_hobby_tag_dark_bkg_color = 0x7f050083;
    public static final int profile_view_hobby_tag_dark_text_color = 0x7f050081;
    public static final int profile_view_hobby_tag_light_bkg_color = 0x7f050084;
    public static final int profile_view_hobby_tag_light_text_color = 0x7f050082;
    public static final int profile_view_item_click_bkg = 0x7f05009a;
    public static final int profile_view_luxury_dark_bkg_color = 0x7f05007f;
    public static final int profile_view_luxury_light_bkg_color = 0x7f050080;
    public static final int profile_view_moments_item_more_bkg = 0x7f050092;
    public static final int profile_view_moments_item_more_text_color = 0x7f05009d;
    public static final int profile_view_moments_item_title_press_text_color = 0x7f050094;
    public static final int profile_view_moments_item_title_text_color = 0x7f050093;
    public static final int profile_view_separator_line_bkg = 0x7f050098;
    public static final int profile_view_separator_title_text_color = 0x7f050095;
    public static final int profile_view_tag_item_bkg = 0x7f05009b;
    public static final int profile_view_tag_item_text_color = 0x7f05009c;
    public static final int profile_view_user_info_description_text_color = 0x7f05007a;
    public static final int profile_view_user_info_name_text_color = 0x7f050079;
    public static final int recommend_card_backgroud_bottom_text_color = 0x7f05005d;
    public static final int recommend_card_border = 0x7f05005c;
    public static final int recommend_card_item_info_text_color = 0x7f050060;
    public static final int recommend_card_item_luxury_icon_list_tips_text_color = 0x7f050062;
    public static final int recommend_card_item_msg_text_color = 0x7f05005f;
    public static final int recommend_card_item_name_text_color = 0x7f05005e;
    public static final int recommend_card_item_split_item_line_bkg = 0x7f050061;
    public static final int recommend_card_loding_bkg = 0x7f050066;
    public static final int recommend_filter_range_seek_line_bkg = 0x7f0500d7;
    public static final int recommend_filter_range_seek_middle_bkg = 0x7f0500d6;
    public static final int recommend_filter_search_by_tag_list_bottom_tips_text_color = 0x7f0500bd;
    public static final int recommend_filter_search_by_tag_text_color = 0x7f0500be;
    public static final int recommend_filter_view_text_color_dark = 0x7f0500d5;
    public static final int recommend_filter_view_text_color_light = 0x7f0500d3;
    public static final int recommend_filter_view_text_color_normal = 0x7f0500d4;
    public static final int recommend_letter_button_color = 0x7f050064;
    public static final int recommend_letter_title_text_color = 0x7f050063;
    public static final int recommend_likelist_empty_tips_text_color = 0x7f05006c;
    public static final int recommend_likelist_item_date_text_color = 0x7f05006e;
    public static final int recommend_likelist_item_info_text_color = 0x7f050070;
    public static final int recommend_likelist_item_line_color = 0x7f05006d;
    public static final int recommend_likelist_item_name_text_color = 0x7f05006f;
    public static final int recommend_play_button_bkg = 0x7f050065;
    /**
     * The radar `_end` id is entry 0x0068 = 104 and `_start` is 0x0067 = 103. Both are needed to
     * resolve the two ends of a color range.
     */
    public static final int recommend_radar_color_end = 0x7f050068;
    public static final int recommend_radar_color_start = 0x7f050067;
    public static final int recommend_vip_card_bkg = 0x7f05006a;
    public static final int recommend_vip_luxury_bkg = 0x7f050069;
    public static final int recommend_vip_split_line_bkg = 0x7f05006b;
    public static final int red_warning = 0x7f050041;
    public static final int register_bottom_btn_pressed_text_color = 0x7f0500b2;
    public static final int register_bottom_btn_text_color = 0x7f0500b1;
    public static final int register_choose_head_description_text_color = 0x7f0500b5;
    public static final int register_choose_head_fail_textcolor = 0x7f0500b4;
    public static final int register_choose_head_loading_bkg = 0x7f0500b3;
    public static final int register_dark_textcolor = 0x7f0500ae;
    public static final int register_info_item_line_bkg = 0x7f0500b0;
    public static final int register_light_textcolor = 0x7f0500ad;
    public static final int register_view_user_info_description_text_color = 0x7f050078;
    public static final int register_view_user_info_name_text_color = 0x7f050077;
    public static final int register_warning_textcolor = 0x7f0500af;
    /**
     * Entry 0x00fe = 254. The `romaing_view_` group spans entries 0x00fe to 0x0108 (254 to 264)
     * across these lines.
     */
    public static final int romaing_view_bkg = 0x7f0500fe;
    public static final int romaing_view_input_bar_bkg = 0x7f050101;
    public static final int romaing_view_input_bkg = 0x7f050104;
    public static final int romaing_view_input_bkg_stroke = 0x7f050103;
    public static final int romaing_view_input_btn_textcolor = 0x7f050102;
    public static final int romaing_view_input_hint_text_color = 0x7f050100;
    public static final int romaing_view_input_text_color = 0x7f0500ff;
    public static final int romaing_view_places_list_bkg = 0x7f050105;
    public static final int romaing_view_places_list_item_line_bkg = 0x7f050107;
    public static final int romaing_view_places_list_item_pressed_bkg = 0x7f050108;
    public static final int romaing_view_places_list_item_text_color = 0x7f050106;
    public static final int setting_item_view_dark_bkg = 0x7f0500cd;
    public static final int setting_item_view_dark_text_color = 0x7f0500d0;
    public static final int setting_item_view_light_bkg = 0x7f0500ce;
    public static final int setting_item_view_light_text_color = 0x7f0500d1;
    public static final int setting_item_view_line_bkg = 0x7f0500cf;
    public static final int setting_item_view_red_text_color = 0x7f0500d2;
    /**
     * Entry 0x0122 = 256 + 34 = 290. Sibling ids in the `share_button_` group fill entries 0x0122
     * to 0x0126.
     */
    public static final int share_button_bar_bkg = 0x7f050122;
    public static final int share_button_dark_pressed_text_color = 0x7f050125;
    public static final int share_button_dark_text_color = 0x7f050124;
    public static final int share_button_light_text_color = 0x7f050126;
    public static final int share_button_line_bkg = 0x7f050123;
    public static final int share_gift_drawable_bkg = 0x7f05017e;
    public static final int share_gift_drawable_tips_text_color = 0x7f05017f;
    public static final int spa_web_view_progress_bkg_color = 0x7f050194;
    public static final int spa_web_view_progress_progress_color = 0x7f050195;
    public static final int splash_facebook_login_btn_text_color_pressed = 0x7f050050;
    public static final int splash_fb_login_btn_color = 0x7f050057;
    public static final int splash_fb_login_btn_pressed_color = 0x7f050058;
    public static final int splash_login_bottom_text_color_pressed = 0x7f050051;
    public static final int splash_login_color = 0x7f050055;
    public static final int splash_login_pressed_color = 0x7f050056;
    public static final int splash_login_title_color = 0x7f050059;
    public static final int splash_login_title_explain_color = 0x7f050052;
    public static final int splash_sign_pressed_text_color = 0x7f050053;
    public static final int splash_sign_text_color = 0x7f050054;
    /**
     * The checked and unchecked ids, entries 0x0009 = 9 and 0x000a = 10, are separate. A tab that
     * shows both states needs both looked up.
     */
    public static final int tab_host_item_text_checked = 0x7f050009;
    public static final int tab_host_item_text_un_checked = 0x7f05000a;
    public static final int tab_indicator_bottom_line1_color = 0x7f050007;
    public static final int tab_indicator_bottom_line2_color = 0x7f050008;
    public static final int textbadge_text_color = 0x7f050005;
    public static final int textbadge_text_color_hift = 0x7f050006;
    public static final int titlebar_bkg = 0x7f05005a;
    public static final int titlebar_bottom_line = 0x7f05005b;
    public static final int topic_choose_add_view_bkg = 0x7f050143;
    public static final int topic_choose_add_view_seperator = 0x7f050144;
    public static final int topic_choose_add_view_text_color = 0x7f050145;
    public static final int topic_detail_discuss_content_description_text_color = 0x7f050140;
    /**
     * Gradient `_end` is entry 0x0142 = 322 and `_start` on the next line is 0x0141 = 321, so list
     * order is the reverse of numeric order.
     */
    public static final int topic_detail_discuss_content_gradient_end_color = 0x7f050142;
    public static final int topic_detail_discuss_content_gradient_start_color = 0x7f050141;
    public static final int topic_item_view_best_text_color = 0x7f050134;
    public static final int topic_item_view_content_text_color = 0x7f050132;
    public static final int topic_item_view_line_bkg = 0x7f050137;
    public static final int topic_item_view_num_bar_bkg = 0x7f05012f;
    public static final int topic_item_view_num_bar_text_color = 0x7f050131;
    public static final int topic_item_view_option_last_line_bkg = 0x7f050138;
    public static final int topic_item_view_time_text_color = 0x7f050133;
    public static final int topic_item_view_top_bkg = 0x7f050136;
    public static final int topic_item_view_top_text_color = 0x7f050135;
    public static final int topic_post_view_focuse_input_bkg = 0x7f050146;
    public static final int topic_post_view_hint_text_color = 0x7f050149;
    public static final int topic_post_view_text_color = 0x7f050148;
    public static final int topic_post_view_unfocuse_input_bkg = 0x7f050147;
    public static final int topic_recycler_view_seperator_bkg = 0x7f050130;
    public static final int topic_vote_post_view_option_seperator = 0x7f05014a;
    public static final int topic_voted_list_view_seperator_bar_bkg = 0x7f05014b;
    public static final int topic_voted_list_view_seperator_text_color = 0x7f05014c;
    /**
     * Entry 0x0046 = 70. Like every field here it is only an identifier; any transparency comes
     * from the resource it names, not from these bits.
     */
    public static final int translucent = 0x7f050046;
    public static final int upload_dialog_view_round_progress_bar_color = 0x7f050109;
    public static final int verify_avatar_bottom_tips = 0x7f050199;
    public static final int verify_avatar_middle_tips = 0x7f050198;
    public static final int verify_avatar_page_bkg = 0x7f050196;
    public static final int verify_avatar_top_tips = 0x7f050197;
    public static final int verify_card_attractive_tips_1_text_color = 0x7f05011b;
    public static final int verify_card_share_text_color = 0x7f050121;
    public static final int verify_card_share_text_press_color = 0x7f050120;
    public static final int verify_card_share_tips_text_color = 0x7f05011f;
    public static final int verify_card_tips_1_text_color = 0x7f05011a;
    public static final int verify_card_tips_2_text_color = 0x7f05011c;
    public static final int verify_card_tips_3_text_color = 0x7f05011d;
    public static final int verify_card_tips_3_text_shadow = 0x7f05011e;
    public static final int verify_not_clickable_text_color = 0x7f0500d9;
    public static final int verify_uploaded_text_color = 0x7f0500d8;
    public static final int vip_goods_introduce_content = 0x7f0500df;
    public static final int vip_goods_introduce_title = 0x7f0500de;
    public static final int vip_goods_list_bkg = 0x7f0500e0;
    public static final int vip_goods_list_seperator_line = 0x7f0500e1;
    public static final int vip_goods_list_text_color = 0x7f0500e3;
    public static final int vip_goods_list_wrapper_bkg = 0x7f0500e2;
    /**
     * The `_end_color` id is entry 0x00dd = 221 and the `_start_color` id on the next line is
     * 0x00dc = 220.
     */
    public static final int vip_view_text_end_color = 0x7f0500dd;
    public static final int vip_view_text_start_color = 0x7f0500dc;
    public static final int vouch_tips_view_step_number_bkg = 0x7f050119;
    public static final int vouch_tips_view_step_text_color = 0x7f050118;
    public static final int vouch_view_in_bkg_color = 0x7f050115;
    public static final int vouch_view_in_out_text_color = 0x7f050116;
    public static final int vouch_view_name_caption_color = 0x7f050113;
    public static final int vouch_view_name_text_color = 0x7f050112;
    public static final int vouch_view_out_bkg_color = 0x7f050114;
    public static final int vouch_view_unclickable_text_color = 0x7f050117;
    public static final int vouched_view_bottom_btn_bkg = 0x7f05010f;
    public static final int vouched_view_bottom_btn_line = 0x7f050110;
    public static final int vouched_view_head_circle_border_bkg = 0x7f05010d;
    public static final int vouched_view_progress_text_tips_text_color = 0x7f05010e;
    public static final int vouched_view_time_layout_line_bkg = 0x7f05010b;
    public static final int vouched_view_time_view_text_color = 0x7f05010a;
    public static final int vouched_view_top_tips_text_color = 0x7f05010c;
    /**
     * Entry 0x0029 = 41. The `vpi__` fields run through entry 0x0030 = 48, with dark and light
     * variants as separate ids.
     */
    public static final int vpi__background_holo_dark = 0x7f050029;
    public static final int vpi__background_holo_light = 0x7f05002a;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f05002d;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f05002e;
    public static final int vpi__bright_foreground_holo_dark = 0x7f05002b;
    public static final int vpi__bright_foreground_holo_light = 0x7f05002c;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f05002f;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f050030;
    public static final int wheel_view_dark_textcolor = 0x7f05000b;
    /**
     * Entry 0x003c = 60. Because it is a compile-time constant, every class that reads this field
     * holds its own copy of 0x7f05003c.
     */
    public static final int white = 0x7f05003c;
    public static final int white_bkg = 0x7f050047;
    /**
     * The last field by name, though not by value: entry 0x0043 = 67 is far below the class's top
     * entry 412.
     */
    public static final int window_background = 0x7f050043;
}
