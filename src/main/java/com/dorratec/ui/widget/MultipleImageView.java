/*
 * Runs a six-slot photo grid, with one large slot and five medium ones along the right column and
 * bottom row. A picked image fills the selected slot, tapping a badge text removes that image, and
 * a long press starts a drag that reorders slots. Each slot pairs a BadgeImageView with a url, and
 * the slots map gives the object at each position. A move builds the new position-to-slot map in
 * pendingSlots, animates every affected badge through addMoveAnimators, and plays the set through
 * playAnimators. The animating flag is set when these animations start, and clicks, long presses,
 * badge taps and drops are ignored while it is set.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorratec.R;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.badge.BadgeImageView;
import com.lorlerex.ui.badge.OnBadgeTextClickListener;
import com.lorlerex.util.FileUtils;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultipleImageView extends FrameLayout
    implements View.OnClickListener, View.OnDragListener,
    View.OnLongClickListener, OnBadgeTextClickListener {

  /**
   * Six fixed slot objects, each pairing one badge from the inflated layout with a url. On the
   * first measure each is laid out at its own position, while the slots map can later move them to
   * other positions.
   */
  private PendingDrag photoSlot0;
  private PendingDrag photoSlot1;
  private PendingDrag photoSlot2;
  private PendingDrag photoSlot3;
  private PendingDrag photoSlot4;
  private PendingDrag photoSlot5;

  /**
   * The image view show the moving image.
   */
  ImageView flyingImage;
  /**
   * The slots by position.
   */
  SparseArray<PendingDrag> slots;
  /**
   * New slot positions collected for the running move animation.
   */
  SparseArray<PendingDrag> pendingSlots;
  /**
   * These offsets are filled by computeSizes and passed as margins by layoutSlot. Several
   * row-named values serve as left margins and column-named ones as top margins.
   */
  private int firstColumnLeft;
  private int secondColumnLeft;
  private int secondRowTop;
  private int firstRowTop;
  private int thirdColumnLeft;
  private int fourthColumnLeft;
  /**
   * The image size of the small slots.
   */
  int smallSize;
  private int mediumSize;
  private int thirdRowTop;
  private int largeSize;
  /**
   * Position of the slot last clicked or long-pressed.
   */
  int selectedPosition = Integer.MAX_VALUE;
  /**
   * The usable width of the FrameLayout
   */
  private int containerWidth = 0;
  /**
   * Whether an animation is running.
   */
  boolean animating = false;
  private OnBadgeActionListener imageClickListener = null;
  /**
   * Last touch position seen by onInterceptTouchEvent.
   */
  private float touchX = Float.MAX_VALUE;
  /**
   * Together with touchX, this holds the location of the last touch event that passed through
   * onInterceptTouchEvent, in this view's coordinates. animateDragStart aims the shrinking copy
   * there.
   */
  private float touchY = Float.MAX_VALUE;
  /**
   * Set to true by the first ACTION_DRAG_ENDED and back to false by ACTION_DRAG_STARTED. Every
   * slot badge gets the end event, so this makes the end-of-drag reset run only once per drag.
   */
  boolean dragEntered = false;
  /**
   * Passed to ImageLoaderUtil with every image load.
   */
  private int pageId = 0;

  public MultipleImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MultipleImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    initViews();
  }

  public int getPageId() {
    return pageId;
  }

  public void setPageId(int pageId) {
    this.pageId = pageId;
  }

  private void initViews() {
    // The slot objects exist before inflation so that bindSlot can register them under positions 0
    // to 5.
    photoSlot0 = new PendingDrag(this);
    photoSlot1 = new PendingDrag(this);
    photoSlot2 = new PendingDrag(this);
    photoSlot3 = new PendingDrag(this);
    photoSlot4 = new PendingDrag(this);
    photoSlot5 = new PendingDrag(this);

    // Inflates into this view, so the six badges become children and can be found by id right
    // after.
    LayoutInflater.from(getContext()).inflate(R.layout.a9, this);

    slots = new SparseArray<PendingDrag>();

    // view 0
    photoSlot0.badge = (BadgeImageView) findViewById(R.id.d8);
    bindSlot(photoSlot0, 0);

    // view 1
    photoSlot1.badge = (BadgeImageView) findViewById(R.id.d9);
    bindSlot(photoSlot1, 1);

    //view 2
    photoSlot2.badge = (BadgeImageView) findViewById(R.id.d_);
    bindSlot(photoSlot2, 2);

    //view 3
    photoSlot3.badge = (BadgeImageView) findViewById(R.id.da);
    bindSlot(photoSlot3, 3);

    //view 4
    photoSlot4.badge = (BadgeImageView) findViewById(R.id.db);
    bindSlot(photoSlot4, 4);

    //view 5
    photoSlot5.badge = (BadgeImageView) findViewById(R.id.dc);
    bindSlot(photoSlot5, 5);
  }

  public boolean isAnimating() {
    return animating;
  }

  /**
   * Loads the given image paths into the slots in order.
   *
   * @param paths the paths
   */
  public void setImagePaths(final List<String> paths) {
    // A null or empty list changes nothing.
    if (paths != null && !paths.isEmpty()) {
      int count = paths.size();
      // Entry i goes to position i, because valueAt(i) matches get(i) while the keys are 0..5. The
      // list therefore holds at most six paths.
      for (int i = 0; i < count; i++) {
        if (!TextUtils.isEmpty(paths.get(i))) {
          ImageLoaderUtil.displayImageWithListener(paths.get(i), -1,
              pageId,
              slots.valueAt(i).badge.getImageView(),
              null, null);
        }
        // Empty paths are still stored, so that slot counts as empty for hasImage even though its
        // old picture stays on screen.
        slots.valueAt(i).url = paths.get(i);
      }
    }
  }

  /**
   * computed all the sizes of the image views
   */
  private void computeSizes() {
    // Example with a usable width of 320 and a padding of 10: smallSize = 300 / 3 = 100,
    // mediumSize = 100 * 317 / 295 = 107 after truncation, thirdRowTop = 2 * 100 + 10 = 210,
    // largeSize = 210 * 714 / 678 = 221.
    int padding = getResources().getDimensionPixelSize(R.dimen.jm);

    smallSize = (containerWidth - padding * 2) / 3;
    mediumSize = smallSize * 317 / 295;
    thirdRowTop = smallSize * 2 + padding;
    largeSize = thirdRowTop * 714 / 678;

    firstColumnLeft = 0;
    // With the example sizes, secondColumnLeft and thirdColumnLeft are 110, and secondRowTop and
    // fourthColumnLeft are 220.
    secondColumnLeft = padding + smallSize;
    secondRowTop = padding + thirdRowTop;
    firstRowTop = 0;
    thirdColumnLeft = padding + smallSize;
    fourthColumnLeft = padding + thirdRowTop;
  }

  /**
   * Bind view with slot
   *
   * @param slot  the PendingDrag instance
   * @param index the position index
   */
  private void bindSlot(PendingDrag slot, int index) {
    BadgeImageView imageView = slot.badge;
    imageView.setOnClickListener(this);
    imageView.setOnBadgeTextClickListener(this);
    imageView.setOnLongClickListener(this);
    imageView.setOnDragListener(this);

    // Position keys are added in ascending order, so slots index i and key i name the same slot.
    slots.put(index, slot);
  }

  /**
   * It will layout the view according the parameter.
   *
   * @param index the slot position
   * @param slot  the drag instance
   */
  private void layoutSlot(int index, PendingDrag slot) {
    // Re-registers the slot at this position, so layoutSlot also assigns a slot object to a new
    // position. A non-empty url reloads the image through the normalized path.
    slots.put(index, slot);
    BadgeImageView imageView = slot.badge;
    String url = slot.url;
    if (!TextUtils.isEmpty(url)) {
      ImageLoaderUtil.displayImageWithListener(FileUtils.normalizePath(url), -1, pageId,
          imageView.getImageView(), null, null);
    }
    LayoutParams params =
        (LayoutParams) imageView.getLayoutParams();

    switch (index) {
      case 0:
        params.width = largeSize;
        params.height = largeSize;
        params.leftMargin = firstColumnLeft;
        params.topMargin = firstRowTop;
        // The large slot's image has side thirdRowTop (210 in the example) inside a frame of
        // largeSize (221).
        imageView.getImageView().setRoundRadius(0);
        imageView.setBadgeTextGravity(Gravity.BOTTOM | Gravity.RIGHT);
        imageView.setImageGravity(Gravity.LEFT);
        imageView.setImageWidth(thirdRowTop);
        imageView.setImageHeight(thirdRowTop);
        imageView.setBadgeTextHeight(
            ResourceUtils.getDimensionPixelSize(R.dimen.jn));
        imageView.setBadgeTextWidth(
            ResourceUtils.getDimensionPixelSize(R.dimen.jn));
        break;
      case 1:
        // With the example sizes, slots 1, 2 and 3 go down the right column at tops 0, 110 and
        // 220, with left 220. Slot 4 sits at top 220, left 110, and slot 5 at top 220, left 0.
        applySlotLayout(imageView, params, firstRowTop, secondRowTop);
        break;
      case 2:
        applySlotLayout(imageView, params, thirdColumnLeft, secondRowTop);
        break;
      case 3:
        applySlotLayout(imageView, params, fourthColumnLeft, secondRowTop);
        break;
      case 4:
        applySlotLayout(imageView, params, fourthColumnLeft, secondColumnLeft);
        break;
      case 5:
        applySlotLayout(imageView, params, fourthColumnLeft, firstColumnLeft);
        break;
      default:
        break;
    }
  }

  private void applySlotLayout(BadgeImageView imageView,
                               LayoutParams params,
                               int topMargin,
                               int leftMargin) {
    // Medium slots use a frame of mediumSize with a left-aligned image of smallSize, for example
    // 107 around 100, and the badge text at the bottom-right.
    params.width = mediumSize;
    params.height = mediumSize;
    imageView.setImageGravity(Gravity.LEFT);
    imageView.setImageWidth(smallSize);
    imageView.setImageHeight(smallSize);
    imageView.setBadgeTextGravity(Gravity.BOTTOM | Gravity.RIGHT);
    imageView.getImageView().setRoundRadius(0);
    imageView.setBadgeTextHeight(
        ResourceUtils.getDimensionPixelSize(R.dimen.jn));
    imageView.setBadgeTextWidth(
        ResourceUtils.getDimensionPixelSize(R.dimen.jn));
    params.topMargin = topMargin;
    params.leftMargin = leftMargin;
  }

  /**
   * It will refresh all the image views' badge
   */
  final void refreshBadges() {
    // A slot shows its badge only when hasImage holds.
    int count = slots.size();
    for (int i = 0; i < count; ++i) {
      BadgeImageView imageView = slots.get(i).badge;
      boolean visible = hasImage(slots.get(i));
      if (!visible) {
        // Slot 0 is visited before slot 1, so this overrides its earlier setting: slot 0 shows a
        // badge only when slot 1 also holds an image.
        if (1 == i) {
          slots.get(0).badge.setBadgeVisible(false);
        }
        imageView.setBadgeVisible(false);
      } else {
        imageView.setBadgeVisible(true);
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Sizes depend on the measured width, so they are computed, and all six slots laid out, only
    // while containerWidth is still 0. Later width changes keep the first sizes.
    if (containerWidth == 0) {
      containerWidth = getMeasuredWidth()
          - getPaddingLeft()
          - getPaddingRight()
          - getResources().getDimensionPixelSize(R.dimen.jl);
      // compute the size of the image views when initial the first time.
      computeSizes();

      layoutSlot(0, photoSlot0);
      layoutSlot(1, photoSlot1);
      layoutSlot(2, photoSlot2);
      layoutSlot(3, photoSlot3);
      layoutSlot(4, photoSlot4);
      layoutSlot(5, photoSlot5);

      refreshBadges();
    }
  }

  /**
   * Moves the selected slot forward past the empty slots before it.
   */
  private void collapseGap() {
    // Badges are hidden for the move and come back through refreshBadges.
    animating = true;
    clearSelection();

    List<ObjectAnimator> animators = new ArrayList<ObjectAnimator>();
    pendingSlots = new SparseArray<PendingDrag>();
    // This walks back over empty slots before the selected one. Example: selected slot 3, slots 2
    // and 1 empty, slot 0 filled. Slots 2 and 1 move to 3 and 2, and the selected slot moves to 1.
    // append with descending keys behaves like put.
    int index = selectedPosition - 1;
    while (index >= 0 && !hasImage(slots.get(index))) {
      pendingSlots.append(index + 1, slots.get(index));
      addMoveAnimators(animators, index + 1, index);
      --index;
    }

    // The selected slot moves only when at least one empty slot precedes it.
    if (index + 1 < selectedPosition) {
      pendingSlots.append(index + 1, slots.get(selectedPosition));
      addMoveAnimators(animators, index + 1, selectedPosition);
    }

    // With nothing to move, the flag is cleared here because no listener will run.
    if (animators.isEmpty()) {
      animating = false;
      refreshBadges();
    } else {
      ObjectAnimator[] array =
          animators.toArray(new ObjectAnimator[0]);
      playAnimators(array, Integer.MAX_VALUE);
    }
  }

  /**
   * The badge tap has already cleared the url. RemoveViewAnimationListener receives the position
   * once the shrink ends.
   */
  private void animateRemove(BadgeImageView startView, final int index) {
    animating = true;
    clearSelection();
    animateRemoval(startView,
        new RemoveViewAnimationListener(this, index));
  }

  /**
   * Shifts the following filled slots back over the removed one.
   */
  void removeSlot(int position) {
    // Example for position 2: slots 3 and 4 are filled and slot 5 is empty. Slots 3 and 4 move to
    // 2 and 3, and the removed slot moves to 4, behind the last filled one.
    List<ObjectAnimator> animators = new ArrayList<ObjectAnimator>();
    pendingSlots = new SparseArray<PendingDrag>();
    int index = position + 1;
    // Removing the large slot rotates all six without checking for images: slots 1..5 move forward
    // one and slot 0 goes to 5.
    if (position == 0) {
      for (int i = 5; i > 0; --i) {
        pendingSlots.put(i - 1, slots.get(i));
        addMoveAnimators(animators, i - 1, i);
      }

      pendingSlots.put(5, slots.get(0));
      addMoveAnimators(animators, 5, 0);
      ObjectAnimator[] array =
          animators.toArray(new ObjectAnimator[0]);
      playAnimators(array, Integer.MAX_VALUE);
    } else {
      int count = slots.size();
      while (index < count && hasImage(slots.get(index))) {
        pendingSlots.put(index - 1, slots.get(index));
        addMoveAnimators(animators, index - 1, index);
        ++index;
      }

      // The removed slot moves only if at least one filled slot followed it.
      if (index - 1 > position) {
        pendingSlots.put(index - 1, slots.get(position));
        addMoveAnimators(animators, index - 1, position);
      }

      // The removed slot was the last filled one, so nothing moves and the flag is cleared here.
      if (animators.isEmpty()) {
        refreshBadges();
        animating = false;
      } else {
        ObjectAnimator[] array =
            animators.toArray(new ObjectAnimator[0]);
        playAnimators(array, Integer.MAX_VALUE);
      }
    }
  }

  private void animateRemoval(BadgeImageView startView,
                              AnimatorListenerAdapter adapter) {
    // The copy is placed over the badge. getX counts from the view's edge while FrameLayout
    // margins count from inside the padding, so the padding is subtracted.
    showDragImage(startView.getImageView().getWidth(),
        startView.getImageView().getHeight(),
        (int) startView.getX() - getPaddingLeft(),
        (int) startView.getY() - getPaddingTop(),
        startView.getImageView().getDrawable());
    ObjectAnimator animateScaleX = ObjectAnimator.ofFloat(
        flyingImage, "scaleX", 1.0f, 0f);
    ObjectAnimator animateScaleY = ObjectAnimator.ofFloat(
        flyingImage, "scaleY", 1.0f, 0f);

    AnimatorSet ballAnim = new AnimatorSet();
    ballAnim.playTogether(animateScaleX, animateScaleY);
    ballAnim.setDuration(400);
    // The copy was handed the old drawable first, so the shrinking copy shows the picture while
    // the slot already shows the placeholder.
    startView.getImageView().setImageResource(R.drawable.zr);
    ballAnim.start();
    ballAnim.addListener(adapter);
  }

  /**
   * Adds animators that move the source slot's view onto the target slot's place.
   */
  private void addMoveAnimators(List<ObjectAnimator> animators,
                                int targetViewIndex, int sourceViewIndex) {
    BadgeImageView targetView =
        slots.get(targetViewIndex).badge;
    BadgeImageView sourceView =
        slots.get(sourceViewIndex).badge;
    // The source scale is set so its image width matches the target's drawn width (tW * tScale /
    // sW). An image 100 wide moving onto one 210 wide, both at scale 1, ends at scale 2.1.
    float newScaleX =
        (targetView.getImageView().getWidth() * targetView.getScaleX())
            / (sourceView.getImageView().getWidth() * sourceView.getScaleX()) * sourceView.getScaleX();
    float newScaleY =
        (targetView.getImageView().getHeight() * targetView.getScaleY())
            / (sourceView.getImageView().getHeight() * sourceView.getScaleY()) * sourceView.getScaleY();
    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(sourceView, "scaleX",
        sourceView.getScaleX(), newScaleX);
    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(sourceView, "scaleY",
        sourceView.getScaleY(), newScaleY);
    animators.add(scaleXAnimator);
    animators.add(scaleYAnimator);

    // Aligns the centres, given a centre pivot. getX minus translation is the source's layout
    // left. Example: target at x 0, width 221; source at x 220, width 107, no shift. offset = 57,
    // so translationX = 57 + 0 - 220 = -163. The source's centre lands at 110.5, the target's
    // centre.
    int offsetX = (targetView.getWidth() - sourceView.getWidth()) / 2;
    animators.add(ObjectAnimator.ofFloat(sourceView, "translationX",
        sourceView.getTranslationX(),
        offsetX + (targetView.getX() - sourceView.getX() + sourceView.getTranslationX())));

    int offsetY = (targetView.getHeight() - sourceView.getHeight()) / 2;
    animators.add(ObjectAnimator.ofFloat(
        sourceView,
        "translationY",
        sourceView.getTranslationY(),
        targetView.getY() - sourceView.getY() + sourceView.getTranslationY() + offsetY));
  }

  /**
   * All moves run together for 200 ms. The listener gets the index given, which is MAX_VALUE for
   * gap and removal moves and the drop position for drags.
   */
  private void playAnimators(ObjectAnimator[] animators, final int index) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(animators);
    animatorSet.setDuration(200);
    animatorSet.start();
    animatorSet.addListener(new ImageSwapAnimationListener(this, index));
  }

  /**
   * Clears all transforms and lays every slot out at its position again.
   */
  final void resetSlots() {
    // Undoes the animation transforms and relays each slot object at its key in slots, so objects
    // now stored under new keys take the size, margins and image of that position.
    int count = slots.size();
    for (int i = 0; i < count; ++i) {
      BadgeImageView imageView =
          slots.valueAt(i).badge;
      imageView.setTranslationX(0.0f);
      imageView.setTranslationY(0.0f);
      imageView.setScaleX(1.0f);
      imageView.setScaleY(1.0f);
      layoutSlot(slots.keyAt(i), slots.valueAt(i));
    }
    requestLayout();
    invalidate();
  }

  private void showDragImage(int width,
                             int height,
                             int leftMargin,
                             int topMargin,
                             Drawable drawable) {
    // Each call adds a new ImageView child and replaces the reference in flyingImage.
    flyingImage = new ImageView(getContext());
    LayoutParams layoutParams = new LayoutParams(width, height);
    layoutParams.leftMargin = leftMargin;
    layoutParams.topMargin = topMargin;
    flyingImage.setImageDrawable(drawable);
    flyingImage.setLayoutParams(layoutParams);
    addView(flyingImage);
  }

  /**
   * A slot counts as filled only with both a url and a drawable. A cleared url alone makes it
   * empty, even though the badge still shows the placeholder drawable.
   */
  private boolean hasImage(PendingDrag imageInfo) {
    return !TextUtils.isEmpty(imageInfo.url)
        && imageInfo.badge.getImageView().getDrawable() != null;
  }

  @Override
  public boolean onLongClick(View v) {
    BadgeImageView badge = (BadgeImageView) v;
    int position = indexOfSlot((BadgeImageView) v);
    if (!animating
        && (hasImage(slots.get(position))
        && Integer.MAX_VALUE != position)) {
      // The long-pressed slot becomes the drag source that onDrag and canDropAt read.
      selectedPosition = position;
      animateDragStart(badge);
    }
    // Returning true consumes the long press, so no click follows when the finger lifts.
    return true;
  }

  /**
   * Shrinks a copy of the pressed image towards the touch point.
   */
  private void animateDragStart(BadgeImageView startView) {
    animating = true;
    clearSelection();

    showDragImage(startView.getImageView().getWidth(),
        startView.getImageView().getHeight(),
        (int) startView.getX() - getPaddingLeft(),
        (int) startView.getY() - getPaddingTop(),
        startView.getImageView().getDrawable());

    // Example: for a large image 210 wide and smallSize 100, the copy shrinks to about 0.476.
    float minScaleFactor =
        ((float) smallSize) / startView.getImageView().getWidth();
    ObjectAnimator animatorScaleX =
        ObjectAnimator.ofFloat(flyingImage, "scaleX",
            1.0f, minScaleFactor);
    ObjectAnimator animatorScaleY =
        ObjectAnimator.ofFloat(flyingImage, "scaleY",
            1.0f, minScaleFactor);

    // Scaling about the centre moves the copy's left edge in by -offset. Example: width 210,
    // smallSize 100, offset -55, badge at x 0, touch at x 150. dx = 150 - 50 - 0 - 55 = 45, so the
    // scaled copy's left is 0 + 55 + 45 = 100, centring it on the touch.
    int offset =
        (smallSize - startView.getImageView().getWidth()) / 2;
    float dx =
        touchX
            - (smallSize / 2)
            - startView.getX()
            + offset;

    float dy = touchY
        - (smallSize / 2)
        - startView.getY();
    dy += offset;

    ObjectAnimator translationX =
        ObjectAnimator.ofFloat(flyingImage, "translationX", 0.0f, dx);
    ObjectAnimator translationY =
        ObjectAnimator.ofFloat(flyingImage, "translationY", 0.0f, dy);

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(animatorScaleX, animatorScaleY,
        translationX, translationY);
    animatorSet.setDuration(200);
    animatorSet.start();
    animatorSet.addListener(new DragStartAnimationListener(this, startView));
  }

  /**
   * Hides the badge on every slot.
   */
  private void clearSelection() {
    int count = slots.size();
    for (int i = 0; i < count; ++i) {
      slots.get(i).badge.setBadgeVisible(false);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    touchX = ev.getX();
    touchY = ev.getY();
    // Only records the touch; returning super's result keeps the children's click and long-press
    // handling.
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onDrag(View v, DragEvent event) {
    // Returning true on ACTION_DRAG_STARTED keeps this badge receiving the later events of the
    // drag.
    boolean handlerResult = true;

    switch (event.getAction()) {
      case DragEvent.ACTION_DRAG_STARTED:
        dragEntered = false;
        break;
      case DragEvent.ACTION_DRAG_ENDED:
        // restore the layout once when the drag is over
        slots.get(selectedPosition).badge.getImageView().setMaskColor(0);
        if (!animating && !dragEntered) {
          refreshBadges();
          resetSlots();
        }
        dragEntered = true;
        break;
      case DragEvent.ACTION_DRAG_ENTERED:
        // move the dragged image to the slot being entered
        int targetViewIndex = indexOfSlot((BadgeImageView) v);
        if (canDropAt(selectedPosition, targetViewIndex)) {
          moveSlot(selectedPosition, targetViewIndex);
        }
        break;
      default:
        break;
    }
    return handlerResult;
  }

  /**
   * The target must be another slot that holds an image, so images never drop onto empty slots.
   */
  private boolean canDropAt(int source, int target) {
    return !animating
        && Integer.MAX_VALUE != target
        && (source != target)
        && hasImage(slots.get(target));
  }

  /**
   * Moves the source slot to the target position, shifting the slots between.
   */
  private void moveSlot(int sourceViewIndex, int targetViewIndex) {
    animating = true;
    clearSelection();

    List<ObjectAnimator> animators = new ArrayList<ObjectAnimator>();
    pendingSlots = new SparseArray<PendingDrag>();
    // Example of moving 1 to 3: slot 1 goes to 3, and slots 3 and 2 move back to 2 and 1.
    if (sourceViewIndex < targetViewIndex) {
      pendingSlots.append(targetViewIndex, slots.get(sourceViewIndex));
      addMoveAnimators(animators, targetViewIndex, sourceViewIndex);

      for (int i = targetViewIndex; i > sourceViewIndex; --i) {
        pendingSlots.append(i - 1, slots.get(i));
        addMoveAnimators(animators, i - 1, i);
      }
      playAnimators(animators.toArray(new ObjectAnimator[0]), targetViewIndex);
    } else if (sourceViewIndex > targetViewIndex) {
      // Example of moving 4 to 1: slot 4 goes to 1, and slots 1, 2 and 3 move up to 2, 3 and 4.
      pendingSlots.append(targetViewIndex, slots.get(sourceViewIndex));
      addMoveAnimators(animators, targetViewIndex, sourceViewIndex);

      for (int i = targetViewIndex; i < sourceViewIndex; ++i) {
        pendingSlots.append(i + 1, slots.get(i));
        addMoveAnimators(animators, i + 1, i);
      }
      playAnimators(animators.toArray(new ObjectAnimator[0]), targetViewIndex);
    }
  }

  @Override
  public void onBadgeTextClick(BadgeImageView view) {
    if (!animating) {
      final int index = indexOfSlot(view);
      if (Integer.MAX_VALUE == index) {
        animating = false;
      } else {
        // A local file behind the slot is deleted from disk. The url is cleared before the removal
        // animation, so hasImage is false for this slot from then on.
        if (FileUtils.isLocalPath(slots.get(index).url)) {
          new File(slots.get(index).url).delete();
        }
        slots.get(index).url = null;

        animateRemove(view, index);
      }
    }
  }

  @Override
  public void onClick(View v) {
    if (!animating) {
      final int position = indexOfSlot((BadgeImageView) v);
      if (Integer.MAX_VALUE != position) {
        // Records the slot for setChooseImageUri and passes the position to the listener.
        selectedPosition = position;
        if (null != imageClickListener) {
          imageClickListener.
              onBadgeAction((BadgeImageView) v, position);
        }
      }
    }
  }

  /**
   * @param slotView the view to look up
   * @return The View's position in the View array
   */
  private int indexOfSlot(BadgeImageView slotView) {
    // Returns the position key because the keys are 0..5 in order. Any view that is not a slot
    // badge gives MAX_VALUE.
    int count = slots.size();
    for (int i = 0; i < count; ++i) {
      if (slots.valueAt(i).badge == slotView) {
        return i;
      }
    }

    return Integer.MAX_VALUE;
  }

  public void setChooseImageUri(Uri uri) {
    // Needs selectedPosition to name a slot, as set by onClick. A previous local file is deleted
    // before the new image replaces it.
    if (FileUtils.isLocalPath(slots.get(selectedPosition).url)) {
      new File(slots.get(selectedPosition).url).delete();
    }

    ImageLoaderUtil.displayImageWithListener(uri.toString(), -1, pageId,
        slots.get(selectedPosition).badge.getImageView(), null, null);
    // This stores the full uri string for content uris and the uri's path otherwise, while the
    // image is loaded from the full uri string.
    slots.get(selectedPosition).url =
        "content".equals(uri.getScheme()) ? uri.toString() : uri.getPath();

    // Then pulls the new image forward over any empty slots before it.
    collapseGap();
  }

  public void setOnImageClickListener(OnBadgeActionListener imageClickListener) {
    this.imageClickListener = imageClickListener;
  }

  /**
   * Lists the urls in position order, with null or empty entries for empty slots.
   */
  public List<String> getImagePaths() {
    int count = slots.size();
    List<String> paths = new ArrayList<String>();
    for (int i = 0; i < count; ++i) {
      paths.add(slots.valueAt(i).url);
    }

    return paths;
  }
}
