/*
 * After the first layout, the content view drops into place with an animation. On exit it slides
 * out before the stored cover type is reported. The exit is started by an outside tap or Back when
 * cancelling is enabled, by playExitAnimation, or by the end of the entry animation when
 * autoRemove is set.
 */
package com.dorratec.cover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dorratec.utils.AnimationUtil;
import com.lorlerex.util.MessageHandler;
import com.lorlerex.util.UiUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;

/**
 * 撑满屏幕的背景上布局一个内容view，并提供within/outoff监听处理功能。 1.
 * 背景cover，2. 内容点击检测，3.内容删除动画
 */
public class CoverContentView extends CoverView {
	private View contentView = null;
	private AnimatorSet animator = null;
	boolean autoRemove = false;
	private boolean enableCancel = true;
	int coverType = Integer.MAX_VALUE;

	public CoverContentView(int type, Context context, View contentView,
			boolean autoRemove, boolean enableCancel) {
		super(context);

		this.coverType = type;
		this.autoRemove = autoRemove;
		this.enableCancel = enableCancel;
		this.contentView = contentView;
		if (this.contentView != null) {
			addView(this.contentView, new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					Gravity.CENTER));

			// Deferred to the first global layout because the entry animation needs contentView's
			// laid-out bottom.
			UiUtils.onGlobalLayoutOnce(this,
					new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							playEnterAnimation();
						}
					});

		}
	}

	public View getContentView() {
		return contentView;
	}

	final void playEnterAnimation() {
		animator = new AnimatorSet();
		// The content moves from minus its bottom edge to 0, so it starts above the view and comes
		// down into place.
		animator.playSequentially(AnimationUtil.createTranslateRotateAnimator(
				contentView, -contentView.getBottom(), 0, 20, 0, 0.8f, 500,
				null));

		animator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				if (autoRemove)
					finishAndNotify();
			}
		});
		animator.start();
	}

	/**
	 * With cancelling enabled the listener is called at once. With it disabled the result is
	 * posted 750 ms later.
	 */
	final void finishAndNotify() {
		if (enableCancel) {
			if (resultListener != null)
				resultListener.onCoverResult(coverType, null);
		} else {
			MessageHandler.postDelayed2(new Runnable() {

				@Override
				public void run() {
					if (resultListener != null)
						resultListener.onCoverResult(coverType, null);
				}
			}, 750);
		}
	}

	public void setIsAutoRemove(boolean autoRemove) {
		this.autoRemove = autoRemove;
	}
	
	public void setEnableCancle(boolean enable) {
		enableCancel = enable;
	}

	public void playExitAnimation() {
		// Ignored while any animation runs, so repeated taps or Back presses cannot start a second
		// exit.
		if (isAnimating())
			return;

		// Slides the content from 0 down to this view's bottom, then reports with a null bundle.
		animator = AnimationUtil.createTranslateRotateAnimator(contentView, 0,
				getBottom(), 0, 0, 0, 500, new AnimatorListenerAdapter() {

					@Override
					public void onAnimationEnd(Animator animation) {
						if (resultListener != null)
							resultListener.onCoverResult(coverType, null);
					}
				});
		animator.start();
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		// 如果是cover的touch事件，则此cover被取消。
		// 否则是contentView的touch事件，此cover的touch将不仅于此,继续监听点击事件。
		boolean handle = false;
		// An outside tap cancels only when no animation is running and cancelling is enabled.
		// Touches on the content, or during an animation, go to FrameLayout's default handling.
		if (UiUtils.isTouchOutside(event, contentView) && !isAnimating() && enableCancel) {
			playExitAnimation();
			handle = true;
		} else {
			handle = super.onTouchEvent(event);
		}
		return handle;
	}

	private boolean isAnimating() {
		return (animator != null && animator.isRunning());
	}

	@Override
	public boolean handleBackPress() {

		// Always returns true, so Back never closes the activity directly. It only starts the exit
		// when no animation is running and cancelling is enabled.
		if (isAnimating() || !enableCancel) {
			// do nothing
		} else {
			playExitAnimation();
		}

		return true;
	}
}
