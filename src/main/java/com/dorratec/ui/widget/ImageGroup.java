/*
 * Plain data for one group of images: a title, a subtitle and a list of image urls, any of which
 * may be null.
 */
package com.dorratec.ui.widget;

import java.util.ArrayList;

public class ImageGroup implements Cloneable {

    public String title = null;

    public String subtitle = null;

    public ArrayList<String> images = null;


    public Object clone() {
        ImageGroup s = null;
        try {
            s = (ImageGroup) super.clone();
            images = ((images != null) ? (ArrayList<String>) images.clone() : null);
        } catch (CloneNotSupportedException e) {
        }
        return s;
    }

}
