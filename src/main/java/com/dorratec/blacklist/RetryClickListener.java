/*
 * Routes a tap on ProfileCardView's retry button to the card listener's onConfirm; with no
 * listener set, nothing happens.
 */
package com.dorratec.blacklist;

import android.view.View;

/**
 * 重试点击监听器
 */
class RetryClickListener implements View.OnClickListener {
    /**
     * 所属资料卡视图
     */
    final ProfileCardView owner;

    /**
     * 构造函数
     *
     * @param view 所属资料卡视图
     */
    RetryClickListener(final ProfileCardView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        if (null != owner.listener) {
            owner.listener.onConfirm();
        }
    }
}
