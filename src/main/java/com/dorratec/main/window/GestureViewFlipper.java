package com.dorratec.main.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

import com.dorratec.R;
import com.nineoldandroids.animation.Animator;

public class GestureViewFlipper extends ViewFlipper {
  int currentIndex = -1;
  // Thresholds
  private int slopDistance;
  private int minFlingVelocity;
  private int edgeThreshold;
  // State
  private VelocityTracker velocityTracker;
  // 0: gestures disabled, 1: only swipes starting near the left edge
  private byte gestureMode = 0;
  private long disabledFlags = 0L;
  private int downX = 0, downY = 0;
  private SparseArray<TransitionCallback> pageListeners;
  // Shadow
  private Drawable shadowDrawable = null;
  private Paint shadowPaint = null;
  private RectF shadowRect = null;
  // Animating
  boolean dragging = false;
  float dragProgress = 0.0F;
  float fadeProgress = 0.0F;
  /**
   * View is playing animation
   */
  protected boolean animating = false;
  /**
   * Flipper is switching between Views
   */
  protected boolean switching = false;
  /**
   * Flipper is animating out View
   */
  protected boolean removing = false;
  /**
   * Deny gesture capturing during animating
   */
  protected boolean interceptBlocked = false;

  public GestureViewFlipper(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void init() {
    ViewConfiguration viewConfig = ViewConfiguration.get(getContext());
    slopDistance = viewConfig.getScaledPagingTouchSlop();
    minFlingVelocity = getResources().getDimensionPixelSize(R.dimen.dv);
    edgeThreshold = getResources().getDimensionPixelSize(R.dimen.dw);
    // init Shadow
    shadowDrawable = getResources().getDrawable(R.drawable.a2q);
    shadowPaint = new Paint();
    shadowPaint.setColor(0xff000000 /* Color.BLACK */);
    shadowRect = new RectF();
    // init pageCallBacks
    pageListeners = new SparseArray<TransitionCallback>();
    // Add holder
    addView(new View(getContext()));
    currentIndex = 0;
  }

  public boolean dragBy(int offset) {
    // Only a page above the base holder can be dragged, and only to the right.
    if (currentIndex <= 0 || offset < 0) {
      return false;
    }
    View sourceView = getChildAt(currentIndex);
    View targetView = getChildAt(currentIndex - 1);
    // The page below is made visible and notified only once, on the first move of a drag.
    if (!dragging) {
      targetView.setVisibility(VISIBLE);
      notifyPageShown((byte) 2, currentIndex, false, 0);
    }
    dragging = true;
    sourceView.setTranslationX(offset);
    invalidate();
    // parallax effect
    dragProgress = (float) offset / sourceView.getWidth();
    // The page underneath starts half a width to the left and slides to 0 as the drag completes,
    // moving at half the speed of the dragged page. Example: width 1000, progress 0.4 gives -300.
    targetView.setTranslationX(targetView.getWidth() * (dragProgress - 1.0f) / 2.0f);
    notifyPageProgress(currentIndex, dragProgress);
    return true;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = (int) ev.getX();
        downY = (int) ev.getY();
        // Recorded at the down event so the whole gesture is ignored if it started during an
        // animation.
        interceptBlocked = isBusy();
        if (isBusy()) {
          return true;
        }
        break;

      case MotionEvent.ACTION_MOVE: {
        int deltaX = (int) ev.getX() - downX;
        int deltaY = (int) ev.getY() - downY;
        // Moves are stolen from children once a horizontal drag qualifies, so the child stops
        // receiving them.
        if (isBusy() || (!interceptBlocked && dragOffset(deltaX, deltaY) != Integer.MAX_VALUE)) {
          return true;
        }
        break;
      }
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP: {
        if (isBusy() || (!interceptBlocked && dragging)) {
          return true;
        }
        break;
      }
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // A touch that started while the flipper was busy is not handled.
    if (interceptBlocked) {
      return false;
    }
    // When gesture mode is disabled or child < 2, this view will pass
    // event to its child.
    if (gestureMode == 0 || getChildCount() <= 1) {
      return false;
    }
    // In edge mode only touches starting near the left edge are handled
    if ((gestureMode == 1) && (downX > edgeThreshold)) {
      return false;
    }
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(ev);
    if (disabledFlags == 0L) {
      int deltaX = (int) ev.getX() - downX;
      int deltaY = (int) ev.getY() - downY;
      switch (ev.getAction()) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          if (dragging)
            releaseDrag(deltaX - slopDistance);
          break;

        case MotionEvent.ACTION_MOVE: {
          int offset = dragOffset(deltaX, deltaY);
          if (offset != Integer.MAX_VALUE)
            dragBy(offset);
          break;
        }
      }
      // The event is consumed even when no drag happens, so the gesture stays with this view.
      return true;
    }
    return false;
  }

