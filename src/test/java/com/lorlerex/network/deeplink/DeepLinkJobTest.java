/*
 * Signs in through SignedInApp, builds the deep-link service from the intent the boot started and
 * waits until it has opened its server socket. It then sends a raw HTTP GET to the local port. The
 * service answers by starting a view intent; the test checks that the intent resolves to
 * MainActivity, hands it to the running activity and waits until a TopicListWindow is on top.
 */
package com.lorlerex.network.deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.dorratec.main.MainActivity;
import com.dorratec.setting.SignedInApp;
import com.dorratec.topic.TopicListWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.Callable;

/** A page on the device asks the local deep-link port for a page; the app opens at it. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobTest extends SignedInApp {

    /**
     * Held so the After method can destroy the service, which is built only inside the test.
     */
    private ServiceController<DeepLinkService> service;

    @After
    public void closeService() {
        service.destroy();
    }

    @Test
    public void aLocalRequestOpensTheNamedPage() throws Exception {
        signIn("anna@example.com", "anna1234");
        // Android runs the service the boot started.
        final Application application = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(application).getNextStartedService();
        // Other services may be started first, so the loop skips them until the deep-link
        // service's intent comes.
        while (!started.getComponent().getClassName().equals(DeepLinkService.class.getName())) {
            started = shadowOf(application).getNextStartedService();
        }
        service = Robolectric.buildService(DeepLinkService.class, started).create();
        // The test polls for the socket field instead of assuming create has opened it.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return service.get().serverSocket != null;
            }
        });

        // the topics page: the page of notification type 12
        Socket socket = new Socket("127.0.0.1", ServerThread.PORT);
        // The Host header and the blank line complete the request, so the service can answer it.
        socket.getOutputStream().write("GET /12 HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n".getBytes("US-ASCII"));
        InputStream in = socket.getInputStream();
        // Reads until the service closes the connection, so the request has been handled before
        // the test looks for the intent.
        while (in.read() >= 0) {
        }
        socket.close();

        final Intent[] link = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Each call takes the next started activity; intents without ACTION_VIEW are
                // passed over until the view intent comes.
                link[0] = shadowOf(application).getNextStartedActivity();
                return link[0] != null && Intent.ACTION_VIEW.equals(link[0].getAction());
            }
        });
        ResolveInfo target = application.getPackageManager().resolveActivity(link[0], 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        // Hands the intent to the activity that is already running, where the named page must then
        // open.
        app.newIntent(link[0]);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return top() instanceof TopicListWindow;
            }
        });
    }
}
