/*
 * Holds one title bar slot: its position and type, optional text, icon and view, and its enabled
 * and selected state. The position both places a button and orders it: compareWith sorts positive
 * positions first, then the zero slot, then negative ones, and PageWindow relies on this order
 * when it sorts a page's button list. The static helpers look buttons up and replace them by
 * position.
 */
package com.dorratec.main.window;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;

import java.util.Iterator;
import java.util.List;

public class TitleBarButton implements Comparable {
    /**
     * Read once from a dimension resource when the class loads.
     */
    public static final int buttonHeight;

    /**
     * The sign sets the group (positive, zero or negative); createPageState uses 1, 0 and -1.
     */
    public int position;

    public boolean selected;
    public Drawable icon;
    public float width;
    public boolean enabled;
    public View view;

    public CharSequence text;
    public int sortKey;
    public int type;

    /**
     * Passing anything other than a TitleBarButton fails with a ClassCastException.
     */
    @Override
    public int compareTo(Object paramObject) {
        return compareWith((TitleBarButton) paramObject);
    }

    static {
        buttonHeight = ResourceUtils.getDimensionPixelSize(R.dimen.cy);
    }

    /**
     * Every field is first given a default; only position and type come from the arguments.
     */
    public TitleBarButton(int position, int type) {
        this.type = 0;
        this.position = -1;
        this.text = null;
        this.sortKey = Integer.MAX_VALUE;
        this.width = -1;
        this.selected = false;
        this.icon = null;
        this.view = null;
        this.enabled = true;
        this.position = position;
        this.type = type;
    }

    @Override
    public String toString() {
        // Type 1 is a text button
        if ((this.type == 1) && (this.text != null)) {
            return this.text.toString();
        }
        return String.valueOf(this.type);
    }

    public boolean isPositive() {
        return this.position > 0;
    }

    public boolean isNeutral() {
        return this.position == 0;
    }

    public boolean isNegative() {
        return this.position < 0;
    }


    /**
     * Orders positives first (lower position first), then the zero slot, then negatives (lower
     * first). Example: positions 1, 2, 0, -2, -1 sort in that order, so 1 and -1 end up at the
     * bar's outer ends. Null sorts after everything.
     */
    public int compareWith(TitleBarButton paramTitleButton) {
        int i = 1;
        if (paramTitleButton == null) {
            return -1;
        }
        int j = paramTitleButton.position;
        if (this.position == j) {
            return 0;
        }
        // Example: this 2 against 1 returns 1, so 1 sorts first; this 1 against 2, against 0 or
        // against a negative returns -1.
        if (this.position > 0) {
            if ((j > 0) && (j <= this.position)) {
                return 1;
            }
            return -i;
        }
        if (this.position == 0) {
            if (j >= 0) {
                return i;
            }
            return -i;
        }
        if (j >= 0) {
            return i;
        }
        // Both negative here: the lower (more negative) position sorts earlier, so -2 comes before
        // -1.
        if (j <= this.position) {
            return 1;
        }
        return -i;
    }

    /**
     * Returns the first button with that position, or null if there is none.
     */
    public static TitleBarButton findByPosition(List<TitleBarButton> list, int position) {
        Iterator<TitleBarButton> iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return null;
            }
            TitleBarButton btn = iterator.next();
            if (btn.position == position) {
                return btn;
            }
        }
    }

    /**
     * Removes at most one existing button with the same position and appends the new one at the
     * end, so the list has to be sorted again to restore the order.
     */
    public static void addOrReplace(List<TitleBarButton> list, TitleBarButton btn) {
        TitleBarButton btn2 = findByPosition(list, btn.position);
        if (btn2 != null) {
            list.remove(btn2);
        }
        list.add(btn);
    }

}
