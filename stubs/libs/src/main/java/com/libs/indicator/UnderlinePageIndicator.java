package com.libs.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Stand-in for ViewPagerIndicator's UnderlinePageIndicator (with the app's additions) under the
 * names this app uses: a bar in the selected colour under the current page's slot that follows
 * the pager as it moves. Slots are equal parts of the width, inset by setPadding(int) on each
 * side, or, after a(tabs, width), width pixels centred under each tab view. With fades on, the bar
 * shows only while the pager moves. Page events are passed on to setOnPageChangeListener's listener.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private ViewPager.OnPageChangeListener listener;
	private boolean fades;
	private int inset;
	private List<View> tabs;
	private int tabLineWidth;
	private int page;
	private float pageOffset;
	private int scrollState = ViewPager.SCROLL_STATE_IDLE;

	public UnderlinePageIndicator(Context context) {
		super(context);
	}

	public void setSelectedColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setFades(boolean fades) {
		this.fades = fades;
		invalidate();
	}

	public void setPadding(int inset) {
		this.inset = inset;
		invalidate();
	}

	public void a(List<View> tabs, int lineWidth) {
		this.tabs = tabs;
		this.tabLineWidth = lineWidth;
		invalidate();
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		pager.setOnPageChangeListener(this);
		page = pager.getCurrentItem();
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	private float slotCenter(int index, int count) {
		if (tabs != null && index < tabs.size()) {
			View tab = tabs.get(index);
			return tab.getLeft() + tab.getWidth() / 2f;
		}
		float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
		return getPaddingLeft() + slot * (index + 0.5f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		if (count == 0 || (fades && scrollState == ViewPager.SCROLL_STATE_IDLE)) {
			return;
		}
		float from = slotCenter(page, count);
		float to = page + 1 < count ? slotCenter(page + 1, count) : from;
		float center = from + (to - from) * pageOffset;
		float half = tabs != null ? tabLineWidth / 2f
				: (getWidth() - getPaddingLeft() - getPaddingRight()) / (2f * count) - inset;
		canvas.drawRect(center - half, getPaddingTop(), center + half, getHeight() - getPaddingBottom(), paint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		page = position;
		pageOffset = positionOffset;
		invalidate();
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			page = position;
			pageOffset = 0;
			invalidate();
		}
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;
		invalidate();
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
