/*
 * Imitates RecyclerView, but unlike the library it keeps one holder and one attached child per
 * adapter item, all measured and laid out on each pass, so nothing is recycled. Setting the
 * adapter or calling dataChanged marks the data dirty, and the next onMeasure rebinds every item
 * before the grid is measured and onLayout places the children. Scrolling moves the view's own
 * scroll offset, and drags, flings and position jumps all stay clamped to the content extent.
 */
package com.libs.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for RecyclerView (v7) under the names this app uses. A plain ViewGroup: it keeps one
 * holder per adapter item (created through al.a(ViewGroup, int) and bound through al.a(holder,
 * int) whenever the data changes), lays their views out in a vertical or horizontal line or grid
 * as the layout manager says, scrolls them by touch, fling or position, and reports scrolling to
 * its OnScrollListener (aw). Its children are the item views, in adapter order.
 */
public class RecyclerView extends ViewGroup {

	/** Stand-in for RecyclerView.LayoutManager: says how the items are placed. */
	public abstract static class LayoutManager {
		RecyclerView owner;

		abstract boolean isVertical();

		abstract int spanCount();

		/** The cross-axis size of an item that takes a row of its own in a grid, else -1. */
		int fullSpanSize(int position) {
			return -1;
		}

		void changed() {
			if (owner != null) {
				owner.requestLayout();
			}
		}
	}

	/** Stand-in for RecyclerView.LayoutParams; {@code a} is the holder of the item view. */
	public static class LayoutParams extends MarginLayoutParams {
		public bh a;

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(MarginLayoutParams source) {
			super(source);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}

	/** Stand-in for RecyclerView.ViewHolder under its readable name. */
	public abstract static class ViewHolder extends bh {
		public final View itemView;

		public ViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
		}
	}

	/** Stand-in for RecyclerView.Adapter under its readable names. */
	public abstract static class Adapter<VH extends ViewHolder> extends al<VH> {
		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public final VH a(ViewGroup parent, int viewType) {
			return onCreateViewHolder(parent, viewType);
		}

		@Override
		public final void a(VH holder, int position) {
			onBindViewHolder(holder, position);
		}

		@Override
		public final int a() {
			return getItemCount();
		}

		@Override
		public final int a(int position) {
			return getItemViewType(position);
		}
	}

	private static final int SCROLL_STATE_IDLE = 0;
	private static final int SCROLL_STATE_DRAGGING = 1;
	private static final int SCROLL_STATE_SETTLING = 2;

	private LayoutManager layout;
	private al adapter;
	private aw scrollListener;
	private final List<bh> holders = new ArrayList<bh>();
	private boolean dataDirty;
	private boolean rebuilding;

	/** Main-axis start and cross-axis start of each item, in content coordinates. */
	private int[] itemStarts = new int[0];
	private int[] itemCross = new int[0];
	private int contentExtent;
	private int pendingPosition = -1;
	private boolean pendingSmooth;

	private final OverScroller scroller;
	private final int touchSlop;
	private final int minFling;
	private final int maxFling;
	private VelocityTracker velocityTracker;
	private int scrollState = SCROLL_STATE_IDLE;
	private boolean dragging;
	private float downMotion;
	private float lastMotion;

	public RecyclerView(Context context) {
		this(context, null);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new OverScroller(context);
		ViewConfiguration conf = ViewConfiguration.get(context);
		touchSlop = conf.getScaledTouchSlop();
		minFling = conf.getScaledMinimumFlingVelocity();
		maxFling = conf.getScaledMaximumFlingVelocity();
	}

	public void setLayoutManager(LayoutManager layoutManager) {
		if (layout != null) {
			layout.owner = null;
		}
		layout = layoutManager;
		if (layout != null) {
			layout.owner = this;
		}
		requestLayout();
	}

