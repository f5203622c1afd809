/*
 * Builds the base horizontal row for list items: a name text, a square head view, and a content
 * frame that takes the remaining width. The content frame holds a title and subtext at its left, a
 * divider at its bottom and a hidden divider at its top. setIconLayout lets subclasses add a view
 * at the frame's right. The fields are protected so subclasses can restyle and fill them after
 * this constructor has run.
 */
package com.dorratec.feed2;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.ui.badge.VipHeadView;
import com.lorlerex.ui.SpaTextView;

public class UserRow extends LinearLayout {
    protected SpaTextView nameText = null;
    protected VipHeadView headView = null;
    protected SpaTextView titleText = null;
    protected SpaTextView subText = null;
    protected FrameLayout contentLayout = null;
    protected View topLine = null;
    protected View bottomLine = null;
    /**
     * Passed to VipHeadView; it is set in the constructor before initViews, so initHead sees the
     * caller's value rather than 0.
     */
    private int viewType = 0;

    public UserRow(int viewType, Context context) {
        super(context);
        this.viewType = viewType;
        initViews();
    }

    /**
     * Children are added in this order, so the row reads name, head, then content from left to
     * right.
     */
    private void initViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        initName();
        initHead();
        initContent();
    }

    private void initName() {
        nameText = new SpaTextView(getContext());
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.xl));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.leftMargin = com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.xm);
        addView(nameText, params);
    }

    private void initHead() {
        headView = new VipHeadView(viewType, getContext());
        // Width and height both use xo, which keeps the head square.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.xo), com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.xo));
        params.leftMargin = com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.xp);
        addView(headView, params);
    }

    private void initContent() {
        contentLayout = new FrameLayout(getContext());
        // MATCH_PARENT in a horizontal row, placed after the name and head, fills the remaining
        // width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.leftMargin = com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.xq);
        addView(contentLayout, params);

        LinearLayout textContainer = new LinearLayout(getContext());
        textContainer.setOrientation(LinearLayout.VERTICAL);

        // Gravity 19 is LEFT | CENTER_VERTICAL, so the title and subtext block sits vertically
        // centred at the frame's left.
        contentLayout.addView(textContainer, new FrameLayout.LayoutParams(-2, -2, 19));

        titleText = new SpaTextView(getContext());
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.xr));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
        textContainer.addView(titleText, titleParams);

        subText = new SpaTextView(getContext());
        subText.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.xt));
        LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(-2, -2);
        subParams.topMargin = com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.xs);
        textContainer.addView(subText, subParams);

        bottomLine = new View(getContext());
        // Gravity 83 is LEFT | BOTTOM, giving a full-width line bq pixels tall along the frame's
        // bottom edge.
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(-1, com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.bq), 83);
        bottomLine.setBackgroundColor(com.lorlerex.app.ResourceUtils.getColor(R.color.jq));
        contentLayout.addView(bottomLine, bottomParams);

        topLine = new View(getContext());
        // Gravity 51 is LEFT | TOP; this line starts GONE and shows only if a subclass or caller
        // makes it visible.
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(-1, com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.bq), 51);
        topLine.setBackgroundColor(com.lorlerex.app.ResourceUtils.getColor(R.color.jq));
        contentLayout.addView(topLine, topParams);
        topLine.setVisibility(GONE);
    }

    /**
     * Places a view at the content frame's right, vertically centred (gravity 21 is RIGHT |
     * CENTER_VERTICAL); a null view is ignored.
     */
    public void setIconLayout(View iconView) {
        FrameLayout.LayoutParams params;
        if (iconView != null) {
            // Missing params become WRAP_CONTENT, and params of another class keep their width and
            // height. Existing FrameLayout params are reused with only their gravity changed.
            if (iconView.getLayoutParams() == null) {
                params = new FrameLayout.LayoutParams(-2, -2, 21);
            } else if (!(iconView.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
                params = new FrameLayout.LayoutParams(iconView.getLayoutParams().width, iconView.getLayoutParams().height, 21);
            } else {
                params = (FrameLayout.LayoutParams) iconView.getLayoutParams();
                params.gravity = 21;
            }

            int minMargin = com.lorlerex.app.ResourceUtils.getDimensionPixelSize(R.dimen.xu);
            // Raises the right margin to at least xu but keeps a larger one; for example, an
            // existing 40 px margin stays 40 when xu is smaller.
            if (params.rightMargin < minMargin) {
                params.rightMargin = minMargin;
            }
            contentLayout.addView(iconView, params);
        }
    }
}
