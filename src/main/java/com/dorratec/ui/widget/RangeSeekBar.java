/*
 * A two-thumb range slider: two ImageView thumbs sit over a track, with a coloured bar between
 * them, all inflated from one layout. leftValue and rightValue lie within [minValue, maxValue].
 * updateViews turns them into pixel margins through valueToOffset and notifies the listener, while
 * touch x positions come back through offsetToValue. A touch-down picks the thumb under the
 * finger. Each move then sets that thumb's value, or, when a gap list is set, snaps it to a list
 * point with a short animation. trackWidth is only known after the first measure, so layout before
 * that uses zero offsets.
 */
package com.dorratec.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.EditInfoStyleable;
import com.dorratec.R;
import com.lorlerex.util.UiUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

public class RangeSeekBar extends FrameLayout {

    private int thumbRes = R.drawable.a0q;
    private int rangeColorRes = R.color.f3;
    private int trackColorRes = R.color.f4;

    private ImageView leftThumb = null;
    private ImageView rightThumb = null;
    private View rangeBar = null;
    private LinearLayout track = null;

    /**
     * Usable track width in pixels (view width minus one thumb width); while it is still 0, every
     * valueToOffset result is 0.
     */
    private int trackWidth = 0;

    /**
     * 进度条最小值
     */
    private double minValue = 0;
    /**
     * 进度条最大值
     */
    private double maxValue = 100;
    /**
     * 两个游标之间的最小间距
     */
    private double minGap = 0;
    /**
     * 左游标当前值
     */
    private double leftValue = minValue;
    /**
     * 右游标当前值
     */
    private double rightValue = maxValue;

    /**
     * Half the thumb drawable's intrinsic width; it is the track's side margin and the x where
     * value space starts in offsetToValue.
     */
    private int thumbHalfWidth = 0;
    /**
     * Thumb chosen on ACTION_DOWN, or null when the touch missed both; moves with null change no
     * value.
     */
    private View pressedView = null;
    private OnRangeChangeListener onRangeSeekBarChangeListener = null;

