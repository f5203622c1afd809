/*
 * Row for one topic option: a colored bar filling the option's share of the row width, a centered
 * title and a right-aligned percentage. bind stores the option and total and either sizes the bar
 * and percentage or hides both. animateProgress grows the bar with OptionItemAnimation over 200 ms
 * at a linear rate, and defers to onMeasure when it cannot start. onMeasure also resizes the bar
 * after each measure while progress is shown.
 */
package com.dorratec.topic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.proto.Endpoint;
import com.lorlerex.ui.SpaTextView;

import java.math.BigDecimal;

public class OptionItemView extends FrameLayout
{

    ColorBarView progressBar;
    private SpaTextView titleView;
    SpaTextView percentView;
    private Endpoint topicOption;
    /**
     * Denominator of the option's share; 0 makes the share 0.
     */
    private int totalCount;
    private boolean showProgress;
    /**
     * Set when animateProgress has to wait; the next onMeasure retries it.
     */
    private boolean pendingAnimation;

    public OptionItemView(Context context)
    {
        this(context, null);
    }

    public OptionItemView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        progressBar = null;
        titleView = null;
        percentView = null;
        topicOption = null;
        totalCount = 0;
        showProgress = false;
        pendingAnimation = false;
        initViews();
    }

    private void initViews()
    {
        progressBar = new ColorBarView(this, getContext());
        // -1 is MATCH_PARENT and gravity 3 is LEFT, so the bar grows from the left edge.
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(-1, -1);
        layoutparams.gravity = 3;
        addView(progressBar, layoutparams);
        titleView = new SpaTextView(getContext());
        titleView.setTextColor(ResourceUtils.getColor(R.color.hs));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.ud));
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        FrameLayout.LayoutParams layoutparams1 = new FrameLayout.LayoutParams(-2, -2);
        layoutparams1.gravity = 17;
        addView(titleView, layoutparams1);
        percentView = new SpaTextView(getContext());
        FrameLayout.LayoutParams layoutparams2 = new FrameLayout.LayoutParams(-2, -2);
        percentView.setTextColor(ResourceUtils.getColor(R.color.hr));
        percentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.ub));
        // Gravity 21 is RIGHT combined with CENTER_VERTICAL, placing the percentage at the right
        // end inside its margin.
        layoutparams2.gravity = 21;
        layoutparams2.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.uc);
        addView(percentView, layoutparams2);
    }

    public Endpoint getTopicOption()
    {
        return topicOption;
    }

    public void setProgressBkg(int i)
    {
        progressBar.setBarColor(i);
    }

    public void animateProgress()
    {
        // without a measured width the animation is deferred to onMeasure
        if (progressBar.isShown() || getMeasuredWidth() == 0)
        {
            // A bar already on screen is handled the same way: the request waits in
            // pendingAnimation for the next onMeasure.
            pendingAnimation = true;
        } else
        {
            pendingAnimation = false;
            progressBar.setVisibility(View.VISIBLE);
            percentView.setVisibility(View.VISIBLE);
            // Example: width 400 px with count 3 of total 12 gives ratio 0.25 and a target of 100
            // px.
            int i = getProgressWidth();
            double d = calcRatio(topicOption.getCount(), totalCount);
            Animation animation = new OptionItemAnimation(this, i, d);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(200L);
            progressBar.startAnimation(animation);
        }
    }

    final String formatPercent(double d)
    {
        // Scale 0 with rounding mode 4 (HALF_UP) turns a ratio of 0.125 into 12.5 and then "13%".
        return (new BigDecimal(100D * d)).setScale(0, 4).toString() + "%";
    }

    /**
     * Only j is checked; the division reads the fields, so callers pass those same values. A zero
     * total returns 0 instead of a NaN or infinite ratio.
     */
    private double calcRatio(int i, int j)
    {
        if (j == 0)
        {
            return 0.0D;
        } else
        {
            return (double)topicOption.getCount() / (double)totalCount;
        }
    }

    /**
     * At bind time the measured width may still be 0, giving a bar width of 0 until onMeasure
     * resizes it.
     */
    public void bind(Endpoint option, boolean flag, int i)
    {
        showProgress = flag;
        topicOption = option;
        titleView.setText(option.getName());
        totalCount = i;
        if (showProgress)
        {
            percentView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setBarWidth(getProgressWidth());
            percentView.setText(formatPercent(calcRatio(topicOption.getCount(), totalCount)));
        } else
        {
            percentView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    protected void onMeasure(int i, int j)
    {
        super.onMeasure(i, j);
        // A pending animation takes priority over a plain resize.
        if (pendingAnimation)
        {
            animateProgress();
        } else
        if (showProgress)
        {
            progressBar.setBarWidth(getProgressWidth());
            return;
        }
    }

    private int getProgressWidth()
    {
        // Before bind there is no option, so the width is 0.
        if (topicOption == null)
        {
            return 0;
        } else
        {
            return (int)((double)getMeasuredWidth() * calcRatio(topicOption.getCount(), totalCount));
        }
    }


}
