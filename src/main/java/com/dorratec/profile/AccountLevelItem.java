/*
 * Shows three account levels in a horizontal row, each an AccountLevelItemView with a divider line
 * between neighbours. init, run from the constructor, builds and sizes the row. update must then
 * be called with a profile to tint the level icons, mark which levels are reached and attach this
 * view as their click handler. onClick forwards taps on the first, second and third item to
 * onStateA, onStateB and onStateC of the listener set through setOnAccountLevelItemClickListener.
 */
package com.dorratec.profile;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.util.DeviceInfo;

/**
 * 账号等级组件
 * 
 */
public class AccountLevelItem extends LinearLayout implements View.OnClickListener {

    private AccountLevelItemView firstItem = null;
    private View firstDivider = null;

    private AccountLevelItemView secondItem = null;
    private View secondDivider = null;

    private AccountLevelItemView thirdItem = null;
    /**
     * Receives level taps; while it is null, taps are ignored.
     */
    private ProfileStateListener clickListener = null;

    public AccountLevelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    /**
     * 设置点击的时间处理
     * @param listener 点击监听
     */
    public void setOnAccountLevelItemClickListener(ProfileStateListener listener) {
        this.clickListener = listener;
    }

    /*
     *  更新对应的显示
     */
    public void update(Profile profile, int uin) {
        // Click handlers are attached here rather than in init, so taps do nothing until update
        // has run once.
        firstItem.setOnClickListener(this);
        secondItem.setOnClickListener(this);
        thirdItem.setOnClickListener(this);

        // 第一级始终处于选中状态
        boolean isItemAActive = true;
        boolean isItemBActive = false;
        boolean isItemCActive = false;

        // Hidden is checked first, so a hidden profile reaches all three levels even if it is also
        // restricted; a restricted one reaches the first two, and any other only the first.
        if (profile.isHidden()) {
            isItemCActive = true;
            isItemBActive = true;

        } else if (profile.isRestricted()) {
            isItemBActive = true;
        }

        Drawable drawableA = getResources().getDrawable(R.drawable.a0i);
        Drawable drawableB = getResources().getDrawable(R.drawable.a0k);
        Drawable drawableC = getResources().getDrawable(R.drawable.a0j);

        // 设置颜色过滤
        if (isItemAActive) {
            // A reached level gets its icon tinted with color b0, drawn only over the icon's own
            // pixels (SRC_ATOP), and is marked selected; a level not reached has any tint removed.
            drawableA.setColorFilter(ResourceUtils.getColor(R.color.b0), PorterDuff.Mode.SRC_ATOP);
            firstItem.setSelectedState(true);
            firstItem.setClickable(true);
        } else {
            drawableA.clearColorFilter();
            firstItem.setSelectedState(false);
            firstItem.setClickable(true);
        }

        if (isItemBActive) {
            drawableB.setColorFilter(ResourceUtils.getColor(R.color.b0), PorterDuff.Mode.SRC_ATOP);
            secondItem.setSelectedState(true);
            secondItem.setClickable(true);

        } else {
            drawableB.clearColorFilter();
            secondItem.setSelectedState(false);
            secondItem.setClickable(true);
        }

        if (isItemCActive) {
            drawableC.setColorFilter(ResourceUtils.getColor(R.color.b0), PorterDuff.Mode.SRC_ATOP);
            thirdItem.setSelectedState(true);
            thirdItem.setClickable(true);
        } else {
            drawableC.clearColorFilter();
            thirdItem.setSelectedState(false);
            thirdItem.setClickable(true);
        }

        firstItem.setAvatarDrawable(drawableA);
        secondItem.setAvatarDrawable(drawableB);
        thirdItem.setAvatarDrawable(drawableC);

        // Runs after the per-level setClickable(true) calls so that, when the shown profile is not
        // the logged-in user's, all three levels end up not clickable and only the owner can tap
        // them.
        if (uin != LoginManager.getInstance().getUin()) {
            firstItem.setClickable(false);
            secondItem.setClickable(false);
            thirdItem.setClickable(false);
        }
    }

    /**
     * 创建控制
     */
    private void init() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);

        // 分段显示控件
        firstItem = new AccountLevelItemView(this, getContext());
        firstItem.setLabelText(R.string.fm);
        addView(firstItem);
        firstDivider = createDivider();
        addView(firstDivider);

        secondItem = new AccountLevelItemView(this, getContext());
        secondItem.setLabelText(R.string.fn);
        addView(secondItem);
        secondDivider = createDivider();
        addView(secondDivider);

        thirdItem = new AccountLevelItemView(this, getContext());
        thirdItem.setLabelText(R.string.fo);
        addView(thirdItem);

        // 自适应分割线的位置
        int screenWidth = DeviceInfo.getScreenWidth();
        // Each level takes a sixth of the screen width; for example, a 1080-pixel screen gives
        // 180-pixel items.
        int itemSize = screenWidth / 6;

        firstItem.setSize(itemSize);
        // The divider gets the same width as an item and is pushed down by half of it, so with
        // 180-pixel items it is 180 wide with a 90-pixel top margin; this replaces the
        // WRAP_CONTENT width set in createDivider.
        LayoutParams lp = (LayoutParams) firstDivider.getLayoutParams();
        lp.width = itemSize;
        MarginLayoutParams mlp = (MarginLayoutParams) firstDivider.getLayoutParams();
        mlp.topMargin = itemSize / 2;

        secondItem.setSize(itemSize);
        lp = (LayoutParams) secondDivider.getLayoutParams();
        lp.width = itemSize;
        mlp = (MarginLayoutParams) secondDivider.getLayoutParams();
        mlp.topMargin = itemSize / 2;

        thirdItem.setSize(itemSize);
    }

    /**
     * 创建分割线
     * @return 视图
     */
    private View createDivider() {
        View divider = new View(getContext());
        // Height comes from dimension br and both side margins from hx; the width is overwritten
        // by init once the item size is known.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                ResourceUtils.getDimensionPixelSize(R.dimen.br));
        lp.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.hx);
        lp.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.hx);
        divider.setLayoutParams(lp);
        divider.setBackgroundResource(R.color.io);
        return divider;
    }

    @Override
    public void onClick(View v) {

        // Views are matched by identity, so only the three level items trigger a callback.
        if (null != clickListener) {
            if (v == secondItem) {
                clickListener.onStateB();
            } else if (v == thirdItem) {
                clickListener.onStateC();
            } else if (v == firstItem) {
                clickListener.onStateA();
            }
        }
    }
}
