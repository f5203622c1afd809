/*
 * Keeps the recommendation quota as two counters: remainingQuota for the current round and
 * extraQuota for the rounds still available. Both are saved through UserPreferences.saveRestState
 * whenever they change. run loads them, or resets them when refreshMatchDate returns true, and
 * registers for login, profile and packet code 16 events. checkQuota compares the pending database
 * records against the quota and calls requestRecommend, which sets state and sends a
 * RecommendRequestCallback. Marking, rejecting and syncing change a record's local status and send
 * it through ContactManager. Listeners in listeners hear about data changes and finished fetches.
 */
package com.dorratec.recommend;

import android.text.TextUtils;

import com.dorratec.contact.ContactManager;
import com.dorratec.contact.RecommendListener;
import com.dorratec.db.generated.EventRecord;
import com.dorratec.db.helper.LikeCache;
import com.dorratec.db.helper.RecommendDaoHelper;
import com.dorratec.net.packet.RequestSender;
import com.dorratec.profile.ProfileChangeListener;
import com.dorratec.profile.ProfileManager;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.DebugHelper;
import com.lorlerex.app.Resettable;
import com.lorlerex.app.Task;
import com.lorlerex.app.TaskStep;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.locate.user.SessionListener;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.PacketListener;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.network.request.NetworkUtils;
import com.lorlerex.network.request.Request;
import com.lorlerex.util.MessageHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 推荐管理器，统一管理推荐
 */
public class RecommendManager implements ProfileChangeListener, SessionListener, Task, Resettable, PacketListener {

	/**
	 * 当前单实例
	 */
	private static RecommendManager instance = null;

	/**
	 * 剩余
	 */
	private int remainingQuota = 0;

	/**
	 * 可额外获取的数量
	 */
	private int extraQuota = 0;

	/**
	 * 状态 0为正常，1为正在获取推荐，2为拉取推荐错误，3为已完成。
	 */
	int state = 0;

	/**
	 * 提示信息
	 */
	String errorMessage = null;

	/**
	 * Stat count.
	 */
	private int statCount = 0;

	/**
	 * Pending flag.
	 */
	private boolean pending = false;

	// Added and removed on the main thread, gone through by replies on the socket thread.
	List<RecommendListener2> listeners = new CopyOnWriteArrayList<RecommendListener2>();

	/**
	 * Default constructor.
	 */
	private RecommendManager() {
	}

	/**
	 * Gets the instance.
	 *
	 * @return the instance
	 */
	public static RecommendManager getInstance() {
		// Double check lock.
		if (instance == null) {
			// The second null check inside the lock stops two threads that both saw null from each
			// building an instance.
			synchronized (RecommendManager.class) {
				if (instance == null) {
					instance = new RecommendManager();
				}
			}
		}
		return instance;
	}

	@Override
	public void run(TaskStep com) {
		/* 从本地载入状态 */
		if (UserPreferences.getInstance().isActive(false)) {
			// A true result from refreshMatchDate rebuilds the counters from the defaults;
			// otherwise the saved values are read back.
			if (UserPreferences.getInstance().refreshMatchDate()) {
				resetQuota();
			} else {
				remainingQuota = UserPreferences.getInstance().getRestMatch();
				extraQuota = UserPreferences.getInstance().getRestRound();
			}
		}

		LoginManager.getInstance().addListener(this);
		ProfileManager.getInstance().addListener(this);
		// Packets with code 16 arrive in onPacket, which starts a new fetch.
		NetworkManager.getInstance().registerPacketListener(16, this);
		com.complete();
	}

	@Override
	public void reset() {
		listeners.clear();
		LoginManager.getInstance().removeListener(this);
		ProfileManager.getInstance().removeListener(this);
	}

	@Override
	public void onSessionChanged(int code, ResponseBody response) {
	}

	@Override
	public void onSessionCleared() {
	}

	public boolean hasQuota() {
		// The quota is remainingQuota when above zero, else one default round if extra rounds
		// remain, else 0. Example: remaining 0, extra 2, round size 10 and 7 pending gives quota
		// 10, so this returns false. With no rounds left the quota is 0 and this always returns
		// true.
		final long cache = RecommendDaoHelper.getInstance().countPending();
		int quota = remainingQuota > 0 ? remainingQuota : extraQuota > 0 ? getDefaultQuota() : 0;
		return cache >= quota;
	}

	/**
	 * 验证本地推荐配额, 没有配额时拉取推荐.
	 *
	 * @return 没有配额返回true, 否则返回false
	 */
	public boolean checkQuota() {
		/* 日期刷新 */
		if (UserPreferences.getInstance().refreshMatchDate()) {
			resetQuota();
		}

		// empty is true when fewer records are pending than the quota needs; a true return means a
		// fetch was started or state was set to 3.
		final boolean empty = !hasQuota();
		if (empty) {
			requestRecommend();
		}
		return empty;
	}

	/**
	 * 获取推荐状态
	 *
	 * @return 推荐状态
	 */
	public int getState() {
		return state;
	}