    //  设置间隔值的时候，数字点应该包括最大值和最小值即【minValue,Gap1,Gap2...,maxValue】
    List<Integer> gapList = null;
    /**
     * Distance in value units within which a touch snaps to a gap point; the checks are strict, so
     * 0 never snaps.
     */
    private int gapErrorValue = 0;
    /**
     * Set when a snap animation starts; while true, handleGapTouch and animateToGap return at
     * once.
     */
    boolean animating = false;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflation must come before the findViewById calls below, which look up views from this
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.am, this);
        setLayoutParams(new LayoutParams(-1, -2));

        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, EditInfoStyleable.rangeSeekBar);
            // Indices follow the order of EditInfoStyleable.rangeSeekBar; numeric values are read
            // as integers and widened to double.
            thumbRes = arr.getResourceId(0, thumbRes);
            rangeColorRes = arr.getResourceId(2, rangeColorRes);
            trackColorRes = arr.getResourceId(1, trackColorRes);
            minValue = arr.getInteger(3, 0);
            maxValue = arr.getInteger(4, 100);
            minGap = arr.getInteger(5, 0);
            leftValue = arr.getInteger(6, (int) minValue);
            rightValue = arr.getInteger(7, (int) maxValue);
            arr.recycle();
            clampValues();
        }

        leftThumb = (ImageView) findViewById(R.id.ft);
        rightThumb = (ImageView) findViewById(R.id.fu);
        track = (LinearLayout) findViewById(R.id.fr);
        rangeBar = findViewById(R.id.fs);

        leftThumb.setImageResource(thumbRes);
        rightThumb.setImageResource(thumbRes);
        rangeBar.setBackgroundResource(rangeColorRes);
        track.setBackgroundResource(trackColorRes);

        // Taken from the drawable, not the laid-out ImageView, so it is known before the first
        // measure.
        thumbHalfWidth = getResources().getDrawable(thumbRes).getIntrinsicWidth() / 2;

        LayoutParams trackLayoutParams = (LayoutParams) track.getLayoutParams();
        // Insetting the track by half a thumb on each side lines its ends up with the thumb
        // centres at the minimum and maximum values.
        trackLayoutParams.leftMargin = thumbHalfWidth;
        trackLayoutParams.rightMargin = thumbHalfWidth;
    }

    /**
     * Only the bounds change: if min ends at or above max both fall back to 0 and 100, the thumb
     * values are not clamped, and nothing is redrawn until the next updateViews.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (this.minValue >= maxValue) {
            this.minValue = 0;
            this.maxValue = 100;
        }
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (this.minValue >= this.maxValue) {
            this.minValue = 0;
            this.maxValue = 100;
        }
    }

    /**
     * Negative gaps become 0; the gap only takes effect when a thumb value is next set.
     */
    public void setMinSubValue(int minSubValue) {
        this.minGap = minSubValue;
        if (this.minGap < 0) {
            this.minGap = 0;
        }
    }

    /**
     * A non-null list switches drags from direct setting to snapping in handleMove.
     */
    public void setGapList(List<Integer> gapList) {
        if (this.gapList != null) this.gapList.clear();
        this.gapList = gapList;
    }

    public void setGapErrorValue(int gapErrorValue) {
        this.gapErrorValue = gapErrorValue;
    }

    public void setThumbVerticalExcursion(int margin) {
        LayoutParams leftLayoutParams = (LayoutParams) leftThumb.getLayoutParams();
        LayoutParams rightLayoutParams = (LayoutParams) rightThumb.getLayoutParams();
        leftLayoutParams.topMargin = margin;
        rightLayoutParams.topMargin = margin;

        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // trackWidth is cached at the first measure that yields a non-zero value; later width
        // changes leave it as it was.
        if (trackWidth == 0) {
            trackWidth = getMeasuredWidth() - 2 * thumbHalfWidth;
            updateViews();
        }
    }

    /**
     * Falls back to 0..100 when the bounds are inverted or equal, and pulls each thumb inside its
     * own bound; minGap between the thumbs is not enforced here.
     */
    private void clampValues() {
        if (minValue >= maxValue) {
            minValue = 0;
            maxValue = 100;
        }
        if (minGap < 0) {
            minGap = 0;
        }
        if (leftValue < minValue) {
            leftValue = minValue;
        }
        if (rightValue > maxValue) {
            rightValue = maxValue;
        }

    }

    /**
     * Example with trackWidth 300 on 0..100, left 20, right 70: the bar gets left margin 60 and
     * width 150, the left thumb left margin 60, and the right thumb right margin 90.
     */
    private synchronized void updateViews() {
        LinearLayout.LayoutParams rangeBarLayoutParams = (LinearLayout.LayoutParams) rangeBar
                .getLayoutParams();

        // Clears any scale and translation a snap animation left behind, so the new margins alone
        // decide the positions.
        rangeBar.setScaleX(1f);
        rangeBar.setTranslationX(0f);

        rangeBarLayoutParams.width = valueToOffset(rightValue - leftValue);
        rangeBarLayoutParams.leftMargin = valueToOffset(leftValue - minValue);
        rangeBar.setLayoutParams(rangeBarLayoutParams);

        leftThumb.setTranslationX(0f);
        ((FrameLayout.LayoutParams) leftThumb.getLayoutParams()).leftMargin = valueToOffset(leftValue - minValue);

        rightThumb.setTranslationX(0f);
        ((FrameLayout.LayoutParams) rightThumb.getLayoutParams()).rightMargin = valueToOffset(maxValue
                - rightValue);

        requestLayout();

        // The listener hears every update, including the one from the first measure, not only user
        // drags.
        if (onRangeSeekBarChangeListener != null) {
            onRangeSeekBarChangeListener.onRangeChanged(this, leftValue, rightValue);
        }
    }

    public void setOnRangeSeekBarChangeListener(OnRangeChangeListener listener) {
        onRangeSeekBarChangeListener = listener;
    }

    /**
     * A value below minValue is ignored, not clamped; one above rightValue - minGap is pulled
     * back, e.g. right 60 and gap 10 turn 55 into 50.
     */
    public void setLeftValue(double leftValue) {
        if (leftValue < this.minValue) {
            return;
        }
        if (leftValue > rightValue - minGap) {
            leftValue = rightValue - minGap;
        }
        this.leftValue = leftValue;
        updateViews();
    }

    /**
     * A value above maxValue is ignored; one below leftValue + minGap is raised to it.
     */
    public void setRightValue(double rightValue) {
        if (rightValue > maxValue) {
            return;
        }
        if (rightValue < leftValue + minGap) {
            rightValue = leftValue + minGap;
        }
        this.rightValue = rightValue;
        updateViews();
    }

    /**
     * 将value转换为在seekbar上对应的位置
     */
    private int valueToOffset(double value) {
        // Scales a value span to pixels and truncates, e.g. trackWidth 300 on 0..100 maps 25 to
        // 75.
        return (int) (trackWidth * value / (maxValue - minValue));
    }

    /**
     * Turns a view x coordinate into a value, clamping x outside the track to the bounds. E.g.
     * half width 10, trackWidth 300, range 0..100: x 85 gives (85 - 10) * 100 / 300 = 25.
     */
    private double offsetToValue(float offset) {
        if (offset < thumbHalfWidth) {
            return minValue;
        }

        if (offset > trackWidth + thumbHalfWidth) {
            return maxValue;
        }

        offset -= thumbHalfWidth;
        return offset * (maxValue - minValue) / trackWidth + minValue;
    }

    /**
     * Keeps ancestors from intercepting the rest of the gesture, so a scrolling parent doesn't
     * take over the drag.
     */
    private void disallowParentIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private OnMotionListener onTouchDownListener = null;

    public void setOnTouchDownListener(OnMotionListener onTouchDownListener) {
        this.onTouchDownListener = onTouchDownListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (onTouchDownListener != null) {
                    onTouchDownListener.onMotion(event);
                }
                // The left thumb is tested first, so where the thumbs overlap the left one is
                // picked.
                if (!UiUtils.isTouchOutside(event, leftThumb)) {
                    pressedView = leftThumb;
                } else if (!UiUtils.isTouchOutside(event, rightThumb)) {
                    pressedView = rightThumb;
                } else {
                    pressedView = null;
                }
                disallowParentIntercept();
                break;
            case MotionEvent.ACTION_MOVE:
                // handleMove runs only when exactly one pointer is down, and then the loop runs
                // once, so each single-finger move is handled once and multi-touch moves are
                // ignored.
                for (int i = 0, pointerCount = event.getPointerCount(); i < pointerCount; i++) {
                    if (event.getPointerCount() == 1) {
                        handleMove(event);
                    }
                }
                break;
        }
        // Consuming every event, DOWN included, keeps the following MOVE events coming to this
        // view.
        return true;
    }

    private void handleMove(MotionEvent event) {
        if (gapList != null) {
            handleGapTouch(event);
        } else {
            setBarValue(offsetToValue(event.getX()));
        }
    }

    /**
     * leftValueT holds the pressed thumb's current value and rightValueT the touch value; their
     * difference gives the drag direction. Example: points 0,20,40,60,80,100, error 5, right thumb
     * at 100, touch 42: moving left, 42 is 2 short of point 40, which is above the left value, so
     * the right thumb snaps to index 2.
     */
    private void handleGapTouch(MotionEvent event) {
        if (animating) return;

        double leftValueT = 0;
        if (pressedView == leftThumb) leftValueT = getLeftValue();
        else if (pressedView == rightThumb) leftValueT = getRightValue();

        double rightValueT = offsetToValue(event.getX());
        int size = gapList.size();

        // Points are scanned in list order and the first match wins; a left thumb moving right
        // snaps only below the right value, and a right thumb moving left only above the left
        // value.
        for (int i = 0; i < size; i++) {
            //  向右移动并接近刻度点的情况
            if (0 < gapList.get(i) - rightValueT && gapList.get(i) - rightValueT < gapErrorValue
                    && rightValueT - leftValueT > 0)
                if ((pressedView == leftThumb && gapList.get(i) < getRightValue())
                        || pressedView == rightThumb) {
                    animateToGap(i - 1, i);
                    return;
                }

            //  向左移动并接近刻度点的情况
            if (0 < rightValueT - gapList.get(i) && rightValueT - gapList.get(i) < gapErrorValue
                    && rightValueT - leftValueT < 0)
                if ((pressedView == rightThumb && gapList.get(i) > getLeftValue())
                        || pressedView == leftThumb) {
                    animateToGap(i + 1, i);
                    return;
                }
        }
    }

    /**
     * A left thumb never takes the last point and a right thumb never the first; dis is the pixel
     * distance the thumb travels to gapList[end].
     */
    private void animateToGap(int start, int end) {
        if (animating) return;


        double leftValue = getLeftValue();
        double rightValue = getRightValue();
        float dis = 0;
        if (pressedView == leftThumb) {
            if (end == gapList.size() - 1) return;

            leftValue = gapList.get(end);
            dis = valueToOffset(leftValue - getLeftValue());
        } else if (pressedView == rightThumb) {
            if (end == 0) return;

            rightValue = gapList.get(end);
            dis = valueToOffset(rightValue - getRightValue());
        } else return;

        animating = true;
        // The bar scales by new span over old span about its centre, the default pivot. Shifting
        // it by dis/2 keeps its far end still while its near end follows the thumb.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(pressedView, "translationX", 0, dis);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(rangeBar, "scaleX", 1,
                (float) ((rightValue - leftValue) / (this.rightValue - this.leftValue)));
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(rangeBar, "translationX", 0, dis / 2);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(anim1, anim2, anim3);
        animSet.setDuration(150);
        animSet.addListener(new RangeSeekBarAnimationListener(RangeSeekBar.this, end));
        animSet.start();
    }

    /**
     * Routes a dragged value to the pressed thumb's setter, where the bound and minGap rules
     * apply.
     */
    final void setBarValue(double value) {
        if (pressedView == leftThumb) {
            setLeftValue(value);
        } else if (pressedView == rightThumb) {
            setRightValue(value);
        }
    }

    public double getLeftValue() {
        return leftValue;
    }

    public double getRightValue() {
        return rightValue;
    }

}
