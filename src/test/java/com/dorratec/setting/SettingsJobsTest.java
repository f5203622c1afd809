/*
 * Runs MainActivity under Robolectric against the stub server and checks what the settings pages
 * send to the server and show. Each test signs in as ANNA through openSettings, which opens the
 * page with id 17, or through openDetail, which goes on to the page with id 44 and then to one of
 * its rows. The inherited tap clicks the innermost clickable view holding a text that starts with
 * the given string, then drains the main looper. Effects on the server are read back from Stored
 * inside await, which polls the looper for up to 30 seconds because replies arrive on other
 * threads.
 */
package com.dorratec.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorratec.R;
import com.dorratec.chat.ChatPage;
import com.dorratec.contact.ContactManager;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.login.LogoutEvent;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.MainActivity;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.profile.Profile;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.server.Stored;
import com.dorratec.server.StubServer;
import com.dorratec.ui.widget.SpaEditText;
import com.dorratec.vip.VipPage;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.locate.user.LoginManager;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** The settings pages' jobs from MainActivity against the stub server: the menu's settings, help pages, log out, delete the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends SignedInApp {

    @Test
    public void aVipsPrivacySwitchIsSavedToTheServer() throws Exception {
        // Done before openSettings, which performs the sign-in, so the server already holds this
        // when the client logs in.
        Stored.makeVip(ANNA);
        BasePage settings = openSettings();
        tap(settings, string(R.string.jq));
        tap(settings, string(R.string.bg));
        // The value reaches the server asynchronously, so the test polls until the stored map
        // holds "1" under key 210; "1".equals stays false instead of throwing while the key is
        // still absent.
        await(() -> "1".equals(Stored.settings(ANNA).get(210)));
        // The second tap is expected to close the settings page, so the test waits until it is no
        // longer the top page.
        awaitGone(settings);
    }

    @Test
    public void privacySwitchesOfAMemberWhoIsNoVipOpenTheVipPageAndSaveNothing() throws Exception {
        BasePage settings = openSettings();
        tap(settings, string(R.string.jq));
        // Without the VIP mark the same tap opens VipPage instead; awaitTop fails with the current
        // top page in its message if that never happens.
        awaitTop(VipPage.class);
        MainWindowManager.getInstance().getMainWindow().goBack(true);
        // goBack closes VipPage, and the await confirms the window returned to this same settings
        // object before its views are tapped again.
        await(() -> top() == settings);
        tap(settings, string(R.string.bg));
        awaitGone(settings);
        // The map is checked only after the page is gone; empty means neither tap stored any
        // setting.
        assertTrue(Stored.settings(ANNA).isEmpty());
    }

    @Test
    public void aNotificationSwitchIsSavedWhenLeavingItsPage() throws Exception {
        BasePage notifications = openDetail(string(R.string.j2));
        // Pins the page the row opened by its id.
        assertEquals(18, notifications.getPageId().id);
        tap(notifications, string(R.string.j4));
        // Leaving the page is followed by the await for "0" under key 201 on the server.
        MainWindowManager.getInstance().getMainWindow().goBack(true);
        await(() -> "0".equals(Stored.settings(ANNA).get(201)));
    }

    @Test
    public void aMatchInTheBackgroundIsNotNotifiedWhileItsSwitchIsOff() throws Exception {
        BasePage notifications = openDetail(string(R.string.j2));
        tap(notifications, string(R.string.k0));
        MainWindowManager.getInstance().getMainWindow().goBack(true);
        await(() -> "0".equals(Stored.settings(ANNA).get(211)));
        // A one-element array lets the lambda write the matched uin, since a captured local must
        // be effectively final.
        final int[] matched = {0};
        ContactManager.getInstance().addListener((uin, profile) -> matched[0] = uin);
        StubServer.startIfNotRunning().like(ANNA, 100002);
        // ANNA's like is sent while the app is in the foreground; the activity is then paused and
        // stopped, so the reverse like that completes the match arrives in the background.
        app.pause().stop();
        StubServer.startIfNotRunning().like(100002, ANNA);
        await(() -> matched[0] == 100002);
        // The listener firing proves the match reached the client; the 3000 ms idle gives any
        // notification time to be posted before the empty check.
        idle(3000);
        assertTrue(shadowOf((NotificationManager) app.get().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        // Brings the activity back to resumed, so the pause, stop and destroy in close() start
        // from the usual state.
        app.restart().resume();
    }

    @Test
    public void theHelpPageShowsTheServersPageInAWebView() throws Exception {
        BasePage help = openDetail(string(R.string.jj));
        // A Class argument makes find return the first WebView in tree order; its shadow records
        // the last URL loaded, compared with the string resource.
        WebView web = find(help.getPageData().view, WebView.class);
        assertEquals(string(R.string.jm), shadowOf(web).getLastLoadedUrl());
        // The same URL is then fetched from the test itself; the \A delimiter makes the Scanner
        // read the whole stream as one token.
        try (InputStream page = new URL(string(R.string.jm)).openStream()) {
            assertTrue(new java.util.Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("<html>"));
        }
    }

    @Test
    public void theUpdateCheckAsksTheServerAndSaysWhenNoNewerVersionIsOut() throws Exception {
        BasePage about = openDetail(string(R.string.jc));
        // tap matches by prefix, so the first clickable view whose text starts with "Version" is
        // clicked.
        tap(about, "Version");
        // The dialog comes after a server reply, so the await also has to cover getLatestDialog
        // being null until one is shown.
        await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.jz)) != null);
    }

    @Test
    public void shareAndRateHandTheAppToOtherApps() throws Exception {
        BasePage options = openDetail(null);
        tap(options, string(R.string.j0));
        // getNextStartedActivity pops the intent the tap started; if it is a chooser, EXTRA_INTENT
        // holds the inner intent, otherwise the text is on the intent itself.
        Intent share = shadowOf(app.get()).getNextStartedActivity();
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(string(R.string.j1), (sent == null ? share : sent).getStringExtra(Intent.EXTRA_TEXT));
        tap(options, string(R.string.k3));
        Intent rate = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The data string also serves as the failure message, so a wrong URI shows up in the
        // report.
        assertTrue(rate.getDataString(), rate.getDataString().contains(app.get().getPackageName()));
    }

    @Test
    public void logOutReturnsToTheLoginPageAndEndsTheSession() throws Exception {
        BasePage settings = openSettings();
        tap(settings, string(R.string.je));
        // Clicks the matching clickable view in the latest dialog.
        clickDialog(string(R.string.bc));
        awaitTop(LogoutEvent.class);
        assertEquals(AppState.LOGIN, AppBootManager.getInstance().getState());
        assertEquals(0, LoginManager.getInstance().getUin());
        // Awaited last, since the server only learns of the logout through a request.
        await(() -> Stored.sessionKey(ANNA) == null);
    }

    @Test
    public void deleteTheAccountWithAReasonThenLogOut() throws Exception {
        BasePage about = openDetail(string(R.string.jc));
        tap(about, string(R.string.jf));
        clickDialog(string(R.string.jf));
        // The confirmation leads to FeedbackWindow, whose page id must be 78.
        BasePage form = awaitTop(FeedbackWindow.class);
        assertEquals(78, form.getPageId().id);
        // The first entry of the string array is tapped, and Stored.feedback must list that same
        // text first.
        String reason = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.t)[0];
        tap(form, reason);
        ((EditText) find(form.getPageData().view, EditText.class)).setText("Met someone here");
        tap(form, string(R.string.k8));
        awaitTop(LogoutEvent.class);
        assertTrue(Stored.deleted(ANNA));
        // the feedback stays with the account
        assertEquals(Arrays.asList(reason, "Met someone here"), Stored.feedback(ANNA));
    }

    @Test
    public void anEmptyFeedbackIsNotSent() throws Exception {
        BasePage about = openDetail(string(R.string.jc));
        tap(about, string(R.string.jf));
        clickDialog(string(R.string.jf));
        BasePage form = awaitTop(FeedbackWindow.class);
        // Nothing is chosen or typed, so the send must do nothing: after a second of idling the
        // form is still on top and the account not deleted.
        tap(form, string(R.string.k8));
        idle(1000);
        assertEquals(form, top());
        assertFalse(Stored.deleted(ANNA));
    }

    @Test
    public void contactUsOpensTheOfficialAccountsChatAndSendsThere() throws Exception {
        BasePage options = openDetail(null);
        tap(options, string(R.string.iz));
        BasePage chat = awaitTop(ChatPage.class);
        // 100000 is the id the server's chat count and the local conversation lookup use below.
        assertEquals(100000, chat.getPageId().subId);
        SpaEditText input = find(chat.getPageData().view, SpaEditText.class);
        // Text goes into the SpaEditText's inner field, then its send button is clicked as a user
        // would.
        input.editText.setText("My photos do not upload");
        input.sendButton.performClick();
        // Done once the server counts one chat for 100000 and the latest local conversation for
        // "100000" has message type 1.
        await(() -> Stored.chats(100000) == 1 && ChatDaoHelper.getInstance().getLatestConversation("100000").getMsgType() == 1);
        // sent, the official chat stays a friend's (2), not a temporary one
        assertEquals(2, ChatDaoHelper.getInstance().getGroupByChatId("100000").getStatus().intValue());
    }

    /** The menu's own profile, then its settings row. */
    private BasePage openSettings() throws Exception {
        // On the first call signIn builds MainActivity; otherwise it logs out first and signs in
        // again.
        signIn("anna@example.com", "anna1234");
        app.get().findViewById(R.id.iq).performClick();
        // The 500 ms idle lets the page opened by the click come up before its view is looked up
        // on top().
        idle(500);
        top().getPageData().view.findViewById(R.id.dm).performClick();
        BasePage settings = awaitTop(MainSettingWindow.class);
        // Asserting id 17 fails early if the click opened a different page.
        assertEquals(17, settings.getPageId().id);
        return settings;
    }

    /** The settings' "more" page (44), then the row named (none: stay there). */
    private BasePage openDetail(String row) throws Exception {
        BasePage settings = openSettings();
        // tap matches by prefix, so only a row whose text starts with these three labels joined by
        // ", " is clicked.
        tap(settings, string(R.string.j2) + ", " + string(R.string.jc) + ", " + string(R.string.jj));
        final BasePage options = awaitTop(SettingDetailWindow.class);
        assertEquals(44, options.getPageId().id);
        if (row == null) {
            return options;
        }
        tap(options, row);
        // The tapped row replaces the top page; the await waits for that change, and whichever
        // page opened is returned.
        await(() -> top() != options);
        return top();
    }
}
