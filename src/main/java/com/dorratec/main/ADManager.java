package com.dorratec.main;

import com.dorratec.db.generated.CachedBlob;
import com.dorratec.net.packet.RequestSender;
import com.dorratec.user.UserSyncManager;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ValuePayload;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ads switch as the server sets it (command 93, the reply's value; retransmission type 11 until
 * the server answered). No ad network is linked into this build: the switch only enables the ad button.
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
        // A listener added twice is told only once.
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
        // The copy-on-write list lets a listener add or remove listeners while this loop runs.
        for (AdStateListener listener : listeners) {
            // Listeners hear the current value even when it did not change.
            listener.onAdStateChanged(adEnabled);
        }
    }

    /**
     * Sends the ask (no blob), or resends a stored one; once the server answered, it is dropped from storage
     * and the listeners hear the switch.
     */
    public void handleRequest(CachedBlob blob) {
        MsgPacket packet = RequestSender.sendBytesWithResponse(0, null, blob, new ResponseHandler<ValuePayload>(new ValuePayload()) {
            @Override
            public void onSuccess(Request<?> request, ClientConfig head, ValuePayload response) {
                // true: the request is answered, so its stored copy is dropped.
                UserSyncManager.getInstance().removeRequest(request, true);
                // Any value other than 0 turns ads on.
                adEnabled = response.getValue() != 0;
                requestRefresh();
            }

            @Override
            public void onFailure(Request<?> request, ErrorCode errorCode) {
                // false: the request is not removed as answered.
                UserSyncManager.getInstance().removeRequest(request, false);
            }
        });
        // No packet means nothing is sent, and the listeners hear nothing.
        if (packet != null) {
            NetworkManager.getInstance().sendRequest(packet);
        }
    }
}
