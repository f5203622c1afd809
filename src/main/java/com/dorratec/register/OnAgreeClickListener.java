/*
 * Forwards a tap on the agree span of the policy text to VerifyCodeWindow.onAgreeClick; the tapped
 * view is ignored.
 */
package com.dorratec.register;

import android.view.View;

import com.lorlerex.util.SpanClickListener;

class OnAgreeClickListener implements SpanClickListener {

    final VerifyCodeWindow owner;

    OnAgreeClickListener(VerifyCodeWindow verifycodewindow) {
        owner = verifycodewindow;
    }

    @Override
    public void onSpanClick(View view) {
        owner.onAgreeClick();
    }
}
