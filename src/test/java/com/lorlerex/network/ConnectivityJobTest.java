/*
 * Sends the connectivity-change broadcast to the application and idles the main looper so the
 * manifest's receiver runs. The test then walks the queue of started services until the push
 * service's intent turns up and checks its action.
 */
package com.lorlerex.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorlerex.network.push.PushReceiverService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The network back, as Android broadcasts it to the manifest's receiver while no UI runs: the push service is started to reconnect. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityJobTest {

    @Test
    public void theNetworkBackWithoutTheUiStartsThePushService() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // Other services may be started first, so the loop skips them; if the push service never
        // starts, getNextStartedService returns null and the test fails on it.
        while (!started.getComponent().getClassName().equals(PushReceiverService.class.getName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals("com.lorlerex.service.ACTION_NETWORKCHG", started.getAction());
    }
}
