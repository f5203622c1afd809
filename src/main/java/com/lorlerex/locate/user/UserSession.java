/*
 * Per-user storage keyed by the current uin. The user id, user type and session key live in
 * SettingsStore under keys prefixed with the uin. Sync-key items, notify markers and flags live in
 * a SharedPreferences file named after the uin. At startup it registers as a SessionListener, so
 * LoginManager's login and logout switch the uin and store the new session. Every accessor first
 * checks that a uin is set: without one, setters do nothing and getters return their defaults.
 */
package com.lorlerex.locate.user;

import android.content.SharedPreferences;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.Resettable;
import com.lorlerex.app.Task;
import com.lorlerex.app.TaskStep;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.network.proto.Result;
import com.lorlerex.settings.AppSettings;
import com.lorlerex.settings.SettingsStore;
import com.lorlerex.util.CodecUtils;
import com.libs.buffer.data.CompressedImage;

public class UserSession implements SessionListener, Task, Resettable {
    private static UserSession instance = null;

    /**
     * A uin of 0 means no user; setUin keeps prefs non-null exactly while the uin is non-zero.
     */
    private int uin = 0;
    private SharedPreferences prefs;

    private UserSession() {}

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    @Override
    public void run(TaskStep step) {
        LoginManager.getInstance().addListener(this);
        // The migration below needs a uin, because both the prefs file and the prefixed keys
        // depend on it.
        setUin(LoginManager.getInstance().getUin());
        // Copy values from the per-user preferences of older versions into the settings store
        if (hasUin(false) && AppSettings.getInstance().getVersion() <= 3406) {
            SettingsStore.putString(prefixedKey("key_usrId_id"), prefs.getString("key_usrId_id", null));
            SettingsStore.putInt(prefixedKey("key_usrId_type"), prefs.getInt("key_usrId_type", 1));
            SettingsStore.putString(prefixedKey("key_session_key"), prefs.getString("key_session_key", null));
        }
        // The step may be null, so run can also be called directly.
        if (step != null) {
            step.complete();
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void onSessionChanged(int uin, ResponseBody body) {
        if (this.uin != uin) {
            setUin(uin);
        }
        // The user counts as new when the response count is greater than 0.
        setNewUserFlag(body.getCount() > 0);
        setSessionKey(LoginManager.getInstance().getSessionKey());
        setUserType(LoginManager.getInstance().getLoginInfo().getId());
        setUserId(LoginManager.getInstance().getLoginInfo().getName());
    }

    @Override
    public void onSessionRefreshed() {
    }

    @Override
    public void onSessionCleared() {
        if (this.uin != 0) {
            setUin(0);
        }
    }

    /**
     * Opens the SharedPreferences file named after the uin in decimal, in private mode (0). For
     * example, uin 1234 uses the file "1234".
     */
    private void setUin(int uin) {
        if (uin == 0) {
            this.uin = 0;
            this.prefs = null;
            return;
        }
        this.uin = uin;
        this.prefs = BaseEngine.getInstance().getContext().getSharedPreferences(String.valueOf(uin), 0);
    }

    public boolean isLoggedIn() {
        return hasUin(true);
    }

    public boolean hasUin(boolean checkActive) {
        return this.uin != 0;
    }

    /**
     * For example, uin 1234 and "key_usrId_id" give "1234_key_usrId_id".
     */
    private String prefixedKey(String key) {
        return this.uin + "_" + key;
    }

    public String getUserId() {
        return isLoggedIn() ? SettingsStore.getString(prefixedKey("key_usrId_id"), null) : null;
    }

    public void setUserId(String value) {
        if (isLoggedIn()) {
            SettingsStore.putString(prefixedKey("key_usrId_id"), value);
        }
    }

    public int getUserType() {
        // The user type defaults to 1 both when logged out and when nothing is stored.
        return isLoggedIn() ? SettingsStore.getInt(prefixedKey("key_usrId_type"), 1) : 1;
    }

    public void setUserType(int value) {
        if (isLoggedIn()) {
            SettingsStore.putInt(prefixedKey("key_usrId_type"), value);
        }
    }

    /**
     * Always returns a Result with its code set. The mode is filled in only when a hex string is
     * stored for that type and it decodes.
     */
    public Result getSyncKeyItem(int type) {
        Result item = new Result();
        item.setCode(type);
        if (isLoggedIn()) {
            String key = "key_synckeyitem_" + type;
            String syncKeyItem = this.prefs.getString(key, null);
            if (syncKeyItem != null) {
                byte[] b = CodecUtils.hexToBytes(syncKeyItem);
                if (b != null) {
                    item.setMode(CompressedImage.fromBytes(b));
                }
            }
        }
        return item;
    }

    /**
     * Saves only when the account's rank equals the current uin, so data for another user never
     * lands in this user's file. A null mode deletes the entry; otherwise the bytes are stored as
     * hex.
     */
    public void saveSyncKeyItem(Account account, Result item) {
        if (isLoggedIn()) {
            if (account != null && account.getRank() == this.uin) {
                if (item != null) {
                    CompressedImage b = item.getMode();
                    if (b == null) {
                        this.prefs.edit().remove("key_synckeyitem_" + item.getCode()).commit();
                        return;
                    }

                    String syncKeyItem = CodecUtils.bytesToHex(b.toBytes());
                    if (syncKeyItem != null) {
                        this.prefs.edit().putString("key_synckeyitem_" + item.getCode(), syncKeyItem).commit();
                    }
                }
            }
        }
    }

    public void clearSyncKeyItems() {
        if (isLoggedIn()) {
            // Clears the entries for types 2 to 6 only; entries of other types are kept.
            this.prefs.edit().remove("key_synckeyitem_2").remove("key_synckeyitem_3").remove("key_synckeyitem_4").remove("key_synckeyitem_5").remove("key_synckeyitem_6").commit();
        }
    }

    public void removeSyncKeyItem(int itemType) {
        if (isLoggedIn()) {
            this.prefs.edit().remove("key_synckeyitem_" + itemType).commit();
        }
    }

    public void setNewUserFlag(boolean value) {
        if (isLoggedIn()) {
            this.prefs.edit().putBoolean("key_new_user_flag", value).commit();
        }
    }

    public boolean isNewUser() {
        return isLoggedIn() ? this.prefs.getBoolean("key_new_user_flag", false) : false;
    }

    /**
     * A null key is passed on to SettingsStore as a null string.
     */
    public void setSessionKey(byte[] key) {
        if (isLoggedIn()) {
            String value = null;
            if (key != null) {
                value = CodecUtils.bytesToHex(key);
            }
            SettingsStore.putString(prefixedKey("key_session_key"), value);
        }
    }

    /**
     * Returns null when logged out or when nothing is stored; otherwise returns whatever
     * hexToBytes yields.
     */
    public byte[] getSessionKey() {
        String str = null;
        if (isLoggedIn()) {
            str = SettingsStore.getString(prefixedKey("key_session_key"), null);
        }
        return str != null ? CodecUtils.hexToBytes(str) : null;
    }

    public void setLastNotifyTime(int value) {
        if (isLoggedIn()) {
            this.prefs.edit().putInt("key_service_last_notify_time", value).commit();
        }
    }

    public int getLastNotifyTime() {
        // The notify time and sequence both default to 0 when logged out or unset.
        return isLoggedIn() ? this.prefs.getInt("key_service_last_notify_time", 0) : 0;
    }

    public void setLastNotifySeq(int value) {
        if (isLoggedIn()) {
            this.prefs.edit().putInt("key_service_last_notify_seq", value).commit();
        }
    }

    public int getLastNotifySeq() {
        return isLoggedIn() ? this.prefs.getInt("key_service_last_notify_seq", 0) : 0;
    }

    public void setReportNewUser(boolean value) {
        if (isLoggedIn()) {
            this.prefs.edit().putBoolean("key_report_new_user", value).commit();
        }
    }

    public boolean isReportNewUser() {
        // Defaults to true, so a user who has not yet been reported counts as pending the report.
        return isLoggedIn() ? this.prefs.getBoolean("key_report_new_user", true) : true;
    }
}
