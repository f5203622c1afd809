/*
 * Boots MainActivity against the stub server and waits for the boot to reach the login state. It
 * then hands each intent the app sent to ReportService to one service instance built by
 * Robolectric, because Robolectric only records started services and does not run them. The test
 * passes once the server's store holds an AttributeList report with at least one item, and the
 * teardown closes the activity and stops the server.
 */
package com.dorratec.server;

import static com.dorratec.setting.SignedInApp.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.MainActivity;
import com.libs.b.a.f;
import com.lorlerex.network.proto.AttributeList;
import com.lorlerex.report.ReportService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** The reports of a start (ReportLogger) reach the report port of this machine that the app's setting names. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobTest {

    /**
     * Assigned by the test and closed in the teardown, which takes the activity back through
     * pause, stop and destroy in lifecycle order.
     */
    private ActivityController<MainActivity> ui;

    @After
    public void close() {
        ui.pause().stop().destroy();
        StubServer.stop();
    }

    @Test
    public void theStartsReportsReachTheReportServer() throws Exception {
        final StubServer server = StubServer.startIfNotRunning();
        ui = Robolectric.buildActivity(MainActivity.class).setup();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return AppBootManager.getInstance().getState() == AppState.LOGIN;
            }
        });
        // Android hands each intent the app sent the report service to the one running service.
        Application app = RuntimeEnvironment.getApplication();
        ReportService service = Robolectric.buildService(ReportService.class).create().get();
        // Counts up from 1 for each delivered intent, so every onStartCommand call gets its own
        // start id, as a running service would.
        int startId = 0;
        // Robolectric queues the intents passed to startService; each call takes the next one off
        // the queue and returns null once the queue is empty.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            // Intents for other services are taken off the queue too, but are not delivered.
            if (started.getComponent().getClassName().equals(ReportService.class.getName())) {
                service.onStartCommand(started, 0, ++startId);
            }
        }
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The list is copied while the store's own lock is held, the lock the store's
                // users synchronize on, so iteration does not run over a list that is changing.
                synchronized (server.store) {
                    for (f report : new ArrayList<f>(server.store.reports)) {
                        if (report instanceof AttributeList && ((AttributeList) report).getItemCount() > 0) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }
}
