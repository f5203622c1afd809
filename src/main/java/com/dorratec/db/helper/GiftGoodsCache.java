/*
 * Stores recommended goods in the gift-goods table. saveGoods takes a snapshot of the current rows
 * with loadAllGoods, converts each usable Query2 through toEntity, inserts the new rows and only
 * then deletes the snapshot rows. loadGoods and loadAllGoods read the table back, and each returns
 * null rather than an empty list when nothing matches or the database is not ready.
 */
package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;

import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.BookRecord;
import com.dorratec.db.generated.GiftGoodsDao;
import com.lorlerex.network.proto.Query2;
import com.lorlerex.network.proto.Term;

import java.util.ArrayList;
import java.util.List;

public class GiftGoodsCache extends BaseDaoHandler
{
    public GiftGoodsCache()
    {
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        GiftGoodsDao.createTable(db, true);
    }

    public GiftGoodsDao getDao() {
        return getDaoSession().getGiftGoodsDao();
    }

    public static GiftGoodsCache getInstance() {
        // Fetches the shared handler that BaseDatabase holds in slot 13.
        return (GiftGoodsCache) BaseDatabase.getHandler((byte) 13);
    }

    /**
     * Returns null when the database is not ready or the input is null or empty; otherwise it
     * returns the built entities, even if the insert failed. Entries that are null or have a null
     * attribute list are skipped, so the result can be shorter than the input. The insert and the
     * delete run as separate transactions, and a failure in either is ignored.
     */
    public ArrayList<BookRecord> saveGoods(List<Query2> recommendGoodsList)
    {
        ArrayList<BookRecord> result = null;
        if(isDatabaseReady(true) && null != recommendGoodsList && !recommendGoodsList.isEmpty())
        {
            GiftGoodsDao goodsDao = getDao();
            result = new ArrayList<>();

            // Loaded before the insert so the snapshot holds only earlier rows. loadAllGoods
            // returns null for an empty table, which is why this falls back to an empty list.
            List<BookRecord> goodList = loadAllGoods();
            if (null == goodList)
            {
                goodList = new ArrayList<>();
            }

            for(Query2 g : recommendGoodsList)
            {
                if(null != g && null != g.getAttrList())
                {
                    result.add(toEntity(g));
                }
            }

            if(!result.isEmpty())
            {
                try
                {
                    goodsDao.insertOrReplaceInTx(result);
                }
                catch (Exception e)
                {
                }
            }

            if(!goodList.isEmpty())
            {
                try
                {
                    goodsDao.deleteInTx(goodList);
                }
                catch (Exception e)
                {
                }
            }
        }
        return result;
    }

    /**
     * Returns the rows whose salesType equals salemode, with no ordering applied, or null when
     * there are none or the database is not ready.
     */
    public List<BookRecord> loadGoods(int salemode)
    {
        if (isDatabaseReady(true))
        {
            GiftGoodsDao goodsDao = getDao();
            List<BookRecord> cList = goodsDao.queryBuilder().where(GiftGoodsDao.Properties.salesType.eq(salemode)).build().list();
            if (cList == null || cList.isEmpty())
            {
                cList = null;
            }
            return cList;
        }
        return null;
    }

    public List<BookRecord> loadAllGoods()
    {
        if (isDatabaseReady(true))
        {
            GiftGoodsDao goodsDao = getDao();
            // Sorted ascending by goodsUserDay. An empty table yields null, which saveGoods turns
            // into an empty list.
            List<BookRecord> cList = goodsDao.queryBuilder().orderAsc(GiftGoodsDao.Properties.goodsUserDay).build().list();
            if (cList != null && !cList.isEmpty())
            {
                return cList;
            }
        }
        return null;
    }

    /**
     * Maps attribute types 1 to 16 to the goods columns in table order (15 is the last goods column,
     * 16 goes to extString1); other types are ignored and a repeated type keeps its last value.
     */
    private BookRecord toEntity(Query2 goods)
    {
        BookRecord o = new BookRecord();

        for(Term row :goods.getAttrList())
        {
            switch (row.getKey())
            {
                case 1:
                    o.setSalesType( row.getValue() );
                    break;
                case 2:
                    o.setUniqueKey( row.getValue() );
                    break;
                case 3:
                    o.setCoverUrl( row.getValue() );
                    break;
                case 4:
                    o.setDescription( row.getValue() );
                    break;
                case 5:
                    o.setGoodsCount( row.getValue() );
                    break;
                case 6:
                    o.setStatusCode(row.getValue());
                    break;
                case 7:
                    o.setGoodsMoney(row.getValue());
                    break;
                case 8:
                    o.setGoodsUserDay(row.getValue());
                    break;
                case 9:
                    o.setGoodsTimes(row.getValue());
                    break;
                case 10:
                    o.setGoodsFeature(row.getValue());
                    break;
                case 11:
                    o.setGoodsPromotion(row.getValue());
                    break;
                case 12:
                    o.setCategory(row.getValue());
                    break;
                case 13:
                    o.setGoodsPromotionMoney(row.getValue());
                    break;
                case 14:
                    o.setGoodsProduceId(row.getValue());
                    break;
                case 15:
                    o.setRemark(row.getValue());
                    break;
                case 16:
                    o.setExtString1(row.getValue());
                    break;
            }
        }
        // The message's extra string goes to extString2 regardless of which attributes were
        // present.
        o.setExtString2(goods.getExtra());

        return o;
    }
}