  private int dragOffset(int deltaX, int deltaY) {
    // Integer.MAX_VALUE means no drag applies; callers test for this exact value.
    int offset = Integer.MAX_VALUE;
    // These checks mirror the early returns in onTouchEvent so interception and handling agree on
    // the same touch.
    if (interceptBlocked || gestureMode == 0 || getChildCount() <= 1 ||
        (gestureMode == 1 && downX > edgeThreshold) ||
        disabledFlags != 0 || isBusy()) {
      return offset;
    }
    // Horizontal
    if (deltaX > slopDistance && deltaX > Math.abs(deltaY)) {
      // The slop is subtracted so the page does not jump by the slop distance when dragging
      // begins.
      offset = deltaX - slopDistance;
    } else if (dragging) {
      offset = 0;
    }
    return offset;
  }

  private void releaseDrag(int offset) {
    // A drag that never moved past the slop snaps back at once, with no animation; the page below
    // is hidden again.
    if (offset <= 0) {
      dragging = false;
      getChildAt(this.currentIndex - 1).setVisibility(GONE);
      notifyPageSelected(this.currentIndex, true);
    } else {
      VelocityTracker tracker = velocityTracker;
      tracker.computeCurrentVelocity(1000);
      int velocity = (int) tracker.getXVelocity();

      final boolean finishing;
      // distance left to travel, in px
      final int defaultVelocity;
      finishing = shouldFinishSwipe(offset, velocity);
      if (finishing) {
        // Finishing animates the page back by the full offset, to its resting position.
        defaultVelocity = -offset;
        if (velocity >= 0) {
          velocity = 150;
        } else {
          // Both operands are negative here, so the duration in ms is positive: distance -300 px
          // at -2000 px/s gives 150 before clamping.
          velocity = 1000 * defaultVelocity / velocity;
        }
      } else {
        // Otherwise the page travels the remaining width off screen, which pops it.
        defaultVelocity = getWidth() - offset;
        if (velocity <= 0) {
          velocity = 150;
        } else {
          velocity = 1000 * defaultVelocity / velocity;
        }
      }
      // min 50ms, max 150ms
      velocity = Math.max(50, Math.min(velocity * 2, 150));
      animating = true;
      Animation anim = new FlipAnimation(this, offset, defaultVelocity);
      anim.setInterpolator(new AccelerateInterpolator());
      anim.setDuration(velocity);
      startAnimation(anim);
      invalidate();
    }
    // The tracker is recycled on every release so the next gesture obtains a fresh one in
    // onTouchEvent.
    if (velocityTracker != null) {
      velocityTracker.recycle();
      velocityTracker = null;
    }
  }

  /**
   * Decides whether a released drag returns to the page (true) or completes it. A right drag
   * finishes when flung left, when under 20% of the width, or when under half the width without a
   * fast right fling.
   */
  private boolean shouldFinishSwipe(int xOffset, int velocity) {
    final boolean finishing;
    if (xOffset > 0) {
      finishing = velocity < -minFlingVelocity ||
          (xOffset < getWidth() * 0.2f) ||
          (xOffset < getWidth() * 0.5f && velocity < minFlingVelocity);
    } else {
      finishing = velocity > minFlingVelocity ||
          (xOffset > -getWidth() * 0.2f) ||
          (xOffset > -getWidth() * 0.5f && velocity > -minFlingVelocity);
    }
    return finishing;
  }