	/**
	 * 拉取推荐
	 */
	public void requestRecommend() {
		// When isMatchAvailable returns true no request is sent and state becomes 3 directly.
		if (UserPreferences.getInstance().isMatchAvailable()) {
			/* 设置状态为完成 */
			state = 3;
		} else {
			/* 设置状态为获取推荐中 */
			state = 1;

			// state stays 1 until RecommendRequestCallback sets it back to 0 or to 2 on failure.
			NetworkManager.getInstance().pushPacket((byte) 0, new RecommendRequestCallback(this));
		}
	}

	/**
	 * Get cached recommend list
	 *
	 * @return 待推荐列表
	 */
	public List<EventRecord> getCachedList() {
		// Returns null when the current round is used up. Otherwise it returns at most
		// remainingQuota records with status 0.
		if (remainingQuota <= 0) {
			return null;
		}
		return RecommendDaoHelper.getInstance().listByStatus(0, remainingQuota);
	}

	/**
	 * 根据id获取推荐信息
	 *
	 * @param id the id
	 * @return the recommend by name
	 */
	public EventRecord getRecommendByName(final String id) {
		return RecommendDaoHelper.getInstance().findByUin(id);
	}

	/**
	 * 添加推荐监听器
	 * 
	 * @param listener 推荐事件监听器
	 */
	public void addListener(RecommendListener2 listener) {
		// The contains check keeps each listener in the list once, so it is notified once per
		// event.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * 移除推荐事件监听器
	 *
	 * @param listener the listener
	 */
	public void removeListener(RecommendListener2 listener) {
		listeners.remove(listener);
	}

	/**
	 * 标记推荐
	 *
	 * @param event 推荐事件信息
	 * @param accept 标记结果
	 * @param callback 标记回调
	 */
	public void markRecommendation(EventRecord event, boolean accept, RecommendListener callback) {

		/* 加入记录 */
		LikeCache.getInstance().addLike(event.getCode(), getDailyLimit() - extraQuota,
				new Date());

		/* 更新本地推荐信息的状态 */
		if (accept) {
			// The like written above stores getDailyLimit() - extraQuota, e.g. 3 - 2 = 1. An
			// accepted card gets local status 3 and is sent to the server with status 1. A
			// declined card only gets local status 1 and is not sent.
			RecommendDaoHelper.getInstance().updateStatus(event, 3);
			updateStatus(event, 1, callback);
		} else {
			RecommendDaoHelper.getInstance().updateStatus(event, 1);
		}

		// Both outcomes use up one quota unit, but only this method counts into statCount.
		consumeQuota();
		statCount++;
	}

	/**
	 * 标记不喜欢推荐
	 *
	 * @param event 推荐信息
	 * @param callback 标记结果回调
	 */
	public void rejectRecommendation(EventRecord event, RecommendListener callback) {

		// Rejection stores local status 4 and sends status 2, and uses up quota without touching
		// statCount.
		RecommendDaoHelper.getInstance().updateStatus(event, 4);
		/* 发送至服务器 */
		updateStatus(event, 2, callback);

		consumeQuota();
	}

	/**
	 * 同步标记到服务器
	 */
	public void syncRecords() {
		// Without a network nothing is sent and the records keep their local status.
		if (!NetworkUtils.isNetworkAvailable()) {
			return;
		}
		// Records still in local status 3 or 4 are sent again as server status 1 or 2, the same
		// mapping used by markRecommendation and rejectRecommendation.
		markByStatus(3, 1);
		markByStatus(4, 2);
	}

	/**
	 * 同步标记到服务器
	 *
	 * @param from the from
	 * @param to the to
	 */
	private void markByStatus(int from, int to) {
		// Integer.MAX_VALUE as the limit means every record with that status is returned.
		final List<EventRecord> refs = RecommendDaoHelper.getInstance().listByStatus(from,
				Integer.MAX_VALUE);
		if (refs != null) {
			for (EventRecord recommendRef : refs) {
				updateStatus(recommendRef, to, null);
			}
		}
	}

	/**
	 * Update status of recommend to server.
	 *
	 * @param recommend the recommend
	 * @param status the status added or removed
	 * @param callback the callback
	 */
	private void updateStatus(EventRecord recommend, int status,
			RecommendListener callback) {
		// With no callback given, a SaveStatusCallback writes the server's status back to the
		// database once the record is added.
		ContactManager.getInstance().requestRecommend(recommend, status,
				callback == null ? new SaveStatusCallback(this) : callback,
				false);
	}

	/**
	 * Mark read in server.
	 *
	 * @param info the recommend information
	 */
	public void markRead(EventRecord info) {
		// Sends status 1 with the last flag set to true, and uses MarkStatusCallback for the
		// reply.
		ContactManager.getInstance().requestRecommend(info, 1, new MarkStatusCallback(this), true);
	}

	/**
	 * Refill {@link RecommendManager#remainingQuota} with default quota.
	 */
	public void refillQuota() {
		// Starts a new round only when the current one is used up and a round remains. Example:
		// remaining 0, extra 2, round size 10 gives remaining 10 and extra 1.
		if (remainingQuota == 0 && extraQuota > 0) {
			remainingQuota = getDefaultQuota();
			--extraQuota;
			UserPreferences.getInstance().saveRestState(remainingQuota, extraQuota);
		}
	}

	/**
	 * 减少本地推荐配额
	 */
	public void consumeQuota() {
		// Stops at zero, so the counter never goes negative and nothing is saved once it is used
		// up.
		if (remainingQuota > 0) {
			--remainingQuota;
			UserPreferences.getInstance().saveRestState(remainingQuota, extraQuota);
		}
	}

	/**
	 * 重置推荐配额
	 */
	public void resetQuota() {
		// The first round goes straight into remainingQuota, so extra rounds are the daily limit
		// minus one. Example: limit 3 with rounds of 10 gives remaining 10 and extra 2.
		remainingQuota = getDefaultQuota();
		extraQuota = getDailyLimit() - 1;
		UserPreferences.getInstance().saveRestState(remainingQuota, extraQuota);
		UserPreferences.getInstance().setRecommendCountdownStart(0L);

		// Pending records from before are deleted, and listeners are told at once on the calling
		// thread.
		RecommendDaoHelper.getInstance().deletePending();
		for (RecommendListener2 l : listeners) {
			l.onDataChanged();
		}

		DebugHelper.onReset();// 调试重置
        UserPreferences.getInstance().setTodayTempChatTimes(0);// 临时会话数
        UserPreferences.getInstance().setShowedGpsDialogToday(false);

	}

	@Override
	public void onProfileChanged() {
		// The values stored under keys 304 and 305 default to 3 and 10 when empty. A non-numeric
		// value makes Integer.valueOf throw NumberFormatException.
		String times = UserPreferences.getInstance().loadString("c_", 304);
		int maxRounds = TextUtils.isEmpty(times) ? 3 : Integer.valueOf(times);

		times = UserPreferences.getInstance().loadString("c_", 305);
		int recommendLimit = TextUtils.isEmpty(times) ? 10 : Integer.valueOf(times);

		// The round size is read before updateMatchLimits, so total below uses the round size in
		// effect before the update.
		int timesPerRound = UserPreferences.getInstance().getMatchTimesPerRound();
		int addition = UserPreferences.getInstance().updateMatchLimits(maxRounds, recommendLimit);
		/* 配额更新 */
		if (addition != 0) {
			/* 刷新推荐配额, 需要刷新现有本地配置并存入nv */
			int total = extraQuota * timesPerRound + remainingQuota + addition;
			/* 盘整配额 */
			boolean initQuota = remainingQuota == timesPerRound;
			// Example: extra 1, round size 10, remaining 4, addition 10 and limit 10 give total
			// 24. initQuota is false, so extra becomes 24 / 10 = 2 and remaining becomes 24 - 20 =
			// 4. A negative total sets both counters to 0.
			extraQuota = total < 0 ? 0 : total / recommendLimit;
			if (extraQuota > 0 && initQuota) {
				--extraQuota;
			}

			remainingQuota = total < 0 ? 0 : (total - extraQuota * recommendLimit);
			UserPreferences.getInstance().saveRestState(remainingQuota, extraQuota);

			// Listeners are notified through MessageHandler.post2 here, not called directly as
			// resetQuota does.
			MessageHandler.post2(new NotifyListenersRunnable(this));
		}
	}

	@Override
	public void onPacket(int code, Request<?> request) {
		// Any packet of the registered code starts a new fetch, whatever the request carries.
		requestRecommend();
	}

	/**
	 * 获取剩余推荐次数
	 *
	 * @return 剩余推荐次数
	 */
	public int getRemainingQuota() {
		return remainingQuota;
	}

	public int getExtraQuota() {
		return extraQuota;
	}

	public int getDailyLimit() {
		return UserPreferences.getInstance().getMaxMatchRounds();
	}

	public int getDefaultQuota() {
		return UserPreferences.getInstance().getMatchTimesPerRound();
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void clearErrorMessage() {
		this.errorMessage = null;
	}

	public int getStatCount() {
		return statCount;
	}

	public void resetStatCount() {
		statCount = 0;
	}

	public void clearDb() {
		RecommendDaoHelper.getInstance().deletePending();
	}

	public long getDbCount() {
		return RecommendDaoHelper.getInstance().countPending();
	}

	public boolean isPending() {
		return pending;
	}

	public boolean setPending(boolean pending) {
		// Returns the value just assigned, so the call can be used as a condition.
		return (this.pending = pending);
	}

	public void queryKeyword(String keyword, KeywordCallback callback) {
		MsgPacket msg = RequestSender.sendNonEmptyString(keyword,
				new KeywordQueryRequest(this, keyword, callback));
		// When sendNonEmptyString returns null nothing is sent, and the callback is not called
		// from here.
		if (msg != null) {
			NetworkManager.getInstance().sendRequest(msg);
		}
	}

	@Override
	public void onSessionRefreshed() {
		// The counters are read back from preferences, and the pending flag and error message are
		// cleared for the new session.
		remainingQuota = UserPreferences.getInstance().getRestMatch();
		extraQuota = UserPreferences.getInstance().getRestRound();

		/* 清楚标记位 */
		pending = false;
		/* 清空错误信息 */
		errorMessage = null;
	}
}
