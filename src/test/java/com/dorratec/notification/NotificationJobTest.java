package com.dorratec.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.MainActivity;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.profile.Profile;
import com.dorratec.recommend.RecommendPage;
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

import java.util.concurrent.Callable;

/** Anna is signed in; what reaches her while the app is in the background shows as a notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {

    private ActivityController<MainActivity> controller;
    private StubServer server;

    @Before
    public void signIn() throws Exception {
        CryptoUtil.rsaEncryptCipher = null;
        CryptoUtil.rsaDecryptCipher = null;
        LoginManager.getInstance().clearLoginState();
        server = StubServer.startIfNotRunning();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return AppBootManager.getInstance().getState() == AppState.LOGIN && NetworkManager.getInstance().isConnected();
            }
        });
        Profile profile = new Profile(false);
        profile.type7Value = "anna@example.com";
        AppBootManager.getInstance().loginByEmail("anna@example.com", "anna1234", profile.buildRequest(false), false);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return top() instanceof RecommendPage;
            }
        });
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        StubServer.stop();
    }

    @Test
    public void aMatchInTheBackgroundIsNotifiedAndItsTapOpensTheChat() throws Exception {
        server.like(100001, 100002);
        controller.pause().stop();
        server.like(100002, 100001);
        final NotificationManager manager = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !shadowOf(manager).getAllNotifications().isEmpty();
            }
        });
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Bruno liked you", shadowOf(notification).getContentText().toString());

        controller.restart().resume();
        notification.contentIntent.send();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !(top() instanceof RecommendPage);
            }
        });
        assertEquals(12, top().getPageId().id);
        assertEquals(100002, top().getPageId().subId);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    private static BasePage top() {
        return MainWindowManager.getInstance().getMainWindow().getTopPage();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
