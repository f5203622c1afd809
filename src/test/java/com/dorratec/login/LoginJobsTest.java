package com.dorratec.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratec.R;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.MainActivity;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.register.RegisterWindow;
import com.dorratec.register.RegisterWindow2;
import com.dorratec.server.StubServer;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.Term;
import com.lorlerex.util.CryptoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Signing in from the login page (47) against the stub server: by e-mail (53) and by Facebook. */
// The methods share the app's statics; the e-mail login runs first, before another leaves the window without its pages.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private static StubServer server;
    private ActivityController<MainActivity> app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startIfNotRunning();
    }

    /** Facebook (the sign-in stand-in's identity): a new account, so the registration steps open with its profile. */
    @Test
    public void facebookLoginOfANewAccountOpensRegistration() throws Exception {
        openLoginPage();
        app.get().findViewById(R.id.d1).performClick();
        awaitTopPage(RegisterWindow2.class);
        assertEquals(AppState.REGISTER, AppBootManager.getInstance().getState());
        Notice3 account = server.profile(1, "100000000000001");
        assertEquals("Local T.", account.getTitle());
        assertEquals("local.tester@localhost", term(account, 7));
    }

    /** A fresh start: no key or login left in the engine's static state by an earlier test. */
    @Before
    public void clearSession() {
        CryptoUtil.rsaEncryptCipher = null;
        CryptoUtil.rsaDecryptCipher = null;
        LoginManager.getInstance().clearLoginState();
    }

    @After
    public void closeApp() {
        if (app != null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            app.pause().stop().destroy();
        }
    }

    @Test
    public void emailLoginShowsTheHomePage() throws Exception {
        RegisterWindow form = openForm(R.id.d0);
        type(form, R.id.ig, "anna@example.com");
        type(form, R.id.ij, "anna1234");
        form.getPageData().view.findViewById(R.id.im).performClick();
        awaitTopPage(RecommendPage.class);
    }

    /** The log-in form: both fields needed, a password of 6 or more; a wrong password is -1064's error. */
    @Test
    public void loginFormRefusesAShortPasswordAndShowsAWrongOnesError() throws Exception {
        RegisterWindow form = openForm(R.id.d0);
        View sign = form.getPageData().view.findViewById(R.id.im);
        type(form, R.id.ig, "anna@example.com");
        assertFalse(sign.hasOnClickListeners());
        type(form, R.id.ij, "anna");
        sign.performClick();
        awaitDialog(R.string.dm);
        assertEquals(AppState.LOGIN, AppBootManager.getInstance().getState());

        ShadowDialog.getLatestDialog().dismiss();
        type(form, R.id.ij, "wrong-password");
        sign.performClick();
        awaitDialog(R.string.dm);
        assertEquals(AppState.LOGIN_EMAIL_OR_PASSWORD_ERROR, AppBootManager.getInstance().getState());
        assertTrue(top() == form);
    }

    /** The sign-up form: a malformed e-mail is not asked about, a taken one is refused by the server's check. */
    @Test
    public void signUpFormRefusesAMalformedOrTakenEmail() throws Exception {
        RegisterWindow form = openForm(R.id.cz);
        View sign = form.getPageData().view.findViewById(R.id.im);
        final ImageView status = (ImageView) form.getPageData().view.findViewById(R.id.ii);
        type(form, R.id.ig, "anna@example");
        type(form, R.id.ij, "secret1234");
        assertEquals(R.drawable.a1u, shadowOf(status.getDrawable()).getCreatedFromResId());
        assertFalse(sign.hasOnClickListeners());

        type(form, R.id.ig, "anna@example.com");
        type(form, R.id.ij, "secret1234");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return status.isShown() && shadowOf(status.getDrawable()).getCreatedFromResId() == R.drawable.a1u;
            }
        });
        assertFalse(sign.hasOnClickListeners());
        assertEquals(AppState.LOGIN, AppBootManager.getInstance().getState());
    }

    private void openLoginPage() throws Exception {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppBootManager.getInstance().getState() == AppState.LOGIN && top() instanceof LogoutEvent;
            }
        });
    }

    /** The login page shows, then the user taps one of its buttons (sign up cz, log in d0). */
    private RegisterWindow openForm(int button) throws Exception {
        openLoginPage();
        app.get().findViewById(button).performClick();
        return (RegisterWindow) awaitTopPage(RegisterWindow.class);
    }

    /** A profile's value under a key, as the server stores it. */
    static String term(Notice3 profile, int key) {
        for (Term term : profile.getSections()) {
            if (term.getKey() == key) {
                return term.getValue();
            }
        }
        return null;
    }

    private static void awaitDialog(final int message) throws Exception {
        final String text = RuntimeEnvironment.getApplication().getString(message);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
            }
        });
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static void type(BasePage page, int id, String text) {
        EditText edit = (EditText) page.getPageData().view.findViewById(id);
        edit.requestFocus();
        edit.setText(text);
        // the next field takes the focus
        edit.clearFocus();
    }

    private static BasePage top() {
        return MainWindowManager.getInstance().getMainWindow().getTopPage();
    }

    private static BasePage awaitTopPage(final Class<?> type) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(top());
            }
        });
        return top();
    }

    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            assertTrue("timed out " + AppBootManager.getInstance().getState() + " " + top(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
