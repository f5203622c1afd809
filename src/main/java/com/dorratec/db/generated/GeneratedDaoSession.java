/*
 * Builds one greenDAO session over a database. For each of the 23 registered DAO classes it clones
 * the master's DaoConfig, gives the clone the requested identity scope, constructs the DAO on it,
 * and maps an entity class to that DAO for the session's generic insert, load, update and delete
 * calls. The configs must exist before the DAOs, whose constructors take them. DAOs and configs
 * are final and live as long as the session, and the getters return those same instances.
 */
package com.dorratec.db.generated;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class GeneratedDaoSession extends AbstractDaoSession {
   /**
    * Built once in the constructor, like each DAO field below.
    */
   private final BoostViewProfileDao boostViewProfileDao;
   /**
    * Each Config field is this session's clone of the master's DaoConfig; the paired DAO reads its
    * table metadata and identity scope from it.
    */
   private final DaoConfig boostViewProfileConfig;
   private final ContactDao contactDao;
   private final DaoConfig contactConfig;
   private final ConversationDao conversationDao;
   private final DaoConfig conversationConfig;
   private final FAQDao faqDao;
   private final DaoConfig faqConfig;
   private final GiftDao giftDao;
   private final DaoConfig giftConfig;
   private final GiftGoodsDao giftGoodsDao;
   private final DaoConfig giftGoodsConfig;
   private final GiftRankListItemDao giftRankListItemDao;
   private final DaoConfig giftRankListItemConfig;
   private final GroupDao groupDao;
   private final DaoConfig groupConfig;
   private final LikeListDao likeListDao;
   private final DaoConfig likeListConfig;
   private final MomentFailedMessageDao momentFailedMessageDao;
   private final DaoConfig momentFailedMessageConfig;
   private final MomentListDao momentListDao;
   private final DaoConfig momentListConfig;
   private final MomentsDao momentsDao;
   private final DaoConfig momentsConfig;
   private final PromotionInfoDao promotionInfoDao;
   private final DaoConfig promotionInfoConfig;
   private final PurchaseMd5Dao purchaseMd5Dao;
   private final DaoConfig purchaseMd5Config;
   private final RecommendDao recommendDao;
   private final DaoConfig recommendConfig;
   private final RecvGiftStatisticsDao recvGiftStatisticsDao;
   private final DaoConfig recvGiftStatisticsConfig;
   private final ReportDao reportDao;
   private final DaoConfig reportConfig;
   private final RetransmissionDao retransmissionDao;
   private final DaoConfig retransmissionConfig;
   private final SquareCardDao squareCardDao;
   private final DaoConfig squareCardConfig;
   private final TopicDao topicDao;
   private final DaoConfig topicConfig;
   private final TopicReplyDao topicReplyDao;
   private final DaoConfig topicReplyConfig;
   private final UserProfileDao userProfileDao;
   private final DaoConfig userProfileConfig;
   private final VouchDao vouchDao;
   private final DaoConfig vouchConfig;

   /**
    * configMap must hold an entry for every DAO class read below; a missing key makes get return
    * null and clone throw NullPointerException, so this constructor depends on GeneratedDaoMaster
    * having registered each class.
    */
   public GeneratedDaoSession(SQLiteDatabase database, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
      super(database);
      // Cloning first means initIdentityScope sets a scope on this session's copy only, not on the
      // master's config that other sessions also clone from.
      this.userProfileConfig = configMap.get(UserProfileDao.class).clone();
      // With IdentityScopeType.None no entity cache is made; with Session the DAO keeps loaded
      // entities by key for the life of this session.
      this.userProfileConfig.initIdentityScope(type);
      this.recommendConfig = configMap.get(RecommendDao.class).clone();
      this.recommendConfig.initIdentityScope(type);
      this.contactConfig = configMap.get(ContactDao.class).clone();
      this.contactConfig.initIdentityScope(type);
      this.likeListConfig = configMap.get(LikeListDao.class).clone();
      this.likeListConfig.initIdentityScope(type);
      this.groupConfig = configMap.get(GroupDao.class).clone();
      this.groupConfig.initIdentityScope(type);
      this.conversationConfig = configMap.get(ConversationDao.class).clone();
      this.conversationConfig.initIdentityScope(type);
      this.retransmissionConfig = configMap.get(RetransmissionDao.class).clone();
      this.retransmissionConfig.initIdentityScope(type);
      this.momentListConfig = configMap.get(MomentListDao.class).clone();
      this.momentListConfig.initIdentityScope(type);
      this.momentFailedMessageConfig = configMap.get(MomentFailedMessageDao.class).clone();
      this.momentFailedMessageConfig.initIdentityScope(type);
      this.purchaseMd5Config = configMap.get(PurchaseMd5Dao.class).clone();
      this.purchaseMd5Config.initIdentityScope(type);
      this.vouchConfig = configMap.get(VouchDao.class).clone();
      this.vouchConfig.initIdentityScope(type);
      this.giftConfig = configMap.get(GiftDao.class).clone();
      this.giftConfig.initIdentityScope(type);
      this.reportConfig = configMap.get(ReportDao.class).clone();
      this.reportConfig.initIdentityScope(type);
      this.topicConfig = configMap.get(TopicDao.class).clone();
      this.topicConfig.initIdentityScope(type);
      this.topicReplyConfig = configMap.get(TopicReplyDao.class).clone();
      this.topicReplyConfig.initIdentityScope(type);
      this.squareCardConfig = configMap.get(SquareCardDao.class).clone();
      this.squareCardConfig.initIdentityScope(type);
      this.momentsConfig = configMap.get(MomentsDao.class).clone();
      this.momentsConfig.initIdentityScope(type);
      this.giftGoodsConfig = configMap.get(GiftGoodsDao.class).clone();
      this.giftGoodsConfig.initIdentityScope(type);
      this.giftRankListItemConfig = configMap.get(GiftRankListItemDao.class).clone();
      this.giftRankListItemConfig.initIdentityScope(type);
      this.faqConfig = configMap.get(FAQDao.class).clone();
      this.faqConfig.initIdentityScope(type);
      this.boostViewProfileConfig = configMap.get(BoostViewProfileDao.class).clone();
      this.boostViewProfileConfig.initIdentityScope(type);
      this.promotionInfoConfig = configMap.get(PromotionInfoDao.class).clone();
      this.promotionInfoConfig.initIdentityScope(type);
      this.recvGiftStatisticsConfig = configMap.get(RecvGiftStatisticsDao.class).clone();
      this.recvGiftStatisticsConfig.initIdentityScope(type);
      // DAOs are built only after every config is ready, and each receives its own config plus
      // this session.
      this.userProfileDao = new UserProfileDao(this.userProfileConfig, this);
      this.recommendDao = new RecommendDao(this.recommendConfig, this);
      this.contactDao = new ContactDao(this.contactConfig, this);
      this.likeListDao = new LikeListDao(this.likeListConfig, this);
      this.groupDao = new GroupDao(this.groupConfig, this);
      this.conversationDao = new ConversationDao(this.conversationConfig, this);
      this.retransmissionDao = new RetransmissionDao(this.retransmissionConfig, this);
      this.momentListDao = new MomentListDao(this.momentListConfig, this);
      this.momentFailedMessageDao = new MomentFailedMessageDao(this.momentFailedMessageConfig, this);
      this.purchaseMd5Dao = new PurchaseMd5Dao(this.purchaseMd5Config, this);
      this.vouchDao = new VouchDao(this.vouchConfig, this);
      this.giftDao = new GiftDao(this.giftConfig, this);
      this.reportDao = new ReportDao(this.reportConfig, this);
      this.topicDao = new TopicDao(this.topicConfig, this);
      this.topicReplyDao = new TopicReplyDao(this.topicReplyConfig, this);
      this.squareCardDao = new SquareCardDao(this.squareCardConfig, this);
      this.momentsDao = new MomentsDao(this.momentsConfig, this);
      this.giftGoodsDao = new GiftGoodsDao(this.giftGoodsConfig, this);
      this.giftRankListItemDao = new GiftRankListItemDao(this.giftRankListItemConfig, this);
      this.faqDao = new FAQDao(this.faqConfig, this);
      this.boostViewProfileDao = new BoostViewProfileDao(this.boostViewProfileConfig, this);
      this.promotionInfoDao = new PromotionInfoDao(this.promotionInfoConfig, this);
      this.recvGiftStatisticsDao = new RecvGiftStatisticsDao(this.recvGiftStatisticsConfig, this);
      // Maps entity classes to their DAOs for the session's generic entity operations. Several
      // pairs do not match by name: ChatMessageEntity goes to conversationDao, ChatSettingEntity
      // to giftDao, ProfileEntity to faqDao. Each entity class must appear once, or a later entry
      // replaces the earlier one: Vouch is the row of both vouchDao and boostViewProfileDao, and
      // maps to boostViewProfileDao, whose table holds the list.
      this.registerDao(UserProfile.class, this.userProfileDao);
      // Example: a generic session call such as load(EventRecord.class, key) reaches recommendDao
      // through this entry.
      this.registerDao(EventRecord.class, this.recommendDao);
      this.registerDao(Message2.class, this.contactDao);
      this.registerDao(ShelfRecord.class, this.likeListDao);
      this.registerDao(ReadingStateRecord.class, this.groupDao);
      this.registerDao(ChatMessageEntity.class, this.conversationDao);
      this.registerDao(CachedBlob.class, this.retransmissionDao);
      this.registerDao(MomentList.class, this.momentListDao);
      this.registerDao(MomentFailedMessage.class, this.momentFailedMessageDao);
      this.registerDao(FileRecord2.class, this.purchaseMd5Dao);
      this.registerDao(Vouch.class, this.vouchDao);
      this.registerDao(ChatSettingEntity.class, this.giftDao);
      this.registerDao(Report.class, this.reportDao);
      this.registerDao(FeedEntry.class, this.topicDao);
      this.registerDao(ActivityEntry.class, this.topicReplyDao);
      this.registerDao(ConversationItem.class, this.squareCardDao);
      this.registerDao(ConversationRecord.class, this.momentsDao);
      this.registerDao(BookRecord.class, this.giftGoodsDao);
      this.registerDao(SyncRecord.class, this.giftRankListItemDao);
      this.registerDao(ProfileEntity.class, this.faqDao);
      this.registerDao(Vouch.class, this.boostViewProfileDao);
      this.registerDao(ContactRecord.class, this.promotionInfoDao);
      // After this line the map holds 22 entity classes for 23 DAOs, because Vouch was mapped
      // twice; vouchDao has no entry of its own in the entity map.
      this.registerDao(AccountRecord.class, this.recvGiftStatisticsDao);
   }

   /**
    * Returns the instance built in the constructor; repeated calls give the same DAO and so share
    * this session's identity scope.
    */
   public BoostViewProfileDao getBoostViewProfileDao() {
      return this.boostViewProfileDao;
   }

   public ContactDao getContactDao() {
      return this.contactDao;
   }

   /**
    * The DAO registered above for ChatMessageEntity.
    */
   public ConversationDao getConversationDao() {
      return this.conversationDao;
   }

   /**
    * The DAO registered above for ChatSettingEntity.
    */
   public GiftDao getGiftDao() {
      return this.giftDao;
   }

   public GiftGoodsDao getGiftGoodsDao() {
      return this.giftGoodsDao;
   }

   public GiftRankListItemDao getGiftRankListItemDao() {
      return this.giftRankListItemDao;
   }

   public GroupDao getGroupDao() {
      return this.groupDao;
   }

   public LikeListDao getLikeListDao() {
      return this.likeListDao;
   }

   public MomentsDao getMomentsDao() {
      return this.momentsDao;
   }

   public PromotionInfoDao getPromotionInfoDao() {
      return this.promotionInfoDao;
   }

   public PurchaseMd5Dao getPurchaseMd5Dao() {
      return this.purchaseMd5Dao;
   }

   public RecommendDao getRecommendDao() {
      return this.recommendDao;
   }

   public RecvGiftStatisticsDao getRecvGiftStatisticsDao() {
      return this.recvGiftStatisticsDao;
   }

   public RetransmissionDao getRetransmissionDao() {
      return this.retransmissionDao;
   }

   public SquareCardDao getSquareCardDao() {
      return this.squareCardDao;
   }

   public TopicDao getTopicDao() {
      return this.topicDao;
   }

   public TopicReplyDao getTopicReplyDao() {
      return this.topicReplyDao;
   }

   /**
    * The DAO registered above for UserProfile.
    */
   public UserProfileDao getUserProfileDao() {
      return this.userProfileDao;
   }
}
