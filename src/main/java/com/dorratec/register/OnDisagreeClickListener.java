/*
 * Forwards a tap on the disagree span of the policy text to VerifyCodeWindow.onDisagreeClick; the
 * tapped view is ignored.
 */
package com.dorratec.register;

import android.view.View;

import com.lorlerex.util.SpanClickListener;

class OnDisagreeClickListener implements SpanClickListener {

    final VerifyCodeWindow owner;

    OnDisagreeClickListener(VerifyCodeWindow verifycodewindow) {
        owner = verifycodewindow;
    }

    @Override
    public void onSpanClick(View view) {
        owner.onDisagreeClick();
    }
}
