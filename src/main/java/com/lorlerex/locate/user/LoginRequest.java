/*
 * Handles the response to one authentication request. The decoded response is applied to
 * LoginManager, which stores the session and notifies session listeners, and then the caller's
 * LoginListener learns whether the account is new. A failure is reported and passed on to the
 * listener.
 */
package com.lorlerex.locate.user;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.network.ParseResult;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.report.ReportLogger;

class LoginRequest extends ResponseHandler<ResponseBody> {
    LoginListener listener;
    final LoginManager owner;

    public LoginRequest(LoginManager owner, LoginListener listener) {
        super(new ResponseBody());
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public ParseResult<ResponseBody> decodeResponse(Request<?> req) {
        return BaseEngine.getNetworkService().sendQuery(req);
    }

    @Override
    public void onSuccess(Request<?> req, ClientConfig resp, ResponseBody body) {
        boolean isNew = false;
        // applyLoginResponse must run first, because handleLoginResult saves and broadcasts the
        // uin that it derives from the account.
        this.owner.applyLoginResponse(resp.getEndpoint(), body);
        this.owner.handleLoginResult(body);
        if (this.listener != null) {
            if (body.getCount() > 0) {
                isNew = true;
            }
            this.listener.onResult(isNew);
            // The new-user report is sent once per user: the stored flag defaults to true and is
            // cleared here.
            if (UserSession.getInstance().isReportNewUser()) {
                UserSession.getInstance().setReportNewUser(false);
                ReportLogger.report(10003, "" + System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onFailure(Request<?> req, ErrorCode error) {
        // A failed login is only reported; the stored login state stays as it was.
        this.owner.reportLogout();
        if (this.listener != null) {
            this.listener.onFailure(error);
        }
    }
}
