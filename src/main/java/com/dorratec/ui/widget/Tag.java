/*
 * Value object for a tag: a name, an optional drawable, a color and a text size. The color and
 * size defaults come from app resources when the tag is built.
 */
package com.dorratec.ui.widget;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.dorratec.R;
import com.dorratec.main.AppContext;

public class Tag {
    private String name;
    private Drawable drawable;
    private int color;
    /**
     * Fixed at construction; there is no setter.
     */
    private int textSize;

    public Tag(String name) {
        this.name = name;
        // Reads resources through the app-wide context, so AppContext must be ready before any Tag
        // is built.
        Resources res = AppContext.getInstance().getContext().getResources();
        drawable = null;
        color = res.getColor(R.color.cs);
        textSize = res.getDimensionPixelSize(R.dimen.h7);
    }

    public int getTextSize() {
        return textSize;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }
}
