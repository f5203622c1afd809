package com.dorratec.main;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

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
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.ResponseInfo;
import com.lorlerex.network.push.PushNotifier;

import java.util.List;

/**
 * The application: sets the engine up in every process (the push service's ":service" one too)
 * with the app's settings and callbacks, and gives the app its context and current activity.
 */
public class AppContext extends Application implements PushNotifier {
    private static AppContext instance = null;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BaseEngine.init(this);
        AppConfig config = new AppConfig();
        config.title = getString(R.string.app_name);
        // The server comes from the app's settings; the port is fixed by ServerSelector.
        config.description = getString(R.string.server_host);
        config.hint = getString(R.string.server_host);
        config.token = android.util.Base64.decode(getString(R.string.server_public_key), android.util.Base64.DEFAULT);
        config.networkClient = new RequestFactory();
        config.connectionOptions = new SyncHelper();
        config.pushClient = this;
        // Billing: the purchases are kept in the user database's table, the profile takes the
        // server's answer to an uploaded purchase.
        BaseDatabase.getInstance();
        config.dataQueue = PurchaseMd5DaoHelper.getInstance();
        config.dataStore = ProfileManager.getInstance();
        config.payRequestCode = 10001;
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
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Type 1 carries the messages the push service received.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onPushEvent(int type, Object data) {
        if (type == 1) {
            NotificationHelper.getInstance().notifyMessages((List<ResponseInfo>) data);
        }
    }

    @Override
    public Notification createNotification(Context context) {
        return NotificationHelper.getInstance().buildDefaultNotification(context);
    }
}
