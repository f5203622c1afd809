package com.dorratec.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorratec.R;
import com.dorratec.chat.ChatPage;
import com.dorratec.login.LogoutEvent;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.MainActivity;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.profile.PhotoUploadWindow;
import com.dorratec.profile.Profile;
import com.dorratec.recommend.EnvelopDialog;
import com.dorratec.recommend.RecommendManager;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.server.Stored;
import com.dorratec.server.StubServer;
import com.dorratec.user.UserPreferences;
import com.dorratec.vip.VipPage;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.Term;
import com.lorlerex.util.CryptoUtil;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The app from MainActivity against the stub server, as the job tests drive it: the sign-in, taps on texts, the server's replies awaited. */
public abstract class SignedInApp {

    /**
     * The member number the Stored calls take for the member the tests sign in as.
     */
    public static final int ANNA = 100001;

    public ActivityController<MainActivity> app;

    /** A fresh start: no key or login left in the engine's static state by an earlier test. */
    @Before
    public void startServer() throws Exception {
        CryptoUtil.rsaEncryptCipher = null;
        CryptoUtil.rsaDecryptCipher = null;
        LoginManager.getInstance().clearLoginState();
        // close() stops the server, so each test starts one.
        StubServer.startIfNotRunning();
    }

    @After
    public void close() throws Exception {
        if (app != null) {
            // Logged out before the activity is destroyed.
            logout();
            app.pause().stop().destroy();
        }
        // Animations are static and would run on into the next test.
        ValueAnimator.clearAllAnimations();
        // Stopped only after the log out has let the last requests be answered.
        StubServer.stop();
    }

    /** Logs out once the replies of the requests sent have landed: a later one finds the member's database closed. */
    public static void logout() throws Exception {
        // Reads the connection's pending list by field name; renaming either field breaks this.
        List<?> awaiting = ReflectionHelpers.getField(ReflectionHelpers.getField(NetworkManager.getInstance(), "connection"), "pending");
        // At most 250 rounds of 20 ms, about 5 s of looper time, then the log out goes ahead
        // anyway.
        for (int i = 0; i < 250 && !awaiting.isEmpty(); i++) {
            idle(20);
        }
        BaseEngine.getInstance().logout();
    }

    // ---------------------------------------------------------------- the app as a user drives it

    public void signIn(String mail, String password) throws Exception {
        if (app == null) {
            AppBootManager.getInstance().startBoot();
            app = Robolectric.buildActivity(MainActivity.class).setup();
        } else {
            // a page still sliding in takes no other page, and the home page's fetch is answered first
            awaitSettled();
            // State 1 is the home page's fetch still out.
            await(() -> RecommendManager.getInstance().getState() != 1);
            AppBootManager.getInstance().postLogout(false);
        }
        // Both paths must reach the login state before the email login is sent.
        await(() -> AppBootManager.getInstance().getState() == AppState.LOGIN);
        Profile profile = new Profile(false);
        profile.type7Value = mail;
        AppBootManager.getInstance().loginByEmail(mail, password, profile.buildRequest(false), false);
        // a VIP (0x800) without flag bit 27 gets the photo upload page (62) over home, as PageWindow.onProfileChanged says
        await(() -> top() instanceof RecommendPage || top() instanceof PhotoUploadWindow);
        // Two seconds for the home page's first replies to land.
        idle(2000);
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    public static BasePage top() {
        return MainWindowManager.getInstance().getMainWindow().getTopPage();
    }

    public static BasePage awaitTop(final Class<?> type) throws Exception {
        try {
            await(() -> type.isInstance(top()));
        } catch (AssertionError e) {
            // Names the page actually on top when the wait fails.
            throw new AssertionError("top: " + top(), e);
        }
        // 300 ms for the page's opening to run on.
        idle(300);
        return top();
    }

    /** Until the top page has finished opening: a window busy with a transition takes no new page. */
    public static void awaitSettled() throws Exception {
        await(() -> !MainWindowManager.getInstance().getMainWindow().isTransitioning());
    }

    public static void awaitGone(final BasePage page) throws Exception {
        await(() -> top() != page);
    }

    /** Taps the innermost clickable view that holds the text (a row, a title bar button), unless a touch can't: it is disabled. */
    public static void tap(BasePage page, String text) {
        View view = clickable(page.getPageData().view, text);
        assertNotNull(text, view);
        if (view.isEnabled()) {
            view.performClick();
        }
        // Runs the posted work, so the tap's effect is there when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View clickable(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are searched before the view itself, so the innermost match wins.
                View found = clickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // A view counts only with its own listener and the text somewhere under it.
        return view.hasOnClickListeners() && find(view, text) != null ? view : null;
    }

    public static void clickDialog(String text) throws Exception {
        View button = clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, button);
        button.performClick();
        // 100 ms for the dialog to close and its action to start.
        idle(100);
    }

    /** The first shown view with the text (or its start), or of the class. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Object what) {
        // A Class matches by type; anything else is taken as a String and matched as a prefix, so
        // "Version" finds "Version 2".
        if (what instanceof Class ? ((Class<?>) what).isInstance(view)
                : view instanceof TextView && ((TextView) view).getText().toString().startsWith((String) what)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every view of the class under the view, in tree order. */
    public static <T> List<T> findAll(View view, Class<T> type) {
        List<T> out = new ArrayList<T>();
        // The view itself before its children, for tree order.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(findAll(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    /** Types into the form field (or the field inside it) as the user does, then moves on. */
    public static void type(View page, int id, String text) {
        EditText edit = find(page.findViewById(id), EditText.class);
        // Focused before and cleared after, so a field that takes its value on losing focus sees
        // the text.
        edit.requestFocus();
        edit.setText(text);
        edit.clearFocus();
    }

    /** A profile's value under a key, as the server stores it. */
    public static String term(Notice3 profile, int key) {
        for (Term term : profile.getSections()) {
            // The first term with the key wins; null when none has it.
            if (term.getKey() == key) {
                return term.getValue();
            }
        }
        return null;
    }

    /** The shown texts under the view, a line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // An invisible or gone view adds nothing, and neither do its children.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    public static void awaitText(final View root, final String text) throws Exception {
        await(() -> texts(root).contains(text));
    }

    /** Once the friend sync of the sign-in is in, no "It's a match!" shows. */
    public static void assertNoMatchDialog() throws Exception {
        // A non-null mode for match info 4 marks the sign-in's friend sync as in.
        await(() -> UserPreferences.getInstance().getMatchInfo(4).getMode() != null);
        // A second for a match dialog that would follow the sync.
        idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog instanceof EnvelopDialog && dialog.isShowing());
    }

    public static void awaitDialog(final String text) throws Exception {
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog still showing counts, not the last one ever shown.
            return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
        });
    }

    public static void idle(long millis) throws Exception {
        // Steps of 20 ms: 2000 gives 100 steps, under 20 gives one step, 0 gives none.
        for (long i = 0; i < millis; i += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Real sleep lets the server's threads reply between steps.
            Thread.sleep(5);
        }
    }

    /** Runs the main looper until the condition holds (the server's replies come on other threads). */
    public static void await(Callable<Boolean> done) throws Exception {
        // 30 s of real time, not looper time.
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            // Checked before each pass, so a condition that never holds fails after 30 s.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
