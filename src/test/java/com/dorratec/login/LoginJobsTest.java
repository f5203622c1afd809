package com.dorratec.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.dorratec.R;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.MainActivity;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.register.RegisterWindow;
import com.dorratec.register.RegisterWindow2;
import com.dorratec.server.StubServer;
import com.dorratec.setting.SignedInApp;
import com.lorlerex.network.proto.Notice3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Signing in from the login page (47) against the stub server: by e-mail (53) and by Facebook. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends SignedInApp {

    /** Facebook (the sign-in stand-in's identity): a new account, so the registration steps open with its profile. */
    @Test
    public void facebookLoginOfANewAccountOpensRegistration() throws Exception {
        openLoginPage();
        app.get().findViewById(R.id.d1).performClick();
        awaitTop(RegisterWindow2.class);
        assertEquals(AppState.REGISTER, AppBootManager.getInstance().getState());
        // The profile the server keeps for this account id, with term 7 holding the e-mail.
        Notice3 account = StubServer.startIfNotRunning().profile(1, "100000000000001");
        assertEquals("Local T.", account.getTitle());
        assertEquals("local.tester@localhost", term(account, 7));
    }

    @Test
    public void emailLoginShowsTheHomePage() throws Exception {
        RegisterWindow form = openForm(R.id.d0);
        type(form.getPageData().view, R.id.ig, "anna@example.com");
        type(form.getPageData().view, R.id.ij, "anna1234");
        form.getPageData().view.findViewById(R.id.im).performClick();
        awaitTop(RecommendPage.class);
    }

    /** The log-in form: both fields needed, a password of 6 or more; a wrong password is -1064's error. */
    @Test
    public void loginFormRefusesAShortPasswordAndShowsAWrongOnesError() throws Exception {
        RegisterWindow form = openForm(R.id.d0);
        View sign = form.getPageData().view.findViewById(R.id.im);
        type(form.getPageData().view, R.id.ig, "anna@example.com");
        // The button gets no listener until both fields are filled.
        assertFalse(sign.hasOnClickListeners());
        // Four characters, below the minimum of 6: a dialog opens and the state stays LOGIN, with
        // no request made.
        type(form.getPageData().view, R.id.ij, "anna");
        sign.performClick();
        awaitDialog(string(R.string.dm));
        assertEquals(AppState.LOGIN, AppBootManager.getInstance().getState());

        // Closed first so the next wait finds the dialog the server's answer opens.
        ShadowDialog.getLatestDialog().dismiss();
        type(form.getPageData().view, R.id.ij, "wrong-password");
        sign.performClick();
        awaitDialog(string(R.string.dm));
        assertEquals(AppState.LOGIN_EMAIL_OR_PASSWORD_ERROR, AppBootManager.getInstance().getState());
        // After the server refuses, the form stays on top.
        assertTrue(top() == form);
    }

    /** The sign-up form: a malformed e-mail is not asked about, a taken one is refused by the server's check. */
    @Test
    public void signUpFormRefusesAMalformedOrTakenEmail() throws Exception {
        RegisterWindow form = openForm(R.id.cz);
        View sign = form.getPageData().view.findViewById(R.id.im);
        final ImageView status = (ImageView) form.getPageData().view.findViewById(R.id.ii);
        type(form.getPageData().view, R.id.ig, "anna@example");
        type(form.getPageData().view, R.id.ij, "secret1234");
        // The a1u icon marks the e-mail as refused; a malformed one gets it without asking the
        // server.
        assertEquals(R.drawable.a1u, shadowOf(status.getDrawable()).getCreatedFromResId());
        assertFalse(sign.hasOnClickListeners());

        type(form.getPageData().view, R.id.ig, "anna@example.com");
        type(form.getPageData().view, R.id.ij, "secret1234");
        // The server's check answers later, so the test waits for the icon to show.
        await(() -> status.isShown() && shadowOf(status.getDrawable()).getCreatedFromResId() == R.drawable.a1u);
        assertFalse(sign.hasOnClickListeners());
        assertEquals(AppState.LOGIN, AppBootManager.getInstance().getState());
    }

    private void openLoginPage() throws Exception {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        // Boot must reach LOGIN with the login page on top before any button is used.
        await(() -> AppBootManager.getInstance().getState() == AppState.LOGIN && top() instanceof LogoutEvent);
    }

    /** The login page shows, then the user taps one of its buttons (sign up cz, log in d0) and the form opens. */
    private RegisterWindow openForm(int button) throws Exception {
        openLoginPage();
        app.get().findViewById(button).performClick();
        RegisterWindow form = (RegisterWindow) awaitTop(RegisterWindow.class);
        // Lets the form finish opening before the test types into it.
        awaitSettled();
        return form;
    }
}
