/*
 * Keeps a local table of square cards in step with session lists from the network. Each save or
 * replace method builds a delete list and an insert list, then runs deleteInTx before
 * insertOrReplaceInTx, so a row removed and re-added in one call ends up stored. Cards are keyed
 * by the session header's rank as a string, which findSquareCard searches through the uin column.
 * The extInt2 column splits cards into an unselected group (null or 0) and a selected group (1).
 * Both save methods are synchronized on the helper; the query methods are not.
 */
package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.ConversationItem;
import com.dorratec.db.generated.SquareCardDao;
import com.lorlerex.network.proto.SessionInfo3;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Obtained through getInstance, which casts the handler BaseDatabase registers under code 11; each
 * save and query method first checks isDatabaseReady(true) and returns null when it fails.
 */
public class SquareCardDaoHelper extends BaseDaoHandler {

    @Override
    public void createTable(SQLiteDatabase db) {
        SquareCardDao.createTable(db, true);
    }

    public SquareCardDao getDao() {
        return getDaoSession().getSquareCardDao();
    }

    public static SquareCardDaoHelper getInstance() {
        return (SquareCardDaoHelper) BaseDatabase.getHandler((byte) 11);
    }

    /**
     * Save square session cards.
     *
     * @param sessions        source data
     * @param keepUnselected  if true, delete the unselected cards from local db first
     * @return saved card list
     */
    public synchronized List<ConversationItem> saveSquareCards(List<SessionInfo3> sessions,
                                                               boolean keepUnselected) {
        // Stays null when the database is not ready, so callers must tell that apart from an empty
        // list, which means nothing was saved.
        List<ConversationItem> saved = null;
        if (isDatabaseReady(true)) {
            SquareCardDao dao = getDao();
            saved = new ArrayList<ConversationItem>();
            List<ConversationItem> toDelete = new ArrayList<ConversationItem>();

            boolean keepUnselectedOnRefresh = keepUnselected;
            // On a refresh every unselected card is queued for deletion, so afterwards the
            // unselected group holds only cards from this batch, while selected cards are not
            // queued here.
            if (keepUnselectedOnRefresh) {
                List<ConversationItem> unselected = getUnselectedCards();
                if (unselected != null) {
                    toDelete.addAll(unselected);
                }
            }
            if (sessions != null && !sessions.isEmpty()) {
                for (SessionInfo3 session : sessions) {
                    // The stored card is looked up before the retries check so that a session with
                    // retries 3 can remove the card already saved for its rank.
                    ConversationItem toDeleteItem = findSquareCard(session.getHeader().getRank() + "");
                    // Retries equal to 3 marks the session for removal rather than storage, and no
                    // card is built for it.
                    if (session.getRetries() == 3) {
                        if (toDeleteItem != null) {
                            toDelete.add(toDeleteItem);
                        }
                    } else {
                        ConversationItem item = toSquareCard(session, false);
                        // Duplicate sessions in one batch are skipped according to
                        // ConversationItem's equals, and the first occurrence is kept.
                        if (!saved.contains(item)) {
                            saved.add(item);
                        }
                    }
                }
            }
            // Deletion runs before insertion so a card queued for both ends up stored; failures in
            // either transaction are swallowed, so the returned list shows what was attempted, not
            // what reached the table.
            if (!toDelete.isEmpty()) {
                try {
                    dao.deleteInTx(toDelete);
                } catch (Exception e) {
                }
            }
            if (!saved.isEmpty()) {
                try {
                    dao.insertOrReplaceInTx(saved);
                } catch (Exception e) {}
            }
        }
        return saved;
    }

