/*
 * Shows a row of overlapping mask views followed by a bold tips text, and animates masks being
 * added to or removed from the row. setMaskViews keeps the caller's list, and layoutMaskViews
 * rebuilds the FrameLayout container from its first maxViewCount entries, with list entry 0 placed
 * leftmost. pushMaskView and popMaskView share the animating flag: each sets it, does nothing
 * while it is already set, and hands its AnimatorSet to a MaskAnimationEndListener. Positions come
 * from setupMaskLayout, which derives each margin from the previous container child, so children
 * must be added in index order.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * A Component which shows the masks in a horizontal mode
 * and shows tips text after the mask list.
 */
public class MaskHorizontalViews extends LinearLayout {

  /**
   * Upper bound on masks placed in the container. A new value takes effect only on the next
   * layoutMaskViews or push.
   */
  private int maxViewCount = 5;
  /**
   * Side length of the square params given to masks that arrive without FrameLayout params.
   */
  private final int viewSize =
      getContext().getResources().getDimensionPixelSize(R.dimen.oc);
  /**
   * Set to true when a push or pop animation starts. While it is true both methods return without
   * doing anything.
   */
  boolean animating = false;

  private FrameLayout maskContainer = null;
  private TextView tipsView = null;
  /**
   * The caller's own list, kept by reference: pushMaskView inserts into it and clear empties it,
   * so the caller sees both changes.
   */
  List<View> maskViews = null;

  public MaskHorizontalViews(Context context) {
    this(context, null);
  }

