/*
 * Holds six hex integer-resource ids, 0x7f0b0000 through 0x7f0b0005, that Android code passes to a
 * Resources lookup to read configured numbers such as the Play services version.
 */
package com.google.android.gms;

public final class R$integer
{

    public static final int default_circle_indicator_orientation = 0x7f0b0001;
    public static final int default_title_indicator_footer_indicator_style = 0x7f0b0002;
    public static final int default_title_indicator_line_position = 0x7f0b0003;
    public static final int default_underline_indicator_fade_delay = 0x7f0b0004;
    public static final int default_underline_indicator_fade_length = 0x7f0b0005;
    public static final int google_play_services_version = 0x7f0b0000;

    public R$integer()
    {
    }
}