	public void setAdapter(al<?> newAdapter) {
		if (adapter != null) {
			adapter.owner = null;
		}
		adapter = newAdapter;
		if (adapter != null) {
			adapter.owner = this;
		}
		holders.clear();
		removeAllViews();
		scrollTo(0, 0);
		dataChanged();
	}

	public void setOnScrollListener(aw listener) {
		scrollListener = listener;
	}

	public void scrollToPosition(int position) {
		scroller.abortAnimation();
		pendingPosition = position;
		pendingSmooth = false;
		if (!dataDirty && !isLayoutRequested()) {
			applyPendingPosition();
		}
	}

	public void smoothScrollToPosition(int position) {
		pendingPosition = position;
		pendingSmooth = true;
		if (!dataDirty && !isLayoutRequested()) {
			applyPendingPosition();
		}
	}

	/**
	 * Every data change rebinds all items on the next measure pass. The library can update only
	 * the items named in a notify call.
	 */
	void dataChanged() {
		dataDirty = true;
		requestLayout();
		invalidate();
	}

	@Override
	public void requestLayout() {
		// Binding items sets their texts and sizes; the pass that binds them lays them out anyway.
		if (!rebuilding) {
			super.requestLayout();
		}
	}

	/** Creates, rebinds and orders one holder per adapter item. */
	private void rebuild() {
		dataDirty = false;
		rebuilding = true;
		try {
			int count = adapter == null ? 0 : adapter.a();
			List<View> views = new ArrayList<View>(count);
			for (int p = 0; p < count; p++) {
				int type = adapter.a(p);
				bh holder = p < holders.size() ? holders.get(p) : null;
				if (holder == null || holder.viewType != type) {
					holder = adapter.a(this, type);
					holder.viewType = type;
					if (p < holders.size()) {
						holders.set(p, holder);
					} else {
						holders.add(holder);
					}
				}
				holder.position = p;
				adapter.a(holder, p);
				views.add(holder.d);
			}
			while (holders.size() > count) {
				holders.remove(holders.size() - 1);
			}

			Set<View> old = Collections.newSetFromMap(new IdentityHashMap<View, Boolean>());
			for (int i = 0; i < getChildCount(); i++) {
				old.add(getChildAt(i));
			}
			detachAllViewsFromParent();
			for (int p = 0; p < count; p++) {
				View view = views.get(p);
				ViewGroup.LayoutParams params = view.getLayoutParams();
				LayoutParams lp;
				if (params instanceof LayoutParams) {
					lp = (LayoutParams) params;
				} else if (params instanceof MarginLayoutParams) {
					lp = new LayoutParams((MarginLayoutParams) params);
				} else if (params != null) {
					lp = new LayoutParams(params);
				} else {
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				}
				lp.a = holders.get(p);
				if (old.remove(view)) {
					attachViewToParent(view, p, lp);
				} else {
					addViewInLayout(view, p, lp, true);
				}
			}
			for (View gone : old) {
				removeDetachedView(gone, false);
			}
		} finally {
			rebuilding = false;
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		if (dataDirty) {
			rebuild();
		}
		boolean vertical = layout == null || layout.isVertical();
		int crossSpec = vertical ? widthSpec : heightSpec;
		int mainSpec = vertical ? heightSpec : widthSpec;
		int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
		int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
		int crossMode = MeasureSpec.getMode(crossSpec);
		int crossAvail = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding);
		int mainAvail = MeasureSpec.getMode(mainSpec) == MeasureSpec.UNSPECIFIED ? 0
				: Math.max(0, MeasureSpec.getSize(mainSpec) - mainPadding);

		int count = getChildCount();
		itemStarts = new int[count];
		itemCross = new int[count];
		int spans = layout == null ? 1 : Math.max(1, layout.spanCount());
		int cell = crossAvail / spans;
		int main = 0;
		int rowMain = 0;
		int column = 0;
		int crossUsed = 0;
		for (int i = 0; i < count && layout != null; i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int full = spans > 1 ? layout.fullSpanSize(i) : -1;
			boolean ownRow = spans == 1 || full >= 0;
			if (ownRow && column > 0) {
				main += rowMain;
				rowMain = 0;
				column = 0;
			}
			itemStarts[i] = main;
			itemCross[i] = ownRow ? 0 : column * cell;
			if (child.getVisibility() == GONE) {
				continue;
			}
			int crossMargins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
			int mainMargins = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
			int cellCross = ownRow ? (full >= 0 ? full : crossAvail) : cell;
			int parentCross = crossMode == MeasureSpec.UNSPECIFIED && spans == 1
					? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
					: MeasureSpec.makeMeasureSpec(cellCross, MeasureSpec.EXACTLY);
			int childCross = getChildMeasureSpec(parentCross, crossMargins, vertical ? lp.width : lp.height);
			int mainSize = vertical ? lp.height : lp.width;
			int childMain;
			if (mainSize >= 0) {
				childMain = MeasureSpec.makeMeasureSpec(mainSize, MeasureSpec.EXACTLY);
			} else if (mainSize == LayoutParams.MATCH_PARENT && mainAvail > 0) {
				childMain = MeasureSpec.makeMeasureSpec(Math.max(0, mainAvail - mainMargins), MeasureSpec.EXACTLY);
			} else {
				childMain = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			}
			if (vertical) {
				child.measure(childCross, childMain);
			} else {
				child.measure(childMain, childCross);
			}
			int measuredMain = vertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
			int measuredCross = vertical ? child.getMeasuredWidth() : child.getMeasuredHeight();
			rowMain = Math.max(rowMain, measuredMain + mainMargins);
			crossUsed = Math.max(crossUsed, itemCross[i] + measuredCross + crossMargins);
			if (ownRow || ++column == spans) {
				main += rowMain;
				rowMain = 0;
				column = 0;
			}
		}
		contentExtent = main + rowMain;

		int crossSize = resolveSize(crossUsed + crossPadding, crossSpec);
		int mainSize = resolveSize(contentExtent + mainPadding, mainSpec);
		if (vertical) {
			setMeasuredDimension(crossSize, mainSize);
		} else {
			setMeasuredDimension(mainSize, crossSize);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		boolean vertical = layout == null || layout.isVertical();
		int count = Math.min(getChildCount(), itemStarts.length);
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int left;
			int top;
			if (vertical) {
				left = getPaddingLeft() + itemCross[i] + lp.leftMargin;
				top = getPaddingTop() + itemStarts[i] + lp.topMargin;
			} else {
				left = getPaddingLeft() + itemStarts[i] + lp.leftMargin;
				top = getPaddingTop() + itemCross[i] + lp.topMargin;
			}
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
		applyPendingPosition();
		int current = mainScroll();
		int clamped = clamp(current);
		if (clamped != current) {
			scrollMainTo(clamped);
		}
	}

	private void applyPendingPosition() {
		if (pendingPosition < 0 || itemStarts.length == 0) {
			return;
		}
		int target = clamp(itemStarts[Math.min(pendingPosition, itemStarts.length - 1)]);
		pendingPosition = -1;
		if (pendingSmooth) {
			int from = mainScroll();
			boolean vertical = isVertical();
			scroller.startScroll(vertical ? 0 : from, vertical ? from : 0,
					vertical ? 0 : target - from, vertical ? target - from : 0);
			setScrollState(SCROLL_STATE_SETTLING);
			postInvalidateOnAnimation();
		} else {
			scrollMainTo(target);
		}
	}

	private boolean isVertical() {
		return layout == null || layout.isVertical();
	}

	private int mainScroll() {
		return isVertical() ? getScrollY() : getScrollX();
	}

	private int maxScroll() {
		int viewport = isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
				: getWidth() - getPaddingLeft() - getPaddingRight();
		return Math.max(0, contentExtent - viewport);
	}

	private int clamp(int position) {
		return Math.max(0, Math.min(position, maxScroll()));
	}

	/**
	 * Scrolling here goes through View.scrollTo, so getScrollX and getScrollY change and the
	 * children keep fixed positions in content coordinates. The library RecyclerView offsets its
	 * children and leaves its own scroll values at 0.
	 */
	private void scrollMainTo(int position) {
		if (isVertical()) {
			scrollTo(0, position);
		} else {
			scrollTo(position, 0);
		}
	}

	private void setScrollState(int state) {
		if (scrollState != state) {
			scrollState = state;
			if (scrollListener != null) {
				scrollListener.a(this, state);
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.a(this, l - oldl, t - oldt);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollMainTo(clamp(isVertical() ? scroller.getCurrY() : scroller.getCurrX()));
			postInvalidateOnAnimation();
		} else if (scrollState == SCROLL_STATE_SETTLING) {
			setScrollState(SCROLL_STATE_IDLE);
		}
	}

	@Override
	protected int computeVerticalScrollRange() {
		return isVertical() ? contentExtent + getPaddingTop() + getPaddingBottom() : super.computeVerticalScrollRange();
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return isVertical() ? getScrollY() : super.computeVerticalScrollOffset();
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return isVertical() ? super.computeHorizontalScrollRange() : contentExtent + getPaddingLeft() + getPaddingRight();
	}

	@Override
	protected int computeHorizontalScrollOffset() {
		return isVertical() ? super.computeHorizontalScrollOffset() : getScrollX();
	}

	private float motion(MotionEvent ev) {
		return isVertical() ? ev.getY() : ev.getX();
	}

	/** Whether a finger move by delta (content moving opposite) can scroll further. */
	private boolean canScrollBy(float delta) {
		int current = mainScroll();
		return delta > 0 ? current < maxScroll() : current > 0;
	}

	private void trackVelocity(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	private void startDragIfMoved(MotionEvent ev) {
		float moved = motion(ev) - downMotion;
		if (!dragging && Math.abs(moved) > touchSlop && canScrollBy(-moved)) {
			dragging = true;
			lastMotion = motion(ev);
			setScrollState(SCROLL_STATE_DRAGGING);
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		trackVelocity(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downMotion = lastMotion = motion(ev);
			dragging = !scroller.isFinished();
			if (dragging) {
				scroller.abortAnimation();
				setScrollState(SCROLL_STATE_DRAGGING);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			startDragIfMoved(ev);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			endDrag(false);
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		trackVelocity(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downMotion = lastMotion = motion(ev);
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
				dragging = true;
				setScrollState(SCROLL_STATE_DRAGGING);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			startDragIfMoved(ev);
			if (dragging) {
				float now = motion(ev);
				// A drag stops at either end with no edge glow, unlike the library, which draws an
				// edge effect there by default.
				scrollMainTo(clamp(mainScroll() + (int) (lastMotion - now)));
				lastMotion = now;
			}
			return true;
		case MotionEvent.ACTION_UP:
			endDrag(true);
			return true;
		case MotionEvent.ACTION_CANCEL:
			endDrag(false);
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void endDrag(boolean fling) {
		boolean wasDragging = dragging;
		dragging = false;
		float velocity = 0;
		if (velocityTracker != null) {
			velocityTracker.computeCurrentVelocity(1000, maxFling);
			velocity = isVertical() ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
		}
		if (!wasDragging) {
			return;
		}
		if (fling && Math.abs(velocity) > minFling) {
			int from = mainScroll();
			boolean vertical = isVertical();
			scroller.fling(vertical ? 0 : from, vertical ? from : 0, vertical ? 0 : (int) -velocity,
					vertical ? (int) -velocity : 0, 0, vertical ? 0 : maxScroll(), 0, vertical ? maxScroll() : 0);
			setScrollState(SCROLL_STATE_SETTLING);
			postInvalidateOnAnimation();
		} else {
			setScrollState(SCROLL_STATE_IDLE);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
	}
}
