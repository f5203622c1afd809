/*
 * Frame layout whose content is shifted vertically by offset, which is clamped to the range
 * -maxOffset..0, in step with an attached pull-to-refresh list. The library helper reports each
 * scroll delta through a(int, int, boolean). That call clamps the delta, scrolls the layout to
 * -offset and records the drag direction. When scrolling ends, a() animates to -maxOffset or to 0
 * depending on the last direction. DrawerOffsetAnimation also writes offset on every frame, so
 * each new delta cancels a running animation first.
 */
package com.lorlerex.ui.tabs;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.libs.pulltorefresh.PullToRefreshListView;

/**
 *
 * 拖拽ViewPager部分,隐藏TabStrip([PullDrawerLayout])
 */
public class PullDrawerLayout extends FrameLayout implements
		com.libs.pulltorefresh.c {

	// 父容器Offset
	private int maxOffset;
	// 页内容
	private LinearLayout drawerContent;
	/**
	 * Created on the first attachPullView call; later calls re-point the same helper at the new
	 * list.
	 */
	private com.libs.pulltorefresh.b pullHelper;
	// 是否允许拉动
	private boolean canPull = true;
	/**
	 * Current displacement; the layout is always scrolled to -offset. It is package-visible
	 * because DrawerOffsetAnimation writes it.
	 */
	int offset;

	/**
	 * @param context
	 * @param maxheight
	 *            横条高度
	 */
	public PullDrawerLayout(Context context, int maxheight) {
		super(context);
		this.maxOffset = maxheight;
		// Builds the content container here, so getDrawerContent returns non-null from
		// construction on.
		initContent();
	}

	private void initContent() {
		drawerContent = new LinearLayout(getContext());
		addView(drawerContent, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP));
	}

	/**
	 * @return 页内容
	 */
	public LinearLayout getDrawerContent() {
		return drawerContent;
	}

	/**
	 * @param lv
	 *            包含下拉刷新列表
	 */
	public void attachPullView(
			PullToRefreshListView lv) {
		if (pullHelper == null) {
			pullHelper = new com.libs.pulltorefresh.b(lv);
		} else {
			pullHelper.a(lv);
		}
		pullHelper.a(this);
	}

	private boolean scrollingUp;

	@Override
	public void a(int deltaY, int tempScrollY, boolean isFinished) {
		// canPull becomes true only when the helper's tempScrollY equals the offset after this
		// delta has been applied.
		applyDelta(deltaY);
		setCanPull(offset == tempScrollY);
	}

	@Override
	public void a() {
		// At the end of a gesture nothing happens while canPull is true, or when offset is above 0
		// or at or below -maxOffset. Otherwise the drawer settles in the last drag direction.
		if (canPull) {
			// 允许拉动时不处理
		} else {
			if (offset > 0 || offset <= -maxOffset) {

			} else {
				if (scrollingUp) {
					open(true);
				} else {
					close(true);
				}
			}
		}
	}

	private Animation animation;

	private void cancelAnimation() {
		if (animation != null) {
			// Stopping the running animation keeps it from overwriting offset after a manual delta
			// or a new animation.
			clearAnimation();
			animation = null;
		}
	}

	private void applyDelta(int deltaY) {
		cancelAnimation();
		if (deltaY > 0) {
			// 向下拉动
			int prevOffset = offset;
			// 超出顶部时修正
			if (prevOffset + deltaY > 0) {
				// Example: offset -30 with deltaY 50 would reach 20, so deltaY becomes 30 and
				// offset lands on 0.
				deltaY = -prevOffset;
			}
		} else if (deltaY < 0) {
			// 向上拉动
			int prevOffset = offset;
			// 超出最大偏移时修正
			if (prevOffset + deltaY < -maxOffset) {
				// Example with maxOffset 100: offset -80 with deltaY -50 would reach -130, so
				// deltaY becomes -20 and offset stops at -100.
				deltaY = -(maxOffset + prevOffset);
			}
		} else {
			// A zero delta still cancels any animation, but it returns before scrollingUp changes,
			// so the last real direction is kept for a().
			return;
		}
		// A delta clamped to 0 at the lower bound counts as not scrolling up.
		scrollingUp = deltaY < 0;
		offset = offset + deltaY;
		if (getScrollY() != offset) {
			scrollTo(0, -offset);
		}
	}

	private void setCanPull(boolean canPull) {
		if (this.canPull != canPull) {
			this.canPull = canPull;
		}
	}

	/**
	 * @param anim
	 *            动画方式
	 */
	public void close(boolean anim) {
		if (anim) {
			animateOffset(offset, 0);
		} else {
			offset = 0;
			scrollTo(0, -offset);
		}
	}

	/**
	 * @param anim
	 *            动画方式
	 */
	public void open(boolean anim) {
		if (anim) {
			animateOffset(offset, -maxOffset);
		} else {
			if (getScrollY() != -maxOffset) {
				offset = -maxOffset;
				scrollTo(0, -offset);
			}
		}
	}

	private void animateOffset(float from, float to) {
		cancelAnimation();
		float delta = to - from;
		animation = new DrawerOffsetAnimation(this, from, delta);
		// Duration scales with distance. With maxOffset 100, a move of -50 gives 400 * -0.5 =
		// -200, which abs makes 200 ms; a full move takes 400 ms.
		long duration = (long) (400f * (delta / maxOffset));
		animation.setDuration(Math.abs(duration));
		startAnimation(animation);
	}

}
