/*
 * Chooses a server and tracks the connection state (0 disconnected, 1 connecting, 2 connected),
 * completing waiting task steps when a search ends. checkTimeout starts a search by moving from 0
 * to 1 and connecting to a random saved server, or to the fallback when none is saved. Each
 * connect posts a ServerListRunnable. A list that arrives through the primary is saved and
 * triggers a reconnect; through any other server it is saved and marks the state connected. On
 * error, a server still in the saved list is removed and another is tried, the fallback moves on
 * to the primary, and a failed primary ends the search with an error.
 */
package com.lorlerex.network;

import android.os.Handler;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.TaskStep;
import com.lorlerex.network.proto.ClientProfile;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.NetworkUtils;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.request.SocketManager;
import com.lorlerex.report.EventTimer;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.settings.AppSettings;
import com.lorlerex.util.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ServerSelector {

    /**
     * Both addresses read the engine configuration during class initialisation, so the
     * configuration must be loaded before this class is first used. Comparisons against these two
     * constants are by identity.
     */
    public static final ServerAddress primaryServer = new ServerAddress(BaseEngine.getInstance().getConfig().description, 20031);

    public static final ServerAddress fallbackServer = new ServerAddress(BaseEngine.getInstance().getConfig().hint, 20031);

    /**
     * Set by stop and never cleared. After stop, replies only reset the state, and retries are
     * refused.
     */
    boolean shutDown = false;

    /**
     * Task steps waiting for the current search; notifyCallbacks completes them all together and
     * clears the list.
     */
    private ArrayList<TaskStep> pendingCallbacks = null;

    private byte state = 0; // 0 - disconnected 1 - connecting 2 - connected

    /**
     * Start time of the current search in ms, or 0 when there is none. checkTimeout uses it to
     * break out of a search that has run longer than 180 s.
     */
    private long lastConnectTime = 0l;

    /**
     * Number of servers tried in this search; notifyCallbacks reports it and sets it back to 0.
     */
    private int attemptCount = 0;

    SocketManager connection;

    Handler handler;

    public ServerSelector(SocketManager connection, Handler handler) {
        this.connection = connection;
        this.handler = handler;
        pendingCallbacks = new ArrayList<TaskStep>();
    }


    /**
     * A connect older than 180 s while the network is up clears the timestamp and resets the
     * state to disconnected; the state check below decides whether to proceed.
     */
    public void checkTimeout() {
        final long currentTime = System.currentTimeMillis();
        if (lastConnectTime > 0 && currentTime - lastConnectTime > 180 * 1000l && NetworkUtils.isNetworkAvailable()) {
            AppLogger.logMessage("connect server time out");
            lastConnectTime = 0l;
            setState((byte) 0);
        }
        // The check and the switch to 1 happen under one lock, so only one concurrent caller can
        // start a search.
        synchronized (this) {
            if (state != 0) {
                return;
            }
            setState((byte) 1);
        }

        // Timer 10500 is stopped in notifyCallbacks when the search ends.
        EventTimer.getInstance().start(10500);
        lastConnectTime = currentTime;
        connectToNextServer();
    }

    public void connectToNextServer() {
        attemptCount++;
        ArrayList<ServerAddress> list = AppSettings.getInstance().getServerList();
        if (list == null || list.isEmpty()) {
            connectTo(ServerSelector.fallbackServer);
        } else {
            // The random generator is seeded with the current time and picks uniformly from the
            // saved list.
            Random random = new Random(System.currentTimeMillis());
            connectTo(list.get(random.nextInt(list.size())));
        }
    }

    public void stop() {
        shutDown = true;
        notifyCallbacks("shut down");
    }

    private void connectTo(ServerAddress server) {
        // The ping is queued on the socket manager after the connect call, so it follows this
        // connect.
        connection.connect(server.host, server.port);
        connection.postTask(new ServerListRunnable(this, server));
    }

    /**
     * Applies the manager's retry rule and delay table, but resends through DelayedResendRunnable
     * on this selector's handler. Example: an allowed HOST_UNRESOLVED retry through a saved server
     * waits 2000 ms.
     */
    ErrorCode retryRequest(Request<?> request, ErrorCode error){
        if (!NetworkManager.getInstance().shouldRetry(request, error)) {
            return ErrorCode.MAX_RETRY;
        } else {
            handler.postDelayed(new DelayedResendRunnable(this, request), NetworkManager.getRetryDelay(error));
            return ErrorCode.SUCCESS;
        }
    }

    void onServerListReceived(ServerAddress server, List<ClientProfile> pages) {
        // Clearing the timestamp first keeps checkTimeout from treating a finished search as
        // stuck.
        lastConnectTime = 0l;
        if (shutDown) {
            setState((byte) 0);
        } else {
            ArrayList<ServerAddress> result = new ArrayList<ServerAddress>();
            for (ClientProfile page : pages) {
                result.add(new ServerAddress(page.getName(), page.getVersion()));
            }
            // The list is saved in both branches, so after the primary closes with SERVER_CHANGED,
            // the reconnect picks from this new list.
            AppSettings.getInstance().saveServerList(result);
            if (server == primaryServer) { // primary
                connection.close(ErrorCode.SERVER_CHANGED);
                connection.postTask(new ReconnectRunnable(this));
            } else { // fallback
                setState((byte) 2);
                onServerConnected(server);
                notifyCallbacks(null);
            }
        }
    }

    void onServerListError(ServerAddress server, ErrorCode error) {
        if (shutDown) {
            setState((byte) 0);
            lastConnectTime = 0l;
        } else if (AppSettings.getInstance().removeServer(server)) { // try remaining servers
            connectToNextServer();
        } else if (server == primaryServer) { // primary
            setState((byte) 0);
            lastConnectTime = 0l;
            onConnectFailed("no server attachable");
            notifyCallbacks("no server attachable");
        } else if (server == fallbackServer) { // fallback
            connectTo(primaryServer); // try primary server
        }
    }

    /**
     * Hooks for subclasses, left empty here; onServerConnected runs after the state becomes 2.
     */
    protected void onServerConnected(ServerAddress server) {
    }

    protected void onConnectFailed(String error) {
    }

    public boolean isConnected() {
        return state == 2;
    }

    protected synchronized void setState(byte state) {
        this.state = state;
    }

    /**
     * Completes the step at once when connected; otherwise it waits for notifyCallbacks. Null
     * steps and steps already waiting are ignored.
     */
    public synchronized void addCallback(TaskStep callback) {
        if (callback != null) {
            if (isConnected()) {
                callback.complete();
            } else if (!pendingCallbacks.contains(callback)) {
                pendingCallbacks.add(callback);
            }
        }
    }

    /**
     * A null error means the search succeeded. Every waiting step receives the same error string,
     * and the list is then emptied.
     */
    public synchronized void notifyCallbacks(String error) {
        EventTimer.getInstance().stop(10500);
        ReportLogger.report(10501, "" + attemptCount);
        attemptCount = 0;

        for (TaskStep callback : pendingCallbacks) {
            callback.onComplete(error);
        }
        pendingCallbacks.clear();
    }
}
