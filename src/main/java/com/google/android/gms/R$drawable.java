/*
 * Gives each drawable resource of the app a fixed integer ID in the packed form the Android
 * resource system reads. The top byte 0x7F marks the app's own package, the next byte 0x02 is the
 * type index that this table gives to drawables, and the low 16 bits are the entry number. The
 * class holds only public static final int constants, with no methods, no mutable state and no
 * call order to respect. The 1101 fields run from entry 0x0000 (2130837504) to entry 0x044C
 * (2130838604), one ID per field, with no value repeated.
 */
package com.google.android.gms;

/**
 * Each field is static final with a literal initializer, so it is a compile-time constant and
 * javac copies its value into any class that reads it. Changing a number here therefore has no
 * effect on callers that were already compiled until they are rebuilt against the new value.
 */
public final class R$drawable {

	/**
	 * Entry 0x0000 is the base of the whole table: 2130837504 is exactly 0x7F020000, that is 0x7F
	 * shifted left 24 bits (2130706432) plus 0x02 shifted left 16 bits (131072) plus entry 0.
	 * Every other field here equals this base plus its own entry number.
	 */
	public final static int account_level_black_not_high_light = 2130837504;
	/**
	 * Entry 0x0001. No ID in this table can be 0, because the 0x7F top byte alone makes each value
	 * at least 2130706432. All values are also positive ints, since 0x7F leaves the sign bit of
	 * the 32-bit int clear.
	 */
	public final static int account_level_item_vip_true = 2130837505;
	/**
	 * alone_buy_fail sorts before dorratec_moments because 'n' is below 'v'. That is why these two
	 * prefixes sit side by side with consecutive IDs.
	 */
	public final static int alone_buy_fail = 2130837506;
	/**
	 * Entry 0x0003, one past alone_buy_fail at 0x0002. The pair differs only in its last word, and
	 * each name gets its own ID rather than one ID with a success or fail state.
	 */
	public final static int alone_buy_success = 2130837507;
	/**
	 * The three dorratec_ fields hold entries 0x0004 to 0x0006 (2130837508 to 2130837510) and sit
	 * between alone_buy_success and application_icon. Numbering follows the order of the fields as
	 * listed, not the alphabetical order of their names, so sorting names does not predict an ID.
	 */
	public final static int dorratec_moments = 2130837508;
	public final static int dorratec_profile_mask = 2130837509;
	public final static int dorratec_splash_bg = 2130837510;
	/**
	 * Entry 0x0007: 2130837504 + 7 = 2130837511, which equals 0x7F020007.
	 */
	public final static int application_icon = 2130837511;
	/**
	 * badge and badge_blue are entries 0x0008 and 0x0009. A suffix in a resource name yields a
	 * separate resource with its own ID, not a variant the platform picks at run time, so a caller
	 * that wants the blue form has to pass 2130837513 itself.
	 */
	public final static int badge = 2130837512;
	public final static int badge_blue = 2130837513;
	public final static int big_photo_verify = 2130837514;
	/**
	 * The down and up forms of the popup window are entries 0x000B and 0x000C. They are two
	 * independent drawables, and code that flips between them swaps one constant for the other.
	 */
	public final static int black_popup_window_down = 2130837515;
	public final static int black_popup_window_up = 2130837516;
	/**
	 * The dark and light boost icons are entries 0x000D and 0x000E. A theme switch that picks
	 * between them picks between these two fixed numbers. No offset between them is guaranteed
	 * beyond the one shown here.
	 */
	public final static int boost_icon_dark = 2130837517;
	public final static int boost_icon_light = 2130837518;
	public final static int boost_use_detail_bkg = 2130837519;
	/**
	 * The eight buy_ fields fill entries 0x0010 to 0x0017 (2130837520 to 2130837527) in one
	 * unbroken run.
	 */
	public final static int buy_boost_view_image = 2130837520;
	public final static int buy_gift_view_index = 2130837521;
	public final static int buy_gift_view_list_item_fail_icon = 2130837522;
	public final static int buy_gift_view_spec_rose_default_icon = 2130837523;
	public final static int buy_plus_icon = 2130837524;
	public final static int buy_vip_bkg = 2130837525;
	public final static int buy_vip_delete = 2130837526;
	public final static int buy_vip_top = 2130837527;
	/**
	 * Entry 0x0018 (24 decimal): 2130837504 + 24 = 2130837528.
	 */
	public final static int camera_take_photo_ok = 2130837528;
	/**
	 * The six card_ fields take entries 0x0019 to 0x001E. card_square_icon is 0x001C, which is
	 * 2130837532.
	 */
	public final static int card_recommend_icon = 2130837529;
	public final static int card_square_boost_vip_icon = 2130837530;
	public final static int card_square_empty_icon = 2130837531;
	public final static int card_square_icon = 2130837532;
	public final static int card_square_item_bkg = 2130837533;
	public final static int card_square_sort_index = 2130837534;
	/**
	 * The chat_ fields form a run of 21 entries, from 0x001F (2130837535) to 0x0033 (2130837555).
	 * The names are kept exactly as spelled here. Code that refers to them must use the same
	 * spelling, because the field name is the only link from source code to the number.
	 */
	public final static int chat_conversaion_recv_default_gift_icon = 2130837535;
	public final static int chat_conversaion_send_default_gift_icon = 2130837536;
	public final static int chat_conversation_item_cancel_icon = 2130837537;
	public final static int chat_conversation_item_load_icon = 2130837538;
	public final static int chat_conversation_item_upload_image_fail_icon = 2130837539;
	public final static int chat_conversation_item_upload_success_icon = 2130837540;
	/**
	 * The receive and send content backgrounds are entries 0x0025 and 0x0026, and the white send
	 * background that follows is 0x0027. Each is a separate drawable ID even though the names are
	 * close.
	 */
	public final static int chat_conversation_receive_content_bg = 2130837541;
	public final static int chat_conversation_send_content_bg = 2130837542;
	public final static int chat_conversation_send_content_white_bg = 2130837543;
	public final static int chat_conversation_send_rose = 2130837544;
	public final static int chat_conversation_tips_bkg = 2130837545;
	public final static int chat_group_badge = 2130837546;
	public final static int chat_group_crown = 2130837547;
	public final static int chat_group_item_send_fail_icon = 2130837548;
	public final static int chat_group_notification = 2130837549;
	public final static int chat_image_bg_left = 2130837550;
	public final static int chat_image_bg_right = 2130837551;
	public final static int chat_item_view_delete = 2130837552;
	public final static int chat_temp_delete_btn_bkg = 2130837553;
	public final static int chat_temp_delete_btn_text_color = 2130837554;
	public final static int chat_temp_group = 2130837555;
	/**
	 * The selected and unselected check box images are entries 0x0034 and 0x0035 (2130837556 and
	 * 2130837557). A checked state is shown by passing one ID or the other.
	 */
	public final static int check_box_selected = 2130837556;
	public final static int check_box_unselected = 2130837557;
	/**
	 * The choose_pic_ pair is entries 0x0036 and 0x0037. choosedialog_bg follows at 0x0038,
	 * because the run is ordered by the listed fields and not split by prefix.
	 */
	public final static int choose_pic_camera = 2130837558;
	public final static int choose_pic_select_icon = 2130837559;
	public final static int choosedialog_bg = 2130837560;
	/**
	 * Entry 0x0039, the last entry below 0x003A. The colorful_progress_ run starts right after it.
	 */
	public final static int circle_border_shape = 2130837561;
	/**
	 * The three colorful_progress_ fields take entries 0x003A to 0x003C (2130837562 to
	 * 2130837564).
	 */
	public final static int colorful_progress_bar = 2130837562;
	public final static int colorful_progress_view_bkg = 2130837563;
	public final static int colorful_progress_view_buoy = 2130837564;
	/**
	 * The com_facebook_ fields here take 47 consecutive entries, 0x003D (2130837565) to 0x006B
	 * (2130837611). One more field with this prefix sits apart, at the very end of the class. A
	 * range check from 0x003D to 0x006B therefore does not cover all com_facebook_ IDs.
	 */
	public final static int com_facebook_button_blue = 2130837565;
	public final static int com_facebook_button_blue_focused = 2130837566;
	public final static int com_facebook_button_blue_normal = 2130837567;
	public final static int com_facebook_button_blue_pressed = 2130837568;
	/**
	 * button_check, button_check_off and button_check_on are entries 0x0041, 0x0042 and 0x0043.
	 * The plain name and the two state names each have their own ID.
	 */
	public final static int com_facebook_button_check = 2130837569;
	public final static int com_facebook_button_check_off = 2130837570;
	public final static int com_facebook_button_check_on = 2130837571;
	public final static int com_facebook_button_grey_focused = 2130837572;
	public final static int com_facebook_button_grey_normal = 2130837573;
	public final static int com_facebook_button_grey_pressed = 2130837574;
	/**
	 * The seven button_like fields are entries 0x0047 to 0x004D. The background, icon, pressed and
	 * selected forms are separate resources, so each form is passed by its own constant.
	 */
	public final static int com_facebook_button_like = 2130837575;
	public final static int com_facebook_button_like_background = 2130837576;
	public final static int com_facebook_button_like_background_selected = 2130837577;
	public final static int com_facebook_button_like_icon = 2130837578;
	public final static int com_facebook_button_like_icon_selected = 2130837579;
	public final static int com_facebook_button_like_pressed = 2130837580;
	public final static int com_facebook_button_like_selected = 2130837581;
	public final static int com_facebook_close = 2130837582;
	public final static int com_facebook_inverse_icon = 2130837583;
	public final static int com_facebook_list_divider = 2130837584;
	public final static int com_facebook_list_section_header_background = 2130837585;
	public final static int com_facebook_loginbutton_silver = 2130837586;
	public final static int com_facebook_logo = 2130837587;
	/**
	 * The nine picker_ fields fill entries 0x0054 to 0x005C (2130837588 to 2130837596).
	 */
	public final static int com_facebook_picker_item_background = 2130837588;
	public final static int com_facebook_picker_list_focused = 2130837589;
	public final static int com_facebook_picker_list_longpressed = 2130837590;
	public final static int com_facebook_picker_list_pressed = 2130837591;
	public final static int com_facebook_picker_list_selector = 2130837592;
	public final static int com_facebook_picker_list_selector_background_transition = 2130837593;
	public final static int com_facebook_picker_list_selector_disabled = 2130837594;
	public final static int com_facebook_picker_magnifier = 2130837595;
	public final static int com_facebook_picker_top_button = 2130837596;
	public final static int com_facebook_place_default_icon = 2130837597;
	public final static int com_facebook_profile_default_icon = 2130837598;
	public final static int com_facebook_profile_picture_blank_portrait = 2130837599;
	public final static int com_facebook_profile_picture_blank_square = 2130837600;
	/**
	 * The black and blue tooltip sets take entries 0x0061 to 0x0068 in four-field groups:
	 * background, bottomnub, topnub, xout. Blue xout is 0x0068, four past black xout at 0x0064,
	 * which is 2130837608 against 2130837604.
	 */
	public final static int com_facebook_tooltip_black_background = 2130837601;
	public final static int com_facebook_tooltip_black_bottomnub = 2130837602;
	public final static int com_facebook_tooltip_black_topnub = 2130837603;
	public final static int com_facebook_tooltip_black_xout = 2130837604;
	public final static int com_facebook_tooltip_blue_background = 2130837605;
	public final static int com_facebook_tooltip_blue_bottomnub = 2130837606;
	public final static int com_facebook_tooltip_blue_topnub = 2130837607;
	public final static int com_facebook_tooltip_blue_xout = 2130837608;
	public final static int com_facebook_top_background = 2130837609;
	public final static int com_facebook_top_button = 2130837610;
	public final static int com_facebook_usersettingsfragment_background_gradient = 2130837611;
	/**
	 * The com_socialauth_ fields take 15 entries, 0x006C (2130837612) to 0x007A (2130837626), one
	 * per name.
	 */
	public final static int com_socialauth_email = 2130837612;
	public final static int com_socialauth_facebook = 2130837613;
	public final static int com_socialauth_flickr = 2130837614;
	public final static int com_socialauth_foursquare = 2130837615;
	public final static int com_socialauth_google = 2130837616;
	public final static int com_socialauth_googleplus = 2130837617;
	public final static int com_socialauth_instagram = 2130837618;
	public final static int com_socialauth_linkedin = 2130837619;
	public final static int com_socialauth_mms = 2130837620;
	public final static int com_socialauth_myspace = 2130837621;
	public final static int com_socialauth_runkeeper = 2130837622;
	public final static int com_socialauth_salesforce = 2130837623;
	public final static int com_socialauth_twitter = 2130837624;
	public final static int com_socialauth_yahoo = 2130837625;
	public final static int com_socialauth_yammer = 2130837626;
	/**
	 * The two comment_ fields are entries 0x007B and 0x007C.
	 */
	public final static int comment_empty_bg = 2130837627;
	public final static int comment_item_line = 2130837628;
	/**
	 * custom_dialog_bkg_shape is entry 0x007D. The twelve fields after it, 0x007E to 0x0089, cover
	 * negative and positive, pressed and unpressed, and three name endings: none, _hift and _mixy.
	 * That gives 2 × 2 × 3 = 12 separate IDs.
	 */
	public final static int custom_dialog_bkg_shape = 2130837629;
	public final static int custom_negative_pressed_bkg = 2130837630;
	public final static int custom_negative_pressed_bkg_hift = 2130837631;
	public final static int custom_negative_pressed_bkg_mixy = 2130837632;
	public final static int custom_negative_unpressed_bkg = 2130837633;
	public final static int custom_negative_unpressed_bkg_hift = 2130837634;
	public final static int custom_negative_unpressed_bkg_mixy = 2130837635;
	public final static int custom_positive_pressed_bkg = 2130837636;
	public final static int custom_positive_pressed_bkg_hift = 2130837637;
	public final static int custom_positive_pressed_bkg_mixy = 2130837638;
	public final static int custom_positive_unpressed_bkg = 2130837639;
	public final static int custom_positive_unpressed_bkg_hift = 2130837640;
	public final static int custom_positive_unpressed_bkg_mixy = 2130837641;
	/**
	 * The emoji_ run starts at entry 0x008A: 2130837504 + 138 = 2130837642. It covers 674 fields
	 * up to 0x032B. Each suffix is a hex string, and the suffixes rise through the run just as the
	 * IDs do.
	 */
	public final static int emoji_1f300 = 2130837642;
	public final static int emoji_1f301 = 2130837643;
	public final static int emoji_1f302 = 2130837644;
	public final static int emoji_1f303 = 2130837645;
	public final static int emoji_1f304 = 2130837646;
	public final static int emoji_1f305 = 2130837647;
	public final static int emoji_1f306 = 2130837648;
	public final static int emoji_1f307 = 2130837649;
	public final static int emoji_1f308 = 2130837650;
	public final static int emoji_1f309 = 2130837651;
	/**
	 * Inside a stretch with no skipped suffixes, the suffix difference equals the ID difference.
	 * emoji_1f30a is 2130837652 and emoji_1f300 is 2130837642; 0x1f30a − 0x1f300 = 10, and
	 * 2130837652 − 2130837642 = 10.
	 */
	public final static int emoji_1f30a = 2130837652;
	public final static int emoji_1f30b = 2130837653;
	public final static int emoji_1f30c = 2130837654;
	public final static int emoji_1f30d = 2130837655;
	public final static int emoji_1f30e = 2130837656;
	public final static int emoji_1f30f = 2130837657;
	public final static int emoji_1f310 = 2130837658;
	public final static int emoji_1f311 = 2130837659;
	public final static int emoji_1f312 = 2130837660;
	public final static int emoji_1f313 = 2130837661;
	public final static int emoji_1f314 = 2130837662;
	public final static int emoji_1f315 = 2130837663;
	public final static int emoji_1f316 = 2130837664;
	public final static int emoji_1f317 = 2130837665;
	public final static int emoji_1f318 = 2130837666;
	public final static int emoji_1f319 = 2130837667;
	public final static int emoji_1f31a = 2130837668;
	public final static int emoji_1f31b = 2130837669;
	public final static int emoji_1f31c = 2130837670;
	public final static int emoji_1f31d = 2130837671;
	public final static int emoji_1f31e = 2130837672;
	public final static int emoji_1f31f = 2130837673;
	/**
	 * The equality between suffix and ID differences breaks here. The suffix jumps from 1f31f to
	 * 1f330, a difference of 0x11 = 17, but the ID rises by only one, from 2130837673 to
	 * 2130837674. IDs stay dense even where suffixes are absent.
	 */
	public final static int emoji_1f330 = 2130837674;
	public final static int emoji_1f331 = 2130837675;
	public final static int emoji_1f332 = 2130837676;
	public final static int emoji_1f333 = 2130837677;
	public final static int emoji_1f334 = 2130837678;
	public final static int emoji_1f335 = 2130837679;
	/**
	 * No field has suffix 1f336, yet emoji_1f335 is 2130837679 and emoji_1f337 is 2130837680.
	 * Computing an ID as 2130837642 plus (suffix − 0x1f300) already fails here: for 1f337 it gives
	 * 2130837697, which belongs to emoji_1f348.
	 */
	public final static int emoji_1f337 = 2130837680;
	public final static int emoji_1f338 = 2130837681;
	public final static int emoji_1f339 = 2130837682;
	public final static int emoji_1f33a = 2130837683;
	public final static int emoji_1f33b = 2130837684;
	public final static int emoji_1f33c = 2130837685;
	public final static int emoji_1f33d = 2130837686;
	public final static int emoji_1f33e = 2130837687;
	public final static int emoji_1f33f = 2130837688;
	public final static int emoji_1f340 = 2130837689;
	public final static int emoji_1f341 = 2130837690;
	public final static int emoji_1f342 = 2130837691;
	public final static int emoji_1f343 = 2130837692;
	public final static int emoji_1f344 = 2130837693;
	public final static int emoji_1f345 = 2130837694;
	public final static int emoji_1f346 = 2130837695;
	public final static int emoji_1f347 = 2130837696;
	public final static int emoji_1f348 = 2130837697;
	public final static int emoji_1f349 = 2130837698;
	public final static int emoji_1f34a = 2130837699;
	public final static int emoji_1f34b = 2130837700;
	public final static int emoji_1f34c = 2130837701;
	public final static int emoji_1f34d = 2130837702;
	public final static int emoji_1f34e = 2130837703;
	public final static int emoji_1f34f = 2130837704;
	public final static int emoji_1f350 = 2130837705;
	public final static int emoji_1f351 = 2130837706;
	public final static int emoji_1f352 = 2130837707;
	public final static int emoji_1f353 = 2130837708;
	public final static int emoji_1f354 = 2130837709;
	public final static int emoji_1f355 = 2130837710;
	public final static int emoji_1f356 = 2130837711;
	public final static int emoji_1f357 = 2130837712;
	public final static int emoji_1f358 = 2130837713;
	public final static int emoji_1f359 = 2130837714;
	public final static int emoji_1f35a = 2130837715;
	public final static int emoji_1f35b = 2130837716;
	public final static int emoji_1f35c = 2130837717;
	public final static int emoji_1f35d = 2130837718;
	public final static int emoji_1f35e = 2130837719;
	public final static int emoji_1f35f = 2130837720;
	public final static int emoji_1f360 = 2130837721;
	public final static int emoji_1f361 = 2130837722;
	public final static int emoji_1f362 = 2130837723;
	public final static int emoji_1f363 = 2130837724;
	public final static int emoji_1f364 = 2130837725;
	public final static int emoji_1f365 = 2130837726;
	public final static int emoji_1f366 = 2130837727;
	public final static int emoji_1f367 = 2130837728;
	public final static int emoji_1f368 = 2130837729;
	public final static int emoji_1f369 = 2130837730;
	public final static int emoji_1f36a = 2130837731;
	public final static int emoji_1f36b = 2130837732;
	public final static int emoji_1f36c = 2130837733;
	public final static int emoji_1f36d = 2130837734;
	public final static int emoji_1f36e = 2130837735;
	public final static int emoji_1f36f = 2130837736;
	public final static int emoji_1f370 = 2130837737;
	public final static int emoji_1f371 = 2130837738;
	public final static int emoji_1f372 = 2130837739;
	public final static int emoji_1f373 = 2130837740;
	public final static int emoji_1f374 = 2130837741;
	public final static int emoji_1f375 = 2130837742;
	public final static int emoji_1f376 = 2130837743;
	public final static int emoji_1f377 = 2130837744;
	public final static int emoji_1f378 = 2130837745;
	public final static int emoji_1f379 = 2130837746;
	public final static int emoji_1f37a = 2130837747;
	public final static int emoji_1f37b = 2130837748;
	public final static int emoji_1f37c = 2130837749;
	/**
	 * The suffixes skip from 1f37c to 1f380 while the IDs go 2130837749, 2130837750. Mapping a
	 * suffix to an ID therefore needs a lookup over these fields, such as two parallel sorted
	 * arrays of suffix and constant. No offset formula works.
	 */
	public final static int emoji_1f380 = 2130837750;
	public final static int emoji_1f381 = 2130837751;
	public final static int emoji_1f382 = 2130837752;
	public final static int emoji_1f383 = 2130837753;
	public final static int emoji_1f384 = 2130837754;
	public final static int emoji_1f385 = 2130837755;
	public final static int emoji_1f386 = 2130837756;
	public final static int emoji_1f387 = 2130837757;
	public final static int emoji_1f388 = 2130837758;
	public final static int emoji_1f389 = 2130837759;
	public final static int emoji_1f38a = 2130837760;
	public final static int emoji_1f38b = 2130837761;
	public final static int emoji_1f38c = 2130837762;
	public final static int emoji_1f38d = 2130837763;
	public final static int emoji_1f38e = 2130837764;
	public final static int emoji_1f38f = 2130837765;
	public final static int emoji_1f390 = 2130837766;
	public final static int emoji_1f391 = 2130837767;
	public final static int emoji_1f392 = 2130837768;
	public final static int emoji_1f393 = 2130837769;
	/**
	 * 1f393 (2130837769) is followed by 1f3a0 (2130837770). Thirteen suffixes are absent here, but
	 * the IDs stay consecutive. Any such gap shifts every later ID one place relative to its
	 * suffix.
	 */
	public final static int emoji_1f3a0 = 2130837770;
	public final static int emoji_1f3a1 = 2130837771;
	public final static int emoji_1f3a2 = 2130837772;
	public final static int emoji_1f3a3 = 2130837773;
	public final static int emoji_1f3a4 = 2130837774;
	public final static int emoji_1f3a5 = 2130837775;
	public final static int emoji_1f3a6 = 2130837776;
	public final static int emoji_1f3a7 = 2130837777;
	public final static int emoji_1f3a8 = 2130837778;
	public final static int emoji_1f3a9 = 2130837779;
	public final static int emoji_1f3aa = 2130837780;
	public final static int emoji_1f3ab = 2130837781;
	public final static int emoji_1f3ac = 2130837782;
	public final static int emoji_1f3ad = 2130837783;
	public final static int emoji_1f3ae = 2130837784;
	public final static int emoji_1f3af = 2130837785;
	public final static int emoji_1f3b0 = 2130837786;
	public final static int emoji_1f3b1 = 2130837787;
	public final static int emoji_1f3b2 = 2130837788;
	public final static int emoji_1f3b3 = 2130837789;
	public final static int emoji_1f3b4 = 2130837790;
	public final static int emoji_1f3b5 = 2130837791;
	public final static int emoji_1f3b6 = 2130837792;
	public final static int emoji_1f3b7 = 2130837793;
	public final static int emoji_1f3b8 = 2130837794;
	public final static int emoji_1f3b9 = 2130837795;
	public final static int emoji_1f3ba = 2130837796;
	public final static int emoji_1f3bb = 2130837797;
	public final static int emoji_1f3bc = 2130837798;
	public final static int emoji_1f3bd = 2130837799;
	public final static int emoji_1f3be = 2130837800;
	public final static int emoji_1f3bf = 2130837801;
	public final static int emoji_1f3c0 = 2130837802;
	public final static int emoji_1f3c1 = 2130837803;
	public final static int emoji_1f3c2 = 2130837804;
	public final static int emoji_1f3c3 = 2130837805;
	public final static int emoji_1f3c4 = 2130837806;
	/**
	 * 1f3c4 at 2130837806 is followed by 1f3c6 at 2130837807, with 1f3c5 absent. A lookup for a
	 * suffix that has no field must be handled by the caller, because the class offers no fallback
	 * value.
	 */
	public final static int emoji_1f3c6 = 2130837807;
	public final static int emoji_1f3c7 = 2130837808;
	public final static int emoji_1f3c8 = 2130837809;
	public final static int emoji_1f3c9 = 2130837810;
	public final static int emoji_1f3ca = 2130837811;
	public final static int emoji_1f3e0 = 2130837812;
	public final static int emoji_1f3e1 = 2130837813;
	public final static int emoji_1f3e2 = 2130837814;
	public final static int emoji_1f3e3 = 2130837815;
	public final static int emoji_1f3e4 = 2130837816;
	public final static int emoji_1f3e5 = 2130837817;
	public final static int emoji_1f3e6 = 2130837818;
	public final static int emoji_1f3e7 = 2130837819;
	public final static int emoji_1f3e8 = 2130837820;
	public final static int emoji_1f3e9 = 2130837821;
	public final static int emoji_1f3ea = 2130837822;
	public final static int emoji_1f3eb = 2130837823;
	public final static int emoji_1f3ec = 2130837824;
	public final static int emoji_1f3ed = 2130837825;
	public final static int emoji_1f3ee = 2130837826;
	public final static int emoji_1f3ef = 2130837827;
	public final static int emoji_1f3f0 = 2130837828;
	/**
	 * The run crosses from 1f3f0 (2130837828) to 1f400 (2130837829). Because suffix and ID both
	 * rise, a binary search over a sorted suffix list gives the position, and the position matches
	 * the order of these IDs.
	 */
	public final static int emoji_1f400 = 2130837829;
	public final static int emoji_1f401 = 2130837830;
	public final static int emoji_1f402 = 2130837831;
	public final static int emoji_1f403 = 2130837832;
	public final static int emoji_1f404 = 2130837833;
	public final static int emoji_1f405 = 2130837834;
	public final static int emoji_1f406 = 2130837835;
	public final static int emoji_1f407 = 2130837836;
	public final static int emoji_1f408 = 2130837837;
	public final static int emoji_1f409 = 2130837838;
	public final static int emoji_1f40a = 2130837839;
	public final static int emoji_1f40b = 2130837840;
	public final static int emoji_1f40c = 2130837841;
	public final static int emoji_1f40d = 2130837842;
	public final static int emoji_1f40e = 2130837843;
	public final static int emoji_1f40f = 2130837844;
	public final static int emoji_1f410 = 2130837845;
	public final static int emoji_1f411 = 2130837846;
	public final static int emoji_1f412 = 2130837847;
	public final static int emoji_1f413 = 2130837848;
	public final static int emoji_1f414 = 2130837849;
	public final static int emoji_1f415 = 2130837850;
	public final static int emoji_1f416 = 2130837851;
	public final static int emoji_1f417 = 2130837852;
	public final static int emoji_1f418 = 2130837853;
	public final static int emoji_1f419 = 2130837854;
	public final static int emoji_1f41a = 2130837855;
	public final static int emoji_1f41b = 2130837856;
	public final static int emoji_1f41c = 2130837857;
	public final static int emoji_1f41d = 2130837858;
	public final static int emoji_1f41e = 2130837859;
	public final static int emoji_1f41f = 2130837860;
	public final static int emoji_1f420 = 2130837861;
	public final static int emoji_1f421 = 2130837862;
	public final static int emoji_1f422 = 2130837863;
	public final static int emoji_1f423 = 2130837864;
	public final static int emoji_1f424 = 2130837865;
	public final static int emoji_1f425 = 2130837866;
	public final static int emoji_1f426 = 2130837867;
	public final static int emoji_1f427 = 2130837868;
	public final static int emoji_1f428 = 2130837869;
	public final static int emoji_1f429 = 2130837870;
	public final static int emoji_1f42a = 2130837871;
	public final static int emoji_1f42b = 2130837872;
	public final static int emoji_1f42c = 2130837873;
	public final static int emoji_1f42d = 2130837874;
	public final static int emoji_1f42e = 2130837875;
	public final static int emoji_1f42f = 2130837876;
	public final static int emoji_1f430 = 2130837877;
	public final static int emoji_1f431 = 2130837878;
	public final static int emoji_1f432 = 2130837879;
	public final static int emoji_1f433 = 2130837880;
	public final static int emoji_1f434 = 2130837881;
	public final static int emoji_1f435 = 2130837882;
	public final static int emoji_1f436 = 2130837883;
	public final static int emoji_1f437 = 2130837884;
	public final static int emoji_1f438 = 2130837885;
	public final static int emoji_1f439 = 2130837886;
	public final static int emoji_1f43a = 2130837887;
	public final static int emoji_1f43b = 2130837888;
	public final static int emoji_1f43c = 2130837889;
	public final static int emoji_1f43d = 2130837890;
	public final static int emoji_1f43e = 2130837891;
	public final static int emoji_1f440 = 2130837892;
	/**
	 * 1f440 is 2130837892 and 1f442 is 2130837893; 1f441 has no field. Between emoji_1f300 and
	 * this point the suffix span is 0x142 = 322 and the ID span is 251, which shows how far the
	 * two drift apart.
	 */
	public final static int emoji_1f442 = 2130837893;
	public final static int emoji_1f443 = 2130837894;
	public final static int emoji_1f444 = 2130837895;
	public final static int emoji_1f445 = 2130837896;
	public final static int emoji_1f446 = 2130837897;
	public final static int emoji_1f447 = 2130837898;
	public final static int emoji_1f448 = 2130837899;
	public final static int emoji_1f449 = 2130837900;
	public final static int emoji_1f44a = 2130837901;
	public final static int emoji_1f44b = 2130837902;
	public final static int emoji_1f44c = 2130837903;
	public final static int emoji_1f44d = 2130837904;
	public final static int emoji_1f44e = 2130837905;
	public final static int emoji_1f44f = 2130837906;
	public final static int emoji_1f450 = 2130837907;
	public final static int emoji_1f451 = 2130837908;
	public final static int emoji_1f452 = 2130837909;
	public final static int emoji_1f453 = 2130837910;
	public final static int emoji_1f454 = 2130837911;
	public final static int emoji_1f455 = 2130837912;
	public final static int emoji_1f456 = 2130837913;
	public final static int emoji_1f457 = 2130837914;
	public final static int emoji_1f458 = 2130837915;
	public final static int emoji_1f459 = 2130837916;
	public final static int emoji_1f45a = 2130837917;
	public final static int emoji_1f45b = 2130837918;
	public final static int emoji_1f45c = 2130837919;
	public final static int emoji_1f45d = 2130837920;
	public final static int emoji_1f45e = 2130837921;
	public final static int emoji_1f45f = 2130837922;
	public final static int emoji_1f460 = 2130837923;
	public final static int emoji_1f461 = 2130837924;
	public final static int emoji_1f462 = 2130837925;
	public final static int emoji_1f463 = 2130837926;
	public final static int emoji_1f464 = 2130837927;
	public final static int emoji_1f465 = 2130837928;
	public final static int emoji_1f466 = 2130837929;
	public final static int emoji_1f467 = 2130837930;
	public final static int emoji_1f468 = 2130837931;
	public final static int emoji_1f469 = 2130837932;
	public final static int emoji_1f46a = 2130837933;
	public final static int emoji_1f46b = 2130837934;
	public final static int emoji_1f46c = 2130837935;
	public final static int emoji_1f46d = 2130837936;
	public final static int emoji_1f46e = 2130837937;
	public final static int emoji_1f46f = 2130837938;
	public final static int emoji_1f470 = 2130837939;
	public final static int emoji_1f471 = 2130837940;
	public final static int emoji_1f472 = 2130837941;
	public final static int emoji_1f473 = 2130837942;
	public final static int emoji_1f474 = 2130837943;
	public final static int emoji_1f475 = 2130837944;
	public final static int emoji_1f476 = 2130837945;
	public final static int emoji_1f477 = 2130837946;
	/**
	 * Mid-run check: emoji_1f478 is 2130837947, entry 443 = 0x01BB, so 2130837504 + 443 =
	 * 2130837947.
	 */
	public final static int emoji_1f478 = 2130837947;
	public final static int emoji_1f479 = 2130837948;
	public final static int emoji_1f47a = 2130837949;
	public final static int emoji_1f47b = 2130837950;
	public final static int emoji_1f47c = 2130837951;
	public final static int emoji_1f47d = 2130837952;
	public final static int emoji_1f47e = 2130837953;
	public final static int emoji_1f47f = 2130837954;
	public final static int emoji_1f480 = 2130837955;
	public final static int emoji_1f481 = 2130837956;
	public final static int emoji_1f482 = 2130837957;
	public final static int emoji_1f483 = 2130837958;
	public final static int emoji_1f484 = 2130837959;
	public final static int emoji_1f485 = 2130837960;
	public final static int emoji_1f486 = 2130837961;
	public final static int emoji_1f487 = 2130837962;
	public final static int emoji_1f488 = 2130837963;
	public final static int emoji_1f489 = 2130837964;
	public final static int emoji_1f48a = 2130837965;
	public final static int emoji_1f48b = 2130837966;
	public final static int emoji_1f48c = 2130837967;
	public final static int emoji_1f48d = 2130837968;
	public final static int emoji_1f48e = 2130837969;
	public final static int emoji_1f48f = 2130837970;
	public final static int emoji_1f490 = 2130837971;
	public final static int emoji_1f491 = 2130837972;
	public final static int emoji_1f492 = 2130837973;
	public final static int emoji_1f493 = 2130837974;
	public final static int emoji_1f494 = 2130837975;
	public final static int emoji_1f495 = 2130837976;
	public final static int emoji_1f496 = 2130837977;
	public final static int emoji_1f497 = 2130837978;
	public final static int emoji_1f498 = 2130837979;
	public final static int emoji_1f499 = 2130837980;
	public final static int emoji_1f49a = 2130837981;
	public final static int emoji_1f49b = 2130837982;
	public final static int emoji_1f49c = 2130837983;
	public final static int emoji_1f49d = 2130837984;
	public final static int emoji_1f49e = 2130837985;
	public final static int emoji_1f49f = 2130837986;
	public final static int emoji_1f4a0 = 2130837987;
	public final static int emoji_1f4a1 = 2130837988;
	public final static int emoji_1f4a2 = 2130837989;
	public final static int emoji_1f4a3 = 2130837990;
	public final static int emoji_1f4a4 = 2130837991;
	public final static int emoji_1f4a5 = 2130837992;
	public final static int emoji_1f4a6 = 2130837993;
	public final static int emoji_1f4a7 = 2130837994;
	public final static int emoji_1f4a8 = 2130837995;
	public final static int emoji_1f4a9 = 2130837996;
	public final static int emoji_1f4aa = 2130837997;
	public final static int emoji_1f4ab = 2130837998;
	public final static int emoji_1f4ac = 2130837999;
	public final static int emoji_1f4ad = 2130838000;
	public final static int emoji_1f4ae = 2130838001;
	public final static int emoji_1f4af = 2130838002;
	public final static int emoji_1f4b0 = 2130838003;
	public final static int emoji_1f4b1 = 2130838004;
	public final static int emoji_1f4b2 = 2130838005;
	public final static int emoji_1f4b3 = 2130838006;
	public final static int emoji_1f4b4 = 2130838007;
	public final static int emoji_1f4b5 = 2130838008;
	public final static int emoji_1f4b6 = 2130838009;
	public final static int emoji_1f4b7 = 2130838010;
	public final static int emoji_1f4b8 = 2130838011;
	public final static int emoji_1f4b9 = 2130838012;
	public final static int emoji_1f4ba = 2130838013;
	public final static int emoji_1f4bb = 2130838014;
	public final static int emoji_1f4bc = 2130838015;
	public final static int emoji_1f4bd = 2130838016;
	public final static int emoji_1f4be = 2130838017;
	public final static int emoji_1f4bf = 2130838018;
	public final static int emoji_1f4c0 = 2130838019;
	public final static int emoji_1f4c1 = 2130838020;
	public final static int emoji_1f4c2 = 2130838021;
	public final static int emoji_1f4c3 = 2130838022;
	public final static int emoji_1f4c4 = 2130838023;
	public final static int emoji_1f4c5 = 2130838024;
	public final static int emoji_1f4c6 = 2130838025;
	public final static int emoji_1f4c7 = 2130838026;
	public final static int emoji_1f4c8 = 2130838027;
	public final static int emoji_1f4c9 = 2130838028;
	public final static int emoji_1f4ca = 2130838029;
	public final static int emoji_1f4cb = 2130838030;
	public final static int emoji_1f4cc = 2130838031;
	public final static int emoji_1f4cd = 2130838032;
	public final static int emoji_1f4ce = 2130838033;
	public final static int emoji_1f4cf = 2130838034;
	public final static int emoji_1f4d0 = 2130838035;
	public final static int emoji_1f4d1 = 2130838036;
	public final static int emoji_1f4d2 = 2130838037;
	public final static int emoji_1f4d3 = 2130838038;
	public final static int emoji_1f4d4 = 2130838039;
	public final static int emoji_1f4d5 = 2130838040;
	public final static int emoji_1f4d6 = 2130838041;
	public final static int emoji_1f4d7 = 2130838042;
	public final static int emoji_1f4d8 = 2130838043;
	public final static int emoji_1f4d9 = 2130838044;
	public final static int emoji_1f4da = 2130838045;
	public final static int emoji_1f4db = 2130838046;
	public final static int emoji_1f4dc = 2130838047;
	public final static int emoji_1f4dd = 2130838048;
	public final static int emoji_1f4de = 2130838049;
	public final static int emoji_1f4df = 2130838050;
	public final static int emoji_1f4e0 = 2130838051;
	public final static int emoji_1f4e1 = 2130838052;
	public final static int emoji_1f4e2 = 2130838053;
	public final static int emoji_1f4e3 = 2130838054;
	public final static int emoji_1f4e4 = 2130838055;
	public final static int emoji_1f4e5 = 2130838056;
	public final static int emoji_1f4e6 = 2130838057;
	public final static int emoji_1f4e7 = 2130838058;
	public final static int emoji_1f4e8 = 2130838059;
	public final static int emoji_1f4e9 = 2130838060;
	public final static int emoji_1f4ea = 2130838061;
	public final static int emoji_1f4eb = 2130838062;
	public final static int emoji_1f4ec = 2130838063;
	public final static int emoji_1f4ed = 2130838064;
	public final static int emoji_1f4ee = 2130838065;
	public final static int emoji_1f4ef = 2130838066;
	public final static int emoji_1f4f0 = 2130838067;
	public final static int emoji_1f4f1 = 2130838068;
	public final static int emoji_1f4f2 = 2130838069;
	public final static int emoji_1f4f3 = 2130838070;
	public final static int emoji_1f4f4 = 2130838071;
	public final static int emoji_1f4f5 = 2130838072;
	public final static int emoji_1f4f6 = 2130838073;
	public final static int emoji_1f4f7 = 2130838074;
	/**
	 * 1f4f7 (2130838074) is followed by 1f4f9 (2130838075), with 1f4f8 absent. The IDs again move
	 * by one across the gap.
	 */
	public final static int emoji_1f4f9 = 2130838075;
	public final static int emoji_1f4fa = 2130838076;
	public final static int emoji_1f4fb = 2130838077;
	public final static int emoji_1f4fc = 2130838078;
	/**
	 * The suffix climbs from 1f4fc to 1f500 while the ID climbs from 2130838078 to 2130838079. The
	 * hex string still rises, so ordering by suffix and ordering by ID agree.
	 */
	public final static int emoji_1f500 = 2130838079;
	public final static int emoji_1f501 = 2130838080;
	public final static int emoji_1f502 = 2130838081;
	public final static int emoji_1f503 = 2130838082;
	public final static int emoji_1f504 = 2130838083;
	public final static int emoji_1f505 = 2130838084;
	public final static int emoji_1f506 = 2130838085;
	public final static int emoji_1f507 = 2130838086;
	public final static int emoji_1f508 = 2130838087;
	public final static int emoji_1f509 = 2130838088;
	public final static int emoji_1f50a = 2130838089;
	public final static int emoji_1f50b = 2130838090;
	public final static int emoji_1f50c = 2130838091;
	public final static int emoji_1f50d = 2130838092;
	public final static int emoji_1f50e = 2130838093;
	public final static int emoji_1f50f = 2130838094;
	public final static int emoji_1f510 = 2130838095;
	public final static int emoji_1f511 = 2130838096;
	public final static int emoji_1f512 = 2130838097;
	public final static int emoji_1f513 = 2130838098;
	public final static int emoji_1f514 = 2130838099;
	public final static int emoji_1f515 = 2130838100;
	public final static int emoji_1f516 = 2130838101;
	public final static int emoji_1f517 = 2130838102;
	public final static int emoji_1f518 = 2130838103;
	public final static int emoji_1f519 = 2130838104;
	public final static int emoji_1f51a = 2130838105;
	public final static int emoji_1f51b = 2130838106;
	public final static int emoji_1f51c = 2130838107;
	public final static int emoji_1f51d = 2130838108;
	public final static int emoji_1f51e = 2130838109;
	public final static int emoji_1f51f = 2130838110;
	public final static int emoji_1f520 = 2130838111;
	public final static int emoji_1f521 = 2130838112;
	public final static int emoji_1f522 = 2130838113;
	public final static int emoji_1f523 = 2130838114;
	public final static int emoji_1f524 = 2130838115;
	public final static int emoji_1f525 = 2130838116;
	public final static int emoji_1f526 = 2130838117;
	public final static int emoji_1f527 = 2130838118;
	public final static int emoji_1f528 = 2130838119;
	public final static int emoji_1f529 = 2130838120;
	public final static int emoji_1f52a = 2130838121;
	public final static int emoji_1f52b = 2130838122;
	public final static int emoji_1f52c = 2130838123;
	public final static int emoji_1f52d = 2130838124;
	public final static int emoji_1f52e = 2130838125;
	public final static int emoji_1f52f = 2130838126;
	public final static int emoji_1f530 = 2130838127;
	public final static int emoji_1f531 = 2130838128;
	public final static int emoji_1f532 = 2130838129;
	public final static int emoji_1f533 = 2130838130;
	public final static int emoji_1f534 = 2130838131;
	public final static int emoji_1f535 = 2130838132;
	public final static int emoji_1f536 = 2130838133;
	public final static int emoji_1f537 = 2130838134;
	public final static int emoji_1f538 = 2130838135;
	public final static int emoji_1f539 = 2130838136;
	public final static int emoji_1f53a = 2130838137;
	public final static int emoji_1f53b = 2130838138;
	public final static int emoji_1f53c = 2130838139;
	public final static int emoji_1f53d = 2130838140;
	/**
	 * 1f53d at 2130838140 is followed by 1f550 at 2130838141, a suffix gap of 0x13 = 19 that is
	 * not reflected in the IDs.
	 */
	public final static int emoji_1f550 = 2130838141;
	public final static int emoji_1f551 = 2130838142;
	public final static int emoji_1f552 = 2130838143;
	public final static int emoji_1f553 = 2130838144;
	public final static int emoji_1f554 = 2130838145;
	public final static int emoji_1f555 = 2130838146;
	public final static int emoji_1f556 = 2130838147;
	public final static int emoji_1f557 = 2130838148;
	public final static int emoji_1f558 = 2130838149;
	public final static int emoji_1f559 = 2130838150;
	public final static int emoji_1f55a = 2130838151;
	public final static int emoji_1f55b = 2130838152;
	public final static int emoji_1f55c = 2130838153;
	public final static int emoji_1f55d = 2130838154;
	public final static int emoji_1f55e = 2130838155;
	public final static int emoji_1f55f = 2130838156;
	public final static int emoji_1f560 = 2130838157;
	public final static int emoji_1f561 = 2130838158;
	public final static int emoji_1f562 = 2130838159;
	public final static int emoji_1f563 = 2130838160;
	public final static int emoji_1f564 = 2130838161;
	public final static int emoji_1f565 = 2130838162;
	public final static int emoji_1f566 = 2130838163;
	public final static int emoji_1f567 = 2130838164;
	/**
	 * 1f567 (2130838164) is followed by 1f5fb (2130838165), a suffix jump of 0x94 = 148 for an ID
	 * step of one.
	 */
	public final static int emoji_1f5fb = 2130838165;
	public final static int emoji_1f5fc = 2130838166;
	public final static int emoji_1f5fd = 2130838167;
	public final static int emoji_1f5fe = 2130838168;
	public final static int emoji_1f5ff = 2130838169;
	public final static int emoji_1f600 = 2130838170;
	public final static int emoji_1f601 = 2130838171;
	public final static int emoji_1f602 = 2130838172;
	public final static int emoji_1f603 = 2130838173;
	public final static int emoji_1f604 = 2130838174;
	public final static int emoji_1f605 = 2130838175;
	public final static int emoji_1f606 = 2130838176;
	public final static int emoji_1f607 = 2130838177;
	public final static int emoji_1f608 = 2130838178;
	public final static int emoji_1f609 = 2130838179;
	public final static int emoji_1f60a = 2130838180;
	public final static int emoji_1f60b = 2130838181;
	public final static int emoji_1f60c = 2130838182;
	public final static int emoji_1f60d = 2130838183;
	public final static int emoji_1f60e = 2130838184;
	public final static int emoji_1f60f = 2130838185;
	public final static int emoji_1f610 = 2130838186;
	public final static int emoji_1f611 = 2130838187;
	public final static int emoji_1f612 = 2130838188;
	public final static int emoji_1f613 = 2130838189;
	public final static int emoji_1f614 = 2130838190;
	public final static int emoji_1f615 = 2130838191;
	public final static int emoji_1f616 = 2130838192;
	public final static int emoji_1f617 = 2130838193;
	public final static int emoji_1f618 = 2130838194;
	public final static int emoji_1f619 = 2130838195;
	public final static int emoji_1f61a = 2130838196;
	public final static int emoji_1f61b = 2130838197;
	public final static int emoji_1f61c = 2130838198;
	public final static int emoji_1f61d = 2130838199;
	public final static int emoji_1f61e = 2130838200;
	public final static int emoji_1f61f = 2130838201;
	public final static int emoji_1f620 = 2130838202;
	public final static int emoji_1f621 = 2130838203;
	public final static int emoji_1f622 = 2130838204;
	public final static int emoji_1f623 = 2130838205;
	public final static int emoji_1f624 = 2130838206;
	public final static int emoji_1f625 = 2130838207;
	public final static int emoji_1f626 = 2130838208;
	public final static int emoji_1f627 = 2130838209;
	public final static int emoji_1f628 = 2130838210;
	public final static int emoji_1f629 = 2130838211;
	public final static int emoji_1f62a = 2130838212;
	public final static int emoji_1f62b = 2130838213;
	public final static int emoji_1f62c = 2130838214;
	public final static int emoji_1f62d = 2130838215;
	public final static int emoji_1f62e = 2130838216;
	public final static int emoji_1f62f = 2130838217;
	public final static int emoji_1f630 = 2130838218;
	public final static int emoji_1f631 = 2130838219;
	public final static int emoji_1f632 = 2130838220;
	public final static int emoji_1f633 = 2130838221;
	public final static int emoji_1f634 = 2130838222;
	public final static int emoji_1f635 = 2130838223;
	public final static int emoji_1f636 = 2130838224;
	public final static int emoji_1f637 = 2130838225;
	public final static int emoji_1f638 = 2130838226;
	public final static int emoji_1f639 = 2130838227;
	public final static int emoji_1f63a = 2130838228;
	public final static int emoji_1f63b = 2130838229;
	public final static int emoji_1f63c = 2130838230;
	public final static int emoji_1f63d = 2130838231;
	public final static int emoji_1f63e = 2130838232;
	public final static int emoji_1f63f = 2130838233;
	public final static int emoji_1f640 = 2130838234;
	/**
	 * 1f640 at 2130838234 is followed by 1f645 at 2130838235; the four suffixes between them have
	 * no field.
	 */
	public final static int emoji_1f645 = 2130838235;
	public final static int emoji_1f646 = 2130838236;
	public final static int emoji_1f647 = 2130838237;
	public final static int emoji_1f648 = 2130838238;
	public final static int emoji_1f649 = 2130838239;
	public final static int emoji_1f64a = 2130838240;
	public final static int emoji_1f64b = 2130838241;
	public final static int emoji_1f64c = 2130838242;
	public final static int emoji_1f64d = 2130838243;
	public final static int emoji_1f64e = 2130838244;
	public final static int emoji_1f64f = 2130838245;
	/**
	 * 1f64f at 2130838245 is followed by 1f680 at 2130838246, a suffix gap of 0x31 = 49.
	 */
	public final static int emoji_1f680 = 2130838246;
	public final static int emoji_1f681 = 2130838247;
	public final static int emoji_1f682 = 2130838248;
	public final static int emoji_1f683 = 2130838249;
	public final static int emoji_1f684 = 2130838250;
	public final static int emoji_1f685 = 2130838251;
	public final static int emoji_1f686 = 2130838252;
	public final static int emoji_1f687 = 2130838253;
	public final static int emoji_1f688 = 2130838254;
	public final static int emoji_1f689 = 2130838255;
	public final static int emoji_1f68a = 2130838256;
	public final static int emoji_1f68b = 2130838257;
	public final static int emoji_1f68c = 2130838258;
	public final static int emoji_1f68d = 2130838259;
	public final static int emoji_1f68e = 2130838260;
	public final static int emoji_1f68f = 2130838261;
	public final static int emoji_1f690 = 2130838262;
	public final static int emoji_1f691 = 2130838263;
	public final static int emoji_1f692 = 2130838264;
	public final static int emoji_1f693 = 2130838265;
	public final static int emoji_1f694 = 2130838266;
	public final static int emoji_1f695 = 2130838267;
	public final static int emoji_1f696 = 2130838268;
	public final static int emoji_1f697 = 2130838269;
	public final static int emoji_1f698 = 2130838270;
	public final static int emoji_1f699 = 2130838271;
	public final static int emoji_1f69a = 2130838272;
	public final static int emoji_1f69b = 2130838273;
	public final static int emoji_1f69c = 2130838274;
	public final static int emoji_1f69d = 2130838275;
	public final static int emoji_1f69e = 2130838276;
	public final static int emoji_1f69f = 2130838277;
	public final static int emoji_1f6a0 = 2130838278;
	public final static int emoji_1f6a1 = 2130838279;
	public final static int emoji_1f6a2 = 2130838280;
	public final static int emoji_1f6a3 = 2130838281;
	public final static int emoji_1f6a4 = 2130838282;
	public final static int emoji_1f6a5 = 2130838283;
	public final static int emoji_1f6a6 = 2130838284;
	public final static int emoji_1f6a7 = 2130838285;
	public final static int emoji_1f6a8 = 2130838286;
	public final static int emoji_1f6a9 = 2130838287;
	public final static int emoji_1f6aa = 2130838288;
	public final static int emoji_1f6ab = 2130838289;
	public final static int emoji_1f6ac = 2130838290;
	public final static int emoji_1f6ad = 2130838291;
	public final static int emoji_1f6ae = 2130838292;
	public final static int emoji_1f6af = 2130838293;
	public final static int emoji_1f6b0 = 2130838294;
	public final static int emoji_1f6b1 = 2130838295;
	public final static int emoji_1f6b2 = 2130838296;
	public final static int emoji_1f6b3 = 2130838297;
	public final static int emoji_1f6b4 = 2130838298;
	public final static int emoji_1f6b5 = 2130838299;
	public final static int emoji_1f6b6 = 2130838300;
	public final static int emoji_1f6b7 = 2130838301;
	public final static int emoji_1f6b8 = 2130838302;
	public final static int emoji_1f6b9 = 2130838303;
	public final static int emoji_1f6ba = 2130838304;
	public final static int emoji_1f6bb = 2130838305;
	public final static int emoji_1f6bc = 2130838306;
	public final static int emoji_1f6bd = 2130838307;
	public final static int emoji_1f6be = 2130838308;
	public final static int emoji_1f6bf = 2130838309;
	public final static int emoji_1f6c0 = 2130838310;
	public final static int emoji_1f6c1 = 2130838311;
	public final static int emoji_1f6c2 = 2130838312;
	public final static int emoji_1f6c3 = 2130838313;
	public final static int emoji_1f6c4 = 2130838314;
	/**
	 * Last emoji_ field, entry 0x032B: 2130837504 + 811 = 2130838315. Counting from entry 0x008A
	 * gives 811 − 138 + 1 = 674 fields.
	 */
	public final static int emoji_1f6c5 = 2130838315;
	/**
	 * envelop_btn_bkg takes entry 0x032C (2130838316), the first entry after the emoji_ run.
	 */
	public final static int envelop_btn_bkg = 2130838316;
	public final static int envelop_btn_text_color = 2130838317;
	/**
	 * The six facebook_login_ fields are entries 0x032E to 0x0333. They form a separate run from
	 * the com_facebook_ fields at 0x003D to 0x006B, because the IDs follow the listed order and
	 * not the words inside the names.
	 */
	public final static int facebook_login_btn_bkg = 2130838318;
	public final static int facebook_login_btn_icon = 2130838319;
	public final static int facebook_login_button = 2130838320;
	public final static int facebook_login_button_pressed = 2130838321;
	public final static int facebook_login_icon = 2130838322;
	public final static int facebook_login_icon_pressed = 2130838323;
	public final static int get_coins_ad_btn_left_drawable = 2130838324;
	/**
	 * The 15 gift_ fields take entries 0x0335 to 0x0343 (2130838325 to 2130838339).
	 */
	public final static int gift_anim_light = 2130838325;
	public final static int gift_anim_view_rose = 2130838326;
	public final static int gift_card_default_bkg = 2130838327;
	public final static int gift_card_default_gift_icon = 2130838328;
	public final static int gift_card_separator = 2130838329;
	public final static int gift_goods_item_flash = 2130838330;
	public final static int gift_introduce_card_default_bkg = 2130838331;
	public final static int gift_rank_list_empty_icon = 2130838332;
	public final static int gift_rank_list_item_my_recv_default_icon = 2130838333;
	public final static int gift_rank_list_item_top_first = 2130838334;
	public final static int gift_rank_list_item_top_second = 2130838335;
	public final static int gift_rank_list_item_top_third = 2130838336;
	public final static int gift_rank_list_total_item_bkg = 2130838337;
	public final static int gift_rank_rarer_introduce_default_bkg = 2130838338;
	public final static int gift_rank_spec_list_empty_icon = 2130838339;
	/**
	 * The three gold_ fields are entries 0x0344 to 0x0346.
	 */
	public final static int gold_circle_shape = 2130838340;
	public final static int gold_loading = 2130838341;
	public final static int gold_text_color = 2130838342;
	public final static int gps_dialog_image = 2130838343;
	public final static int hobby_choose_dark_bkg = 2130838344;
	public final static int hobby_choose_light_bkg = 2130838345;
	/**
	 * The 18 ic_emoji_ fields, entries 0x034A to 0x035B, come in six groups of three: the plain
	 * name, then _activated, then _normal. Within a group the three IDs are consecutive; nature is
	 * 2130838346, 2130838347 and 2130838348.
	 */
	public final static int ic_emoji_nature_light = 2130838346;
	public final static int ic_emoji_nature_light_activated = 2130838347;
	public final static int ic_emoji_nature_light_normal = 2130838348;
	public final static int ic_emoji_objects_light = 2130838349;
	public final static int ic_emoji_objects_light_activated = 2130838350;
	public final static int ic_emoji_objects_light_normal = 2130838351;
	public final static int ic_emoji_people_light = 2130838352;
	public final static int ic_emoji_people_light_activated = 2130838353;
	public final static int ic_emoji_people_light_normal = 2130838354;
	public final static int ic_emoji_places_light = 2130838355;
	public final static int ic_emoji_places_light_activated = 2130838356;
	public final static int ic_emoji_places_light_normal = 2130838357;
	public final static int ic_emoji_recent_light = 2130838358;
	public final static int ic_emoji_recent_light_activated = 2130838359;
	public final static int ic_emoji_recent_light_normal = 2130838360;
	public final static int ic_emoji_symbols_light = 2130838361;
	public final static int ic_emoji_symbols_light_activated = 2130838362;
	public final static int ic_emoji_symbols_light_normal = 2130838363;
	/**
	 * The seven indicator_vpi__ fields, entries 0x035C to 0x0362, keep the double underscore, and
	 * any reference must match it exactly.
	 */
	public final static int indicator_vpi__tab_indicator = 2130838364;
	public final static int indicator_vpi__tab_selected_focused_holo = 2130838365;
	public final static int indicator_vpi__tab_selected_holo = 2130838366;
	public final static int indicator_vpi__tab_selected_pressed_holo = 2130838367;
	public final static int indicator_vpi__tab_unselected_focused_holo = 2130838368;
	public final static int indicator_vpi__tab_unselected_holo = 2130838369;
	public final static int indicator_vpi__tab_unselected_pressed_holo = 2130838370;
	/**
	 * The input bar fields start at entry 0x0363 (2130838371).
	 */
	public final static int input_bar_input_methed_normal = 2130838371;
	public final static int input_bar_photo_normal = 2130838372;
	public final static int inputbar_edit_bg = 2130838373;
	public final static int inputbar_emoji_normal = 2130838374;
	public final static int inputbar_emoji_press = 2130838375;
	public final static int like_btn_text_color = 2130838376;
	/**
	 * The seven likelist_ fields take entries 0x0369 to 0x036F.
	 */
	public final static int likelist_empty_image = 2130838377;
	public final static int likelist_item_bkg = 2130838378;
	public final static int likelist_more = 2130838379;
	public final static int likelist_more_btn_icon = 2130838380;
	public final static int likelist_more_btn_text_color = 2130838381;
	public final static int likelist_more_pressed = 2130838382;
	public final static int likelist_no_more_icon = 2130838383;
	public final static int load_fail_head = 2130838384;
	public final static int loading_image_normal_bmp = 2130838385;
	public final static int loading_white = 2130838386;
	/**
	 * Entry 0x0373: 2130837504 + 883 = 2130838387.
	 */
	public final static int logo = 2130838387;
	public final static int luxury_choose_dark_bkg = 2130838388;
	public final static int luxury_choose_light_bkg = 2130838389;
	public final static int luxury_icon_list_tips_image = 2130838390;
	/**
	 * The 11 menu_ fields take entries 0x0377 to 0x0381 (2130838391 to 2130838401).
	 */
	public final static int menu_bottom_image = 2130838391;
	public final static int menu_item_message = 2130838392;
	public final static int menu_item_moments = 2130838393;
	public final static int menu_item_recommend = 2130838394;
	public final static int menu_item_rose = 2130838395;
	public final static int menu_item_topic = 2130838396;
	public final static int menu_profile_arrow = 2130838397;
	public final static int menu_setting = 2130838398;
	public final static int menu_shadow_shape = 2130838399;
	public final static int menu_vip_image_gray = 2130838400;
	public final static int menu_vip_image_light = 2130838401;
	public final static int message_btn_text_color = 2130838402;
	/**
	 * The three mixy_ fields are entries 0x0383 to 0x0385. mixy_moments (0x0384) and
	 * dorratec_moments (0x0004) share a name ending but are 0x0380 = 896 entries apart.
	 */
	public final static int mixy_map = 2130838403;
	public final static int mixy_moments = 2130838404;
	public final static int mixy_profile_mask = 2130838405;
	/**
	 * The 18 moment_ fields take entries 0x0386 to 0x0397. moments_double_click_heart follows at
	 * 0x0398, a separate prefix that still continues the same run.
	 */
	public final static int moment_card_bottom_line = 2130838406;
	public final static int moment_card_gps = 2130838407;
	public final static int moment_default_bg = 2130838408;
	public final static int moment_gps_bg = 2130838409;
	public final static int moment_gps_title = 2130838410;
	public final static int moment_head_vip = 2130838411;
	public final static int moment_hot_bg = 2130838412;
	public final static int moment_like = 2130838413;
	public final static int moment_like_bg = 2130838414;
	public final static int moment_like_red = 2130838415;
	public final static int moment_loading = 2130838416;
	public final static int moment_logo_loading = 2130838417;
	public final static int moment_message = 2130838418;
	public final static int moment_more = 2130838419;
	public final static int moment_push_bg = 2130838420;
	public final static int moment_take_pic = 2130838421;
	public final static int moment_title_push_icon = 2130838422;
	public final static int moment_title_push_icon_has_message = 2130838423;
	public final static int moments_double_click_heart = 2130838424;
	/**
	 * The three normal_loading fields are entries 921 to 923 (2130838425 to 2130838427).
	 */
	public final static int normal_loading = 2130838425;
	public final static int normal_loading_anim = 2130838426;
	public final static int normal_loading_copy = 2130838427;
	/**
	 * The three notification_ fields are entries 924 to 926.
	 */
	public final static int notification_badge_icon = 2130838428;
	public final static int notification_bg_normal = 2130838429;
	public final static int notification_icon = 2130838430;
	/**
	 * The two orca_emoji_backspace fields are entries 927 and 928, separate from both the emoji_
	 * run and the ic_emoji_ run.
	 */
	public final static int orca_emoji_backspace_front_normal = 2130838431;
	public final static int orca_emoji_backspace_front_pressed = 2130838432;
	public final static int pass_btn_text_color = 2130838433;
	/**
	 * The four photo_ fields are entries 930 to 933.
	 */
	public final static int photo_filter_crop_not_select_rect = 2130838434;
	public final static int photo_filter_crop_select_rect = 2130838435;
	public final static int photo_not_verify = 2130838436;
	public final static int photo_verify = 2130838437;
	/**
	 * The three post_moment_ fields are entries 934 to 936.
	 */
	public final static int post_moment_bg = 2130838438;
	public final static int post_moment_cancel = 2130838439;
	public final static int post_moment_retry = 2130838440;
	/**
	 * The 45 profile_ fields take entries 0x03A9 (2130838441) to 0x03D5 (2130838485). The names
	 * are used as they are spelled here.
	 */
	public final static int profile_bottom_btns_send_gift = 2130838441;
	public final static int profile_edit_head_add = 2130838442;
	public final static int profile_edit_head_delete = 2130838443;
	public final static int profile_edit_info_item_selector = 2130838444;
	public final static int profile_edit_info_item_tag_bkg = 2130838445;
	public final static int profile_hobby_round_dark_bkg = 2130838446;
	public final static int profile_hobby_round_light_bkg = 2130838447;
	public final static int profile_like_btn = 2130838448;
	public final static int profile_luxury_dark_bkg = 2130838449;
	public final static int profile_luxury_light_bkg = 2130838450;
	public final static int profile_moments_vierwer_comment = 2130838451;
	public final static int profile_moments_vierwer_gradient = 2130838452;
	public final static int profile_moments_vierwer_like = 2130838453;
	public final static int profile_moments_vierwer_more = 2130838454;
	public final static int profile_msg_btn = 2130838455;
	public final static int profile_pass_btn = 2130838456;
	public final static int profile_title_circle = 2130838457;
	public final static int profile_title_ring = 2130838458;
	public final static int profile_vertify_fail_image = 2130838459;
	public final static int profile_view_about_my_match = 2130838460;
	public final static int profile_view_body_type = 2130838461;
	public final static int profile_view_career = 2130838462;
	public final static int profile_view_content_rose = 2130838463;
	public final static int profile_view_education = 2130838464;
	public final static int profile_view_ethnicity = 2130838465;
	public final static int profile_view_gift = 2130838466;
	public final static int profile_view_head_gradient_bkg = 2130838467;
	public final static int profile_view_height = 2130838468;
	public final static int profile_view_hobby = 2130838469;
	public final static int profile_view_info_not_selected = 2130838470;
	public final static int profile_view_info_selected = 2130838471;
	public final static int profile_view_item_arrow = 2130838472;
	public final static int profile_view_location = 2130838473;
	public final static int profile_view_moment_empty_icon = 2130838474;
	public final static int profile_view_moment_not_selected = 2130838475;
	public final static int profile_view_moment_selected = 2130838476;
	public final static int profile_view_religon = 2130838477;
	public final static int profile_view_state_bkg = 2130838478;
	/**
	 * The three upgrade_my_account forms, basic, not_vip and plus, are entries 975 to 977
	 * (2130838479 to 2130838481). Choosing one by account level means choosing among these three
	 * constants.
	 */
	public final static int profile_view_upgrade_my_account_basic = 2130838479;
	public final static int profile_view_upgrade_my_account_not_vip = 2130838480;
	public final static int profile_view_upgrade_my_account_plus = 2130838481;
	public final static int profile_view_verified = 2130838482;
	public final static int profile_view_verify = 2130838483;
	/**
	 * profile_vip_false and profile_vip_true are entries 980 and 981, so a boolean can pick
	 * 2130838484 or 2130838485.
	 */
	public final static int profile_vip_false = 2130838484;
	public final static int profile_vip_true = 2130838485;
	/**
	 * The five pull_to_refresh_ fields are entries 0x03D6 to 0x03DA.
	 */
	public final static int pull_to_refresh_default_ptr_flip = 2130838486;
	public final static int pull_to_refresh_default_ptr_rotate = 2130838487;
	public final static int pull_to_refresh_indicator_arrow = 2130838488;
	public final static int pull_to_refresh_indicator_bg_bottom = 2130838489;
	public final static int pull_to_refresh_indicator_bg_top = 2130838490;
	public final static int question_icon = 2130838491;
	/**
	 * Entry 988: 2130837504 + 988 = 2130838492.
	 */
	public final static int range_seek_bar_btn = 2130838492;
	public final static int receive_gift_rose_icon = 2130838493;
	/**
	 * The 23 recommend_ fields take entries 0x03DE (2130838494) to 0x03F4 (2130838516).
	 */
	public final static int recommend_card_like = 2130838494;
	public final static int recommend_card_loading_bkg = 2130838495;
	public final static int recommend_card_pass = 2130838496;
	public final static int recommend_card_split_icon = 2130838497;
	public final static int recommend_card_view_gift_rose = 2130838498;
	public final static int recommend_countdown = 2130838499;
	public final static int recommend_envelop_cover = 2130838500;
	public final static int recommend_envelop_heart = 2130838501;
	public final static int recommend_gps_title = 2130838502;
	public final static int recommend_letter_bkg = 2130838503;
	/**
	 * The button background and its pressed form are entries 1000 and 1001, two separate IDs.
	 */
	public final static int recommend_letter_button_bkg = 2130838504;
	public final static int recommend_letter_button_bkg_pressed = 2130838505;
	public final static int recommend_letter_congratulation_title = 2130838506;
	public final static int recommend_letter_title = 2130838507;
	public final static int recommend_like = 2130838508;
	public final static int recommend_like_history_group = 2130838509;
	public final static int recommend_moments = 2130838510;
	public final static int recommend_page_lookbook_bottom_icon = 2130838511;
	public final static int recommend_play = 2130838512;
	public final static int recommend_play_next_day = 2130838513;
	public final static int recommend_play_radar_shape = 2130838514;
	public final static int recommend_play_round_shape = 2130838515;
	public final static int recommend_verify = 2130838516;
	/**
	 * The nine register_ fields take entries 0x03F5 to 0x03FD.
	 */
	public final static int register_back_btn = 2130838517;
	public final static int register_bkg = 2130838518;
	public final static int register_btn_bkg = 2130838519;
	public final static int register_btn_normal_bkg = 2130838520;
	public final static int register_btn_pressed_bkg = 2130838521;
	public final static int register_btn_text_color = 2130838522;
	public final static int register_choose_head_gradient_bkg = 2130838523;
	public final static int register_choose_head_loading_bkg = 2130838524;
	public final static int register_info_item_arrow = 2130838525;
	/**
	 * The four romaing_ fields are entries 1022 to 1025, kept under the name as spelled.
	 */
	public final static int romaing_input_view_search = 2130838526;
	public final static int romaing_view_google = 2130838527;
	public final static int romaing_view_input_bkg = 2130838528;
	public final static int romaing_view_nearby = 2130838529;
	public final static int round_rectangle_border_shape = 2130838530;
	public final static int select_icon = 2130838531;
	/**
	 * The four share_bar_ fields, entries 1028 to 1031, cover not_select and select, each with fb
	 * and twitter. Selected fb is 2130838534 and not-selected fb is 2130838532, two entries apart.
	 */
	public final static int share_bar_not_select_fb = 2130838532;
	public final static int share_bar_not_select_twitter = 2130838533;
	public final static int share_bar_select_fb = 2130838534;
	public final static int share_bar_select_twitter = 2130838535;
	public final static int share_btn_text_color = 2130838536;
	public final static int share_drawable_default_icon_bkg = 2130838537;
	public final static int shining_text_mask = 2130838538;
	public final static int show_choose_picture_dialog = 2130838539;
	/**
	 * The five sign_ fields are entries 1036 to 1040.
	 */
	public final static int sign_delete = 2130838540;
	public final static int sign_eye = 2130838541;
	public final static int sign_right = 2130838542;
	public final static int sign_text_color = 2130838543;
	public final static int sign_wrong = 2130838544;
	public final static int spinner_bkg = 2130838545;
	public final static int spinner_bkg_index = 2130838546;
	public final static int splash_facebook_login_btn_bkg = 2130838547;
	/**
	 * The three switch_ fields are entries 1044 to 1046; switch_close_bkg and switch_open_bkg are
	 * 2130838549 and 2130838550.
	 */
	public final static int switch_btn = 2130838548;
	public final static int switch_close_bkg = 2130838549;
	public final static int switch_open_bkg = 2130838550;
	public final static int tab_host_item_text_selector = 2130838551;
	/**
	 * The three title_icon_ fields are entries 1048 to 1050, and title_info_icon follows at 1051.
	 */
	public final static int title_icon_like = 2130838552;
	public final static int title_icon_pass = 2130838553;
	public final static int title_icon_x = 2130838554;
	public final static int title_info_icon = 2130838555;
	/**
	 * The seven titlebar_ fields take entries 1052 to 1058 (2130838556 to 2130838562).
	 */
	public final static int titlebar_back_icon = 2130838556;
	public final static int titlebar_filter_icon = 2130838557;
	public final static int titlebar_menu_badge_icon = 2130838558;
	public final static int titlebar_menu_icon = 2130838559;
	public final static int titlebar_more_icon = 2130838560;
	public final static int titlebar_report_icon = 2130838561;
	public final static int titlebar_report_icon_gray = 2130838562;
	/**
	 * The 17 topic_ fields take entries 0x0423 to 0x0433 (2130838563 to 2130838579).
	 */
	public final static int topic_choose_add_bkg = 2130838563;
	public final static int topic_choose_add_view_discuss = 2130838564;
	public final static int topic_choose_add_view_option = 2130838565;
	public final static int topic_detail_discuss_content_gradient_bkg = 2130838566;
	public final static int topic_detail_title_more = 2130838567;
	public final static int topic_empty_bkg_mine = 2130838568;
	public final static int topic_empty_bkg_new = 2130838569;
	public final static int topic_empty_bkg_vote = 2130838570;
	public final static int topic_introduce_icon = 2130838571;
	public final static int topic_more_icon = 2130838572;
	public final static int topic_new_item_view_best_bkg = 2130838573;
	public final static int topic_new_item_view_num_bar_bkg = 2130838574;
	public final static int topic_new_item_view_top_bkg = 2130838575;
	public final static int topic_num_bar_discuss_icon = 2130838576;
	public final static int topic_num_bar_option_icon = 2130838577;
	public final static int topic_option_end_icon = 2130838578;
	public final static int topic_title_bar_add = 2130838579;
	/**
	 * Entry 1076 = 0x0434: 2130837504 + 1076 = 2130838580.
	 */
	public final static int upload_dialog_view_bkg = 2130838580;
	/**
	 * The three verify_ fields are entries 1077 to 1079.
	 */
	public final static int verify_avatar_middle_icon = 2130838581;
	public final static int verify_avatar_not_verify = 2130838582;
	public final static int verify_card_light = 2130838583;
	public final static int view_profile_empty_icon = 2130838584;
	public final static int viewflipper_mask = 2130838585;
	/**
	 * The vip_ fields run from entry 1082 (2130838586) to entry 1095 (2130838599).
	 */
	public final static int vip_blink_bkg = 2130838586;
	public final static int vip_goods_indicator_title_circle = 2130838587;
	public final static int vip_goods_indicator_title_ring = 2130838588;
	/**
	 * vip_goods_introduce_n equals 2130838588 + n: n = 1 gives 2130838589 and n = 6 gives
	 * 2130838594. Code that builds the ID from n depends on these six staying adjacent and in this
	 * order.
	 */
	public final static int vip_goods_introduce_1 = 2130838589;
	public final static int vip_goods_introduce_2 = 2130838590;
	public final static int vip_goods_introduce_3 = 2130838591;
	public final static int vip_goods_introduce_4 = 2130838592;
	public final static int vip_goods_introduce_5 = 2130838593;
	public final static int vip_goods_introduce_6 = 2130838594;
	public final static int vip_goods_introduce_bkg = 2130838595;
	public final static int vip_goods_purchase_btn_text_color = 2130838596;
	/**
	 * The radio button and its checked and unchecked forms are entries 1093 to 1095. The checked
	 * and unchecked IDs differ by one, 2130838598 and 2130838599.
	 */
	public final static int vip_goods_radio_btn = 2130838597;
	public final static int vip_goods_radio_btn_checked = 2130838598;
	public final static int vip_goods_radio_btn_unchecked = 2130838599;
	/**
	 * Entry 1096: 2130837504 + 1096 = 2130838600.
	 */
	public final static int web_view_progress_bar = 2130838600;
	public final static int white_back_btn = 2130838601;
	public final static int white_loading = 2130838602;
	public final static int white_text_color = 2130838603;
	/**
	 * This field holds the largest entry, 0x044C = 1100, and 2130837504 + 1100 = 2130838604. It
	 * shares the com_facebook_ prefix but lies 0x03E1 = 993 entries past the end of that run at
	 * 0x006B.
	 */
	public final static int com_facebook_picker_default_separator_color = 2130838604;
}
