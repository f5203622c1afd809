/*
 * Holds integer IDs for custom view attributes, kept as compile-time constants for lookups in
 * Android's resource system. The 156 values fill 2130771968 through 2130772123 with no gap or
 * duplicate, but declaration order ignores the numbers, so related names cluster by value rather
 * than by position in the file. Because each field is static final, its value is inlined into
 * referencing classes at compile time.
 */
package com.google.android.gms;

public final class R$attr {
    /**
     * With gifSource, isOpaque and minTextSize this forms the run 2130771981 to 2130771984,
     * between the badge block and cardBackgroundColor.
     */
    public static final int freezesAnimation = 2130771983;
    public static final int radius_in_meters = 2130772027;
    public static final int selectorDrawable = 2130772009;
    public static final int strokeWidth = 2130772050;
    /**
     * roundColor, roundProgressColor, roundWidth, textColor, textSize, max, textIsDisplayable and
     * style form the run 2130772114 to 2130772121.
     */
    public static final int roundProgressColor = 2130772115;
    public static final int unselectedColor = 2130772051;
    public static final int editInfoItemTitleTextColor = 2130772097;
    public static final int fadeEnabled = 2130772006;
    public static final int fillColor = 2130772052;
    public static final int show_title_bar = 2130772021;
    public static final int preset_size = 2130772035;
    public static final int emojiconSize = 2130772015;
    public static final int show_pictures = 2130772019;
    /**
     * The nineteen ptr-prefixed attributes run from ptrRefreshableViewBackground at 2130772073 to
     * ptrDrawableBottom at 2130772091, so ptrOverScroll here at 2130772082 is tenth in that run.
     */
    public static final int ptrOverScroll = 2130772082;
    /**
     * mode, viewAbove, viewBehind and the behind, touchMode, shadow, fade and selector attributes
     * run from 2130771996 to 2130772009; fadeEnabled and fadeDegree belong here, not to the later
     * fades block.
     */
    public static final int behindOffset = 2130771999;
    public static final int shadowWidth = 2130772005;
    public static final int ptrShowIndicator = 2130772078;
    /**
     * The run from show_pictures at 2130772019 to horizontal_alignment at 2130772041 holds the
     * underscore-named attributes plus fbstyle at 2130772039.
     */
    public static final int fbstyle = 2130772039;
    public static final int max = 2130772119;
    public static final int tagTextSize = 2130772095;
    public static final int pageColor = 2130772053;
    /**
     * The card-prefixed attributes and the five contentPadding ones form one consecutive run,
     * 2130771985 for cardBackgroundColor to 2130771995 for contentPaddingBottom.
     */
    public static final int cardCornerRadius = 2130771986;
    public static final int ptrHeaderTextAppearance = 2130772083;
    public static final int isOpaque = 2130771982;
    public static final int emojiconUseSystemDefault = 2130772018;
    public static final int auxiliary_view_position = 2130772040;
    public static final int radius = 2130772054;
    /**
     * The thirteen badge-prefixed attributes sit at the bottom of the range, 2130771968 through
     * 2130771980, starting from badgeTextBkg rather than from this field.
     */
    public static final int badgeImageHeight = 2130771976;
    public static final int clipPadding = 2130772059;
    public static final int cardPreventCornerOverlap = 2130771990;
    public static final int done_button_background = 2130772025;
    public static final int confirm_logout = 2130772031;
    public static final int badgeImageWidth = 2130771977;
    public static final int results_limit = 2130772028;
    public static final int object_id = 2130772038;
    /**
     * minValueName through isChecked, including barDrawId, sidesBkgId, middleBkgId, leftValue and
     * rightValue, take the eleven values 2130772103 to 2130772113.
     */
    public static final int maxValueName = 2130772104;
    public static final int lineWidth = 2130772057;
    public static final int gapWidth = 2130772058;
    /**
     * orientation and overFlipMode hold the two highest IDs, 2130772122 and 2130772123.
     */
    public static final int orientation = 2130772122;
    public static final int strokeColor = 2130772056;
    public static final int snap = 2130772055;
    public static final int ptrListViewExtrasEnabled = 2130772087;
    public static final int titlePadding = 2130772068;
    public static final int emojiconTextLength = 2130772017;
    public static final int topPadding = 2130772069;
    public static final int barDrawId = 2130772105;
    public static final int done_button_text = 2130772023;
    public static final int title_bar_background = 2130772024;
    /**
     * tagVerticalGap, tagHeight, tagHorizontalGap and tagTextSize take 2130772092 to 2130772095,
     * and the five editInfoItem attributes then take 2130772096 to 2130772100.
     */
    public static final int editInfoItemTitle = 2130772096;
    public static final int tagHorizontalGap = 2130772094;
    public static final int logout_text = 2130772034;
    public static final int footerLineHeight = 2130772061;
    public static final int textSize = 2130772118;
    public static final int shadowDrawable = 2130772004;
    public static final int gifSource = 2130771981;
    public static final int cardBackgroundColor = 2130771985;
    public static final int multi_select = 2130772026;
    public static final int editInfoItemHintTextColor = 2130772099;
    public static final int ptrAnimationStyle = 2130772085;
    public static final int foreground_color = 2130772037;
    public static final int selectedColor = 2130772049;
    public static final int mode = 2130771996;
    public static final int editInfoItemContentHint = 2130772100;
    public static final int search_text = 2130772029;
    public static final int fadeLength = 2130772072;
    public static final int aspectRatioY = 2130772013;
    public static final int middleBkgId = 2130772107;
    public static final int fetch_user_info = 2130772032;
    public static final int footerIndicatorStyle = 2130772062;
    public static final int title_text = 2130772022;
    public static final int contentPaddingRight = 2130771993;
    public static final int contentPaddingLeft = 2130771992;
    public static final int isChecked = 2130772113;
    public static final int contentPadding = 2130771991;
    public static final int linePosition = 2130772066;
    public static final int leftValue = 2130772111;
    public static final int horizontal_alignment = 2130772041;
    public static final int emojiconTextStart = 2130772016;
    public static final int contentPaddingBottom = 2130771995;
    public static final int ptrDrawableEnd = 2130772081;
    public static final int selectedBold = 2130772067;
    public static final int ptrSubHeaderTextAppearance = 2130772084;
    public static final int maxValue = 2130772109;
    public static final int imageResource = 2130772014;
    public static final int fadeDelay = 2130772071;
    /**
     * luxurysSize and luxurysMargin hold 2130772101 and 2130772102, directly below the
     * minValueName to isChecked run.
     */
    public static final int luxurysSize = 2130772101;
    public static final int ptrRefreshableViewBackground = 2130772073;
    public static final int minTextSize = 2130771984;
    public static final int login_text = 2130772033;
    public static final int selectorEnabled = 2130772008;
    public static final int minSubValue = 2130772110;
    public static final int tagHeight = 2130772093;
    public static final int badgeTextHeight = 2130771970;
    public static final int vpiTabPageIndicatorStyle = 2130772046;
    public static final int behindWidth = 2130772000;
    public static final int overFlipMode = 2130772123;
    public static final int fades = 2130772070;
    public static final int ptrScrollingWhileRefreshingEnabled = 2130772086;
    public static final int vpiUnderlinePageIndicatorStyle = 2130772047;
    public static final int vpiLinePageIndicatorStyle = 2130772044;
    public static final int footerIndicatorUnderlinePadding = 2130772064;
    public static final int aspectRatioX = 2130772012;
    public static final int viewAbove = 2130771997;
    /**
     * guidelines, fixAspectRatio, aspectRatioX, aspectRatioY and imageResource take 2130772010
     * through 2130772014.
     */
    public static final int guidelines = 2130772010;
    public static final int textIsDisplayable = 2130772120;
    public static final int badgeContent = 2130771973;
    public static final int touchModeAbove = 2130772002;
    public static final int badgeImageBkg = 2130771979;
    public static final int is_cropped = 2130772036;
    public static final int fadeDegree = 2130772007;
    public static final int rightValue = 2130772112;
    /**
     * The emojicon attributes follow at 2130772015 to 2130772018, in the order Size, TextStart,
     * TextLength, UseSystemDefault.
     */
    public static final int footerPadding = 2130772065;
    public static final int style = 2130772121;
    public static final int minValue = 2130772108;
    public static final int roundColor = 2130772114;
    public static final int footerColor = 2130772060;
    public static final int badgeTextIsShow = 2130771972;
    public static final int roundWidth = 2130772116;
    public static final int ptrDrawableStart = 2130772080;
    public static final int ptrMode = 2130772077;
    /**
     * centered opens the 25-value run up to fadeLength at 2130772072, covering plain names such as
     * radius, snap and pageColor as well as the footer and fade ones.
     */
    public static final int centered = 2130772048;
    public static final int touchModeBehind = 2130772003;
    public static final int behindScrollScale = 2130772001;
    public static final int tagVerticalGap = 2130772092;
    public static final int badgeTextMarginTop = 2130771974;
    public static final int viewBehind = 2130771998;
    public static final int textColor = 2130772117;
    public static final int badgeImageSrc = 2130771978;
    public static final int badgeTextsize = 2130771969;
    public static final int badgeTextColor = 2130771971;
    public static final int extra_fields = 2130772020;
    public static final int cardMaxElevation = 2130771988;
    public static final int editInfoItemContentTextColor = 2130772098;
    public static final int cardElevation = 2130771987;
    public static final int show_search_box = 2130772030;
    public static final int ptrDrawable = 2130772079;
    public static final int luxurysMargin = 2130772102;
    public static final int vpiTitlePageIndicatorStyle = 2130772045;
    public static final int ptrDrawableTop = 2130772090;
    public static final int minValueName = 2130772103;
    public static final int ptrHeaderBackground = 2130772074;
    public static final int ptrDrawableBottom = 2130772091;
    public static final int ptrAdapterViewBackground = 2130772089;
    public static final int cardUseCompatPadding = 2130771989;
    public static final int fixAspectRatio = 2130772011;
    public static final int vpiIconPageIndicatorStyle = 2130772043;
    public static final int badgeTextMarginLeft = 2130771975;
    public static final int badgeTextBkg = 2130771968;
    public static final int badgeTextContent = 2130771980;
    public static final int contentPaddingTop = 2130771994;
    public static final int footerIndicatorHeight = 2130772063;
    public static final int ptrHeaderSubTextColor = 2130772076;
    public static final int ptrHeaderTextColor = 2130772075;
    public static final int ptrRotateDrawableWhilePulling = 2130772088;
    public static final int sidesBkgId = 2130772106;
    /**
     * The six vpi style attributes occupy 2130772042 to 2130772047, with this one lowest and
     * vpiUnderlinePageIndicatorStyle highest.
     */
    public static final int vpiCirclePageIndicatorStyle = 2130772042;
}
