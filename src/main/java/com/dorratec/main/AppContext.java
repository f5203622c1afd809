package com.dorratec.main;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dorratec.R;
import com.dorratec.cover.CoverActivity;
import com.dorratec.db.BaseDatabase;
import com.dorratec.db.helper.PurchaseMd5DaoHelper;
import com.dorratec.net.packet.RequestFactory;
import com.dorratec.net.packet.SyncHelper;
import com.dorratec.notification.NotificationHelper;
import com.dorratec.profile.ProfileManager;
import com.lorlerex.app.AppConfig;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.CompletionCallback;
import com.lorlerex.locate.user.DoneListener;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.ResponseInfo;
import com.lorlerex.network.push.PushNotifier;

import java.util.List;

/**
 * The application: sets the engine up in every process (the push service's ":service" one too)
 * with the app's settings and callbacks, and gives the app its context and current activity.
 */
public class AppContext extends Application implements PushNotifier, CompletionCallback, DoneListener {
    /**
     * Null until onCreate runs; the process's one application object is kept here.
     */
    private static AppContext instance = null;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the engine starts, so getInstance already returns this application during the
        // setup below.
        instance = this;
        BaseEngine.init(this);
        AppConfig config = new AppConfig();
        config.title = getString(R.string.app_name);
        // The server comes from the app's settings; the port is fixed by ServerSelector.
        config.description = getString(R.string.server_host);
        config.hint = getString(R.string.server_host);
        // The key sits in the resources as Base64 text; bad Base64 makes decode throw
        // IllegalArgumentException and onCreate fails.
        config.token = android.util.Base64.decode(getString(R.string.server_public_key), android.util.Base64.DEFAULT);
        config.networkClient = new RequestFactory();
        config.connectionOptions = new SyncHelper();
        // Bodies from 256 bytes on are deflated first, which keeps a login body within what the
        // RSA key encrypts in one block.
        config.compressThreshold = 256;
        config.pushClient = this;
        config.userConfig = this;
        config.callback = this;
        // Billing: the purchases are kept in the user database's table, the profile takes the
        // server's answer to an uploaded purchase.
        BaseDatabase.getInstance();
        config.dataQueue = PurchaseMd5DaoHelper.getInstance();
        config.dataStore = ProfileManager.getInstance();
        config.payRequestCode = 10001;
        // The default theme; the app's icon and activity make the home screen shortcut.
        config.pageId = 10000;
        config.appIconResId = R.drawable.w_;
        config.activityClass = MainActivity.class;
        // ReportService sends its queue to the report host of the app's settings.
        config.reportHost = getString(R.string.report_host);
        config.reportPort = 20151;
        // Handed to the engine only once every field above is filled in.
        BaseEngine.getInstance().setConfig(config);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        BaseEngine.getInstance().onLowMemory();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * The activity on screen (MainActivity), or null while the UI is not running.
     */
    public Activity getActivity() {
        return BaseEngine.getInstance().getCurrentActivity();
    }

    public void handleOutOfMemory(OutOfMemoryError error) {
        BaseEngine.getInstance().onOutOfMemory(error);
    }

    public void startApp() {
        Intent intent = new Intent(this, MainActivity.class);
        // Needed because the start comes from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Type 1 carries the messages the push service received.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onPushEvent(int type, Object data) {
        // Every other type is ignored.
        if (type == 1) {
            // Unchecked cast: for type 1 the data has to be a List of ResponseInfo, or using its
            // elements throws ClassCastException.
            NotificationHelper.getInstance().notifyMessages((List<ResponseInfo>) data);
        }
    }

    /**
     * The server ended the account's session (-1100): the forced-logout cover, whose button logs out.
     */
    @Override
    public void onComplete() {
        CoverActivity.showDialogCover(1, null, null, null, null);
    }

    /**
     * The server no longer knows the session (-997, -994): the user logs in again.
     */
    @Override
    public void onDone() {
        // The logout always runs on the main thread, whichever thread reports the lost session.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AppBootManager.getInstance().postLogout(false);
            }
        });
    }

    @Override
    public Notification createNotification(Context context) {
        return NotificationHelper.getInstance().buildDefaultNotification(context);
    }
}
