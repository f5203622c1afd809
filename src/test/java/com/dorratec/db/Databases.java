package com.dorratec.db;

import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.ResponseBody;

/**
 * Opens a fresh per-user database for a test: a new user signs in and the session change
 * reopens the database, as it does in the app.
 */
public final class Databases {

    private static int lastUin = 1000;

    private Databases() {
    }

    public static UserDatabase openForNewUser() {
        // Each call takes the next uin, 1001 first, so every test signs in a new user with a
        // database of its own.
        int uin = ++lastUin;
        LoginManager.getInstance().applyLoginResponse(new Account().setRank(uin), new ResponseBody());
        UserDatabase database = BaseDatabase.getInstance();
        database.onSessionChanged(uin, null);
        return database;
    }
}
