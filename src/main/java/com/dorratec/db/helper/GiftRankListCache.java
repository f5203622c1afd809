/*
 * Caches gift rank lists, with several lists sharing one table and told apart by rankListType.
 * saveRankList can clear one list before writing a new batch tagged with that type, and
 * loadRankList reads one list back in ascending idx order.
 */
package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;

import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.GiftRankListItemDao;
import com.dorratec.db.generated.SyncRecord;
import com.lorlerex.network.proto.EventRecord;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class GiftRankListCache extends BaseDaoHandler
{
    public GiftRankListCache()
    {
    }

    @Override
    public void createTable(SQLiteDatabase db)
    {
        GiftRankListItemDao.createTable(db, true);
    }

    public GiftRankListItemDao getDao()
    {
        return getDaoSession().getGiftRankListItemDao();
    }

    public static GiftRankListCache getInstance()
    {
        return (GiftRankListCache)BaseDatabase.getHandler((byte)14);
    }

    /**
     * Synchronized so that the clear and insert of one call do not interleave with another call on
     * this instance. Returns null only when the database is not ready. With a null or empty
     * rankList it still clears when asked and returns an empty list. Example: deleteAllList true
     * with three records removes every row of listType, then inserts three.
     */
    public synchronized List<SyncRecord> saveRankList(List<EventRecord> rankList, int listType, boolean deleteAllList)
    {
        List<SyncRecord> ret = null;
        if(!isDatabaseReady(true))
        {
            return ret;
        }
        GiftRankListItemDao giftRankListItemDao = getDao();
        ret = new ArrayList<>();

        if(deleteAllList)
        {
            // Passing -1 lifts the row limit, so the whole list is removed.
            List<SyncRecord> tmpList = loadRankList(listType, -1);
            if(tmpList != null)
            {
                try
                {
                    giftRankListItemDao.deleteInTx(tmpList);
                } catch (Exception e)
                {
                }
            }
        }

        if(rankList != null && !rankList.isEmpty())
        {
            for(EventRecord g : rankList)
            {
                ret.add(toEntity(g, listType));
            }
        }

        if (!ret.isEmpty())
        {
            try
            {
                giftRankListItemDao.insertOrReplaceInTx(ret);
            } catch (Exception e)
            {
            }
        }

        return ret;
    }

    /**
     * Tags each row with listType so that loadRankList and the clear step can find it later.
     */
    private static SyncRecord toEntity(EventRecord g, int listType)
    {
        SyncRecord cIP = new SyncRecord();
        cIP.setRank(g.getSequence());
        cIP.setPriority(g.getRetries());
        cIP.setName(g.getKind().getMessage());
        cIP.setRankListType(listType);
        cIP.setUserId(g.getBucket());
        cIP.setParsedPayload(g.getHeader());
        return cIP;
    }

    /**
     * Only -1 disables the limit; any other value, negatives included, is passed to limit. Rows
     * come back ascending by idx, and an empty result becomes null.
     */
    public List<SyncRecord> loadRankList(int type, int limit)
    {
        List<SyncRecord> list = null;
        if(isDatabaseReady(true))
        {
            GiftRankListItemDao giftRankListItemDao = getDao();
            QueryBuilder<SyncRecord> builder = giftRankListItemDao.queryBuilder().where(GiftRankListItemDao.Properties.rankListType.eq(type));
            if (limit != -1)
            {
                builder = builder.limit(limit);
            }
            list = builder.orderAsc(GiftRankListItemDao.Properties.idx).build().list();
            if (list == null || list.isEmpty())
            {
                list = null;
            }
            return list;
        }
        return list;
    }

}
