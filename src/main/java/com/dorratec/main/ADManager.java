package com.dorratec.main;

import com.dorratec.db.generated.CachedBlob;
import com.dorratec.net.packet.RequestSender;
import com.dorratec.user.UserSyncManager;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.RetryListener;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ads switch, and the resend of the stored ads requests (command 93, retransmission type 11).
 * Stand-in for the ad network: no ad network is linked into this build, so ads stay off.
 */
public class ADManager {
    private static ADManager instance = null;
    private boolean adEnabled = false;
    private final CopyOnWriteArrayList<AdStateListener> listeners = new CopyOnWriteArrayList<AdStateListener>();

    private ADManager() {
    }

    public static ADManager getInstance() {
        if (instance == null) {
            synchronized (ADManager.class) {
                if (instance == null) {
                    instance = new ADManager();
                }
            }
        }
        return instance;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public void addListener(AdStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AdStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells the listeners the current ads state.
     */
    public void requestRefresh() {
        for (AdStateListener listener : listeners) {
            listener.onAdStateChanged(adEnabled);
        }
    }

    /**
     * Resends a stored request; once the server answered, it is dropped from storage.
     */
    public void handleRequest(CachedBlob blob) {
        MsgPacket packet = RequestSender.sendBytesWithResponse(0, null, blob, new RetryListener() {
            @Override
            public void onReply(Request<?> request, Request<?> response) {
                UserSyncManager.getInstance().removeRequest(request, true);
            }

            @Override
            public void onRetryFailed(Request<?> request, ErrorCode errorCode) {
                UserSyncManager.getInstance().removeRequest(request, false);
            }
        });
        if (packet != null) {
            NetworkManager.getInstance().sendRequest(packet);
        }
    }
}
