package com.lorlerex.network.deeplink;

import static com.dorratec.setting.SignedInApp.await;
import static com.dorratec.setting.SignedInApp.top;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.dorratec.main.MainActivity;
import com.dorratec.notification.SignedInApp;
import com.dorratec.server.StubServer;
import com.dorratec.topic.TopicListWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.Callable;

/** A page on the device asks the local deep-link port for a page; the app opens at it. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobTest {

    private ActivityController<MainActivity> ui;
    private ServiceController<DeepLinkService> service;

    @After
    public void close() {
        service.destroy();
        ui.pause().stop().destroy();
        StubServer.stop();
    }

    @Test
    public void aLocalRequestOpensTheNamedPage() throws Exception {
        StubServer.startIfNotRunning();
        ui = SignedInApp.start("anna@example.com", "anna1234");
        // Android runs the service the boot started.
        final Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        while (!started.getComponent().getClassName().equals(DeepLinkService.class.getName())) {
            started = shadowOf(app).getNextStartedService();
        }
        service = Robolectric.buildService(DeepLinkService.class, started).create();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return service.get().serverSocket != null;
            }
        });

        // the topics page: the page of notification type 12
        Socket socket = new Socket("127.0.0.1", ServerThread.PORT);
        socket.getOutputStream().write("GET /12 HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n".getBytes("US-ASCII"));
        InputStream in = socket.getInputStream();
        while (in.read() >= 0) {
        }
        socket.close();

        final Intent[] link = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                link[0] = shadowOf(app).getNextStartedActivity();
                return link[0] != null && Intent.ACTION_VIEW.equals(link[0].getAction());
            }
        });
        ResolveInfo target = app.getPackageManager().resolveActivity(link[0], 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        ui.newIntent(link[0]);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return top() instanceof TopicListWindow;
            }
        });
    }
}
