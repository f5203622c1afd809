package com.libs.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for ViewPagerIndicator's CirclePageIndicator under the names this app uses: a row of
 * circles, one per page of the pager, outlined in the stroke colour, with the current page's
 * circle filled in the fill colour as the pager moves.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager pager;
	private int page;
	private float pageOffset;

	public CirclePageIndicator(Context context) {
		super(context);
		radius = 3 * getResources().getDisplayMetrics().density;
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(getResources().getDisplayMetrics().density);
		fill.setStyle(Paint.Style.FILL);
	}

	public void setFillColor(int color) {
		fill.setColor(color);
		invalidate();
	}

	public void setStrokeColor(int color) {
		stroke.setColor(color);
		invalidate();
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		pager.setOnPageChangeListener(this);
		page = pager.getCurrentItem();
		invalidate();
	}

	private int count() {
		return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + stroke.getStrokeWidth() + 1);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(height, heightSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = count();
		if (count == 0) {
			return;
		}
		float spacing = 3 * radius;
		float left = getPaddingLeft()
				+ (getWidth() - getPaddingLeft() - getPaddingRight() - (count - 1) * spacing) / 2f;
		float y = getPaddingTop() + radius + stroke.getStrokeWidth() / 2;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * spacing, y, radius, stroke);
		}
		canvas.drawCircle(left + (page + pageOffset) * spacing, y, radius, fill);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		page = position;
		pageOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		page = position;
		pageOffset = 0;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
