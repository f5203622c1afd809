/*
 * Shows a verification page as an overlay, with the profile's type7Value in its text. A 60-second
 * resend countdown uses a last send time kept in UserPreferences, so reopening the page resumes
 * the wait, and the resend button stays off until CountdownTask posts EnableResendTask. The two
 * policy links send a basic request with agree true or false and show a progress dialog that
 * VerifyRequestCallback dismisses. While opened, the page listens to ProfileManager and posts
 * HideProgressTask once the profile is no longer flagged.
 */
package com.dorratec.register;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.net.packet.RequestSender;
import com.dorratec.profile.ProfileChangeListener;
import com.dorratec.profile.ProfileManager;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.BitmapUtils;
import com.lorlerex.util.MessageHandler;
import com.lorlerex.util.UiUtils;

import java.util.Timer;

public class VerifyCodeWindow extends BasePage implements View.OnClickListener, ProfileChangeListener {

    SpaTextView resendButton = null;

    /**
     * Created by startCountdown and cancelled by CountdownTask when the count reaches zero.
     */
    Timer countdownTimer = null;

    private SpaTextView policyText = null;

    /**
     * Created only when a verify request is built; VerifyRequestCallback dismisses it on reply or
     * final failure.
     */
    Dialog progressDialog = null;

    View contentView;

    public VerifyCodeWindow() {
        pageId.id = 55;
        initView();
        TitleBarFrame tbf = new VerifyCodeContent(this, getActivityContext(), false);
        pageData = new PageStack();
        pageData.view = tbf;
        pageData.scrollable = false;
        pageData.state = 0;
    }

    private void initView() {
        contentView = View.inflate(getActivityContext(), R.layout.bf, null);
        BitmapUtils.setBackgroundImage(contentView, R.drawable.a1d);
        SpaTextView tv = (SpaTextView)contentView.findViewById(R.id.jo);
        tv.setText(ResourceUtils.getFormattedString(R.string.dp,
                new Object[] {
                    ProfileManager.getInstance().getProfile().type7Value
                }));

        resendButton = (SpaTextView)contentView.findViewById(R.id.jp);
        // resend is allowed again 60 seconds after the last send
        if (!UserPreferences.getInstance().hasAutoSendVerifyEmail()) {
            UserPreferences.getInstance().setAutoSendVerifyEmail(true);
            UserPreferences.getInstance().setVerifyEmailLastSendTime(System.currentTimeMillis());
            startCountdown(60);
            setResendEnabled(false);
        } else {
            // Example: a send 25 s ago gives 60000 - 25000 = 35000 ms, so 35 seconds remain; a
            // send 70 s ago gives a negative value and resend is enabled at once.
            long remain = 60 * 1000 - System.currentTimeMillis()
                    + UserPreferences.getInstance().getVerifyEmailLastSendTime();
            // The division comes before the cast, so a large gap stays within int range.
            int remainSeconds = (int)(remain / 1000);
            if (remainSeconds <= 0) {
                setResendEnabled(true);
            } else {
                setResendEnabled(false);
                startCountdown(remainSeconds);
            }
        }
        policyText = (SpaTextView)contentView.findViewById(R.id.jq);
        // Two clickable spans in the policy text lead to onAgreeClick and onDisagreeClick, both
        // drawn in color ax.
        UiUtils.setDualClickableSpans(policyText,
                ResourceUtils.getString(R.string.ds),
                ResourceUtils.getString(R.string.dt),
                ResourceUtils.getString(R.string.du),
                ResourceUtils.getColor(R.color.ax),
                new OnAgreeClickListener(this),
                new OnDisagreeClickListener(this));
        // A highlight color of 0 is transparent, so a tapped span is not shaded.
        policyText.setHighlightColor(0);

    }

    final void onAgreeClick() {
        // Agree, disagree and resend each report their own code under 10603.
        ReportLogger.report(pageId.id, 10603, 20010);
        submitVerify(true);
    }

    final void onDisagreeClick() {
        ReportLogger.report(pageId.id, 10603, 20011);
        submitVerify(false);
    }

    private void submitVerify(boolean agree) {
        // When sendBasicRequest returns null, no dialog is shown and nothing is sent.
        final MsgPacket msg = RequestSender.sendBasicRequest(new VerifyRequestCallback(this, agree));
        if (msg != null) {
            // The dialog exists before the request goes out: the reply may come at once.
            progressDialog = DialogUtil.createProgressDialog(getActivityContext(), -1, null);
            progressDialog.show();
            NetworkManager.getInstance().sendRequest(msg);
        }
    }

    private void startCountdown(int remain) {
        countdownTimer = new Timer();
        // A delay of 0 makes the first tick, and so the first label update, happen at once, then
        // one per second.
        countdownTimer.scheduleAtFixedRate(new CountdownTask(this, remain), 0, 1 * 1000);
    }

    /**
     * Enabled: label dq, full opacity and this page as click handler. Disabled: 40% opacity and no
     * handler; the label is left for the countdown to write.
     */
    void setResendEnabled(boolean enable) {
        if (enable) {
            resendButton.setText(R.string.dq);
            resendButton.setAlpha(1.0f);
            resendButton.setOnClickListener(this);
        } else {
            resendButton.setAlpha(0.4f);
            resendButton.setClickable(false);
            resendButton.setOnClickListener(null);
        }
    }

    @Override
    public void onOpened() {
        super.onOpened();
        // Added in onOpened and removed in onPause, so a paused page gets no profile callbacks
        // until onOpened runs again.
        ProfileManager.getInstance().addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ProfileManager.getInstance().removeListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the resend button, id jp, is handled; clicks on other views do nothing.
        switch (view.getId()) {
            case R.id.jp:
                onResendClick();
                break;
        }
    }

    private void onResendClick() {
        ReportLogger.report(pageId.id, 10603, 20009);
        // The send time is saved before the request is built, so the wait survives leaving and
        // reopening the page even when no request goes out.
        UserPreferences.getInstance().setVerifyEmailLastSendTime(System.currentTimeMillis());
        startCountdown(60);
        setResendEnabled(false);
        final MsgPacket msg = RequestSender.sendProfileBinding(new VerifyCodeRequest(this));
        if (msg != null) {
            NetworkManager.getInstance().sendRequest(msg);
        }
    }

    @Override
    public Bundle navigateBack() {
        BitmapUtils.recycleBackground(contentView);
        return super.navigateBack();
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public void refreshPage() {
        setParam(2, (byte) 0);
    }

    @Override
    public void onProfileChanged() {
        // The check runs on every profile change; a profile that is still flagged leaves the page
        // as it is.
        if (!ProfileManager.getInstance().getProfile().isFlagged()) {
            MessageHandler.post2(new HideProgressTask(this));
        }
    }

}