  /**
   * @param view     view to be added, can be null
   * @param animator animation played for the new page; if null the page is shown without animation
   * @param callback the pageCallback will be attached with {@link TransitionCallback#onDrag(float)} and {@link
   *                 TransitionCallback#onToggle(boolean)}
   */
  public void addPage(View view, Animator animator, TransitionCallback callback) {
    if (animator == null) {
      addPageWithTransition(view, (byte) 0, callback);
    } else {
      if (view != null)
        addView(view);
      // Only advances when a child exists past currentIndex, so a null view with no spare child
      // does nothing.
      if (currentIndex < (getChildCount() - 1)) {
        currentIndex += 1;
        if (callback != null)
          pageListeners.put(currentIndex, callback);
        switching = true;
        View newView = getChildAt(currentIndex);
        TransitionAnimator anim = new TransitionAnimator(getContext(), animator).setTarget(newView);
        new FlipAnimationListener(this, currentIndex).bind(anim);
        notifyPageShown((byte) 1, currentIndex, true, anim.getDuration());
        anim.play();
        newView.setVisibility(VISIBLE);
      }
    }
  }

  /**
   * @param view       view to be added, can be null
   * @param transition the transition animation to apply
   * @param callback   the pageCallback will be attached with PageEventListener
   */
  public void addPageWithTransition(View view, byte transition, TransitionCallback callback) {
    if (view != null)
      addView(view);

    if (currentIndex < (getChildCount() - 1)) {
      if (callback != null)
        pageListeners.put(currentIndex + 1, callback);
      switch (transition) {
        case 1:
          switching = true;
          transitionPages(currentIndex + 1, (byte) 1, (byte) 2);
          break;
        case 2:
          switching = true;
          transitionPages(currentIndex + 1, (byte) 5, (byte) 6);
          break;
        case 3:
          switching = true;
          transitionPages(currentIndex + 1, (byte) 9, (byte) 0);
          break;
        default:
          setCurrentIndex(currentIndex + 1, true);
          break;
      }
    }
  }

  /**
   * Remove the current page of the flipper
   *
   * @param animator
   */
  public void removeCurrentPage(Animator animator) {
    if (animator == null) {
      removeCurrentWithTransition((byte) 0);
    } else if (currentIndex > 0) {
      removing = true;
      View view = getChildAt(currentIndex);
      TransitionAnimator anim = new TransitionAnimator(getContext(), animator).setTarget(view);
      new FlipAnimationListener(this, currentIndex).bind(anim);
      notifyPageShown((byte) 1, currentIndex, false, anim.getDuration());
      anim.play();
      // The index is lowered at once, while the removal animation is still running.
      --currentIndex;
    }
  }

  public void removePage(View page) {
    int index = indexOfChild(page);
    if (index >= 0) {
      // currentIndex is lowered when the removed page is the current one or below it.
      if (index <= currentIndex)
        --currentIndex;
      removeViewAt(index);
    }
  }

  /**
   * Remove the current page of the flipper
   *
   * @param transitionAnimation the transition animation to apply
   */
  public void removeCurrentWithTransition(byte transitionAnimation) {
    if (currentIndex > 0) {
      switch (transitionAnimation) {
        case 1:
          removing = true;
          transitionPages(currentIndex - 1, (byte) 3, (byte) 4);
          break;
        case 2:
          removing = true;
          transitionPages(currentIndex - 1, (byte) 7, (byte) 8);
          break;
        case 3:
          removing = true;
          transitionPages(currentIndex - 1, (byte) 0, (byte) 10);
          break;
        default: {
          this.removeView(this.getChildAt(this.currentIndex));
          this.setCurrentIndex(this.currentIndex - 1, true);
          break;
        }
      }
    }
  }

  /**
   * Move view to a position.
   *
   * @param index
   * @param animate notify the page callbacks of the switch
   */
  void setCurrentIndex(int index, boolean animate) {
    final boolean next;
    next = index > currentIndex;
    View targetView = getChildAt(index);
    View currentView = getChildAt(currentIndex);
    // Update current
    currentIndex = index;
    targetView.setVisibility(View.VISIBLE);
    targetView.setTranslationX(0);
    targetView.setTranslationY(0);
    targetView.setAlpha(1);
    if (currentView != null) {
      currentView.setVisibility(GONE);
    }
    if (animate) {
      // When moving back, the callback of the page being left, at index + 1, is notified.
      notifyPageShown((byte) 0, index + (next ? 0 : 1), next, 0);
      notifyPageHidden((byte) 0, index + (next ? 0 : 1), next);
    }
  }

