/*
 * Holds the state of one stack of pages: its TitleBarButton entries, current index, title colors,
 * flags, view and in/out animators, plus screen-derived size constants shared by every stack.
 */
package com.dorratec.main.window;

import android.view.View;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.DeviceInfo;
import com.nineoldandroids.animation.Animator;

import java.util.ArrayList;
import java.util.Iterator;

public class PageStack {
    public int currentIndex = 0;
    public boolean enabled = true;
    public int titleBkgColor = TitleBarView.titleBkgColor;
    public int titleBottomLineColor = TitleBarView.titleBottomLineColor;
    public boolean resetOnTouch = true;
    public boolean scrollable = true;
    public byte state = 1;
    public View view;
    public static final int edgeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.ct);
    /**
     * Screen height minus the status bar, e.g. 1920 - 72 = 1848 pixels, computed once when the
     * class loads.
     */
    public static final int contentHeight = DeviceInfo.getScreenHeight() - DeviceInfo.getStatusBarHeight();
    /**
     * Relies on the two constants above, which Java initialises first because they are declared
     * earlier.
     */
    public static final int slideRange = contentHeight - edgeWidth;
    public ArrayList<TitleBarButton> pages = new ArrayList<>();
    public Animator inAnimator = null;
    public Animator outAnimator = null;

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator<TitleBarButton> it = this.pages.iterator();
        while (it.hasNext()) {
            sb.append("[").append(it.next()).append("]");
        }
        return sb.toString();
    }

    public TitleBarButton first() {
        // first and last pass positions 0 and -1 to findByPosition.
        return TitleBarButton.findByPosition(this.pages, 0);
    }

    public TitleBarButton last() {
        return TitleBarButton.findByPosition(this.pages, -1);
    }
}
