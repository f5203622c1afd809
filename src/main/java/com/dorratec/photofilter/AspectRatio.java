/*
 * Holds a width-to-height ratio pair, used by the crop presets and the ratio buttons.
 */
package com.dorratec.photofilter;

public class AspectRatio {
    int ratioX;
    int ratioY;

    public AspectRatio(int x, int y) {
        ratioX = 1;
        ratioY = 1;
        ratioX = x;
        ratioY = y;
    }
}
