/*
 * Holds the integer resource IDs of fourteen animation resources as compile-time constants, so
 * code can ask Android's resources for an animation by number.
 */
package com.google.android.gms;

public final class R$anim {
    public static final int pull_to_refresh_slide_in_from_bottom = 2130968582;
    public static final int pull_to_refresh_slide_in_from_top = 2130968583;
    public static final int pull_to_refresh_slide_out_to_bottom = 2130968584;
    public static final int pull_to_refresh_slide_out_to_top = 2130968585;
    public static final int profile_view_flipper_left_in = 2130968578;
    public static final int profile_view_flipper_left_out = 2130968579;
    public static final int profile_view_flipper_right_in = 2130968580;
    public static final int profile_view_flipper_right_out = 2130968581;
    /**
     * The values run without gaps from 2130968576 here up to 2130968589, though the declaration
     * order does not follow them.
     */
    public static final int photo_view_in = 2130968576;
    public static final int photo_view_out = 2130968577;
    public static final int slide_in_left = 2130968586;
    public static final int slide_in_right = 2130968587;
    public static final int slide_out_left = 2130968588;
    public static final int slide_out_right = 2130968589;
}
