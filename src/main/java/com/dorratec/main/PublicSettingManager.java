package com.dorratec.main;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings shared by every user of the device, kept in the "public_settings" preferences: values
 * stored under a number (the notification ids of each channel) and the tips switch.
 */
public class PublicSettingManager {
    private static PublicSettingManager instance = null;
    private final SharedPreferences prefs;

    private PublicSettingManager() {
        // Needs AppContext.onCreate to have run; before that getInstance is null and this throws
        // NullPointerException.
        prefs = AppContext.getInstance().getContext().getSharedPreferences("public_settings", Context.MODE_PRIVATE);
    }

    public static PublicSettingManager getInstance() {
        if (instance == null) {
            synchronized (PublicSettingManager.class) {
                if (instance == null) {
                    instance = new PublicSettingManager();
                }
            }
        }
        return instance;
    }

    public String getValue(int key) {
        // Key 3 is stored as key_public_setting_3; null when it was never set.
        return prefs.getString("key_public_setting_" + key, null);
    }

    public void setValue(int key, String value) {
        // commit writes synchronously on the calling thread; its success result is ignored.
        prefs.edit().putString("key_public_setting_" + key, value).commit();
    }

    public boolean isTipDisabled() {
        // False when never stored.
        return prefs.getBoolean("key_tip_disabled", false);
    }
}
