/*
 * Holds compile-time integer resource IDs for five boolean resources, numbered consecutively from
 * 2131492864 to 2131492868 in declaration order.
 */
package com.google.android.gms;

public final class R$bool {
    public static final int default_circle_indicator_centered = 2131492864;
    public static final int default_circle_indicator_snap = 2131492865;
    public static final int default_line_indicator_centered = 2131492866;
    public static final int default_title_indicator_selected_bold = 2131492867;
    public static final int default_underline_indicator_fades = 2131492868;
}
