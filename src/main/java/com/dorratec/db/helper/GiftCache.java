/*
 * Caches gift records in the GIFT table through greenDAO and keeps the gift badge in step with
 * them. syncGifts merges a server batch into the table, matching each gift to a cached row by the
 * detail query that findByKey compares with extString1. The load*Gifts methods clear the unread
 * flag on the current user's received gifts, and the *Stats methods sum the same rows through
 * buildStats. Writes that change unread state call BadgeNumberManager.updateBadge(4). The query
 * and write methods first check isDatabaseReady(true) and return null, false or nothing when it
 * fails; migrateAddColumn instead works on the SQLiteDatabase it is given.
 */
package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.ChatSettingEntity;
import com.dorratec.db.generated.GeneratedDaoMaster;
import com.dorratec.db.generated.GiftDao;
import com.dorratec.main.BadgeNumberManager;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.CountRequest;
import com.lorlerex.network.proto.CountResponse;
import com.lorlerex.network.proto.Request;
import com.lorlerex.util.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftCache extends BaseDaoHandler
{
    public GiftCache()
    {
    }

    @Override
    public void createTable(SQLiteDatabase db)
    {
        GiftDao.createTable(db, true);
    }

    public GiftDao getDao()
    {
        return getDaoSession().getGiftDao();
    }

    public static GiftCache getInstance()
    {
        // Fetches the shared handler that BaseDatabase holds in slot 7; the cast fails if that
        // slot holds another handler type.
        return (GiftCache)BaseDatabase.getHandler((byte)7);
    }

    /**
     * Returns null when the database is not ready or gifts is null or empty; otherwise returns the
     * entities written, which is an empty list when every gift has level 3. Deletes run before
     * inserts, and a failed delete still lets the insert run. Example: a batch with one level-3
     * gift whose key is cached and one new gift deletes the cached row, inserts one row and
     * returns a one-element list.
     */
    public List<ChatSettingEntity> syncGifts(List<Request> gifts, boolean isNewReceiveGift, boolean isNotifyRefresh)
    {
        List<ChatSettingEntity> ret = null;
        if(isDatabaseReady(true) && gifts != null && !gifts.isEmpty())
        {
            GiftDao giftDao = getDao();
            ret = new ArrayList<>();
            List<ChatSettingEntity> toDeleteList = new ArrayList<>();

            // Rows with a null extString1 can never be matched by findByKey, so each sync removes
            // them along with the dropped records.
            List<ChatSettingEntity> tempList = loadUnsaved();

            if (tempList != null)
            {
                toDeleteList.addAll(tempList);
            }
                ChatSettingEntity temp;
            for (Request g : gifts)
            {
                temp = null;
                if(g.getDetail() != null)
                {
                    // A gift without detail has no key, so it is never matched to a cached row.
                    temp = findByKey(g.getDetail().getQuery());
                }

                // status 3: the cached record is dropped instead of updated
                if (g.getLevel() == 3)
                {
                    if (temp != null)
                    {
                        toDeleteList.add(temp);
                    }
                }
                else
                {
                    ChatSettingEntity cIP = toEntity(g, isNewReceiveGift);
                    if (temp != null)
                    {
                        // Reusing the cached record id makes insertOrReplaceInTx overwrite that
                        // row instead of adding a second one. Copying the enabled flag keeps a
                        // gift that markAsRead already cleared from turning unread again.
                        cIP.setRecordId(temp.getRecordId());
                        cIP.setEnabled(temp.getEnabled());
                    }
                    ret.add(cIP);
                }
            }

            if (!toDeleteList.isEmpty())
            {
                try
                {
                    giftDao.deleteInTx(toDeleteList);
                } catch (Exception e)
                {
                }
            }

            if (!ret.isEmpty())
            {
                try
                {
                    giftDao.insertOrReplaceInTx(ret);
                } catch (Exception e)
                {
                }
            }

            if(isNotifyRefresh)
            {
                BadgeNumberManager.getInstance().updateBadge(4);
            }
        }

        return ret;
    }

    /**
     * Returns nothing: fetches the current user's received rows still flagged isNewReceiveGift and
     * marks every one of them read.
     */
    public void loadPendingGifts()
    {
        if(isDatabaseReady(true))
        {
            markAsRead(getDao().queryBuilder().where(GiftDao.Properties.toUin.eq(LoginManager.getInstance().getUin()), GiftDao.Properties.isNewReceiveGift.eq(true)).build().list());
        }
    }

    /**
     * Same as loadPendingGifts but skips giftType 3, which loadRefundedGifts covers, so the two
     * together touch the same rows as loadPendingGifts.
     */
    public void loadActiveGifts()
    {
        if(isDatabaseReady(true))
        {
            markAsRead(getDao().queryBuilder().where(GiftDao.Properties.toUin.eq(LoginManager.getInstance().getUin()), GiftDao.Properties.isNewReceiveGift.eq(true), GiftDao.Properties.giftType.notEq(3)).build().list());
        }
    }

    public void loadRefundedGifts()
    {
        if(isDatabaseReady(true))
        {
            markAsRead(getDao().queryBuilder().where(GiftDao.Properties.toUin.eq(LoginManager.getInstance().getUin()), GiftDao.Properties.isNewReceiveGift.eq(true), GiftDao.Properties.giftType.eq(3)).build().list());
        }
    }

    /**
     * Clears the enabled flag, the same flag toEntity sets from isNewReceiveGift, and writes all
     * rows in one transaction. The badge is refreshed whenever the list is non-empty, even if the
     * update threw.
     */
    private void markAsRead(List<ChatSettingEntity> list)
    {
        if(isDatabaseReady(true))
        {
            GiftDao giftDao = getDao();
            if(CheckUtils.isNotEmpty(list))
            {
                for (ChatSettingEntity u : list)
                {
                    u.setEnabled(false);
                }
                try
                {
                    giftDao.updateInTx(list);
                } catch (Exception e)
                {
                }

                BadgeNumberManager.getInstance().updateBadge(4);
            }
        }
    }

    /**
     * Returns true when the current user has sent at least one giftType 1 gift to userUin, and
     * false for an empty uin or a database that is not ready.
     */
    public boolean hasGift(String userUin)
    {
        List<ChatSettingEntity> list;
        boolean ret = false;
        if(!isDatabaseReady(true) || TextUtils.isEmpty(userUin))
        {
            return ret;
        }

        list = getDao().queryBuilder().where(GiftDao.Properties.toUin.eq(userUin), GiftDao.Properties.fromUin.eq(LoginManager.getInstance().getUin()), GiftDao.Properties.giftType.eq(1)).build().list();
        ret = list != null && !list.isEmpty();

        return ret;
    }


    /**
     * Counts the rows loadPendingGifts would mark read without changing them; it returns null only
     * when the database is not ready.
     */
    public GiftStats getPendingStats()
    {
        GiftStats ret = null;
        if(!isDatabaseReady(true))
        {
            return ret;
        }

        List<ChatSettingEntity> list = getDao().queryBuilder().where(GiftDao.Properties.toUin.eq(LoginManager.getInstance().getUin()), GiftDao.Properties.isNewReceiveGift.eq(true)).build().list();
        ret = buildStats(list);

        return ret;
    }

    public GiftStats getActiveStats()
    {
        GiftStats ret = null;
        if(!isDatabaseReady(true))
        {
            return ret;
        }

        List<ChatSettingEntity> list = getDao().queryBuilder().where(GiftDao.Properties.toUin.eq(LoginManager.getInstance().getUin()), GiftDao.Properties.isNewReceiveGift.eq(true), GiftDao.Properties.giftType.notEq(3)).build().list();
        ret = buildStats(list);

        return ret;
    }

    public GiftStats getRefundedStats()
    {
        GiftStats ret = null;
        if(!isDatabaseReady(true))
        {
            return ret;
        }

        List<ChatSettingEntity> list = getDao().queryBuilder().where(GiftDao.Properties.toUin.eq(LoginManager.getInstance().getUin()), GiftDao.Properties.isNewReceiveGift.eq(true), GiftDao.Properties.giftType.eq(3)).build().list();
        ret = buildStats(list);

        return ret;
    }

    /**
     * Sums per-row counts into a new GiftStats and returns zero totals with a null topGiftId for a
     * null or empty list. topCount changes only on a strictly larger count, so on a tie the
     * earliest row keeps topGiftId. Example: rows with priority 1, priority 2 encoding 5, and
     * priority 4 encoding 2 give total 8, topCount 5 and the second row's tag value.
     */
    private GiftStats buildStats(List<ChatSettingEntity> list)
    {
        GiftStats ret = null;

        if(!isDatabaseReady(true))
        {
            return ret;
        }

        ret = new GiftStats();
        if(list == null || list.isEmpty())
        {
            ret.total = 0;
            return ret;
        }
        for(ChatSettingEntity g : list)
        {
            // type 1 counts once; other types carry an encoded count, 0 if it cannot be parsed
            int count = 1;
            try
            {
                if(null != g.getPriority() && 1 != g.getPriority())
                {
                    count = 0;
                    if(g.getPriority() == 2)
                    {
                        count = CountRequest.parseFrom(g.getDataBlob()).getCount();
                    }
                    else
                    {
                        count = CountResponse.parseFrom(g.getDataBlob()).getCount();
                    }
                }
            } catch (com.libs.b.a.e e1)
            {
            }
            // A parse failure leaves count at 0, so that row adds nothing and, since topCount
            // starts at 0, can never become the top gift.
            ret.total += count;
            if(ret.topCount < count)
            {
                ret.topCount = count;
                ret.topGiftId = g.getTagValue();
            }
        }
        return ret;
    }

    /**
     * Builds an unsaved row from one server gift, storing kind and count as decimal strings. When
     * the gift has no detail, the priority, blob and detail text fields are left unset. The record
     * id is not set here; syncGifts copies it from a cached row when there is a match.
     */
    private ChatSettingEntity toEntity(Request g, boolean isNewReceiveGift)
    {
        ChatSettingEntity cIP = new ChatSettingEntity();
        cIP.setTitle(g.getKind() + "");
        cIP.setDescription(g.getCount() + "");
        cIP.setFlags(0);
        cIP.setEnabled(isNewReceiveGift);
        if(null != g.getDetail())
        {
            cIP.setPriority(g.getDetail().getPage());
            cIP.setDataBlob(g.getDetail().getSort().toByteArray());
            cIP.setLabel2(g.getDetail().getQuery());
            cIP.setTag2(g.getDetail().getFilter().getMessage());
            cIP.setNote2(g.getDetail().getRegion().getMessage());
        }
        cIP.setSortOrder(g.getSize());
        cIP.setParsedData(g.getOwner());
        return cIP;
    }

    /**
     * Returns the first row whose extString1 equals key. It returns null for an empty key, for no
     * match, or when the database is not ready, and it uses only the first row when several share
     * a key.
     */
    public ChatSettingEntity findByKey(String key)
    {
        ChatSettingEntity entity = null;
        if(isDatabaseReady(true) && !TextUtils.isEmpty(key))
        {
            List<ChatSettingEntity> list = getDao().queryBuilder().where(GiftDao.Properties.extString1.eq(key)).build().list();
            if(list != null && !list.isEmpty())
            {
                entity = list.get(0);
            }
        }
        return entity;
    }

    /**
     * An empty result is turned into null, so syncGifts only has to check for null.
     */
    private List<ChatSettingEntity> loadUnsaved()
    {
        if(isDatabaseReady(true))
        {
            GiftDao giftDao = getDao();
            List<ChatSettingEntity> list = giftDao.queryBuilder().where(GiftDao.Properties.extString1.isNull()).build().list();
            if(list == null || list.isEmpty())
            {
                list = null;
            }
            return list;
        }
        return null;
    }

    public List<ChatSettingEntity> loadAllGifts(String tOUin)
    {
        return loadGifts(tOUin, -1);
    }

    /**
     * Returns the user's rows newest first by stamp, and any negative limit means no limit. An
     * empty result becomes null. Example: limit 0 takes the limited branch, matches no rows and so
     * returns null.
     */
    public List<ChatSettingEntity> loadGifts(String tOUin, int limit)
    {
        List<ChatSettingEntity> list = null;
        if(isDatabaseReady(true))
        {
            GiftDao giftDao = getDao();
            if(limit < 0)
            {
                list = giftDao.queryBuilder().where(GiftDao.Properties.toUin.eq(tOUin)).orderDesc(GiftDao.Properties.stamp).build().list();
            }
            else
            {
                list = giftDao.queryBuilder().where(GiftDao.Properties.toUin.eq(tOUin)).orderDesc(GiftDao.Properties.stamp).limit(limit).build().list();
            }

            if(list == null || list.isEmpty())
            {
                list = null;
            }
        }
        return list;
    }

    /**
     * Adds the isNewReceiveGift column when it is absent and sets enabled true on every existing
     * row, using a session built on db instead of getDaoSession. Returns true when the column
     * already exists or every step succeeded, and false if any step throws.
     */
    public static boolean migrateAddColumn(SQLiteDatabase db) {
        try {
            if(!BaseDatabase.hasColumn(db, "GIFT", GiftDao.Properties.isNewReceiveGift.columnName)) {
                db.execSQL("ALTER TABLE GIFT ADD " + GiftDao.Properties.isNewReceiveGift.columnName + " INTEGER");
                GiftDao photoDao = new GeneratedDaoMaster(db).createSession().getGiftDao();
                List<ChatSettingEntity> list = photoDao.loadAll();
                for(ChatSettingEntity u : list) {
                    u.setEnabled(true);
                }
                photoDao.updateInTx(list);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
