/*
 * Coordinates friend-list and recommendation syncing. run() subscribes the singleton to login
 * events and to packet types 17, 68 and 70, and onPacket turns each of these into a sync or a
 * match-state change. Outgoing requests are either queued through NetworkManager with callback
 * objects from this package, or built by RequestSender and sent only when it returns a packet.
 * Friend-list and recommendation responses both feed into handleSyncResult, which stores records,
 * updates match counters, notifies the registered FriendUpdateListeners and posts notifications.
 */
package com.dorratec.contact;

import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.db.helper.ContactHandler;
import com.dorratec.db.helper.RecommendDaoHelper;
import com.dorratec.db.generated.CachedBlob;
import com.dorratec.db.generated.EventRecord;
import com.dorratec.main.AppContext;
import com.dorratec.net.packet.RequestSender;
import com.dorratec.notification.NotificationHelper;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.DebugHelper;
import com.lorlerex.app.Resettable;
import com.lorlerex.app.Task;
import com.lorlerex.app.TaskStep;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.locate.user.SessionListener;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.PacketListener;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ItemList6;
import com.lorlerex.network.proto.Record2;
import com.lorlerex.network.proto.Result;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.report.EventTimer;

import java.util.ArrayList;
import java.util.List;

public class ContactManager implements SessionListener, Task, Resettable, PacketListener {
    private static ContactManager instance = null;
    private ArrayList<FriendUpdateListener> listeners;

    private ContactManager() {
        listeners = new ArrayList<>();
    }

