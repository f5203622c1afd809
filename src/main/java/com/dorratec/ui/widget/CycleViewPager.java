/*
 * A ViewPager that cycles through imageCount pages by mapping logical positions into a large raw
 * range, and can advance itself. setPageViews installs a CyclePagerAdapter and a
 * CyclePageChangeListener that are handed this pager, then jumps to the requested logical page.
 * When enabled, auto-advance posts a CycleAutoScrollTask after 8 seconds through MessageHandler. A
 * touch down cancels it, and lifting or cancelling the touch restarts it. Detaching remembers
 * whether a task was pending so that reattaching can restart it. The indicator and listener fields
 * are package-visible for those helpers.
 */
package com.dorratec.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorlerex.util.MessageHandler;

import java.util.ArrayList;
import java.util.List;

public class CycleViewPager extends ViewPager {
    private ArrayList<View> pageViews = new ArrayList<View>();
    protected int imageCount = 0;

    /**
     * The dot row, which setIndicator sizes to imageCount.
     */
    ImageIndicator indicator = null;
    OnCycleStateListener pagerChangeListener = null;
    /**
     * Only read by startAutoChange, so changing it does not post or cancel a task by itself.
     */
    private boolean autoChange = false;
    Runnable autoChangeTask = null;
    /**
     * Set on detach when a task was pending, and consumed on the next attach.
     */
    private boolean resumeAutoChange = false;

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsAutoChange(boolean autoChange) {
        this.autoChange = autoChange;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The listener hears true while a finger is down and false once it lifts or the gesture is
        // cancelled.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoChange();
            if (pagerChangeListener != null) {
                pagerChangeListener.onAutoScrollChanged(true);
            }
        }

        if (MotionEvent.ACTION_UP == ev.getAction() || MotionEvent.ACTION_CANCEL == ev.getAction()) {
            startAutoChange();

            if (pagerChangeListener != null) {
                pagerChangeListener.onAutoScrollChanged(false);
            }
        }

        return super.onTouchEvent(ev);
    }

    public void setPageViews(List<View> views, int imageCount, int currentPosition) {
        pageViews.clear();

        // imageCount is given separately from views and drives the position offset and modulo; it
        // must be set before setCurrentItem below so the offset uses the new count.
        this.imageCount = imageCount;
        if (views != null) {
            pageViews.addAll(views);
        }

        setAdapter(new CyclePagerAdapter(this, pageViews));
        setOnPageChangeListener(new CyclePageChangeListener(this));
        // pageViews is never null, so a null views list leaves it empty.
        if (pageViews.size() > 1) {
            setCurrentItem(currentPosition, false);
        }
    }

    // the real position is shifted far into the page range so the pager can cycle in both directions
    @Override
    public void setCurrentItem(int item) {
        // With 5 images, logical item 2 becomes raw page 5002, and getCurrentItem maps it back as
        // 5002 % 5 = 2.
        item = imageCount * 1000 + item;
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        item = imageCount * 1000 + item;
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        // An empty pager reports 0 instead of dividing by zero.
        return imageCount == 0 ? 0 : super.getCurrentItem() % imageCount;
    }

    /**
     * One raw page on, so that auto-advance keeps moving forward past the last image.
     */
    final void showNextPage() {
        super.setCurrentItem(super.getCurrentItem() + 1, true);
    }

    public void setIndicator(ImageIndicator indicator) {
        this.indicator = indicator;
        if (this.indicator != null) {
            // Marks the current logical page, or 0 when there are no images.
            this.indicator.setIndicators(imageCount, imageCount == 0 ? 0 : getCurrentItem() % imageCount);
        }
    }

    final void stopAutoChange() {
        if (autoChangeTask != null) {
            // Removing the callback and nulling the field marks auto-advance as not pending, which
            // onDetachedFromWindow checks.
            MessageHandler.getHandler().removeCallbacks(autoChangeTask);
            autoChangeTask = null;
        }
    }

    final void startAutoChange() {
        // Cancels any pending task first, so at most one is queued.
        stopAutoChange();
        if(autoChange){
            autoChangeTask = new CycleAutoScrollTask(this);
            // Posts one task to run 8000 ms later.
            MessageHandler.postDelayed2(autoChangeTask, 8000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeAutoChange) {
            resumeAutoChange = false;
            startAutoChange();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Must be read before stopAutoChange clears the task.
        resumeAutoChange = autoChangeTask != null;
        stopAutoChange();
        super.onDetachedFromWindow();
    }

    public void setOnPagerChangedListener(OnCycleStateListener listener) {
        pagerChangeListener = listener;
    }
    
    public int getImageCount(){
        return imageCount;
    }
}