  /**
   * Animates the switch from the current page to the page at index and notifies the page
   * which is entering/exiting.
   *
   * @param index new page's index
   * @param enter animation of the entering page, 0 for none
   * @param exit  animation of the exiting page, 0 for none
   */
  void transitionPages(int index, byte enter, byte exit) {
    View view = getChildAt(index);
    View controlView = getChildAt(currentIndex);
    if (enter != 0) {
      TransitionAnimator anim = new TransitionAnimator(getContext(), enter).setTarget(view);
      new FlipAnimationListener(this, index).bind(anim);
      // Only these entering animations report a page shown with a duration.
      if (enter == 1 || enter == 5 || enter == 9) {
        notifyPageShown((byte) 1, index, true, anim.getDuration());
      }
      anim.play();
    }
    if (exit != 0) {
      TransitionAnimator anim = new TransitionAnimator(getContext(), exit).setTarget(controlView);
      new FlipAnimationListener(this, currentIndex).bind(anim);
      // The exiting page is the one at index + 1, which holds for the backward transitions that
      // pass these exit codes.
      if (exit == 4 || exit == 8 || exit == 10) {
        notifyPageShown((byte) 1, (index + 1), false, anim.getDuration());
      }
      anim.play();
    }
    currentIndex = index;
    view.setVisibility(VISIBLE);
  }

  // PageCallback
  // =======================================================================
  private void notifyPageShown(byte mode, int pageIndex, boolean down, long duration) {
    TransitionCallback callback = pageListeners.get(pageIndex);
    if (callback != null) {
      callback.switchToAnimated(mode, down, duration);
    }
  }

  void notifyPageHidden(byte mode, int pageIndex, boolean down) {
    TransitionCallback callback = pageListeners.get(pageIndex);
    if (callback != null) {
      // A callback is dropped when its page is hidden going back, because that page is leaving the
      // stack.
      if (!down)
        pageListeners.remove(pageIndex);
      callback.switchTo(mode, down);
    }
  }

  void notifyPageProgress(int pageIndex, float percent) {
    TransitionCallback callback = pageListeners.get(pageIndex);
    // Progress is clamped to 0..1 before it reaches the callback.
    float progress = percent < 0.0f ? 0.0f : (percent > 1.0f ? 1.0f : percent);
    if (callback != null) {
      callback.onDrag(progress);
    }
  }

  void notifyPageSelected(int pageIndex, boolean notifying) {
    TransitionCallback callback = pageListeners.get(pageIndex);
    if (callback != null) {
      if (!notifying)
        pageListeners.remove(pageIndex);
      callback.onToggle(notifying);
    }
  }

  /**
   * Use {@link #setCurrentIndex(int, boolean)}
   * and {@link #transitionPages(int, byte, byte)} instead
   * Deprecated
   */
  @Override
  @Deprecated
  public final void showNext() {
  }

  /**
   * Use {@link #setCurrentIndex(int, boolean)}
   * and {@link #transitionPages(int, byte, byte)} instead
   * Deprecated
   */
  @Override
  @Deprecated
  public final void showPrevious() {
  }

  // Configurations

  /**
   * @param mode 0 disables swipes, 1 accepts only swipes starting near the left edge,
   *             any other value accepts swipes anywhere
   */
  public void setGestureMode(byte mode) {
    gestureMode = mode;
  }

  public void setGestureFlag(long flag, boolean block) {
    if (block) {
      disabledFlags |= flag;
    } else {
      // Clears the given bits; any nonzero flag left set stops swipe handling.
      disabledFlags &= 0xffffffffffffffffL ^ flag;
    }
  }

  public boolean isBusy() {
    return switching || removing || animating;
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if (this.shadowDrawable != null) {
      // The side shadow narrows and fades as the page moves right: at progress 0.4 alpha is 153
      // and the width is 40% of the view.
      if (shadowDrawable != null && (isBusy() || dragging) && getChildCount() > 0) {
        shadowDrawable.setAlpha((int) (255 * (1.0f - dragProgress)));
        shadowDrawable.setBounds(0, 0, (int) (dragProgress * getWidth()), getHeight());
        shadowDrawable.draw(canvas);
      }
      // A black overlay is drawn from the top, its height and opacity driven by fadeProgress,
      // while busy.
      if (isBusy() && getChildCount() > 0) {
        shadowPaint.setAlpha((int) (255 * (1.0f - fadeProgress)));
        shadowRect.set(0, 0, getWidth(), this.fadeProgress * getHeight());
        canvas.drawRect(shadowRect, shadowPaint);
      }
    }
  }
}
