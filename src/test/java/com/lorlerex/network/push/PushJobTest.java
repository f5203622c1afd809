/*
 * Starts the stub server, signs in, then builds the push service from the intent the boot started
 * and registers its binder so that binds from the app reach it. After the activity is destroyed,
 * the stub server gets a like, and the test polls the notification manager's shadow until a
 * notification with the expected text appears.
 */
package com.lorlerex.network.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dorratec.server.StubServer;
import com.dorratec.setting.SignedInApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Callable;

/** When the UI stops, the push service polls the server with the stored session and shows what came as notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest extends SignedInApp {

    /**
     * Held so the After method can destroy the service, which is built only inside the test.
     */
    private ServiceController<PushReceiverService> service;

    @After
    public void closeService() {
        service.destroy();
    }

    @Test
    public void aLikeWhileTheUiIsStoppedIsPolledAndNotified() throws Exception {
        StubServer server = StubServer.startIfNotRunning();
        signIn("anna@example.com", "anna1234");

        // Android runs the service the boot started and hands its binder to the binds.
        Application application = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(application).getNextStartedService();
        // Other services may be started first, so the loop skips them until the push service's
        // intent comes.
        while (!started.getComponent().getClassName().equals(PushReceiverService.class.getName())) {
            started = shadowOf(application).getNextStartedService();
        }
        // The manifest puts the service in a process of its own; Robolectric still runs it in the
        // test's JVM.
        assertEquals("com.dorratec:service", application.getPackageManager().getServiceInfo(started.getComponent(), 0).processName);
        // Creates the service and delivers the started intent with flags 0 and start id 1.
        service = Robolectric.buildService(PushReceiverService.class, started).create().startCommand(0, 1);
        // Without this, a bindService call from the app would not reach the service built here.
        shadowOf(application).setComponentNameAndServiceForBindService(started.getComponent(), service.get().onBind(started));

        // Takes the activity through its pause, stop and destroy callbacks in order, as when it
        // leaves the screen.
        app.pause().stop().destroy();
        // the UI is gone: nothing is left to close
        app = null;
        // The like is made only after the UI is gone, so only the service can pick it up.
        server.like(100003, 100001);
        final NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // Checks all the posted notifications on each poll and ignores any whose text differs.
        await(new Callable<Boolean>() {
            public Boolean call() {
                for (Notification notification : shadowOf(manager).getAllNotifications()) {
                    if ("Clara likes you".equals(String.valueOf(shadowOf(notification).getContentText()))) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
