/*
 * Clickable span for the coin value on ProfileCardView. It is drawn in one resource color, and a
 * tap calls the card listener's onCancel, which ProfileWindow turns into opening BlackListWindow.
 */
package com.dorratec.blacklist;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;

/**
 * 超链接视图
 */
class LinkSpan extends ClickableSpan {
    /**
     * 所属的主布局
     */
    final ProfileCardView owner;

    /**
     * 构造函数
     *
     * @param view 所属的主布局
     */
    LinkSpan(final ProfileCardView view) {
        owner = view;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the color is set; super is not called, so ClickableSpan's default underline is not
        // applied.
        ds.setColor(ResourceUtils.getColor(R.color.b0));
    }

    @Override
    public void onClick(View widget) {
        if (null != owner.listener) {
            owner.listener.onCancel();
        }
    }
}
