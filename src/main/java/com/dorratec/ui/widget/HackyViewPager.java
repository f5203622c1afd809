/*
 * A ViewPager that treats exceptions thrown while intercepting touches as "do not intercept". It
 * also scrolls horizontally along its own scroller whenever that scroller is running. The scroller
 * is package-visible, and this class only reads it, in computeScroll.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public class HackyViewPager extends ViewPager {
    private int touchSlop = 3;
    private int touchCount = 0;
    private float lastX = 0.f;

    int pendingX = 0;
    int pendingY = 0;

    Scroller scroller;

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());
    }

    public HackyViewPager(Context context) {
        super(context);
        scroller = new Scroller(context, new DecelerateInterpolator());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean value = false;
        try {
            // If the superclass throws IllegalArgumentException or ArrayIndexOutOfBoundsException,
            // value stays false and the event goes on to the children.
            value = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return value;
    }

    @Override
    public void computeScroll() {
        // While the scroller has an offset, scroll to its x and redraw so computeScroll runs again
        // next frame; y is always kept at 0.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
        super.computeScroll();
    }
}
