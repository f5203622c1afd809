/*
 * Holds the int identifiers that Android code passes to view lookups such as findViewById, one
 * public static final field per identifier, grouped only by shared name prefixes. The names are
 * listed by character code, so names starting with an uppercase letter come before lowercase ones,
 * while the numeric values follow a separate order; names next to each other in the list are often
 * far apart in value. Each field is a constant with a literal value, so callers read it through
 * the class name without an instance, and the values can serve as case labels when a switch
 * dispatches on a view's id.
 */
package com.google.android.gms;

/**
 * Final and without instance fields, so the class serves only as a namespace for the constants
 * below.
 */
public final class R$id
{

    /**
     * The first five names start with uppercase letters, and that alone puts them before bottom.
     * Position in the list says nothing about value: CropOverlayView is 2131230822, one above
     * ImageView_image at 2131230821, although it is listed three places earlier.
     */
    public static final int CropOverlayView = 2131230822;
    public static final int Emoji_GridView = 2131230824;
    /**
     * FILL and STROKE differ by one, STROKE at 2131230754 and FILL at 2131230755, the reverse of
     * their listed order, so code that compares ids has to use the field names and not an assumed
     * ordering.
     */
    public static final int FILL = 2131230755;
    public static final int ImageView_image = 2131230821;
    public static final int STROKE = 2131230754;
    /**
     * Short generic names such as left, right, bottom, center and top take many of the lowest
     * values here, starting at 2131230720 for left.
     */
    public static final int bottom = 2131230735;
    public static final int both = 2131230744;
    public static final int box_count = 2131230734;
    public static final int button = 2131230733;
    /**
     * The five buy_gift_view_spec_rose_layout ids form a consecutive run from 2131230760 to
     * 2131230764, but in value order they go title, gif_icon, icon, description, coins, not the
     * alphabetical order shown.
     */
    public static final int buy_gift_view_spec_rose_layout_coins = 2131230764;
    public static final int buy_gift_view_spec_rose_layout_description = 2131230763;
    public static final int buy_gift_view_spec_rose_layout_gif_icon = 2131230761;
    public static final int buy_gift_view_spec_rose_layout_icon = 2131230762;
    public static final int buy_gift_view_spec_rose_layout_title = 2131230760;
    /**
     * The buy_vip ids fill 2131230765 to 2131230769 in the order round_corner_bg, content, msg,
     * get_card_btn, delete_btn, so buy_vip_round_corner_bg comes directly after the last
     * rose-layout id.
     */
    public static final int buy_vip_content = 2131230766;
    public static final int buy_vip_delete_btn = 2131230769;
    public static final int buy_vip_get_card_btn = 2131230768;
    public static final int buy_vip_msg = 2131230767;
    public static final int buy_vip_round_corner_bg = 2131230765;
    public static final int card_content = 2131230963;
    public static final int center = 2131230738;
    /**
     * Most chat_conversation ids lie between 2131230770 for chat_conversation_date and 2131230791
     * for chat_conversation_listview. chat_send_editview_wrapper at 2131230792 and
     * chat_delete_conversation at 2131230793 follow straight on, even though their names lack the
     * chat_conversation prefix.
     */
    public static final int chat_conversation_content = 2131230775;
    public static final int chat_conversation_content_frame = 2131230773;
    public static final int chat_conversation_content_layout = 2131230771;
    public static final int chat_conversation_date = 2131230770;
    /**
     * chat_conversation_empty_layout and its five tips ids run from 2131230785 to 2131230790:
     * first the layout, then name, date, head_image, hobbies_title and hobbies.
     */
    public static final int chat_conversation_empty_layout = 2131230785;
    public static final int chat_conversation_empty_tips_date = 2131230787;
    public static final int chat_conversation_empty_tips_head_image = 2131230788;
    public static final int chat_conversation_empty_tips_hobbies = 2131230790;
    public static final int chat_conversation_empty_tips_hobbies_title = 2131230789;
    public static final int chat_conversation_empty_tips_name = 2131230786;
    public static final int chat_conversation_head = 2131230772;
    public static final int chat_conversation_like_btn = 2131230783;
    public static final int chat_conversation_listview = 2131230791;
    public static final int chat_conversation_pass_btn = 2131230782;
    public static final int chat_conversation_rose_icon = 2131230774;
    public static final int chat_conversation_send_progress = 2131230777;
    public static final int chat_conversation_status_failed = 2131230776;
    public static final int chat_conversation_top_btns = 2131230781;
    public static final int chat_conversation_top_line = 2131230780;
    public static final int chat_conversation_top_tips_content = 2131230779;
    public static final int chat_conversation_top_tips_layout = 2131230778;
    public static final int chat_conversation_view = 2131230784;
    public static final int chat_delete_conversation = 2131230793;
    /**
     * A shared prefix does not place ids near one another. chat_group_unread and its layout sit at
     * 2131230995 and 2131230994, and chat_send_button and chat_send_editview sit at 2131230851 and
     * 2131230850, far from the other chat ids, so no id can be found by offset from an id in
     * another group.
     */
    public static final int chat_group_unread = 2131230995;
    public static final int chat_group_unread_layout = 2131230994;
    public static final int chat_send_button = 2131230851;
    public static final int chat_send_editview = 2131230850;
    public static final int chat_send_editview_wrapper = 2131230792;
    /**
     * The com_facebook ids span 2131230794 to 2131230819. Yet picker_subtitle, listed far below
     * without the prefix, takes 2131230809 inside that span, between com_facebook_picker_title_bar
     * at 2131230808 and com_facebook_search_bar_view at 2131230810.
     */
    public static final int com_facebook_body_frame = 2131230812;
    public static final int com_facebook_button_xout = 2131230814;
    public static final int com_facebook_login_activity_progress_bar = 2131230796;
    public static final int com_facebook_picker_activity_circle = 2131230795;
    public static final int com_facebook_picker_checkbox = 2131230798;
    public static final int com_facebook_picker_checkbox_stub = 2131230802;
    public static final int com_facebook_picker_divider = 2131230806;
    public static final int com_facebook_picker_done_button = 2131230805;
    public static final int com_facebook_picker_image = 2131230799;
    public static final int com_facebook_picker_list_section_header = 2131230803;
    public static final int com_facebook_picker_list_view = 2131230794;
    public static final int com_facebook_picker_profile_pic_stub = 2131230800;
    public static final int com_facebook_picker_row_activity_circle = 2131230797;
    public static final int com_facebook_picker_search_text = 2131230811;
    public static final int com_facebook_picker_title = 2131230801;
    public static final int com_facebook_picker_title_bar = 2131230808;
    public static final int com_facebook_picker_title_bar_stub = 2131230807;
    public static final int com_facebook_picker_top_bar = 2131230804;
    public static final int com_facebook_search_bar_view = 2131230810;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131230816;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131230815;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131230813;
    public static final int com_facebook_usersettingsfragment_login_button = 2131230819;
    public static final int com_facebook_usersettingsfragment_logo_image = 2131230817;
    public static final int com_facebook_usersettingsfragment_profile_name = 2131230818;
    public static final int com_slidingmenu_main = 2131230820;
    public static final int com_slidingmenu_selected_view = 2131230725;
    public static final int content_bg = 2131230853;
    public static final int content_image_layout = 2131230852;
    public static final int count_number = 2131231026;
    public static final int count_number_back = 2131231027;
    public static final int custom_dialog_list_item_textview = 2131230823;
    public static final int disabled = 2131230741;
    public static final int edit_text = 2131231028;
    public static final int email_check = 2131231060;
    public static final int email_delete = 2131231061;
    public static final int email_edit = 2131231059;
    public static final int emojicon_icon = 2131230825;
    public static final int emojis_backspace = 2131230833;
    public static final int emojis_pager = 2131230834;
    public static final int emojis_tab = 2131230826;
    /**
     * The numbered tabs are consecutive in the order of their digits, so emojis_tab_0_recents plus
     * k gives tab k for k from 0 to 5. For k = 4 that is 2131230827 + 4 = 2131230831, which is
     * emojis_tab_4_cars. Any code built on this offset depends on these exact values staying in
     * step.
     */
    public static final int emojis_tab_0_recents = 2131230827;
    public static final int emojis_tab_1_people = 2131230828;
    public static final int emojis_tab_2_nature = 2131230829;
    public static final int emojis_tab_3_objects = 2131230830;
    public static final int emojis_tab_4_cars = 2131230831;
    public static final int emojis_tab_5_punctuation = 2131230832;
    public static final int envelop_wrapper = 2131230976;
    public static final int fl_inner = 2131230954;
    public static final int flip = 2131230749;
    public static final int fullscreen = 2131230723;
    public static final int gesture_flipper_view = 2131230864;
    /**
     * The gift_view ids, 2131230835 to 2131230837, come just before the gift_introduce_card ids,
     * 2131230838 to 2131230844, the reverse of their listed order. Within the card the value order
     * is bkg, content_layout, icon, title, separator, sub_title, msg.
     */
    public static final int gift_introduce_card_bkg = 2131230838;
    public static final int gift_introduce_card_content_layout = 2131230839;
    public static final int gift_introduce_card_icon = 2131230840;
    public static final int gift_introduce_card_msg = 2131230844;
    public static final int gift_introduce_card_separator = 2131230842;
    public static final int gift_introduce_card_sub_title = 2131230843;
    public static final int gift_introduce_card_title = 2131230841;
    public static final int gift_view_icon = 2131230836;
    public static final int gift_view_icon_splash_bkg = 2131230835;
    public static final int gift_view_tips = 2131230837;
    public static final int glow = 2131230758;
    /**
     * gridview, webview, scrollview and recyclerview hold 2131230750 to 2131230753 in that order,
     * directly before STROKE and FILL. The run then goes on with vertical, horizontal, glow and
     * rubber_band up to 2131230759.
     */
    public static final int gridview = 2131230750;
    public static final int head_imageView = 2131230965;
    public static final int head_imageView_frame = 2131230964;
    public static final int head_imageView_mask = 2131230966;
    public static final int hobby_choose_item = 2131231085;
    public static final int horizontal = 2131230757;
    public static final int image_badge_image_view = 2131230848;
    public static final int image_badge_text_view = 2131230849;
    public static final int image_group_item_grid = 2131230847;
    public static final int image_group_item_left_title = 2131230845;
    public static final int image_group_item_right_title = 2131230846;
    public static final int info_textView = 2131230970;
    public static final int inline = 2131230736;
    public static final int large = 2131230731;
    public static final int lcotion_textView = 2131230975;
    public static final int left = 2131230720;
    /**
     * Login ids are split. The login_view group runs from its icon at 2131230854 to
     * login_view_login_layout_text at 2131230861. login_title_explain at 2131231058 and
     * login_button_sign at 2131231065 sit elsewhere, among the email, password and sign ids near
     * the top of the range.
     */
    public static final int login_button_sign = 2131231065;
    public static final int login_title_explain = 2131231058;
    public static final int login_view_icon = 2131230854;
    public static final int login_view_login_layout = 2131230858;
    public static final int login_view_login_layout_facebook_icon = 2131230859;
    public static final int login_view_login_layout_loading_icon = 2131230860;
    public static final int login_view_login_layout_text = 2131230861;
    public static final int login_view_sign_in = 2131230857;
    public static final int login_view_sign_layout = 2131230855;
    public static final int login_view_sign_up = 2131230856;
    public static final int luxury_icon_list = 2131230973;
    public static final int luxury_split_item = 2131230972;
    public static final int main_foreground_view = 2131230862;
    public static final int manualOnly = 2131230745;
    public static final int map_view = 2131231008;
    public static final int margin = 2131230722;
    /**
     * The menu ids fill 2131231069 to 2131231081 in the order head_view_wrapper, item_boost,
     * boost_badge, head_imageView, head badge image, head_arrow, play, message, rose, moment,
     * topics, vip_image, vip_text. This matches neither their alphabetical order nor any single
     * prefix.
     */
    public static final int menu_head_arrow = 2131231074;
    public static final int menu_head_imageView = 2131231072;
    public static final int menu_head_imageview_badge_image = 2131231073;
    public static final int menu_head_view_wrapper = 2131231069;
    public static final int menu_item_boost = 2131231070;
    public static final int menu_item_boost_badge = 2131231071;
    public static final int menu_item_message = 2131231076;
    public static final int menu_item_moment = 2131231078;
    public static final int menu_item_play = 2131231075;
    public static final int menu_item_rose = 2131231077;
    public static final int menu_item_topics = 2131231079;
    public static final int menu_vip_image = 2131231080;
    public static final int menu_vip_text = 2131231081;
    public static final int message_group_date_textview = 2131230997;
    public static final int msg_textView = 2131230971;
    /**
     * name_textView and its two icons, 2131230967 to 2131230969, start a run that continues with
     * info_textView, msg_textView, the two luxury ids, photo_View, lcotion_textView and
     * envelop_wrapper up to 2131230976.
     */
    public static final int name_textView = 2131230967;
    public static final int name_textView_dorratec_vip_icon = 2131230968;
    public static final int name_textView_verify_icon = 2131230969;
    public static final int none = 2131230724;
    public static final int normal = 2131230730;
    public static final int off = 2131230728;
    public static final int on = 2131230726;
    public static final int onTouch = 2131230727;
    public static final int passward_edit = 2131231062;
    public static final int password_delete = 2131231063;
    public static final int photo_View = 2131230974;
    public static final int picker_subtitle = 2131230809;
    public static final int profile_brief_head = 2131230872;
    public static final int profile_brief_head_layout = 2131230871;
    public static final int profile_brief_head_tips_text = 2131230873;
    public static final int profile_brief_view_account_level_item = 2131230875;
    public static final int profile_brief_view_account_level_item_title = 2131230874;
    public static final int profile_brief_view_coins = 2131230879;
    public static final int profile_brief_view_discovery = 2131230877;
    public static final int profile_brief_view_discovery_badge = 2131230878;
    public static final int profile_brief_view_setting_item = 2131230880;
    public static final int profile_brief_view_verify_item = 2131230876;
    public static final int profile_edit_about_me = 2131230888;
    public static final int profile_edit_about_my_match = 2131230889;
    public static final int profile_edit_birthday = 2131230895;
    public static final int profile_edit_career = 2131230890;
    public static final int profile_edit_education = 2131230891;
    public static final int profile_edit_ethnicity = 2131230893;
    public static final int profile_edit_gender = 2131230892;
    /**
     * The six head-image slots are consecutive, so profile_edit_head_image0 plus n gives slot n
     * for n from 0 to 5; slot 3 is 2131230865 + 3 = 2131230868. They come before
     * profile_brief_head_layout at 2131230871 in value, although they are listed after the
     * profile_brief names.
     */
    public static final int profile_edit_head_image0 = 2131230865;
    public static final int profile_edit_head_image1 = 2131230866;
    public static final int profile_edit_head_image2 = 2131230867;
    public static final int profile_edit_head_image3 = 2131230868;
    public static final int profile_edit_head_image4 = 2131230869;
    public static final int profile_edit_head_image5 = 2131230870;
    /**
     * The other profile_edit ids run from 2131230881 to 2131230898. After head_layout at
     * 2131230887, the field ids follow in the order about_me, about_my_match, career, education,
     * gender, ethnicity, religon, birthday, height, language, hobby.
     */
    public static final int profile_edit_head_layout = 2131230887;
    public static final int profile_edit_height = 2131230896;
    public static final int profile_edit_hobby = 2131230898;
    public static final int profile_edit_info_item_content_layout = 2131230881;
    public static final int profile_edit_info_item_separator_line = 2131230883;
    public static final int profile_edit_info_item_title = 2131230882;
    public static final int profile_edit_input_view_edit = 2131230884;
    public static final int profile_edit_input_view_remain_input_length_tips = 2131230885;
    public static final int profile_edit_language = 2131230897;
    public static final int profile_edit_religon = 2131230894;
    public static final int profile_edit_scroll_view = 2131230886;
    public static final int profile_hobby_tag_txt = 2131230908;
    public static final int profile_info_item_click_btn = 2131230910;
    public static final int profile_info_item_click_line = 2131230911;
    public static final int profile_info_item_content = 2131230913;
    public static final int profile_info_item_hobby = 2131230914;
    public static final int profile_info_item_icon = 2131230909;
    public static final int profile_info_item_title = 2131230912;
    public static final int profile_moments_vierwer_address = 2131230947;
    public static final int profile_moments_vierwer_comment = 2131230948;
    public static final int profile_moments_vierwer_like = 2131230949;
    public static final int profile_moments_vierwer_likes_view = 2131230946;
    public static final int profile_moments_vierwer_more = 2131230950;
    public static final int profile_moments_vierwer_my_caption_and_time = 2131230945;
    public static final int profile_moments_vierwer_pager = 2131230944;
    /**
     * Though listed apart, profile_vertify_fail_layout at 2131230902 lies inside the
     * profile_view_user ids. These run from 2131230899 to 2131230907: user_head_layout, head
     * pager, gradient, then the name layout, name, crown, verify icon and user_description.
     */
    public static final int profile_vertify_fail_layout = 2131230902;
    public static final int profile_view_about_match_content = 2131230935;
    public static final int profile_view_about_match_content_bottom_separator = 2131230936;
    public static final int profile_view_about_match_title = 2131230934;
    public static final int profile_view_about_me_content = 2131230932;
    public static final int profile_view_about_me_content_bottom_separator = 2131230933;
    public static final int profile_view_about_me_title = 2131230931;
    public static final int profile_view_account_info_separator = 2131230918;
    public static final int profile_view_account_info_title = 2131230919;
    public static final int profile_view_account_level_item = 2131230920;
    public static final int profile_view_coins = 2131230916;
    public static final int profile_view_education = 2131230939;
    public static final int profile_view_empty_moments_view = 2131230924;
    public static final int profile_view_ethnicity = 2131230937;
    public static final int profile_view_gift = 2131230917;
    public static final int profile_view_height = 2131230941;
    public static final int profile_view_language_separator = 2131230928;
    public static final int profile_view_language_title = 2131230929;
    public static final int profile_view_language_view = 2131230930;
    /**
     * The remaining profile_view ids run from location at 2131230915 to more_text_view at
     * 2131230943. Most sections take three consecutive values, but in different orders: tags go
     * separator, title, view at 2131230925 to 2131230927, while about_me goes title, content,
     * bottom separator at 2131230931 to 2131230933.
     */
    public static final int profile_view_location = 2131230915;
    public static final int profile_view_moments_separator = 2131230921;
    public static final int profile_view_moments_title = 2131230922;
    public static final int profile_view_moments_view = 2131230923;
    public static final int profile_view_more_image_view = 2131230942;
    public static final int profile_view_more_text_view = 2131230943;
    public static final int profile_view_occupation = 2131230940;
    public static final int profile_view_religion = 2131230938;
    public static final int profile_view_tags_separator = 2131230925;
    public static final int profile_view_tags_title = 2131230926;
    public static final int profile_view_tags_view = 2131230927;
    public static final int profile_view_user_description = 2131230907;
    public static final int profile_view_user_head_gradient = 2131230901;
    public static final int profile_view_user_head_layout = 2131230899;
    public static final int profile_view_user_head_pager = 2131230900;
    public static final int profile_view_user_name = 2131230904;
    public static final int profile_view_user_name_layout = 2131230903;
    public static final int profile_view_user_name_verify_icon = 2131230906;
    public static final int profile_view_user_name_vip_crown = 2131230905;
    /**
     * The promotion_card ids, 2131230951 to 2131230953, come just before fl_inner at 2131230954
     * and the four pull_to_refresh ids, whose value order is image, progress, text, sub_text.
     */
    public static final int promotion_card_bkg = 2131230951;
    public static final int promotion_card_card_bottom_btn = 2131230952;
    public static final int promotion_card_card_bottom_btn_text = 2131230953;
    /**
     * The camel-case pull names share one run with other short names: disabled 2131230741,
     * pullFromStart 2131230742, pullFromEnd 2131230743, both 2131230744, manualOnly 2131230745,
     * pullDownFromTop 2131230746, pullUpFromBottom 2131230747, rotate 2131230748, flip 2131230749.
     */
    public static final int pullDownFromTop = 2131230746;
    public static final int pullFromEnd = 2131230743;
    public static final int pullFromStart = 2131230742;
    public static final int pullUpFromBottom = 2131230747;
    public static final int pull_to_refresh_image = 2131230955;
    public static final int pull_to_refresh_progress = 2131230956;
    public static final int pull_to_refresh_sub_text = 2131230958;
    public static final int pull_to_refresh_text = 2131230957;
    public static final int range_seek_bar_left_bar = 2131230961;
    public static final int range_seek_bar_line_layout = 2131230959;
    public static final int range_seek_bar_middle_line = 2131230960;
    public static final int range_seek_bar_right_bar = 2131230962;
    /**
     * The recommend ids run from recommend_letter at 2131230977 to recommend_to_profile_mask at
     * 2131231016. The same span also holds chat_group_unread_layout, chat_group_unread and
     * message_group_date_textview at 2131230994, 2131230995 and 2131230997, plus map_view at
     * 2131231008, so the prefix alone does not bound a numeric range.
     */
    public static final int recommend_background_textview = 2131231014;
    public static final int recommend_background_view = 2131231009;
    public static final int recommend_btns_layout = 2131231010;
    public static final int recommend_cardstack_view = 2131231015;
    public static final int recommend_envelop_congratulation = 2131230986;
    public static final int recommend_envelop_heart_icon = 2131230987;
    public static final int recommend_envelop_wrapper = 2131230985;
    public static final int recommend_letter = 2131230977;
    public static final int recommend_letter_ignore_button = 2131230984;
    public static final int recommend_letter_match_head = 2131230981;
    public static final int recommend_letter_my_head = 2131230982;
    public static final int recommend_letter_talk_button = 2131230983;
    public static final int recommend_letter_title_image = 2131230978;
    public static final int recommend_letter_title_name_text = 2131230980;
    public static final int recommend_letter_title_text_wrapper = 2131230979;
    /**
     * The recommend_likelist ids take 2131230988 to 2131231004, except for the three values that
     * went to chat and message names. recommend_likelist_button lies apart, at 2131231011.
     */
    public static final int recommend_likelist_bottom_line = 2131231000;
    public static final int recommend_likelist_button = 2131231011;
    public static final int recommend_likelist_empty_tips = 2131231002;
    public static final int recommend_likelist_footer_more_button = 2131230990;
    public static final int recommend_likelist_footer_no_more_icon = 2131230991;
    public static final int recommend_likelist_head = 2131230996;
    public static final int recommend_likelist_head_bottom_line = 2131230993;
    public static final int recommend_likelist_head_top_line = 2131230992;
    public static final int recommend_likelist_info_textview = 2131230999;
    public static final int recommend_likelist_listview = 2131231004;
    public static final int recommend_likelist_name_textview = 2131230998;
    public static final int recommend_likelist_no_person_tips = 2131231003;
    public static final int recommend_likelist_round_number_textview = 2131230988;
    public static final int recommend_likelist_round_title_textview = 2131230989;
    public static final int recommend_likelist_view = 2131231001;
    /**
     * recommend_btns_layout, recommend_likelist_button, recommend_play_button and
     * recommend_other_button are consecutive, at 2131231010 to 2131231013, in that order.
     */
    public static final int recommend_other_button = 2131231013;
    public static final int recommend_play_button = 2131231012;
    public static final int recommend_play_button_image = 2131231005;
    public static final int recommend_play_button_text = 2131231006;
    public static final int recommend_to_profile_mask = 2131231016;
    public static final int recommend_view = 2131231007;
    public static final int recyclerview = 2131230753;
    /**
     * The register ids run from 2131231017 to 2131231040, broken by count_number,
     * count_number_back and edit_text at 2131231026 to 2131231028. After the title and tips, the
     * info items go name, ethnicity, religion, ethnicity_seek, birthday, gender, and
     * register_next_btn comes last.
     */
    public static final int register_birthday_info_item = 2131231038;
    public static final int register_bottom_tips = 2131231024;
    public static final int register_choose_head_tips = 2131231017;
    public static final int register_choose_head_user_description = 2131231022;
    public static final int register_choose_head_user_head = 2131231020;
    public static final int register_choose_head_user_head_fail_tips = 2131231019;
    public static final int register_choose_head_user_head_gradient = 2131231021;
    public static final int register_choose_head_user_head_layout = 2131231018;
    public static final int register_choose_head_user_name = 2131231023;
    public static final int register_content_layout = 2131231031;
    public static final int register_ethnicity_info_item = 2131231035;
    public static final int register_ethnicity_seek_info_item = 2131231037;
    public static final int register_gender_info_item = 2131231039;
    public static final int register_info_item_arrow = 2131231029;
    public static final int register_info_item_content = 2131231030;
    public static final int register_name_info_item = 2131231034;
    public static final int register_next_btn = 2131231040;
    public static final int register_religion_item = 2131231036;
    public static final int register_save_btn = 2131231025;
    public static final int register_tips = 2131231033;
    public static final int register_title = 2131231032;
    public static final int reset_pwd_email_delete = 2131231042;
    public static final int reset_pwd_email_edit = 2131231041;
    public static final int reset_pwd_email_reset_button = 2131231043;
    public static final int reset_pwd_email_reset_button_loading_icon = 2131231044;
    public static final int reset_pwd_email_reset_button_text = 2131231045;
    public static final int right = 2131230721;
    public static final int romaing_view_cancel_btn = 2131231047;
    public static final int romaing_view_input_view = 2131231046;
    public static final int romaing_view_no_result_text = 2131231049;
    public static final int romaing_view_places_list = 2131231048;
    public static final int rotate = 2131230748;
    public static final int rubber_band = 2131230759;
    public static final int scrollview = 2131230752;
    public static final int setting_item_view_bottom_line = 2131231051;
    public static final int setting_item_view_content = 2131231050;
    /**
     * Each share _text id is its button id plus one: facebook at 2131231052 and 2131231053,
     * twitter at 2131231054 and 2131231055.
     */
    public static final int share_button_facebook = 2131231052;
    public static final int share_button_facebook_text = 2131231053;
    public static final int share_button_twitter = 2131231054;
    public static final int share_button_twitter_text = 2131231055;
    public static final int show_me_view_man = 2131231056;
    public static final int show_me_view_woman = 2131231057;
    public static final int sign_bottom_text = 2131231067;
    public static final int sign_reset_password = 2131231064;
    public static final int sign_text = 2131231066;
    public static final int sliding_menu_view = 2131231068;
    public static final int small = 2131230729;
    public static final int spa_webview_progress_bar = 2131231083;
    public static final int spa_webview_webview = 2131231082;
    public static final int spinner_left = 2131231101;
    public static final int spinner_right = 2131231102;
    public static final int standard = 2131230732;
    public static final int switch_button_btn = 2131231084;
    public static final int text_badge_content = 2131231086;
    public static final int text_badge_text_view = 2131231087;
    /**
     * titlebar itself is 2131230863, far below its parts, which run left_layout, middle_view,
     * right_layout, bottom_line at 2131231088 to 2131231091.
     */
    public static final int titlebar = 2131230863;
    public static final int titlebar_bottom_line = 2131231091;
    public static final int titlebar_left_layout = 2131231088;
    public static final int titlebar_middle_view = 2131231089;
    public static final int titlebar_right_layout = 2131231090;
    public static final int top = 2131230737;
    /**
     * The topic ids fill 2131231092 to 2131231100. The discuss content view parts follow in the
     * order top, best, title, description, time, more, and topic_detail_discuss_head_view comes
     * last.
     */
    public static final int topic_choose_add_view_discuss = 2131231092;
    public static final int topic_choose_add_view_option = 2131231093;
    public static final int topic_detail_discuss_content_view_best = 2131231095;
    public static final int topic_detail_discuss_content_view_description = 2131231097;
    public static final int topic_detail_discuss_content_view_more = 2131231099;
    public static final int topic_detail_discuss_content_view_time = 2131231098;
    public static final int topic_detail_discuss_content_view_title = 2131231096;
    public static final int topic_detail_discuss_content_view_top = 2131231094;
    public static final int topic_detail_discuss_head_view = 2131231100;
    public static final int triangle = 2131230739;
    public static final int underline = 2131230740;
    public static final int upload_dilaog_view_round_progress_bar = 2131231103;
    /**
     * The verify ids go check_view, button, bottom_tips, then verify_step_1, at 2131231104 to
     * 2131231107. They come just after spinner_left, spinner_right and
     * upload_dilaog_view_round_progress_bar.
     */
    public static final int verify_email_bottom_tips = 2131231106;
    public static final int verify_email_button = 2131231105;
    public static final int verify_email_check_view = 2131231104;
    public static final int verify_step_1 = 2131231107;
    public static final int vertical = 2131230756;
    /**
     * The vip ids run from 2131231108 to 2131231126. The goods introduce parts come first, with
     * the first and second titles each one below their content. Then come goods_view, title_bar,
     * the three introduce pager ids, list_view and purchase_button, and last the five vip_view
     * ids.
     */
    public static final int vip_goods_introduce_content = 2131231110;
    public static final int vip_goods_introduce_first_content = 2131231112;
    public static final int vip_goods_introduce_first_title = 2131231111;
    public static final int vip_goods_introduce_image = 2131231109;
    public static final int vip_goods_introduce_second_content = 2131231114;
    public static final int vip_goods_introduce_second_title = 2131231113;
    public static final int vip_goods_introduce_title = 2131231108;
    public static final int vip_goods_list_view = 2131231120;
    public static final int vip_goods_purchase_button = 2131231121;
    public static final int vip_goods_title_bar = 2131231116;
    public static final int vip_goods_view = 2131231115;
    public static final int vip_introduce_pager = 2131231118;
    public static final int vip_introduce_pager_indicator = 2131231119;
    public static final int vip_introduce_pager_wrapper = 2131231117;
    public static final int vip_view_content_layout = 2131231122;
    public static final int vip_view_name = 2131231123;
    public static final int vip_view_share_btn = 2131231124;
    public static final int vip_view_share_btn_text = 2131231125;
    public static final int vip_view_share_tips = 2131231126;
    /**
     * warning_item_content and warning_item_content_warning, at 2131231127 and 2131231128, hold
     * the highest values in the class, while webview, the last name in the list, is 2131230751.
     */
    public static final int warning_item_content = 2131231127;
    public static final int warning_item_content_warning = 2131231128;
    public static final int webview = 2131230751;

    /**
     * The only constructor takes no arguments and does nothing, since every member is static and
     * read through the class name.
     */
    public R$id()
    {
    }
}
