/*
 * Process-wide singleton that ties gift and promo data to the UI and network layers. Page and tab
 * listeners sit in two lists guarded by synchronizing on each list, and the notify methods call
 * them while holding that lock. pendingUins records uins whose add request is still open:
 * requestAdd inserts before sending, AddRequestCallback removes on failure or asks for records on
 * success, and onSessionCleared empties it. run registers for packet type 61, whose arrival starts
 * a sync; getCachedFile serves images from the app's files directory, downloading missing ones on
 * a new thread.
 */
package com.dorratec.feed2;

import android.text.TextUtils;

import com.dorratec.R;
import com.dorratec.db.generated.AccountRecord;
import com.dorratec.db.generated.BookRecord;
import com.dorratec.db.helper.GiftCache;
import com.dorratec.db.helper.GiftGoodsCache;
import com.dorratec.db.helper.GiftStats;
import com.dorratec.db.helper.PromotionDaoHelper;
import com.dorratec.main.AppContext;
import com.dorratec.net.packet.RequestSender;
import com.dorratec.notification.NotificationHelper;
import com.dorratec.settings.DataSyncManager;
import com.dorratec.utils.FormatUtils;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.app.Resettable;
import com.lorlerex.app.Task;
import com.lorlerex.app.TaskStep;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.locate.user.SessionListener;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.PacketListener;
import com.lorlerex.network.proto.DeviceList;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.network.request.Request;
import com.lorlerex.util.CheckUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class PromoManager implements SessionListener, Task, Resettable,
        PacketListener {
    private static PromoManager instance = null;
    /**
     * The notify methods iterate this list directly under its lock, so a listener must not add or
     * remove listeners from inside its own callback.
     */
    private ArrayList<PageListener> listeners = null;
    /**
     * Once true, isPending reports every uin as pending.
     */
    private boolean disabled = false;

    /**
     * Plain HashSet; every uin added here stays until a failed add, removePending or a session
     * clear takes it out.
     */
    Set<String> pendingUins = null;
    /**
     * Set to true by startSync and back to false only by onSessionCleared in the shown code.
     */
    AtomicBoolean syncing = null;
    private ArrayList<TabChangeListener> stateListeners = null;
    /**
     * When true, getCachedFile returns null without reading or downloading anything.
     */
    boolean offline = false;

    private PromoManager() {
        listeners = new ArrayList<PageListener>();
        stateListeners = new ArrayList<TabChangeListener>();

        pendingUins = new HashSet<String>();
        syncing = new AtomicBoolean(false);
    }

    /**
     * 添加监听器
     * 
     * @param listener
     *            监听器
     */
    public void addListener(PageListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
    }

    /**
     * 移除监听器
     * 
     * @param listener
     *            监听器
     */
    public void removeListener(PageListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }
    }

    public void addStateListener(TabChangeListener listener) {
        if (listener != null) {
            synchronized (stateListeners) {
                if (!stateListeners.contains(listener)) {
                    stateListeners.add(listener);
                }
            }
        }
    }

    public void removeStateListener(TabChangeListener listener) {
        if (listener != null) {
            synchronized (stateListeners) {
                stateListeners.remove(listener);
            }
        }
    }

    public void notifyVisibility(boolean visible) {
        synchronized (listeners) {
            for (PageListener listener : listeners) {
                listener.onStateChanged(visible);
            }
        }
    }

    public void notifyRefresh() {
        synchronized (listeners) {
            for (PageListener listener : listeners) {
                listener.onReset();
            }
        }
    }

    /**
     * loadMessages runs once per listener, so each listener receives its own freshly loaded and
     * sorted list.
     */
    public void notifyUpdate(String uin) {
        synchronized (listeners) {
            for (PageListener listener : listeners) {
                listener.onLoaded(loadMessages(uin));
            }
        }
    }

    public void notifyStateChanged(int state, boolean current, boolean manual) {
        synchronized (stateListeners) {
            for (TabChangeListener listener : stateListeners) {
                listener.onChanged(state, current, manual);
            }
        }
    }

    @Override
    public void reset() {
        // Clears only page listeners; tab listeners and pendingUins are left as they are.
        listeners.clear();
    }

    @Override
    public void run(TaskStep step) {
        // Registers for packet type 61 and completes the step at once, without waiting for any
        // packet.
        NetworkManager.getInstance().registerPacketListener(61, this);
        step.complete();
    }

    public static PromoManager getInstance() {
        // Double-checked creation: the unsynchronized test skips the lock once the instance
        // exists.
        if (instance == null) {
            synchronized (PromoManager.class) {
                if (instance == null) {
                    instance = new PromoManager();
                }
            }
        }
        return instance;
    }

    public List<BookRecord> getEntries(int kind) {
        // The loaded list is sorted in place by progress value only when isNotEmpty holds;
        // otherwise it is returned as loaded.
        final List<BookRecord> books = GiftGoodsCache.getInstance().loadGoods(
                kind);
        if (CheckUtils.isNotEmpty(books)) {
            Collections.sort(books, new ByOrderComparator(this));
        }
        return books;
    }

    public String findSpecialTitle() {
        final List<BookRecord> goods = GiftGoodsCache.getInstance().loadGoods(
                2020);
        if (CheckUtils.isNotEmpty(goods)) {
            // Returns the remark of the first entry whose total count equals 99, or null if none
            // matches or the list is empty.
            for (BookRecord entry : goods) {
                if (entry.getTotalCount() == 99) {
                    return entry.getRemark();
                }
            }
        }
        return null;
    }

    public int getRecordCount() {
        final GiftStats stats = GiftCache.getInstance().getPendingStats();
        // A missing pending stats object is reported as 0 rather than null.
        return stats == null ? 0 : stats.total;
    }

    public GiftStats getNewest() {
        return GiftCache.getInstance().getActiveStats();
    }

    public GiftStats getOldest() {
        return GiftCache.getInstance().getRefundedStats();
    }

    public GiftStats getCurrent() {
        return GiftCache.getInstance().getPendingStats();
    }

    /**
     * clearFirst, clearSecond and clearThird reload the same three gift groups whose stats
     * getNewest, getOldest and getCurrent return: active, refunded and pending.
     */
    public void clearFirst() {
        GiftCache.getInstance().loadActiveGifts();
    }

    public void clearSecond() {
        GiftCache.getInstance().loadRefundedGifts();
    }

    public void clearThird() {
        GiftCache.getInstance().loadPendingGifts();
    }

    public List<AccountRecord> loadMessages(String uin) {
        List<AccountRecord> messages = PromotionDaoHelper.getInstance()
                .loadGiftStatistics(uin);
        // The list comes back sorted by profile page ascending, the order ByPriorityComparator
        // gives.
        sortByTime(messages);
        return messages;
    }

    public boolean isPending(String uin) {
        // True if adds are disabled, the cache already holds a gift for this uin, or an add
        // request for it is still open.
        return disabled || GiftCache.getInstance().hasGift(uin)
                || pendingUins.contains(uin);
    }

    public void addPending(String uin) {
        pendingUins.add(uin);
    }

    public void removePending(String uin) {
        pendingUins.remove(uin);
    }

    public void requestAdd(String uin) {
        // An empty uin is ignored. Otherwise the uin is marked pending before sending, and it must
        // be decimal digits that fit an int because Integer.valueOf parses it for the request.
        if (!TextUtils.isEmpty(uin)) {
            pendingUins.add(uin);
            String sign = FormatUtils.appendTimestamp(LoginManager.getInstance()
                    .getUin() + "");
            // The request carries the local user's uin, the target uin, 1 and the sign;
            // AddRequestCallback handles the reply for this uin.
            NetworkManager.getInstance().submit(
                    new MessageRequest(this, LoginManager.getInstance()
                            .getUin(), Integer.valueOf(uin).intValue(), 1, sign,
                            new AddRequestCallback(this, new DeviceList(), uin)));
        }
    }

    void showNotification(String content, String uin) {
        // The title comes from the b1 string and content is the body; the uin argument is not used
        // in the notification.
        NotificationHelper.getInstance().notifyMessage(AppContext.getInstance().getContext(),
                ResourceUtils.getString(R.string.b1), content, 13, 1, false);
    }

    final void retryRequest(String uin) {
        // Asks for the uin's records with limit 0, via requestRecord.
        requestRecord(uin, 0);
    }

    public MsgPacket requestPage(int kind, int start) {
        // start == 0 is passed to SettingsRequest as a flag for the first page. The packet is sent
        // only when one was built, and is returned either way, so null means nothing was sent.
        MsgPacket packet = RequestSender.sendNamedPacket(kind, null, start,
                new SettingsRequest(this, start == 0, kind));
        if (packet != null) {
            NetworkManager.getInstance().sendRequest(packet);
        }
        return packet;
    }

    public MsgPacket requestRecord(String uin, int limit) {
        // Same send-if-built pattern as requestPage, using packet kind 9 and a ListRequest bound
        // to this uin.
        MsgPacket packet = RequestSender.sendNamedPacket(9, uin, limit,
                new ListRequest(this, uin));
        if (packet != null) {
            NetworkManager.getInstance().sendRequest(packet);
        }
        return packet;
    }

    private void sortByTime(List<AccountRecord> messages) {
        if (CheckUtils.isNotEmpty(messages)) {
            // Sorts by profile page, not by any time value, using ByPriorityComparator in place; a
            // list for which isNotEmpty is false is left untouched.
            Collections.sort(messages, new ByPriorityComparator(this));
        }
    }

    @Override
    public void onPacket(int type, Request<?> request) {
        // Packets of any other type are ignored.
        if (type == 61) {
            startSync();
        }
    }

    public void startSync() {
        // The flag is raised before the sync packet is pushed.
        syncing.set(true);
        NetworkManager.getInstance().pushPacket((byte) 7,
                new SyncRequest(this));
    }

    @Override
    public void onSessionChanged(int versionId, ResponseBody keySet) {

    }

    @Override
    public void onSessionCleared() {
        // Drops every open add marker and lowers the sync flag, so isPending after a session clear
        // depends only on disabled and the gift cache.
        pendingUins.clear();
        syncing.set(false);
    }

    @Override
    public void onSessionRefreshed() {
        // 不处理
    }

    public void updateEntry(BookRecord entry, int level, int goodsId) {
        // Fetches detail for the entry and goods id; ReportingCallback receives the result
        // together with level.
        DataSyncManager.getInstance().fetchDetail(entry, goodsId,
                new ReportingCallback(this, level));
    }

    public String getCachedFile(String url, DownloadListener callback) {
        String cacheFile = null;
        if (!TextUtils.isEmpty(url) && !offline) {
            // The file name is the decimal hash code of the URL, so two URLs with equal hash codes
            // share one file.
            final File imgFile = new File(BaseEngine.getInstance().getContext()
                    .getFilesDir(), String.valueOf(url.hashCode()));
            // A missing file returns null and starts a download thread that reports to callback; a
            // second call before that download finishes starts another thread. An existing file
            // returns its absolute path at once.
            if (!imgFile.exists()) {
                new Thread(new FileDownloadTask(this, url, imgFile, callback))
                        .start();
            } else {
                cacheFile = imgFile.getAbsolutePath();
            }
        }
        return cacheFile;
    }
}
