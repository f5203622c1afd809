/*
 * Keeps one SQLite database per logged-in user, named after the login uin, and follows login
 * changes. run registers it as a session listener before opening; a changed session reopens it and
 * a cleared session closes it. After each successful open it asks the 18 registered table handlers
 * to create their tables.
 */
package com.dorratec.db;

import android.database.sqlite.SQLiteDatabase;

import com.lorlerex.app.TaskStep;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.locate.user.SessionListener;
import com.lorlerex.network.proto.ResponseBody;

public class UserDatabase extends BaseDatabase implements SessionListener {

    public int userId = 0;

    protected UserDatabase() {
    }

    @Override
    public void run(TaskStep taskStep) {
        LoginManager.getInstance().addListener(this);
        super.run(taskStep);
    }

    @Override
    public void reset() {
        LoginManager.getInstance().removeListener(this);
    }

    @Override
    protected String getDatabaseName() {
        // For uin 12345 the file is "12345.db". openDatabase sets userId before the parent opens
        // the file.
        return userId + ".db";
    }

    @Override
    public boolean openDatabase() {
        boolean result;
        int userKey = LoginManager.getInstance().getUin();
        // With no logged-in user nothing is opened and initialized stays false, yet true is
        // returned so the startup task still completes.
        if (userKey == 0) {
            userId = 0;
            initialized = false;
            result = true;
        } else {
            userId = userKey;
            result = super.openDatabase();
            if (!result) {
                userId = 0;
            } else {
                // create table after open database success
                SQLiteDatabase sqLiteDatabase = getDaoMaster().getDatabase();
                // Indexes 0 to 17 match the handlers registered in getInstance, and a byte counter
                // covers this range.
                for (byte i = 0; i <= 17; i = (byte) (i + 1)) {
                    getHandler(i).createTable(sqLiteDatabase);
                }
            }
        }
        return result;
    }

    // 登录用户信息变化时，如果数据库未打开或属于其他用户，则重新打开数据库。
    // Reopens the database when it is not open or belongs to another user.
    @Override
    public void onSessionChanged(int uin, ResponseBody response) {
        if (!initialized || userId != uin) {
            try {
                reopen();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onSessionCleared() {
        try {
            userId = 0;
            closeDatabase();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSessionRefreshed() {
        // do nothing
    }
}
