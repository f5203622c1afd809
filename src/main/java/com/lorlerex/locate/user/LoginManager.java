/*
 * Process-wide holder of login state: the account, its uin, the session key and a request nonce.
 * Most getters fall back lazily to values persisted in AppSettings or UserSession while the
 * in-memory field is empty. login() sends an auth request. Its LoginRequest handler calls
 * applyLoginResponse and then handleLoginResult, which saves the uin and notifies registered
 * SessionListeners. logout() clears the state and sends those listeners onSessionCleared. As a
 * startup Task it loads the uin and starts watching connectivity.
 */
package com.lorlerex.locate.user;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.Resettable;
import com.lorlerex.app.Task;
import com.lorlerex.app.TaskStep;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.settings.AppSettings;
import com.lorlerex.util.AppLogger;
import com.lorlerex.util.CryptoUtil;
import com.libs.buffer.data.CompressedImage;

import java.util.ArrayList;

public class LoginManager implements Task, Resettable {
    private static LoginManager instance = null;

    private byte[] nonce = null;
    private byte[] sessionKey = null;
    /**
     * A uin of 0 means no user; getUin reloads it from AppSettings while it is 0.
     */
    private int uin = 0;
    private Account loginInfo = null;
    /**
     * Cleared by login and clearLoginState; set to true only through setPending.
     */
    private boolean pending = false;
    private boolean forceLogin = false;
    private ArrayList<SessionListener> listeners = new ArrayList<SessionListener>();

    private LoginManager() {
    }

    /**
     * Lazily created singleton; the class lock guards its first creation.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the uin from settings and registers the connectivity listener before completing the
     * step.
     */
    @Override
    public void run(TaskStep step) {
        getUin();
        NetworkManager.getInstance().addListener(new LoginNetListener(this));
        step.complete();
    }

    /**
     * Drops only the session listeners; the login state itself is kept.
     */
    @Override
    public void reset() {
        synchronized (this.listeners) {
            this.listeners.clear();
        }
    }

    public void addListener(SessionListener listener) {
        if (listener != null) {
            synchronized (this.listeners) {
                // A listener that is already registered is not added a second time.
                if (!this.listeners.contains(listener)) {
                    this.listeners.add(listener);
                }
            }
        }
    }

    public void removeListener(SessionListener listener) {
        if (listener != null) {
            synchronized (this.listeners) {
                this.listeners.remove(listener);
            }
        }
    }

    public void setForceLogin(boolean value) {
        this.forceLogin = value;
    }

    public boolean needsLogin() {
        // Login is needed when it is forced, when no uin is saved, when the stored flag marks a
        // new user, or when no session key is found in memory or in UserSession.
        return forceLogin || getUin() == 0 || UserSession.getInstance().isNewUser() || getSessionKey() == null;
    }

    public void login(Account login, Notice3 keys, LoginListener listener, String oaGUID, boolean isAM) {
        this.pending = false;
        // When the network service returns no request, nothing is sent.
        MsgPacket request = BaseEngine.getNetworkService().createAuthRequest(login, keys, new LoginRequest(this, listener), oaGUID, isAM);
        if (request != null) {
            NetworkManager.getInstance().sendRequest(request);
        }
    }

    public void logout() {
        clearLoginState();
        // After clearLoginState the uin is 0, so 0 is saved as the uin and listeners get
        // onSessionCleared.
        AppSettings.getInstance().setUin(this.uin);
        notifyListeners(false, this.uin, null);
    }

    public boolean isPending() {
        return this.pending;
    }

    public void setPending(boolean value) {
        this.pending = value;
    }

    public void clearLoginState() {
        this.loginInfo = null;
        this.sessionKey = null;
        this.uin = 0;
        this.pending = false;
    }

