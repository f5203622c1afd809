/*
 * Caches liked users in the like-list table. addLike and saveLikes call findLike first, so a uin
 * already stored is not inserted again. removeLike and removeByIds each delete a single matching
 * row per key. loadLikes pages through rows newest first by recommendDate.
 */
package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.LikeListDao;
import com.dorratec.db.generated.ShelfRecord;
import com.lorlerex.network.proto.Record2;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class LikeCache extends BaseDaoHandler {
    public LikeCache() {
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        LikeListDao.createTable(db, true);
    }

    public LikeListDao getDao() {
        return getDaoSession().getLikeListDao();
    }

    public static LikeCache getInstance() {
        return (LikeCache)BaseDatabase.getHandler((byte)2);
    }

    /**
     * Deletes the first row matching each recommendId in one transaction and skips ids with no
     * row. Unlike the other writes in this class, a failed delete is not caught and reaches the
     * caller.
     */
    public void removeByIds(long[] ids) {
        if(isDatabaseReady(true) && ids != null && ids.length != 0) {
            LikeListDao likeListDao = this.getDao();
            ArrayList toRmvs = new ArrayList();

            for(int i = 0; i < ids.length; ++i) {
                List tempList = likeListDao.queryBuilder().where(LikeListDao.Properties.recommendId.eq(ids[i])).build().list();
                if(tempList != null && !tempList.isEmpty()) {
                    toRmvs.add(tempList.get(0));
                }
            }

            if(!toRmvs.isEmpty()) {
                likeListDao.deleteInTx(toRmvs);
            }
        }

    }

    /**
     * Returns true if the uin is already stored or the insert succeeded. Returns false when the
     * database is not ready, the uin is empty or the insert fails.
     */
    public boolean addLike(String uin, int type, Date recommendDate) {
        boolean ret = false;
        if(isDatabaseReady(true)) {
            if(this.findLike(uin) != null) {
                ret = true;
            } else {
                ShelfRecord shelfRecord = this.buildLike(uin, type, recommendDate);
                if(shelfRecord != null) {
                    LikeListDao likeListDao = this.getDao();

                    try {
                        likeListDao.insert(shelfRecord);
                        ret = true;
                    } catch (Exception e) {
                        ;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Does not touch the database, and returns null for an empty uin.
     */
    public ShelfRecord buildLike(String uin, int type, Date recommendDate) {
        ShelfRecord shelfRecord = null;
        if(!TextUtils.isEmpty(uin)) {
            shelfRecord = new ShelfRecord();
            shelfRecord.setName(uin);
            shelfRecord.setType(type);
            shelfRecord.setCreatedAt(recommendDate);
            shelfRecord.setRecommendId(-1L);
        }

        return shelfRecord;
    }

    /**
     * Returns up to limit rows, newest first. A non-null date keeps only rows strictly earlier
     * than it, so passing the oldest date of one page fetches the next page. Returns null only
     * when the database is not ready.
     */
    public List<ShelfRecord> loadLikes(Date lessThenRecommendDate, int limit) {
        List availableUsers = null;
        if(isDatabaseReady(true)) {
            LikeListDao likeListDao = this.getDao();
            QueryBuilder<ShelfRecord> qb = likeListDao.queryBuilder();
            if(lessThenRecommendDate != null) {
                qb.where(LikeListDao.Properties.recommendDate.lt(Long.valueOf(lessThenRecommendDate.getTime())));
            }

            availableUsers = qb.orderDesc(LikeListDao.Properties.recommendDate).limit(limit).build().list();
        }

        return availableUsers;
    }

    /**
     * Returns the first row for uin, or null for an empty uin, no match, or a database that is not
     * ready.
     */
    public ShelfRecord findLike(String uin) {
        ShelfRecord shelfRecord = null;
        if(isDatabaseReady(true) && !TextUtils.isEmpty(uin)) {
            LikeListDao likeListDao = this.getDao();
            List users = likeListDao.queryBuilder().where(LikeListDao.Properties.uin.eq(uin)).build().list();
            if(users != null && !users.isEmpty()) {
                shelfRecord = (ShelfRecord)users.get(0);
            }
        }

        return shelfRecord;
    }

    /**
     * Removes only the first row for uin; a failed delete is ignored.
     */
    public void removeLike(String uin) {
        if(isDatabaseReady(true) && !TextUtils.isEmpty(uin)) {
            LikeListDao likeListDao = this.getDao();
            List users = likeListDao.queryBuilder().where(LikeListDao.Properties.uin.eq(uin)).build().list();
            if(users != null && !users.isEmpty() && users.get(0) != null) {
                try {
                    likeListDao.delete((ShelfRecord)users.get(0));
                } catch (Exception e) {
                    ;
                }
            }
        }

    }

    /**
     * Inserts a row for each record whose uin is not yet stored. Returns true whenever the insert
     * call does not throw, including when nothing was new. The existence check reads only the
     * database, so two records with the same uin in one call are both inserted.
     */
    public boolean saveLikes(ArrayList<Record2> likes) {
        boolean ret = false;
        if(!this.isDatabaseReady(true)) {
            return ret;

        }

        if(likes != null && !likes.isEmpty()) {
            ShelfRecord shelfRecord;
            ArrayList targetList = new ArrayList();
            Iterator iterator = likes.iterator();

            while(iterator.hasNext()) {
                Record2 mem = (Record2)iterator.next();
                // The uin is the decimal string of the header's rank number.
                String uin = String.valueOf(mem.getHeader().getRank());
                shelfRecord = this.findLike(uin);
                // Multiplying by 1000L makes the product a long, so large second values cannot
                // overflow an int. For example, offset 90 gives a Date 90000 ms after the epoch.
                if(shelfRecord == null) {
                    // like time is in seconds
                    shelfRecord = this.buildLike(uin, 0, new Date(1000L * (long)mem.getOffset()));
                    if(shelfRecord != null) {
                        targetList.add(shelfRecord);
                    }
                }
            }

            LikeListDao likeListDao = this.getDao();

            try {
                likeListDao.insertInTx(targetList);
                ret = true;
            } catch (Exception e) {
                ;
            }
        }

        return ret;
    }
}