    /**
     * Replace the selected square cards with the given sessions.
     */
    public synchronized List<ConversationItem> replaceSquareCards(List<SessionInfo3> sessions) {
        // Null is returned when the database is not ready or sessions is null or empty, and in
        // those cases the existing selected cards are left in place.
        List<ConversationItem> saved = null;
        if (isDatabaseReady(true) && sessions != null && !sessions.isEmpty()) {
            SquareCardDao dao = getDao();
            saved = new ArrayList<ConversationItem>();
            List<ConversationItem> toDelete = new ArrayList<ConversationItem>();
            // Limit -1 fetches every selected card, so the whole selected group is replaced rather
            // than merged.
            List<ConversationItem> selected = getSelectedSquareCards(-1);
            if (selected != null) {
                toDelete.addAll(selected);
            }
            if (sessions != null && !sessions.isEmpty()) {
                for (SessionInfo3 session : sessions) {
                    if (session.getRetries() != 3) {
                        // Cards are built with selected true here, whereas saveSquareCards passes
                        // false.
                        ConversationItem item = toSquareCard(session, true);
                        if (!saved.contains(item)) {
                            saved.add(item);
                        }
                    }
                }
            }
            if (!toDelete.isEmpty()) {
                try {
                    dao.deleteInTx(toDelete);
                } catch (Exception e) {
                }
            }
            if (!saved.isEmpty()) {
                try {
                    dao.insertOrReplaceInTx(saved);
                } catch (Exception e) {}
            }
        }
        return saved;
    }

    /**
     * The user id is the header rank turned into a string, the same key findSquareCard searches
     * for, and online is true only when level equals 1.
     */
    private static ConversationItem toSquareCard(SessionInfo3 sessionInfo, boolean selected) {
        ConversationItem card = new ConversationItem();
        card.setAge(sessionInfo.getCount());
        card.setUserId(sessionInfo.getHeader().getRank() + "");
        card.setDecoded(sessionInfo.getBody());
        card.setOnline(sessionInfo.getLevel() == 1);
        card.setVisitCount(sessionInfo.getMode());
        card.setRank(sessionInfo.getOffset());
        card.markRead(selected);
        return card;
    }

    /**
     * Retrieve square session cards marked unselected (extInt2 is 0 or null).
     */
    public List<ConversationItem> getUnselectedCards() {
        List<ConversationItem> results = null;
        if (isDatabaseReady(true)) {
            SquareCardDao dao = getDao();
            QueryBuilder<ConversationItem> qb = dao.queryBuilder();
            List<ConversationItem> query = qb.whereOr(
                            SquareCardDao.Properties.extInt2.isNull(),
                            SquareCardDao.Properties.extInt2.eq(0))
                    .build().list();
            // An empty result is turned into null, so callers test for null rather than for an
            // empty list.
            if (query != null && !query.isEmpty()) {
                results = query;
            }
        }
        return results;
    }

    /**
     * Retrieve square session cards marked selected (extInt2 is 1).
     *
     * @param limit maximum rows (-1 for all)
     */
    public List<ConversationItem> getSelectedSquareCards(int limit) {
        List<ConversationItem> results = null;
        if (isDatabaseReady(true)) {
            SquareCardDao dao = getDao();
            QueryBuilder<ConversationItem> qb = dao.queryBuilder();
            List<ConversationItem> query;
            // Any value other than -1, 0 included, is passed straight to limit.
            if (limit != -1) {
                query = qb.where(SquareCardDao.Properties.extInt2.eq(1))
                        .limit(limit)
                        .build().list();
            } else {
                query = qb.where(SquareCardDao.Properties.extInt2.eq(1))
                        .build().list();
            }
            if (query != null && !query.isEmpty()) {
                results = query;
            }
        }
        return results;
    }

    /**
     * Find square session card record by user id.
     */
    public ConversationItem findSquareCard(String userId) {
        ConversationItem result = null;
        // A null or empty id returns null without a query; if several rows share the id, the first
        // one the query returns is used.
        if (isDatabaseReady(true) && !TextUtils.isEmpty(userId)) {
            SquareCardDao dao = getDao();
            QueryBuilder<ConversationItem> qb = dao.queryBuilder();
            List<ConversationItem> query = qb.where(SquareCardDao.Properties.uin.eq(userId))
                    .build().list();
            if (query != null && !query.isEmpty()) {
                result = query.get(0);
            }
        }
        return result;
    }

}