    /**
     * Sets uin to the account's rank, or to 0 when there is no account or it has no rank; for
     * example, an account with rank 1234 gives uin 1234.
     */
    public void applyLoginResponse(Account loginInfo, ResponseBody body) {
        this.forceLogin = false;
        this.loginInfo = loginInfo;
        CompressedImage sessionKeyImage = body.getKind();
        if (sessionKeyImage != null) {
            // The session key is replaced only when the response carries one, and the AES keys are
            // initialised from it.
            this.sessionKey = sessionKeyImage.toBytes();
            AppLogger.logBytes(this.sessionKey);
            if (CryptoUtil.initAesKeys(this.sessionKey)) {
            }
        }
        AppLogger.logOptions(body);
        this.uin = (this.loginInfo == null || !this.loginInfo.hasRank()) ? 0 : this.loginInfo.getRank();
    }

    public void notifyListeners(boolean success, int uin, ResponseBody body) {
        ArrayList<SessionListener> copy;
        synchronized (this.listeners) {
            // Listeners run on a snapshot taken under the lock, so a listener can add or remove
            // listeners during its callback without disturbing the loop.
            copy = (ArrayList<SessionListener>) this.listeners.clone();
        }
        for (SessionListener listener : copy) {
            if (success) {
                listener.onSessionChanged(uin, body);
            } else {
                listener.onSessionCleared();
            }
        }
    }

    public void notifyLoggedIn() {
        ArrayList<SessionListener> copy;
        synchronized (this.listeners) {
            copy = (ArrayList<SessionListener>) this.listeners.clone();
        }
        for (SessionListener listener : copy) {
            listener.onSessionRefreshed();
        }
    }

    public byte[] getSessionKey() {
        if (this.sessionKey == null) {
            // Falls back to the key stored for the current user in UserSession; the result can
            // still be null.
            this.sessionKey = UserSession.getInstance().getSessionKey();
        }
        AppLogger.logBytes(this.sessionKey);
        return this.sessionKey;
    }

    /**
     * Rebuilds the account from UserSession: the id holds the user type, the name holds the user
     * id, and the rank is set only for a non-zero uin. Returns null when no user id is stored.
     */
    public Account getLoginInfo() {
        if (this.loginInfo == null) {
            String userId = UserSession.getInstance().getUserId();
            if (userId == null) {
                return null;
            }
            Account builder = new Account();
            builder.setId(UserSession.getInstance().getUserType());
            builder.setName(userId);
            int uin = getUin();
            if (uin != 0) {
                builder.setRank(uin);
            }
            this.loginInfo = builder;
        }
        return this.loginInfo;
    }

    public int getUin() {
        if (this.uin == 0) {
            this.uin = AppSettings.getInstance().getUin();
        }
        return this.uin;
    }

    /**
     * The nonce is the MD5 of the current time in milliseconds, or the raw bytes of the time
     * string if MD5 yields null. It is reused until recreate is true.
     */
    public byte[] getNonce(boolean recreate) {
        if (this.nonce == null || recreate) {
            String time = String.valueOf(System.currentTimeMillis());
            byte[] b = CryptoUtil.md5Bytes(time);
            this.nonce = b != null ? b : time.getBytes();
        }
        return this.nonce;
    }

    /**
     * Runs after applyLoginResponse has set the uin; a uin of 0 is reported but still saved and
     * broadcast. The order is: save the uin, send onSessionChanged (UserSession stores the key and
     * user details there), send onSessionRefreshed, then re-enable network retry.
     */
    public void handleLoginResult(ResponseBody body) {
        boolean isNew = false;
        if (this.uin == 0) {
            ReportLogger.report(19991, "UserManager.update   login rsp uin is invalid");
        }
        if (body.getCount() > 0) {
            isNew = true;
        }
        if (isNew) {
        }
        AppSettings.getInstance().setUin(this.uin);
        ReportLogger.report(10103);
        notifyListeners(true, this.uin, body);
        notifyLoggedIn();
        NetworkManager.getInstance().setRetryEnabled(true);
    }

    public void reportLogout() {
        ReportLogger.report(10104);
    }

    public boolean isCurrentUin(int uin) {
        // A uin of 0 never matches, even when no user is saved.
        return uin != 0 && uin == getUin();
    }
}