  public MaskHorizontalViews(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MaskHorizontalViews(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    initViews();
  }

  /**
   * Init views, include a mask container,
   * and a TextView for show tips string
   */
  private void initViews() {
    setOrientation(LinearLayout.HORIZONTAL);

    // The container wraps its content, so its width follows the masks in it and the tips text sits
    // directly after the last mask.
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
    layoutParams.gravity = Gravity.CENTER_VERTICAL;
    maskContainer = new FrameLayout(getContext());
    addView(maskContainer, layoutParams);

    layoutParams =
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
    layoutParams.gravity = Gravity.CENTER_VERTICAL;
    layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.pv);
    tipsView = new SpaTextView(getContext());
    tipsView.setTextColor(getResources().getColor(R.color.g3));
    tipsView.setGravity(Gravity.CENTER_VERTICAL);
    tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        getResources().getDimensionPixelSize(R.dimen.q3));
    tipsView.getPaint().setFakeBoldText(true);
    addView(tipsView, layoutParams);
  }

  /**
   * Set max view count allowed to show
   *
   * @param maxViewCount value
   */
  public void setMaxViewCount(int maxViewCount) {
    // Zero and negative counts are ignored and the previous limit stays.
    if (maxViewCount > 0) {
      this.maxViewCount = maxViewCount;
    }
  }

  /**
   * Set the view list which you want to show in the layout
   *
   * @param views view list
   */
  public void setMaskViews(List<View> views) {
    if (views != null) {
      this.maskViews = views;
      layoutMaskViews();
    }
  }

  /**
   * It will layout mask views according to the view list
   */
  final void layoutMaskViews() {
    maskContainer.removeAllViews();
    // At most maxViewCount entries are shown. A null list leaves the container empty.
    int count = maskViews != null
        ? maskViews.size() : 0;
    if (count > maxViewCount) {
      count = maxViewCount;
    }
    for (int i = 0; i < count; i++) {
      // Container child i takes list entry count-1-i. With three masks, child 0 is entry 2 at the
      // right edge, and child 2 is entry 0 at the far left, drawn last and so on top.
      View view = maskViews
          .get(count - i - 1);
      // A reused view may still carry a shift or a zero scale from an earlier animation, so both
      // are reset before layout.
      view.setTranslationX(0);
      view.setScaleX(1.0f);
      view.setScaleY(1.0f);
      // Runs before addView, so child i-1 is already in the container when its margins are read.
      setupMaskLayout(view, i);
      maskContainer.addView(view);
    }
  }

  /**
   * It will layout the view with position of the given index
   *
   * @param view  the view to layout
   * @param index the view's position
   */
  private void setupMaskLayout(View view, int index) {
    FrameLayout.LayoutParams layoutParams = null;
    if (view.getLayoutParams() != null
        && view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
      layoutParams =
          (FrameLayout.LayoutParams) view.getLayoutParams();
      layoutParams.gravity = Gravity.RIGHT;
    } else {
      // Views without FrameLayout params get a right-aligned viewSize square.
      layoutParams = createTipsLayoutParams();
    }

    // Each mask sits one step left of the previous child and overlaps it by a fifth of its own
    // width. With viewSize 100, rightMargins run 0, 80, 160, so every step is 0.8 of a width.
    if (index > 0) {
      ViewGroup.MarginLayoutParams preParams =
          (ViewGroup.MarginLayoutParams)
              (maskContainer.getChildAt(index - 1).getLayoutParams());
      layoutParams.rightMargin = -(int) (layoutParams.width * 0.2f) +
          preParams.rightMargin +
          preParams.width;
    } else {
      layoutParams.rightMargin = 0;
    }
    view.setLayoutParams(layoutParams);
  }

  public void setTipsStr(String tips) {
    tipsView.setText(tips);
  }

  public void setTipsTextColor(final int color) {
    tipsView.setTextColor(color);
  }

  /**
   * Empties and drops the list passed to setMaskViews, removes every mask and blanks the tips
   * text.
   */
  public void clear() {
    if (maskViews != null) {
      maskViews.clear();
      maskViews = null;
    }

    maskContainer.removeAllViews();

    tipsView.setText("");
  }

  /**
   * Animates the given mask view out of the row, bringing in the next
   * hidden mask if there is one.
   *
   * @param view the mask view to remove
   */
  public void popMaskView(View view) {
    // The index is -1 when the view is not in the container. Such calls do nothing, as do calls
    // made during an animation.
    int index = maskContainer.indexOfChild(view);
    if (!animating && index != -1) {
      animating = true;
      AnimatorSet animatorSet = new AnimatorSet();
      MarginLayoutParams layoutParams =
          (MarginLayoutParams) view.getLayoutParams();
      float toXValue =
          layoutParams.width * -0.8f;
      // Children 0..index are the popped mask and those to its right. Moving them left by one step
      // (0.8 of the popped width) closes the gap while the popped mask shrinks.
      Animator translateMaskAnimator =
          createShiftAnimation(0, index, 0, toXValue);
      Animator scaleInAnimator = null;
      Animator scaleOutAnimator = null;
      View newView = null;
      // More entries than children means a hidden mask exists. Entry childCount is the first one
      // past those shown, since layoutMaskViews shows entries 0..count-1.
      if (maskViews.size() > maskContainer.getChildCount()) {
        newView =
            maskViews.get(maskContainer.getChildCount());
        // The incoming mask takes index 0, the rightmost spot with rightMargin 0, and grows from
        // scale 0 while the popped one shrinks to 0.
        setupMaskLayout(newView, 0);
        maskContainer.addView(newView, 0);
        scaleInAnimator = createScaleAnimator(view, 1, 0);
        scaleOutAnimator =
            createScaleAnimator(newView, 0, 1);
        if (translateMaskAnimator == null) {
          animatorSet.playTogether(scaleInAnimator, scaleOutAnimator);
        } else {
          animatorSet.playTogether(scaleInAnimator,
              translateMaskAnimator,
              scaleOutAnimator);
        }
      } else {
        // With no hidden mask the row gets shorter, so the tips text slides left by the same step
        // to stay after the last mask.
        scaleInAnimator = createScaleAnimator(view, 1, 0);
        Animator translateTipsAnimator =
            createTranslateAnimator(tipsView, 0, toXValue);
        if (translateMaskAnimator == null) {
          animatorSet.playTogether(scaleInAnimator,
              translateTipsAnimator);
        } else {
          animatorSet.playTogether(scaleInAnimator,
              translateMaskAnimator,
              translateTipsAnimator);
        }
      }
      // The listener receives the popped view and true.
      animatorSet.addListener(
          new MaskAnimationEndListener(this, view, true));
      animatorSet.start();
    }
  }

  /**
   * Animates a new mask view into the row; when the row is full the
   * oldest visible mask is scaled out.
   *
   * @param view the mask view to add
   */
  public void pushMaskView(View view) {
    if (!animating) {
      animating = true;
      // The new mask becomes child count, the leftmost spot beside the current last child.
      int count = maskContainer.getChildCount();
      AnimatorSet animatorSet = new AnimatorSet();
      setupMaskLayout(view, count);

      MarginLayoutParams layoutParams =
          (MarginLayoutParams) view.getLayoutParams();
      // With equal widths, the container grows by this step on the next layout, which pushes the
      // right-aligned masks and the tips text right by it.
      float fromXValue = -0.8f * layoutParams.width;
      // Existing masks start one step left, where they sat before the container grew, and slide to
      // their new place. For an empty container the range 0..-1 is empty and this is null.
      Animator translateMaskAnimator =
          createShiftAnimation(0, count - 1, fromXValue, 0);
      Animator translateTipsAnimator = null;
      Animator scaleInAnimator =
          createScaleAnimator(view, 0, 1);
      Animator scaleOutAnimator = null;
      View oldView = null;
      // In a full row, the rightmost child shrinks out while the new one grows in, so the
      // container briefly holds maxViewCount+1 children.
      if (count == maxViewCount) {
        oldView = maskContainer.getChildAt(0);
        maskContainer.addView(view);
        scaleOutAnimator = createScaleAnimator(oldView, 1, 0);
        maskViews.add(0, view);
        // Here the tips text is held one step left without an animator; resetTipsTranslation sets
        // it back to 0.
        tipsView.setTranslationX(fromXValue);
        if (translateMaskAnimator != null) {
          animatorSet.playTogether(scaleInAnimator,
              translateMaskAnimator,
              scaleOutAnimator);
        } else {
          animatorSet.playTogether(scaleInAnimator, scaleOutAnimator);
        }
      } else {
        // A push made without an earlier setMaskViews creates the list.
        if (maskViews == null) {
          maskViews = new ArrayList<View>();
        }
        maskContainer.addView(view);
        // New masks become list entry 0, the leftmost spot, matching the order layoutMaskViews
        // uses.
        maskViews.add(0, view);
        translateTipsAnimator = createTranslateAnimator(tipsView, fromXValue, 0);
        if (translateMaskAnimator != null) {
          animatorSet.playTogether(scaleInAnimator,
              translateMaskAnimator,
              translateTipsAnimator);
        } else {
          animatorSet.playTogether(scaleInAnimator, translateTipsAnimator);
        }
      }
      // oldView is null unless the row was full; false marks a push.
      animatorSet.addListener(
          new MaskAnimationEndListener(this, oldView, false));
      animatorSet.start();
    }
  }

  final void resetTipsTranslation() {
    tipsView.setTranslationX(0);
  }

  public boolean isAnimating() {
    return animating;
  }

  public void setTipsVisibility(int visibility) {
    if (tipsView != null) {
      tipsView.setVisibility(visibility);
    }
  }

  /**
   * Creates one animator that shifts the container children in the
   * given index range horizontally, or null if the range is empty.
   */
  private Animator createShiftAnimation(int startIndex, int endIndex,
                                        float fromX, float toX) {
    Animator animator;
    // An empty range returns null, for example (0, -1) for a push into an empty container. Callers
    // then play a smaller set.
    if (startIndex > endIndex) {
      animator = null;
    } else {
      List<Animator> childAnimators =
          new ArrayList<Animator>();
      // The loop advances startIndex itself. Each child gets its own 400 ms translation, and all
      // of them play together.
      for (; startIndex <= endIndex; ++startIndex) {
        Animator childAnimator =
            createTranslateAnimator(
                maskContainer.getChildAt(startIndex), fromX, toX);
        childAnimators.add(childAnimator);
      }

      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(childAnimators);
      animator = animatorSet;
    }

    return animator;
  }

  private Animator createScaleAnimator(View view, float from, float to) {
    Animator scaleXAnimator =
        ObjectAnimator.ofFloat(view, "scaleX", from, to);
    Animator scaleYAnimator =
        ObjectAnimator.ofFloat(view, "scaleY", from, to);
    // Only growing views bounce. Shrinking views keep the default interpolator, and both kinds
    // last 400 ms like the translations.
    if (to > from) { //Scale in
      scaleXAnimator.setInterpolator(new BounceInterpolator());
      scaleYAnimator.setInterpolator(new BounceInterpolator());
    }
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
    animatorSet.setDuration(400);
    return animatorSet;
  }

  private Animator createTranslateAnimator(View view, float from, float to) {
    Animator animator =
        ObjectAnimator.ofFloat(view, "translationX", from, to);
    animator.setDuration(400);

    return animator;
  }

  /**
   * Used for mask views, not the tips text: a viewSize square aligned to the container's right
   * edge.
   */
  private FrameLayout.LayoutParams createTipsLayoutParams() {
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(viewSize, viewSize);
    layoutParams.gravity = Gravity.RIGHT;
    return layoutParams;
  }

  /**
   * Returns the live list, not a copy. It is null after clear and before any setMaskViews or push.
   */
  public List<View> getMaskViewList() {
    return maskViews;
  }
}
