/*
 * Card showing the current profile. Its weighted upper area holds a title, a prompt, a
 * ProgressBarView and, when score and state are both zero, a retry button; a strip of three stat
 * values sits below it. User actions go out through the ItemCallback: the retry button calls
 * onConfirm via RetryClickListener, and a positive coin value is a LinkSpan that calls onCancel.
 * The profile is set once in the constructor, and the views are never rebuilt.
 */
package com.dorratec.blacklist;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.profile.Profile;
import com.dorratec.ui.dialog.ProgressTextView;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;

/**
 * 用户资料卡视图
 */
public class ProfileCardView extends LinearLayout {
    /**
     * 用户状态监听器
     */
    ItemCallback listener = null;
    /**
     * 用户信息
     */
    private Profile profile = null;

    /**
     * 构造函数
     *
     * @param ctx      关联活动环境
     * @param profile  用户信息
     * @param callback 用户状态回调
     */
    public ProfileCardView(final Context ctx, final Profile profile, final ItemCallback callback) {
        super(ctx);
        listener = callback;
        buildCard(profile);
    }

    /**
     * 构造视图
     *
     * @param data 用户资料
     */
    private void buildCard(final Profile data) {
        // profile is stored before any view is built because isNewMember, called further down,
        // reads it.
        profile = data;
        // The flag picks which pair of values feeds the progress bar: total and state when set,
        // count and score otherwise.
        boolean isQuestion = data.isFlagText1();
        // 整体采用上下结构
        setOrientation(LinearLayout.VERTICAL);
        // 设置背景
        setBackgroundResource(2131034274);

        LinearLayout upper = new LinearLayout(getContext());
        upper.setGravity(Gravity.CENTER);
        upper.setOrientation(LinearLayout.VERTICAL);
        // upper has weight 1 with wrap height, so it takes up the spare height and keeps the stat
        // strip at the bottom.
        addView(upper, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        // 创建头部
        SpaTextView title = new SpaTextView(getContext());
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setText(R.string.qs);
        title.setTextColor(ResourceUtils.getColor(R.color.ir));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimensionPixelSize(R.dimen.yk));
        Drawable tipDrawable = ResourceUtils
                .getDrawable(R.drawable.wg);
        tipDrawable.setBounds(0, 0, tipDrawable.getIntrinsicWidth(),
                tipDrawable.getIntrinsicHeight());
        title.setCompoundDrawables(tipDrawable, null, null, null);
        title.setCompoundDrawablePadding(ResourceUtils
                .getDimensionPixelSize(R.dimen.yl));
        LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayout.bottomMargin = ResourceUtils
                .getDimensionPixelSize(R.dimen.ym);
        upper.addView(title, titleLayout);

        SpaTextView prompts = new SpaTextView(getContext());
        prompts.setGravity(Gravity.CENTER_HORIZONTAL);
        prompts.setText(R.string.qt);
        prompts.setTextColor(ResourceUtils.getColor(R.color.is));
        prompts.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimensionPixelSize(R.dimen.yn));
        LinearLayout.LayoutParams promptsLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        promptsLayout.leftMargin = ResourceUtils
                .getDimensionPixelSize(R.dimen.yo);
        promptsLayout.rightMargin = ResourceUtils
                .getDimensionPixelSize(R.dimen.yo);
        upper.addView(prompts, promptsLayout);

        ProgressBarView imageView = new ProgressBarView(this, getContext(), isQuestion,
                isQuestion ? data.getTotalValue() : data.getCountValue(),
                isQuestion ? data.getStateValue() : data.getScoreValue());
        LinearLayout.LayoutParams imageLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same padding goes above and below the bar, and its margins match ItemListView's
        // first row.
        int padding = ResourceUtils.getDimensionPixelSize(R.dimen.p);
        imageView.setPadding(0, padding, 0, padding);
        imageLayout.topMargin = ResourceUtils
                .getDimensionPixelSize(R.dimen.yq);
        imageLayout.leftMargin = ResourceUtils
                .getDimensionPixelSize(R.dimen.z2);
        imageLayout.rightMargin = ResourceUtils
                .getDimensionPixelSize(R.dimen.z2);
        upper.addView(imageView, imageLayout);

        // 两项数值均为0时显示按钮
        if (isNewMember()) {
            // The button uses the row height and margins of ItemListView's later rows, so it lines
            // up like one more row.
            LinearLayout.LayoutParams btnLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ResourceUtils.getDimensionPixelSize(R.dimen.z3));
            btnLayout.topMargin = ResourceUtils
                    .getDimensionPixelSize(R.dimen.yr);
            btnLayout.leftMargin = ResourceUtils
                    .getDimensionPixelSize(R.dimen.z2);
            btnLayout.rightMargin = ResourceUtils
                    .getDimensionPixelSize(R.dimen.z2);
            ProgressTextView retryBtn = new ProgressTextView(getContext());
            // showText comes before setText, and updateStyle(true, true) gives the button the same
            // look as a selected list row.
            retryBtn.showText();
            retryBtn.setText(ResourceUtils.getString(R.string.qy));
            retryBtn.setOnClickListener(new RetryClickListener(this));
            retryBtn.updateStyle(true, true);
            upper.addView(retryBtn, btnLayout);
        }

        // 创建状态
        LinearLayout stateView = new LinearLayout(getContext());
        // A horizontal strip of three stat items. Only the coin item can be a link, and only when
        // the coin value is above zero; zero or negative values are plain text.
        stateView.setBackgroundResource(R.drawable.wh);
        stateView.setOrientation(LinearLayout.HORIZONTAL);
        stateView.setGravity(Gravity.CENTER);
        stateView.addView(createStatItem(ResourceUtils.getString(R.string.qv), data.getCoinValue() + "",
                data.getCoinValue() > 0));
        stateView.addView(createStatItem(ResourceUtils.getString(R.string.qw), data.getPointValue() + "", false));
        stateView.addView(createStatItem(ResourceUtils.getString(R.string.qx), data.getGiftValue() + "", false));
        addView(stateView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 判断两项数值是否均为0
     *
     * @return 两项数值均为0时返回true
     */
    final boolean isNewMember() {
        // Reads score and state regardless of isFlagText1. With the flag set the bar shows total
        // and state; with it clear, count and score.
        return profile.getScoreValue() == 0
                && profile.getStateValue() == 0;
    }

    /**
     * 创建状态项目
     *
     * @param fieldName 字段名称
     * @param fieldVal  字段值
     * @param enabled   启用标识
     * @return 返回构造的文本视图
     */
    private SpaTextView createStatItem(final String fieldName, final String fieldVal, final boolean enabled) {
        // The text is name, newline, value. For a 4-character name and value "12" the text is 7
        // characters: bold covers [0, 4), and the size span and any link cover [5, 7), skipping
        // the newline at 4.
        SpannableStringBuilder str = new SpannableStringBuilder(fieldName + "\n" + fieldVal);
        // 加粗
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, fieldName.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 改变字体大小
        str.setSpan(
                new AbsoluteSizeSpan(ResourceUtils.
                        getDimensionPixelSize(R.dimen.z5)), fieldName.length() + 1,
                str.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置超链接
        if(enabled) {
            str.setSpan(new LinkSpan(this), fieldName.length() + 1, str.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        SpaTextView view = new SpaTextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(str);
        view.setTextColor(ResourceUtils.getColor(R.color.ir));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimensionPixelSize(R.dimen.z4));
        // Each item has weight 1, so the three items split the strip's width.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        // LinkMovementMethod is what lets a LinkSpan receive taps. It is set on every item,
        // including those without a link.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }
}
