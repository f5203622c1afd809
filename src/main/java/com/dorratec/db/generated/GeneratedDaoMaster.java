/*
 * Ties the greenDAO schema together: createAllTables issues a CREATE TABLE for each of 23 DAOs,
 * and the constructor registers the same 23 DAO classes so their DaoConfig entries exist in
 * daoConfigMap. Sessions are created from that map, each with its own identity scope. The schema
 * version 135 given here must match the one DatabaseOpenHelper passes to SQLiteOpenHelper. A DAO
 * added later must go into both lists, or its table is missing or the session's config lookup
 * fails.
 */
package com.dorratec.db.generated;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class GeneratedDaoMaster extends AbstractDaoMaster {
   /**
    * With ifNotExists false each statement fails on an existing table; onCreate, which runs only
    * for a fresh database, passes false.
    */
   public static void createAllTables(SQLiteDatabase database, boolean ifNotExists) {
      UserProfileDao.createTable(database, ifNotExists);
      RecommendDao.createTable(database, ifNotExists);
      ContactDao.createTable(database, ifNotExists);
      LikeListDao.createTable(database, ifNotExists);
      GroupDao.createTable(database, ifNotExists);
      ConversationDao.createTable(database, ifNotExists);
      RetransmissionDao.createTable(database, ifNotExists);
      MomentListDao.createTable(database, ifNotExists);
      MomentFailedMessageDao.createTable(database, ifNotExists);
      PurchaseMd5Dao.createTable(database, ifNotExists);
      VouchDao.createTable(database, ifNotExists);
      GiftDao.createTable(database, ifNotExists);
      ReportDao.createTable(database, ifNotExists);
      TopicDao.createTable(database, ifNotExists);
      TopicReplyDao.createTable(database, ifNotExists);
      SquareCardDao.createTable(database, ifNotExists);
      MomentsDao.createTable(database, ifNotExists);
      GiftGoodsDao.createTable(database, ifNotExists);
      GiftRankListItemDao.createTable(database, ifNotExists);
      FAQDao.createTable(database, ifNotExists);
      BoostViewProfileDao.createTable(database, ifNotExists);
      PromotionInfoDao.createTable(database, ifNotExists);
      RecvGiftStatisticsDao.createTable(database, ifNotExists);
   }

   public GeneratedDaoMaster(SQLiteDatabase database) {
      // Passes the schema version to AbstractDaoMaster; keep it equal to the version given to
      // SQLiteOpenHelper.
      super(database, 135);
      // Each registration builds a DaoConfig for the DAO class and stores it under that class;
      // GeneratedDaoSession clones these entries by the same class keys.
      this.registerDaoClass(UserProfileDao.class);
      this.registerDaoClass(RecommendDao.class);
      this.registerDaoClass(ContactDao.class);
      this.registerDaoClass(LikeListDao.class);
      this.registerDaoClass((Class) GroupDao.class);
      this.registerDaoClass(ConversationDao.class);
      this.registerDaoClass(RetransmissionDao.class);
      this.registerDaoClass(MomentListDao.class);
      this.registerDaoClass(MomentFailedMessageDao.class);
      this.registerDaoClass((Class) PurchaseMd5Dao.class);
      this.registerDaoClass(VouchDao.class);
      this.registerDaoClass((Class) GiftDao.class);
      this.registerDaoClass(ReportDao.class);
      this.registerDaoClass(TopicDao.class);
      this.registerDaoClass(TopicReplyDao.class);
      this.registerDaoClass(SquareCardDao.class);
      this.registerDaoClass((Class) MomentsDao.class);
      this.registerDaoClass((Class) GiftGoodsDao.class);
      this.registerDaoClass((Class) GiftRankListItemDao.class);
      this.registerDaoClass(FAQDao.class);
      this.registerDaoClass(BoostViewProfileDao.class);
      this.registerDaoClass(PromotionInfoDao.class);
      this.registerDaoClass(RecvGiftStatisticsDao.class);
   }

   public GeneratedDaoSession createSession() {
      // Defaults to Session identity scope: each DAO in the session caches loaded entities by key,
      // so loading the same row twice yields the same object.
      return new GeneratedDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
   }

   public GeneratedDaoSession createSession(IdentityScopeType type) {
      return new GeneratedDaoSession(this.db, type, this.daoConfigMap);
   }

   /**
    * Both abstract newSession methods delegate to createSession, so callers of either get a
    * GeneratedDaoSession.
    */
   @Override
   public AbstractDaoSession newSession() {
      return this.createSession();
   }

   @Override
   public AbstractDaoSession newSession(IdentityScopeType type) {
      return this.createSession(type);
   }
}
