package com.dorratec.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dorratec.R;
import com.dorratec.login.LogoutEvent;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.server.StubServer;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.util.CryptoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A fresh start without a stored session: the app boots, connects to the server and shows the login page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;

    /** A fresh start: no key or login left in the engine's static state by an earlier test. */
    @Before
    public void clearSession() {
        // The engine keeps its RSA ciphers and login in statics that outlive a test in the same
        // JVM. Clearing them makes setup() a first start with no stored session.
        CryptoUtil.rsaEncryptCipher = null;
        CryptoUtil.rsaDecryptCipher = null;
        LoginManager.getInstance().clearLoginState();
    }

    /** The app's singletons outlive the test: closing the activity stops the engine and the boot state. */
    @After
    public void close() {
        if (controller != null) {
            // Runs the lifecycle back down in order. The app's singletons stay behind for the next
            // test, but the engine stops with the activity.
            controller.pause().stop().destroy();
        }
        StubServer.stop();
    }

    @Test
    public void freshStartConnectsAndShowsTheLoginPage() throws Exception {
        StubServer.startIfNotRunning();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A 30-second ceiling: if the server never answers, the asserts below fail instead of the
        // test hanging.
        long end = System.currentTimeMillis() + 30000;
        while ((AppBootManager.getInstance().getState() != AppState.LOGIN || !NetworkManager.getInstance().isConnected())
                && System.currentTimeMillis() < end) {
            // Boot work posted to the paused main looper only runs when it is idled. The network
            // answers on other threads, so the loop sleeps between idles to let them progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle, so whatever the state change posted has run before the page is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AppState.LOGIN, AppBootManager.getInstance().getState());
        assertTrue(NetworkManager.getInstance().isConnected());
        assertTrue(MainWindowManager.getInstance().getMainWindow().getTopPage() instanceof LogoutEvent);
        TextView login = (TextView) controller.get().findViewById(R.id.d0);
        assertTrue(login.isShown());
        assertEquals(controller.get().getString(R.string.dn), login.getText().toString());
    }
}
