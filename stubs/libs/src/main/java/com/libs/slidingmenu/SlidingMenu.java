/*
 * Extends ViewGroup directly and has the menu on the left only; the library's SlidingMenu is a
 * RelativeLayout and can also put a menu on the right.
 */
package com.libs.slidingmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for SlidingMenu (jfeinstein10, with the app's OnDragDistanceListener) under the names
 * this app uses: a ViewGroup with a menu view behind and to the left of the content view. Opening
 * slides the content right until only behindOffset pixels of it show; a drag from the left margin
 * (or on the visible content while open) moves it by hand. Each opening and closing is told to the
 * open/opened and close/closed listeners, each drag step to the drag-distance listener as the
 * opened fraction (0 to 1).
 */
public class SlidingMenu extends ViewGroup {
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnCloseListener {
		void onClose();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	public interface OnDragDistanceListener {
		void onDrag(float distance);
	}

	private View menu;
	private View content;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadow;
	private float fadeDegree;
	private int touchModeBehind = TOUCHMODE_MARGIN;
	/** Where a drag on the closed menu's content opens it: the left margin, anywhere, or nowhere. */
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private boolean slidingEnabled = true;

	/** How far the content is moved right, from 0 (closed) to the menu width (open). */
	private int offset;
	private boolean menuShowing;
	private ValueAnimator animator;

	private final int touchSlop;
	private final int margin;
	private boolean dragCandidate;
	private boolean dragging;
	private float downX;
	private float downY;
	private int downOffset;

	private OnOpenListener openListener;
	private OnOpenedListener openedListener;
	private OnCloseListener closeListener;
	private OnClosedListener closedListener;
	private OnDragDistanceListener dragListener;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		margin = (int) (48 * getResources().getDisplayMetrics().density);
		setWillNotDraw(false);
	}

	public void setMenu(View view) {
		if (menu != null) {
			removeView(menu);
		}
		menu = view;
		addView(menu, 0);
		// Behind a closed menu's content nothing of the menu shows.
		menu.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
	}

	public void setContent(View view) {
		if (content != null) {
			removeView(content);
		}
		content = view;
		addView(content);
	}

	public void setBehindOffset(int offset) {
		behindOffset = offset;
		requestLayout();
	}

	public void setShadowWidth(int width) {
		shadowWidth = width;
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
		invalidate();
	}

	/**
	 * Any degree is taken here; the library rejects one outside 0 to 1 with an
	 * IllegalStateException. Above 1, the alpha in dispatchDraw can pass 255.
	 */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
		invalidate();
	}

	public void setTouchModeBehind(int mode) {
		touchModeBehind = mode;
	}

	/**
	 * Any int is taken here, and a value other than 0 or 1 stops a drag from opening the menu; the
	 * library throws an IllegalStateException for a mode other than margin, fullscreen or none.
	 */
	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		closeListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	public void setOnDragDistanceListener(OnDragDistanceListener listener) {
		dragListener = listener;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showMenu() {
		slide(true);
	}

	public void showContent() {
		slide(false);
	}

	private int menuWidth() {
		return Math.max(0, getWidth() - behindOffset);
	}

	private void slide(final boolean open) {
		if (animator != null) {
			animator.cancel();
		}
		menuShowing = open;
		if (open && openListener != null) {
			openListener.onOpen();
		} else if (!open && closeListener != null) {
			closeListener.onClose();
		}
		animator = ValueAnimator.ofInt(offset, open ? menuWidth() : 0);
		// Always 250 ms here, whatever the distance; the library works out the settle time from
		// the distance left and the fling speed.
		animator.setDuration(250);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOffset((Integer) animation.getAnimatedValue());
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			private boolean cancelled;

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				animator = null;
				if (cancelled) {
					return;
				}
				if (open && openedListener != null) {
					openedListener.onOpened();
				} else if (!open && closedListener != null) {
					closedListener.onClosed();
				}
			}
		});
		animator.start();
	}

	private void setOffset(int value) {
		offset = Math.max(0, Math.min(value, menuWidth()));
		if (menu != null) {
			menu.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
		}
		if (content != null) {
			content.offsetLeftAndRight(offset - content.getLeft());
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int width = MeasureSpec.getSize(widthSpec);
		int height = MeasureSpec.getSize(heightSpec);
		setMeasuredDimension(width, height);
		int heightExact = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (menu != null) {
			menu.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY), heightExact);
		}
		if (content != null) {
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightExact);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (menuShowing && (animator == null || !animator.isRunning()) && !dragging) {
			offset = menuWidth();
		}
		offset = Math.min(offset, menuWidth());
		if (menu != null) {
			menu.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
			menu.layout(0, 0, menu.getMeasuredWidth(), height);
		}
		if (content != null) {
			content.layout(offset, 0, offset + width, height);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int menuWidth = menuWidth();
		if (offset <= 0 || menuWidth == 0) {
			return;
		}
		// The menu is dimmed while it is only partly open, fully by fadeDegree when closed.
		float closed = 1f - (float) offset / menuWidth;
		int alpha = (int) (fadeDegree * closed * 255);
		if (alpha > 0) {
			canvas.save();
			canvas.clipRect(0, 0, offset, getHeight());
			canvas.drawColor(Color.argb(alpha, 0, 0, 0));
			canvas.restore();
		}
		if (shadow != null && shadowWidth > 0) {
			shadow.setBounds(offset - shadowWidth, 0, offset, getHeight());
			shadow.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!slidingEnabled) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downOffset = offset;
			dragging = false;
			if (menuShowing) {
				// Open, a touch on the content strip (or anywhere, outside margin mode) closes it.
				dragCandidate = touchModeBehind != TOUCHMODE_MARGIN || downX >= offset;
				return downX >= offset;
			}
			dragCandidate = touchModeAbove == TOUCHMODE_FULLSCREEN
					|| (touchModeAbove == TOUCHMODE_MARGIN && downX < margin);
			return false;
		case MotionEvent.ACTION_MOVE:
			startDragIfMoved(ev);
			return dragging;
		default:
			return dragging;
		}
	}

	private void startDragIfMoved(MotionEvent ev) {
		float dx = ev.getX() - downX;
		if (dragCandidate && !dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
			dragging = true;
			if (animator != null) {
				animator.cancel();
			}
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!slidingEnabled) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return dragCandidate || menuShowing;
		case MotionEvent.ACTION_MOVE:
			startDragIfMoved(ev);
			if (dragging) {
				setOffset(downOffset + (int) (ev.getX() - downX));
				if (dragListener != null && menuWidth() > 0) {
					dragListener.onDrag((float) offset / menuWidth());
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				// Only the halfway point decides here, and the release velocity is ignored, so a
				// short fast fling springs back; the library also counts the velocity of a fling.
				slide(offset > menuWidth() / 2);
			} else if (menuShowing) {
				// A tap on the visible content closes the menu.
				slide(false);
			}
			return true;
		}
		return false;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
}
