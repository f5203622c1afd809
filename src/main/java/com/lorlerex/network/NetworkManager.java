/*
 * Singleton that owns the socket manager and drives sending, retrying and connectivity
 * notification. run builds the SocketManager, registering itself as its unsent handler, and a
 * RequestQueue when the configuration has connection options. connect lazily creates a
 * ServerConnection, whose selector finds a server and later calls onServerAvailable. sendRequest
 * gates each request on login state and connection. handleRetry resends a failed request at once,
 * resends it after a delay, or parks a copy in pendingRequests until notifyNetworkState(true)
 * flushes it. reset tears all of this down; until run is called again, sends fail with
 * NOT_CONNECTED.
 */
package com.lorlerex.network;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.lorlerex.app.AppConfig;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.Resettable;
import com.lorlerex.app.Task;
import com.lorlerex.app.TaskStep;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.queue.ParsedRequest;
import com.lorlerex.network.queue.QueuedRequest;
import com.lorlerex.network.queue.RequestQueue;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.NetworkUtils;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.request.SocketManager;
import com.lorlerex.network.request.UnsentHandler;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.util.AppLogger;

import java.util.ArrayList;

//连接管理
public class NetworkManager implements Task, Resettable, UnsentHandler {
    //抽象通讯接口，使用单例模式
    private static NetworkManager instance = null;

    /**
     * Socket layer created in run and shut down in reset, so it is null outside that window. It is
     * package-visible so the runnables and TimeoutHandler here can use it directly.
     */
    SocketManager connection = null;

    /**
     * Queue for pushed and completed requests. It stays null when the configuration lacks
     * connection options, and every use checks for that.
     */
    private RequestQueue pushHandler = null;

    /**
     * Last known network availability. It is seeded in run, and setNetworkAvailable updates it
     * only while the selector is connected.
     */
    private boolean networkAvailable;

    /**
     * Gate for resendPending; it stays false until setRetryEnabled(true) is called.
     */
    private boolean retryEnabled = false;

    /**
     * Copies of requests waiting for the network. Access is guarded by the list's own monitor, and
     * notifyNetworkState(true) drains it.
     */
    private ArrayList<Request<?>> pendingRequests = null;

    /**
     * Server selector that alone decides isConnected. connect creates it lazily and reset stops it
     * and drops it.
     */
    private ServerSelector serverConnection = null;

    /**
     * Main-looper handler used for delayed resends; reset removes everything posted to it.
     */
    private final Handler handler;

    /**
     * Consecutive sync-request timeouts counted by TimeoutHandler, which closes the socket when
     * the count reaches 2 and sets it back to 0.
     */
    int timeoutCount = 0;

    private final ArrayList<ConnectivityListener> listeners = new ArrayList<ConnectivityListener>();

    /**
     * Port-keyed listeners for requests the socket layer hands back as unsent. A later
     * registration on the same port replaces the earlier one.
     */
    private final SparseArray<PacketListener> packetListeners = new SparseArray<PacketListener>();

    private NetworkManager() {
        pendingRequests = new ArrayList<Request<?>>();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the instance on the first call under the class lock; every later call returns that
     * same object.
     */
    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }


    /**
     * Startup task step. It reads the current network state, builds the socket manager for
     * MsgPacket traffic, and builds the queue only when connection options are configured. The
     * step is completed either way, so a missing configuration does not hold up startup.
     */
    @Override
    public void run(TaskStep step) {
        networkAvailable = NetworkUtils.isNetworkAvailable();
        connection = new SocketManager(MsgPacket.class);
        connection.setListener(this);

        AppConfig config = BaseEngine.getInstance().getConfig();
        if (config != null && config.connectionOptions != null) {
            pushHandler = new RequestQueue(config.connectionOptions);
        } else if (BaseEngine.getInstance().isUiMode()) {
            //配置信息为null
        }

        step.complete();
    }

