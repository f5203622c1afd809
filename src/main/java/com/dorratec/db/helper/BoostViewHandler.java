/*
 * Caches boost-view records in their own table and replaces its whole contents on each sync.
 * Incoming session messages are converted to Vouch rows, every cached row is deleted, and the new
 * rows are inserted, with both writes run as transactions on the shared session.
 */
package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;

import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.BoostViewProfileDao;
import com.dorratec.db.generated.Vouch;
import com.lorlerex.network.proto.SessionInfo3;

import java.util.ArrayList;
import java.util.List;

public class BoostViewHandler extends BaseDaoHandler {

    @Override
    public void createTable(SQLiteDatabase sqLiteDatabase) {
        BoostViewProfileDao.createTable(sqLiteDatabase, true);
    }

    public BoostViewProfileDao getDao() {
        return getDaoSession().getBoostViewProfileDao();
    }

    public static BoostViewHandler getInstance() {
        return (BoostViewHandler) BaseDatabase.getHandler((byte) 16);
    }

    // sync boost view datas
    public synchronized List<Vouch> syncBoostViews(List<SessionInfo3> sessionInfos) {
        // Returns null when the database is not open; otherwise it returns the list meant for the
        // table, which can be empty. Messages with retries 3 are skipped, and a repeat equal to an
        // earlier entry is kept once. Failures in the delete or insert are swallowed, so the
        // result can differ from what is stored. synchronized keeps two syncs on this handler from
        // interleaving their delete and insert.
        List<Vouch> newBoostViews = null;
        if (isDatabaseReady(true)) {
            BoostViewProfileDao dao = getDao();

            newBoostViews = new ArrayList<Vouch>();
            List<Vouch> deletedec = new ArrayList<Vouch>();
            List<Vouch> cachedBoosts = loadAll();
            if (cachedBoosts != null) {
                deletedec.addAll(cachedBoosts);
            }
            if (sessionInfos != null && !sessionInfos.isEmpty()) {
                for (SessionInfo3 message : sessionInfos) {
                    if (message.getRetries() != 3) {
                        Vouch boostView = toEntity(message);
                        if (!newBoostViews.contains(boostView)) {
                            newBoostViews.add(boostView);
                        }
                    }
                }
            }

            if (!deletedec.isEmpty()) {
                try {
                    dao.deleteInTx(deletedec);
                } catch (Exception ignored) {
                }
            }

            if (!newBoostViews.isEmpty()) {
                try {
                    dao.insertOrReplaceInTx(newBoostViews);
                } catch (Exception ignored) {
                }
            }

        } // end if

        return newBoostViews;
    }

    public static Vouch toEntity(SessionInfo3 message) {
        Vouch boostView = new Vouch();
        boostView.setSeq(message.getCount());
        boostView.setUin(message.getHeader().getRank() + ""); // be boosted uin
        boostView.setUsrInfoMsg(message.getBody());
        // Vouched is true only for level 1; any other level maps to false.
        boostView.setVouched(message.getLevel() == 1);
        boostView.setCount(message.getMode());
        boostView.setExtInt1(message.getOffset());
        return boostView;
    }

    public List<Vouch> loadAll() {
        List<Vouch> cachedBoosts = null;
        boolean isReady = isDatabaseReady(true);
        if (isReady) {
            List<Vouch> tmpList = getDao().queryBuilder().build().list();
            // An empty table yields null, not an empty list, so callers must check for null.
            if (tmpList != null && !tmpList.isEmpty()) {
                cachedBoosts = tmpList;
            }
        }
        return cachedBoosts;
    }
}