    /**
     * Creates the instance on first use; the second null check inside the lock keeps two threads
     * that both passed the first check from each creating one.
     */
    public static ContactManager getInstance() {
        if (instance == null) {
            synchronized (ContactManager.class) {
                if (instance == null) {
                    instance = new ContactManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void run(TaskStep step) {
        LoginManager.getInstance().addListener(this);
        com.lorlerex.network.NetworkManager.getInstance().registerPacketListener(17, this);
        com.lorlerex.network.NetworkManager.getInstance().registerPacketListener(68, this);
        com.lorlerex.network.NetworkManager.getInstance().registerPacketListener(70, this);
        step.complete();
    }

    @Override
    public void onSessionChanged(int operation, ResponseBody response) {
    }

    @Override
    public void onSessionRefreshed() {
    }

    @Override
    public void onSessionCleared() {
    }

    @Override
    public void reset() {
        // Only the listener list and the login subscription are dropped here; the packet listeners
        // registered in run() are not removed.
        this.listeners.clear();
        LoginManager.getInstance().removeListener(this);
    }

    public void addListener(FriendUpdateListener listener) {
        // contains() compares with equals, so adding the same listener twice still notifies it
        // only once per update.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(FriendUpdateListener listener) {
        this.listeners.remove(listener);
    }

    public void syncFriendList() {
        // Timer 10503 is stopped by SyncFriListCallback on a response and cancelled on failure;
        // handleSyncResult calls back in here when the server reports more data.
        EventTimer.getInstance().start(10503, false);
        com.lorlerex.network.NetworkManager.getInstance().pushPacket((byte) 1, new SyncFriListCallback(this, new ItemList6()));
    }

    /**
     * RecommendSyncCallback runs handleSyncResult and then tells listener whether the recommended
     * user came back; on failure it hands position back, and debug enables reporting.
     */
    public void requestRecommend(EventRecord recommend, int position, RecommendListener listener, boolean debug) {
        com.lorlerex.network.NetworkManager.getInstance().submit(new ContactSyncTask(this,recommend, position, new RecommendSyncCallback(this, new ItemList6(), recommend, listener, debug, position)));
    }

    public void queryProfile(int uin, CachedBlob user) {
        com.lorlerex.network.NetworkManager.getInstance().submit(new UserQueryTask(this, uin, user, new UserInfoSyncCallback(this, new ItemList6())));
    }

    /**
     * Sends the block packet RequestSender builds for this uin and blob; a null packet sends
     * nothing, and ProfileFetchHandler reports the outcome to UserSyncManager.
     */
    public void cancelQuery(int uin, CachedBlob user) {
        MsgPacket pt = RequestSender.sendBlockPacket(uin, new ProfileFetchHandler(this), user);
        if (pt != null) {
            com.lorlerex.network.NetworkManager.getInstance().sendRequest(pt);
        }
    }

    /**
     * Shared response path. hasRecords is false when data is null or empty; match info is then
     * stored unconditionally, otherwise only when ContactHandler.syncContacts returns true.
     */
    public void handleSyncResult(Request<?> resq, ClientConfig req, Result res, ItemList6 data, boolean moreData) {
        boolean hasRecords = (data == null || data.getItems().isEmpty()) ? false : true;
        if (!hasRecords || ContactHandler.getInstance().syncContacts(data.getItems())) {
            UserPreferences.getInstance().setMatchInfo(req.getEndpoint(), res);
        }
        // the server has more records to deliver, so ask for the next batch
        if (moreData) {
            syncFriendList();
        }
        // Records are persisted and dispatched only after the next-batch request above has been
        // issued.
        if (hasRecords) {
            DebugHelper.saveRecords(data.getItems());
            ChatDaoHelper.getInstance().saveSyncMessages(data.getItems());
            boolean isToday = !UserPreferences.getInstance().isMatchRateDue();
            for (Record2 record : data.getItems()) {
                // Only sequence 10 maps to server type 10 (11, for instance, maps to 5 and is
                // skipped); flags must be 1, and header and body must both be present because both
                // are read below.
                if (RelationCodeMapper.toServerType(record.getSequence()) == 10 && record.getFlags() == 1 && record.getHeader() != null && record.getBody() != null) {
                    if (isToday) {
                        UserPreferences.getInstance().setMatchTimes(UserPreferences.getInstance().getMatchTimes() + 1);
                    }

                    for (FriendUpdateListener listener : this.listeners) {
                        listener.onFriendUpdate(record.getHeader().getRank(), record.getBody());
                    }

                    NotificationHelper.getInstance().notifyPersonal(AppContext.getInstance().getContext(), record.getHeader().getRank(), record.getBody());
                }
            }
        }

    }

    public void handleSyncError(Request<?> request, ErrorCode error) {

    }

    /**
     * uin must be a decimal integer string, since Integer.valueOf throws NumberFormatException
     * otherwise. Returns the sent packet, or null when none was built; UinInfoRequest delivers the
     * profile on the main thread.
     */
    public MsgPacket requestProfile(String uin, ProfileCallback callback) {
        MsgPacket pt = RequestSender.sendFlag(new UinInfoRequest(this, uin, callback), Integer.valueOf(uin).intValue());
        if (pt != null) {
            com.lorlerex.network.NetworkManager.getInstance().sendRequest(pt);
        }
        return pt;
    }

    @Override
    public void onPacket(int packetType, Request<?> request) {
        if (packetType == 17) {
            syncFriendList();
        } else if (packetType == 68) {
            syncFriends(null);
        }else if (packetType == 70) {
            UserPreferences.getInstance().setMatchState(4);
        }
    }

    /**
     * A non-null retry blob is resent without a payload. Otherwise active recommendations become
     * Record2 entries in one ItemList6; a null list sends nothing, while an empty list sends an
     * empty ItemList6.
     */
    public void syncFriends(CachedBlob retry) {
        if (retry != null) {
            MsgPacket retryPt = RequestSender.sendBytesPacket(1, null, retry, new SyncStatusHandler(this));
            if (retryPt != null) {
                com.lorlerex.network.NetworkManager.getInstance().sendRequest(retryPt);
            }
            return;
        }
        List<EventRecord> recommends = RecommendDaoHelper.getInstance().listActiveRecommends();
        MsgPacket pt = null;
        if (!(recommends == null && retry == null)) {
            ItemList6 items = new ItemList6();
            for (EventRecord recommend : recommends) {
                Record2 rec2 = new Record2();
                Account account = new Account();
                account.setRank(Integer.valueOf(recommend.getCode()).intValue());
                rec2.setHeader(account);
                // Priority is mapped to the client code: for example 5 becomes 11, and 3, which
                // has no case, becomes 1.
                rec2.setSequence(RelationCodeMapper.toClientType(recommend.getPriority().intValue()));
                rec2.setFlags(0);
                rec2.setPriority(recommend.getKind().intValue());

                items.addItems(rec2);
            }
            pt = RequestSender.sendBytesPacket(1, items.toByteArray(),null, new SyncStatusHandler(this));
        }
        if (pt != null) {
            com.lorlerex.network.NetworkManager.getInstance().sendRequest(pt);
        }
    }

    /**
     * A null packet from RequestSender means nothing is sent; ProfileRequestHandler reports the
     * outcome to UserSyncManager.
     */
    public void sendFriendRequest(int seqno, String nickName, String userId, int sex, int age, String joinDate, CachedBlob addition) {
        MsgPacket pt = RequestSender.sendReport(seqno, nickName, userId, sex, age, joinDate, addition, new ProfileRequestHandler(this));
        if (pt != null) {
            com.lorlerex.network.NetworkManager.getInstance().sendRequest(pt);
        }
    }

}
