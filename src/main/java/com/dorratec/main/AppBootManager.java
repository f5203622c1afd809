package com.dorratec.main;

import android.os.Handler;
import android.os.Looper;

import com.dorratec.chat.ChatManager;
import com.dorratec.chat2.MessageManager;
import com.dorratec.contact.ContactManager;
import com.dorratec.db.BaseDatabase;
import com.dorratec.feed.FeedDataManager;
import com.dorratec.feed2.PromoManager;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.main.window.PageWindow;
import com.dorratec.notification.NotificationHelper;
import com.dorratec.profile.ProfileManager;
import com.dorratec.recommend.RecommendManager;
import com.dorratec.settings.DataSyncManager;
import com.dorratec.topic.TopicManager;
import com.dorratec.user.UserPreferences;
import com.dorratec.user.UserSyncManager;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.LoginCallback;
import com.lorlerex.app.ResultListener;
import com.lorlerex.app.TaskCallback;
import com.lorlerex.app.TaskQueue;
import com.lorlerex.billing.BillingManager;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Notice3;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's boot and login on top of BaseEngine: boots the engine, starts the app's managers,
 * logs in with the stored session, by e-mail or by Facebook, logs out, and tells its listeners of
 * every state change.
 */
public class AppBootManager {
    private static AppBootManager instance = null;
    /**
     * volatile, because the state is read from any thread while callbacks set it.
     */
    private volatile AppState state = AppState.NOT_RUNNING;
    private boolean autoLogin = false;
    private final CopyOnWriteArrayList<StateListener> listeners = new CopyOnWriteArrayList<StateListener>();

    /**
     * Error codes of BaseEngine: 100 not booted, 101 no connection, 102 wrong e-mail or password,
     * 103 other failure, 104 e-mail registered through Facebook.
     */
    private final LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void onSuccess(Account account, boolean isNewUser) {
            // A new user goes to REGISTER first. Anyone else is done.
            setState(isNewUser ? AppState.REGISTER : AppState.FINISH);
            // signed in: the stored requests are resent and the managers sync, then the ads switch is asked
            UserSyncManager.dispatchAll();
            ADManager.getInstance().handleRequest(null);
        }

        @Override
        public void onError(Account account, int errorCode) {
            // 101, 103 and 104 all end up as LOGIN_FAILED. Only a failed boot allows startBoot to
            // run again.
            if (errorCode == 100) {
                setState(AppState.BOOT_FAILED);
            } else if (errorCode == 102) {
                setState(AppState.LOGIN_EMAIL_OR_PASSWORD_ERROR);
            } else {
                setState(AppState.LOGIN_FAILED);
            }
        }

        @Override
        public void onFinish() {
            setState(AppState.LOGIN);
        }
    };

    private AppBootManager() {
    }

    public static AppBootManager getInstance() {
        if (instance == null) {
            synchronized (AppBootManager.class) {
                if (instance == null) {
                    instance = new AppBootManager();
                }
            }
        }
        return instance;
    }

    public AppState getState() {
        return state;
    }

    public void setState(AppState state) {
        this.state = state;
        // Listeners run on the thread that sets the state. In postLogout that is the main thread
        // for LOGIN.
        for (StateListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }

    public void addListener(StateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Whether the login page shown after the last logout starts the Facebook login by itself.
     */
    public boolean isAutoLogin() {
        return autoLogin;
    }

    /**
     * Boots the engine, then starts the app's managers (they follow the session from then on),
     * then logs in with the stored session: FINISH (REGISTER for a new user), or LOGIN when there
     * is none.
     */
    public void startBoot() {
        // Booting runs once. A call while booting or logged in does nothing; only a failed boot
        // may be retried.
        if (state != AppState.NOT_RUNNING && state != AppState.BOOT_FAILED) {
            return;
        }
        setState(AppState.BOOTING);
        BaseEngine.getInstance().boot(new ResultListener() {
            @Override
            public void onResult(boolean success) {
                if (!success) {
                    setState(AppState.BOOT_FAILED);
                    return;
                }
                TaskQueue queue = new TaskQueue();
                queue.addTask(BaseDatabase.getInstance(), "UserDatabase");
                queue.addTask(UserPreferences.getInstance(), "UserPreferences");
                queue.addTask(ProfileManager.getInstance(), "ProfileManager");
                queue.addTask(ContactManager.getInstance(), "ContactManager");
                queue.addTask(ChatManager.getInstance(), "ChatManager");
                queue.addTask(MessageManager.getInstance(), "MessageManager");
                queue.addTask(RecommendManager.getInstance(), "RecommendManager");
                queue.addTask(TopicManager.getInstance(), "TopicManager");
                queue.addTask(PromoManager.getInstance(), "PromoManager");
                queue.addTask(FeedDataManager.getInstance(), "FeedDataManager");
                queue.addTask(DataSyncManager.getInstance(), "DataSyncManager");
                queue.addTask(NotificationHelper.getInstance(), "NotificationHelper");
                queue.addTask(BillingManager.getInstance(), "BillingManager");
                queue.start(new TaskCallback() {
                    @Override
                    public void onFinished(boolean completedSuccess) {
                        // The login is tried even when a manager failed to start, since
                        // completedSuccess is not checked.
                        BaseEngine.getInstance().login(loginCallback);
                    }
                });
            }
        });
    }

    /**
     * E-mail accounts are of type 4. With resetMode the server sets the password anew.
     */
    public void loginByEmail(String email, String password, Notice3 profile, boolean resetMode) {
        Account account = new Account();
        account.setId(4);
        account.setName(email);
        BaseEngine.getInstance().loginWithAccount(account, profile, password, resetMode, loginCallback);
    }

    public void loginByFacebook(Account identity, Notice3 userInfo) {
        // There is no password, and the password is never reset.
        BaseEngine.getInstance().loginWithAccount(identity, userInfo, null, false, loginCallback);
    }

    /**
     * Ends the session and shows the login page again; the engine stays booted, so the page can
     * log in at once.
     */
    public void postLogout(boolean autoLogin) {
        // Stored before the page restarts, so the new login page reads it through isAutoLogin.
        this.autoLogin = autoLogin;
        BaseEngine.getInstance().logout();
        // LOGOUT is set at once on the calling thread. LOGIN follows only after the window
        // restarts.
        setState(AppState.LOGOUT);
        // The window restart runs on the main thread, whichever thread calls postLogout.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PageWindow window = MainWindowManager.getInstance().getMainWindow();
                if (window != null) {
                    window.restart();
                }
                // With no main window the state still goes to LOGIN.
                setState(AppState.LOGIN);
            }
        });
    }
}
