/*
 * Lazily created singleton that sends sync requests and relays their outcome to registered
 * SyncStateListeners. requestConfig sends only while configRequest is null, and requestProfiles
 * only while profileRequest is null. The matching response handler sets that field back to null,
 * so each has at most one request out at a time. fetchDetail can have many requests out at once;
 * pendingRequests adds each item's status code on send, and DetailRequestCallback subtracts it on
 * reply. Handlers report back through notifyStateChanged and notifyRefresh.
 */
package com.dorratec.settings;

import com.dorratec.db.generated.BookRecord;
import com.dorratec.db.generated.ContactRecord;
import com.dorratec.db.helper.PromotionDaoHelper;
import com.dorratec.feed2.PromoManager;
import com.dorratec.net.packet.RequestSender;
import com.dorratec.utils.FormatUtils;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.Resettable;
import com.lorlerex.app.Task;
import com.lorlerex.app.TaskStep;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.locate.user.SessionListener;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.proto.ItemList2;
import com.lorlerex.network.proto.ResponseBody;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class DataSyncManager implements SessionListener,Task ,Resettable{
	private static DataSyncManager instance = null;
	/**
	 * Zero once every sent detail request has been answered or the session has been cleared.
	 */
	volatile AtomicInteger pendingRequests = null;
	private ArrayList<SyncStateListener> listeners = null;
	MsgPacket configRequest = null;
	MsgPacket profileRequest = null;

	private DataSyncManager() {
		listeners = new ArrayList<SyncStateListener>();
		pendingRequests = new AtomicInteger(0);
		return;
	}

	public static DataSyncManager getInstance() {
		if (instance == null) {
			synchronized (PromoManager.class) {
				if (instance == null) {
					instance = new DataSyncManager();
				}
			}
		}
		return instance;
	}

	public void removeListener(SyncStateListener l) {
		if (l != null) {
			synchronized (listeners) {
				listeners.remove(l);
			}
		}
		return;
	}

	/**
	 * Duplicates are skipped, so each listener gets one call per notification.
	 */
	public void addListener(SyncStateListener l) {
		if (l != null) {
			synchronized (listeners) {
				if (!listeners.contains(l)) {
					listeners.add(l);
				}
			}
		}
		return;
	}

	// 通知同步状态改变
	public void notifyStateChanged(boolean ok) {
		// Listeners run under the list lock while the list is being iterated, so a listener must
		// not add or remove listeners from inside its callback.
		synchronized (listeners) {
			for (SyncStateListener l : listeners) {
				l.onStateChanged(ok);
			}
		}
		return;
	}

	// 通知刷新操作
	public void notifyRefresh() {
		synchronized (listeners) {
			for (SyncStateListener l : listeners) {
				l.onRefresh();
			}
		}
		return;
	}

	@Override
	public void onSessionChanged(int type, ResponseBody session) {

	}

	@Override
	public void onSessionCleared() {
		// The outstanding config request is passed to onRequestComplete before the field is
		// cleared; the cleared field lets requestConfig send again.
		pendingRequests.set(0);
		if (configRequest != null) {
			NetworkManager.getInstance().onRequestComplete(configRequest);
			configRequest = null;
		}
		return;
	}

	@Override
	public void onSessionRefreshed() {

	}

	@Override
	public void reset() {
		// Drops the listeners only; the counter and the request fields keep their values.
		listeners.clear();
		return;
	}

	/**
	 * If createIdRequest returns null, configRequest stays null and the next call tries again.
	 */
	public void requestConfig() {
		// 请求配置数据
		if (configRequest == null) {
			ArrayList<Integer> types = new ArrayList<Integer>();
			types.add(2020);
			types.add(2030);
			ItemList2 response = new ItemList2();
			ContactListCallback callback = new ContactListCallback(this,response);
			configRequest = BaseEngine.getNetworkService().createIdRequest(types, callback);
			if (configRequest != null) {
				NetworkManager.getInstance().sendRequest(configRequest);
			}
		}
	}

	public int getPendingCount() {
		return pendingRequests.get();
	}

	/**
	 * The item's status code is added only when a request was built, and the callback subtracts
	 * the same amount on success or failure. For example, a code of 3 takes the count from 0 to 3
	 * and back to 0.
	 */
	public void fetchDetail(BookRecord item, int level, ProfileCallback callback) {
		String tips = FormatUtils.appendTimestamp(""
				+ LoginManager.getInstance().getUin());
		MsgPacket request = RequestSender.sendPairRequest(item.getUniqueKey(),
				tips, level, new DetailRequestCallback(this,"" + level, item, callback));
		if (request != null) {
			pendingRequests.addAndGet(item.getStatusCodeInt());
			NetworkManager.getInstance().sendRequest(request);
		}
		return;
	}

	public void requestProfiles() {
		if (profileRequest == null) {
			profileRequest = RequestSender
					.sendEmptyRequest(new ProfileListCallback(this));
			if (profileRequest != null) {
				NetworkManager.getInstance().sendRequest(profileRequest);
			}
		}
	}

	@Override
	public void run(TaskStep step) {
		step.complete();
		return;
	}

	public ContactRecord getLatestProfile() {
		return PromotionDaoHelper.getInstance().getValidPromotion();
	}
}