    /**
     * Tears down in this order: posted resends, the queue, the selector, then the socket manager.
     * Stopping the selector completes its waiting steps with a shut-down error. Listeners, packet
     * listeners and parked requests are dropped too, so they must be registered again after run.
     */
    @Override
    public void reset() {


        if (handler != null) {
            // A null token removes every posted callback and message, including pending
            // ResendRunnables.
            handler.removeCallbacksAndMessages(null);
        }

        if (pushHandler != null) {
            pushHandler.clear();
        }

        pushHandler = null;
        if (serverConnection != null) {
            serverConnection.stop();
        }
        serverConnection = null;
        if (connection != null) {
            connection.shutdown();
        }
        connection = null;
        timeoutCount = 0;
        packetListeners.clear();

        synchronized (listeners) {
            listeners.clear();
        }
        synchronized (pendingRequests) {
            pendingRequests.clear();
        }
    }

    /**
     * Does nothing before run or after reset, because connection is null then. A null step is
     * allowed, and addCallback ignores it. A non-null step completes at once if the selector is
     * already connected; otherwise it waits in the selector. checkTimeout starts a new server
     * search only when the selector is idle, or when its current search is older than 180 s.
     */
    public void connect(TaskStep step) {
        if (connection != null) {
            if (serverConnection == null) {
                serverConnection = new ServerConnection(this, connection, handler);
            }
            serverConnection.addCallback(step);
            serverConnection.checkTimeout();
        }
    }

