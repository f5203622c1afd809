/*
 * Handles the reply to the agree or disagree request: on a reply, or once retries fail, it calls
 * AppBootManager.postLogout with the stored choice and dismisses the owner's progress dialog.
 */
package com.dorratec.register;

import com.dorratec.main.AppBootManager;
import com.lorlerex.network.RetryListener;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class VerifyRequestCallback extends RetryListener {

    final VerifyCodeWindow owner;

    final boolean agree;

    VerifyRequestCallback(VerifyCodeWindow verifycodewindow, boolean flag) {
        owner = verifycodewindow;
        agree = flag;
    }

    @Override
    public void onReply(Request<?> arg0, Request<?> arg1) {
        AppBootManager.getInstance().postLogout(agree);
        // progressDialog was set in submitVerify before this request was sent, so it exists by the
        // time this runs.
        owner.progressDialog.dismiss();
    }

    @Override
    public void onRetryFailed(Request<?> arg0, ErrorCode arg1) {
        AppBootManager.getInstance().postLogout(agree);
        owner.progressDialog.dismiss();
    }
}