    /**
     * Null listeners and listeners already registered are ignored.
     */
    public void addListener(ConnectivityListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Called by ServerConnection once a server is reached. When the selector is connected, this
     * resends parked requests and tells listeners the network is up.
     */
    public void onServerAvailable(ServerAddress server) {
        if (isConnected()) {
            notifyNetworkState(true);
        }
    }

    /**
     * While disconnected, this only starts a connect attempt and leaves networkAvailable
     * unchanged. While connected, it acts only when availability actually changes. Losing the
     * network closes the socket with NETWORK_UNAVAILABLE and hands the disconnected notification
     * to the socket manager's postTask instead of calling it here. Regaining the network notifies
     * at once.
     */
    public void setNetworkAvailable(boolean available) {
        if (connection != null) {
            if (!isConnected()) {
                connect(null);
            } else if (networkAvailable != available) {
                networkAvailable = available;
                if (!available && connection != null) { // stop requesting
                    connection.close(ErrorCode.NETWORK_UNAVAILABLE);
                    connection.postTask(new NetworkStateRunnable(this, available));
                } else {
                    notifyNetworkState(available);
                }
            }
        }
    }

    /**
     * When available, each parked copy goes back through sendRequest while the pendingRequests
     * lock is held, and the list is then emptied. Listeners are called afterwards under their own
     * lock.
     */
    public void notifyNetworkState(boolean available) {
        if (available) { // re-send pending requests
            synchronized (pendingRequests) {
                for (Request<?> request : pendingRequests) {
                    sendRequest(request);
                }
                pendingRequests.clear();
            }
        }

        synchronized (listeners) {
            for (ConnectivityListener listener : listeners) {
                if (available) {
                    listener.onConnected();
                } else {
                    listener.onDisconnected();
                }
            }
        }
    }

    public void setRetryEnabled(boolean enabled) {
        retryEnabled = enabled;
    }

    /**
     * Works only when retry is enabled. It builds a sync request whose timeouts are counted by
     * TimeoutHandler and sends it. It returns true when such a packet was created and handed to
     * sendRequest, which does not mean the packet was delivered.
     */
    public boolean resendPending() {
        boolean resent = false;
        if (retryEnabled) {
            MsgPacket packet = BaseEngine.getNetworkService().createSyncRequest(new TimeoutHandler(this));
            if (packet != null) {
                sendRequest(packet);
                resent = true;
            }
        }
        return resent;
    }

    /**
     * The callback is cleared first, so paths here that check the callback no longer report on
     * this request. The request then goes to the queue, if there is one, and is cancelled on the
     * socket.
     */
    public void onRequestComplete(final Request<?> request) {
        request.callback = null;
        if (pushHandler != null) {
            pushHandler.submit(request);
        }
        if (connection != null) {
            connection.cancel(request);
        }
    }

    /**
     * Checks run in order. A pending login fails with UIN_INVALID. No selector connection starts a
     * connect attempt and fails with NOT_CONNECTED. A missing socket manager also fails with
     * NOT_CONNECTED. Otherwise the request is sent. Failures are reported only through the
     * callback and are dropped silently when it is null.
     */
    public void sendRequest(Request<?> request) {
        if (LoginManager.getInstance().isPending()) { // pending status
            if (request.callback != null) {
                request.callback.onFailed(request, ErrorCode.UIN_INVALID);
            }
        } else if (!isConnected()) { // not connected
            connect(null);
            if (request.callback != null) {
                request.callback.onFailed(request, ErrorCode.NOT_CONNECTED);
            }
        } else if (connection == null) {
            if (request.callback != null) {
                request.callback.onFailed(request, ErrorCode.NOT_CONNECTED);
            }
        } else {
            connection.send(request);
        }
    }

    /**
     * Returns MAX_RETRY when shouldRetry refuses. With the network and connection up, it returns
     * SUCCESS after resending a copy: at once when the delay is 0, otherwise through a
     * ResendRunnable on the main handler. Otherwise it parks a copy and returns RETRY_PENDING.
     * Example: a PARSE_ERROR on a live connection is resent 5000 ms later, while TIME_OUT has
     * delay 0 and is resent immediately.
     */
    public ErrorCode handleRetry(Request<?> request, ErrorCode error) {
        if (! shouldRetry(request, error)) {
            // Not retry
            AppLogger.logParam(request);
            return ErrorCode.MAX_RETRY;
        } else if (networkAvailable && isConnected() && connection != null) {
            // Retry still
            Request<?> newReq = request.copy();
            connection.cancel(request);
            long delay = getRetryDelay(error);
            if (delay <= 0) {
                connection.send(newReq);
            } else {
                handler.postDelayed(new ResendRunnable(this, newReq), delay);
            }
        } else {
            // Wait for network
            Request<?> newReq = request.copy();
            if (connection != null) {
                connection.cancel(request);
            }
            synchronized (pendingRequests) {
                // Whether a copy counts as already parked depends on Request.equals.
                if (!pendingRequests.contains(newReq)) {
                    pendingRequests.add(newReq);
                }
            }
            return ErrorCode.RETRY_PENDING;
        }
        return ErrorCode.SUCCESS;
    }

    /**
     * Package-visible because ServerSelector.retryRequest uses the same rule. Terminal error codes
     * are refused outright. The request is also refused when it has no header, when
     * isValidResponse rejects that header, or when login is pending. Otherwise request.canRetry()
     * decides.
     */
    boolean shouldRetry(Request<?> request, ErrorCode error) {
        // Handle application error here
        switch (error) {
            case MAX_RETRY:
            case PACKET_ERROR:
            case LOGOUT:
            case APP_SHUTDOWN:
            case UIN_INVALID:
            case EMAIL_OR_PASSWORD_ERROR:
            case EMAIL_REGISTER_FACEBOOK:
            case USE_EXIST_EMAIl_REGISTER:
                return false;
            default:
                break;
        }

        // The header is taken from the request being retried.
        ClientConfig head = PacketHelper.getHead(request);

        // uin is not changed
        if (head == null || !isValidResponse(head) || LoginManager.getInstance().isPending()) {
            return false;
        }

        return request.canRetry();
    }

    /**
     * Cancels every request on the socket with the given status; it does nothing before run.
     */
    public void dispatchStatus(ErrorCode status) {
        if (connection != null) {
            connection.cancelAll(status);
        }
    }

    /**
     * Maps a server result code to an ErrorCode. Unlisted codes, and -1100 after its config
     * callback runs, fall through to PARSE_ERROR. -994 and -997 both return UIN_INVALID. Only when
     * isValidResponse accepts the header do they also mark login pending and call the user
     * config's onDone.
     */
    public ErrorCode handleErrorCode(ClientConfig head, int code) {
        switch (code) {
            case -999:
                // 解析失败
                AppLogger.logPair(head.getWidth(), code);
                return ErrorCode.PARSE_ERROR;
            // There is no break here, so after reporting, -994 is handled exactly like -997.
            case -994:
                ReportLogger.report(10402, "发生了-994错误");
            case -997:
                if (isValidResponse(head)) {
                    LoginManager.getInstance().setPending(true);
                    AppConfig config = BaseEngine.getInstance().getConfig();
                    if (config != null && config.userConfig != null) {
                        config.userConfig.onDone();
                    }
                    return ErrorCode.UIN_INVALID;
                } else {
                    return ErrorCode.UIN_INVALID;
                }
            case -989:
                return ErrorCode.PARSE_ERROR;
            case -1064:
                // email和密码登录失败
                return ErrorCode.EMAIL_OR_PASSWORD_ERROR;
            case -1055:
                // email和密码登录失败
                return ErrorCode.EMAIL_OR_PASSWORD_ERROR;
            case -1102:
                //注册，注册账户已存在
                return ErrorCode.USE_EXIST_EMAIl_REGISTER;
            // Runs the configured completion callback if one is set, then breaks out to the
            // PARSE_ERROR return below.
            case -1100:
                AppConfig config = BaseEngine.getInstance().getConfig();
                if (config != null && config.callback != null) {
                    config.callback.onComplete();
                }
                break;
            case -1101:
                //注册；登录，该帐号为facebook帐号登录注册
                return ErrorCode.EMAIL_REGISTER_FACEBOOK;
            default:
                // 其它错误
                AppLogger.logPair(head.getWidth(), code);
                break;
        }
        return ErrorCode.PARSE_ERROR;
    }

    // uin is not changed
    public boolean isValidResponse(ClientConfig head) {
        // Accepts a null header, widths 10 and 2, and a header without an endpoint. Otherwise the
        // endpoint's rank must equal the logged-in uin. Example: width 5 with rank 42 is valid
        // only while the current uin is 42.
        return (head == null || head.getWidth() == 10 || head.getWidth() == 2 || head.getEndpoint() == null || head.getEndpoint().getRank() == LoginManager.getInstance().getUin());
    }

    /**
     * Codes not listed below, such as TIME_OUT or UIN_INVALID, keep 0 ms, which handleRetry treats
     * as an immediate resend. ServerSelector.retryRequest posts with the returned value directly.
     */
    static long getRetryDelay(ErrorCode error) {
        // How much time should delay resend
        long delay = 0; // 0S
        switch (error) {
            case NETWORK_UNAVAILABLE:
            case HOST_UNRESOLVED:
                delay = 2000; // 2s
                break;
            case PARSE_ERROR:
                delay = 5000; // 5s
                break;
            case SUCCESS:
            case NOT_CONNECTED:
            case CONNECT_ERROR:
            case THREAD_ERROR:
            case SERVER_CHANGED:
            case SERVER_CLOSED:
            case RETRY_PENDING:
                delay = 100; // 100ms
                break;
            case PACKET_ERROR:
            case MAX_RETRY:
            case LOGOUT:
            case APP_SHUTDOWN:
                delay = 100000; // 100s
                break;
        }
        return delay;
    }

    @Override
    public void onUnsent(Request<?> request) {
        // When the packet check passes, the header width picks the listener registered under that
        // port. Requests for unregistered ports are ignored.
        if (PacketHelper.checkPacket(request, false, true) == ResultCode.SUCCESS) {
            final int port = PacketHelper.getHead(request).getWidth();
            final PacketListener listener = packetListeners.get(port);
            if (listener != null) {
                listener.onPacket(port, request);
            }
        }
    }

    /**
     * Only closes the socket with the given reason; the queue is not touched.
     */
    public void dispatchPush(ErrorCode reason) {
        if (connection != null) {
            connection.close(reason);
        }
    }

    /**
     * Replaces any listener already registered on this port.
     */
    public void registerPacketListener(int port, PacketListener listener) {
        packetListeners.put(port, listener);
    }

    /**
     * This method and the two below do nothing when run found no connection options.
     */
    public void submit(QueuedRequest queue) {
        if (pushHandler != null) {
            pushHandler.enqueue(queue);
        }
    }

    public void cancelQueued(QueuedRequest queue) {
        if (pushHandler != null) {
            pushHandler.complete(queue);
        }
    }

    public void pushPacket(byte cmd, ParsedRequest<?> packet) {
        if (pushHandler != null) {
            pushHandler.enqueue(new QueuedRequest(cmd, packet));
        }
    }

    /**
     * True only once the selector has reached state 2; having a socket manager is not enough.
     */
    public boolean isConnected() {
        return serverConnection != null && serverConnection.isConnected();
    }
}
