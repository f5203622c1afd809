/*
 * Single shared manager for topic data. It sends list, search, reply, create and remove requests,
 * each paired with its callback class, and fans the results out to registered TopicDataListeners.
 * Notifications are handed to MessageHandler.post2 as Runnables that iterate the listener list
 * under the lock that addListener and removeListener also take. Replies are stored locally before
 * sending and can be rebuilt from stored fields and resent. run registers for login events and
 * packet type 72.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.ActivityEntry;
import com.dorratec.db.generated.CachedBlob;
import com.dorratec.db.generated.FeedEntry;
import com.dorratec.db.helper.TopicDaoHelper;
import com.dorratec.db.helper.TopicReplyDaoHelper;
import com.dorratec.net.packet.RequestSender;
import com.dorratec.notification.NotificationHelper;
import com.dorratec.profile.ProfileManager;
import com.dorratec.user.UserPreferences;
import com.lorlerex.app.Resettable;
import com.lorlerex.app.Task;
import com.lorlerex.app.TaskStep;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.locate.user.SessionListener;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.PacketHelper;
import com.lorlerex.network.PacketListener;
import com.lorlerex.network.ParseResult;
import com.lorlerex.network.ResultCode;
import com.lorlerex.network.proto.Endpoint;
import com.lorlerex.network.proto.Event;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.network.proto.SessionInfo2;
import com.lorlerex.network.request.Request;
import com.lorlerex.util.CheckUtils;
import com.lorlerex.util.MessageHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopicManager implements SessionListener, Task,
		Resettable, PacketListener {
	private static final String TAG = TopicManager.class.getSimpleName();
	private static TopicManager instance = null;
	/**
	 * Shared with the notifier classes, which synchronize on this list while they iterate.
	 */
	ArrayList<TopicDataListener> listeners = null;
	/**
	 * Set by RefreshTopicsCallback after a successful refresh and cleared by onSessionRefreshed;
	 * it decides whether the unread count is reloaded from storage.
	 */
	boolean loaded = false;
	
	private TopicManager() {
		listeners = new ArrayList<TopicDataListener>();
	}

	/**
	 * Repeating the check inside the class lock keeps two first callers from each building an
	 * instance.
	 */
	public static TopicManager getInstance() {
		if (instance == null) {
			synchronized (TopicManager.class) {
				if (instance == null)
					instance = new TopicManager();
			}
		}
		return instance;
	}
	
	public void addListener(TopicDataListener listener) {
		if (listener == null)
			return;
		synchronized (listeners) {
			// Null and already-registered listeners are ignored, so each listener is called once
			// per event.
			if (!listeners.contains(listener))
				listeners.add(listener);
		}
	}
	
	public void removeListener(TopicDataListener listener) {
		if (listener == null)
			return;
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}
	
	public void notifyTopicsLoaded(List<FeedEntry> list, int nextIndex,
			boolean isEnd, boolean isFirstPage) {
		// isFirstPage becomes the notifier's isAppend, which selects replaceTopics; nextIndex and
		// isEnd arrive there as offset and isCache.
		MessageHandler.post2(new TopicsLoadedNotifier(this, isFirstPage, list, nextIndex, isEnd));
	}
	
	public void notifyTopicChanged(FeedEntry topic) {
		MessageHandler.post2(new TopicChangedNotifier(this, topic));
	}
	
	public void notifyTopicAdded(FeedEntry topic) {
		if (topic == null)
			return;
		MessageHandler.post2(new TopicAddedNotifier(this, topic));
	}
	
	public void notifyTopicRemoved(FeedEntry topic) {
		if (topic == null)
			return;
		MessageHandler.post2(new TopicRemovedNotifier(this, topic));
	}
	
	public MsgPacket loadTopicPage(int category, int offset) {
		// An offset of 0 makes the callback treat the page as the first one; a null packet means
		// nothing was sent.
		MsgPacket packet = RequestSender.sendPairPacket(category, offset,
				new TopicPageCallback(this, offset == 0, category));
		if (packet != null)
			NetworkManager.getInstance().sendRequest(packet);
		return packet;
	}
	
	public MsgPacket loadTopics(boolean toLatest) {
		// Uses category 1 and offset -1; RefreshTopicsCallback replaces the stored list with the
		// result.
		MsgPacket packet = RequestSender.sendPairPacket(1, -1, 
				new RefreshTopicsCallback(this, toLatest));
		if (packet != null)
			NetworkManager.getInstance().sendRequest(packet);
		return packet;
	}
	
	public MsgPacket searchTopics(String name, int offset, SearchCallback callback) {
		MsgPacket packet = RequestSender.sendNamedPacket(2, name, offset,
				new SearchTopicsCallback(this, callback, offset == 0, name));
		if (packet != null)
			NetworkManager.getInstance().sendRequest(packet);
		return packet;
	}
	
	public ActivityEntry sendReply(FeedEntry entry, String content) {
		// The topic's count is bumped before the reply is stored. The Event's priority is the
		// current time in whole seconds, so 1234567 ms gives 1234 and newer replies sort first.
		TopicDaoHelper.getInstance().incrementCount(entry);
		Event evt = new Event();
		evt.setKind(1);
		evt.setPriority((int) (System.currentTimeMillis() / 1000));
		evt.setState(com.libs.b.a.a.a(content));
		evt.setInfo(ProfileManager.getInstance().getProfileInfo());
		evt.setLabel(generateId());
		evt.setFlags(Integer.MAX_VALUE);
		// If the local insert returns null, the method returns null without notifying listeners or
		// sending anything.
		ActivityEntry activeEntry = TopicReplyDaoHelper.getInstance().insertReply(evt, entry.getSummary());
		if (activeEntry == null)
			return null;
		notifyTopicChanged(entry);
		// Listeners see the changed topic before the send is queued.
		enqueueRequest(activeEntry, evt, entry.getSummary());
		return activeEntry;
	}
	
	public ActivityEntry sendReplyWithMedia(FeedEntry entry, Endpoint endpoint) {
		// Media replies use voteTopic instead of incrementCount and carry an endpoint as kind 2
		// instead of text.
		TopicDaoHelper.getInstance().voteTopic(entry, endpoint);
		Event evt = new Event();
		evt.setKind(2);
		evt.setPriority((int) (System.currentTimeMillis() / 1000));
		evt.setEndpoint(endpoint);
		evt.setLabel(generateId());
		evt.setInfo(ProfileManager.getInstance().getProfileInfo());
		ActivityEntry activeEntry = TopicReplyDaoHelper.getInstance().insertReply(evt, entry.getSummary());
		if (activeEntry == null)
			return null;
		notifyTopicChanged(entry);
		enqueueRequest(activeEntry, evt, entry.getSummary());
		return activeEntry;
	}
	
	public void removeTopic(FeedEntry entry, CachedBlob blob) {
		// The topic is deleted and listeners are told before the server is asked, and
		// RemoveTopicCallback never restores it.
		TopicDaoHelper.getInstance().deleteTopic(entry);
		notifyTopicRemoved(entry);
		MsgPacket packet = RequestSender.sendWithResponse(entry, blob,
				new RemoveTopicCallback(this));
		if (packet != null)
			NetworkManager.getInstance().sendRequest(packet);
	}
	
	public FeedEntry createTopic(String name, String description, List<Endpoint> endpoints, 
			CreateTopicListener listener) {
		FeedEntry topic = FeedEntry.create(name, description, endpoints);
		// The topic is returned at once; it reaches the database only through CreateTopicCallback
		// on success.
		MsgPacket packet = RequestSender.sendTopic(topic, new CreateTopicCallback(this, listener, topic));
		if (packet != null)
			NetworkManager.getInstance().sendRequest(packet);
		return topic;
	}
	
	void sortReplies(List<ActivityEntry> entries) {
		if (CheckUtils.isNotEmpty(entries))
			Collections.sort(entries, new ReplyScoreComparator(this));
	}
	
	private void enqueueRequest(ActivityEntry entry, Event evt, String summary) {
		MsgPacket packet = RequestSender.sendTextPacket(evt, summary, new ReplySendCallback(this, entry));
		if (packet != null) {
			// Every reply packet gets maxRetries 3, whether it is a first send or a resend.
			packet.maxRetries = 3;
			NetworkManager.getInstance().sendRequest(packet);
		}
	}
	
	public void resendReplies(FeedEntry entry) {
		List<ActivityEntry> replies = TopicReplyDaoHelper.getInstance().getPendingReplies(entry.getSummary());
		if (replies == null)
			return;
		// Status 0 is written for all the replies before they are queued again.
		TopicReplyDaoHelper.getInstance().updateReplyStatus(replies, 0);
		for (ActivityEntry reply : replies) {
			Event evt = new Event();
			evt.setKind(1);
			// Fields are read back from the stored entry: count as priority, description as text,
			// extra as info and subtitle as label.
			evt.setPriority(reply.getCount().intValue());
			evt.setState(com.libs.b.a.a.a(reply.getDescription()));
			evt.setInfo(reply.getExtra());
			evt.setLabel(reply.getSubtitle());
			enqueueRequest(reply, evt, entry.getSummary());
		}
	}
	
	public void resendMediaReplies() {
		List<ActivityEntry> replies = TopicReplyDaoHelper.getInstance().getFailedReplies();
		if (replies == null)
			return;
		TopicReplyDaoHelper.getInstance().updateReplyStatus(replies, 0);
		for (ActivityEntry reply : replies) {
			Event evt = new Event();
			evt.setKind(2);
			evt.setPriority(reply.getCount().intValue());
			evt.setEndpoint(reply.decodeStat());
			evt.setLabel(reply.getSubtitle());
			evt.setInfo(reply.getExtra());
			// The summary sent with each media reply comes from that reply's category, not from a
			// topic.
			enqueueRequest(reply, evt, reply.getCategory());
		}
	}

	@Override
	public void onSessionChanged(int state, ResponseBody body) {
	}

	@Override
	public void onSessionCleared() {
		// Dropping every listener on session clear means listeners must register again afterwards.
		listeners.clear();
	}

	@Override
	public void onSessionRefreshed() {
		loaded = false;
	}
	
	@Override
	public void reset() {
		LoginManager.getInstance().removeListener(this);
	}

	@Override
	public void run(TaskStep step) {
		LoginManager.getInstance().addListener(this);
		// Registering for packet type 72 is what routes those packets to onPacket.
		NetworkManager.getInstance().registerPacketListener(72, this);
		step.complete();
	}

	@Override
	public void onPacket(int type, Request<?> request) {
		ParseResult result = PacketHelper.parseResponse(request, new SessionInfo2());
		if (result.code != ResultCode.SUCCESS) {
			return;
		}
		if (type == 72) {
			// Only a successfully parsed type-72 packet with code 10 raises the unread count and
			// shows reminder 12.
			if (((SessionInfo2) result.body).getCode() == 10) {
				UserPreferences.getInstance().incrementTopicUnreadMenuCount();
				NotificationHelper.getInstance().notifyReminder(12);
			}
		}
	}
	
	public static String generateId() {
		// Joins the login uin and the current milliseconds, so uin 42 at 1000 ms gives "421000".
		return LoginManager.getInstance().getUin() + ""
				+ System.currentTimeMillis();
	}
	
	public int getUnreadCount() {
		return UserPreferences.getInstance().getTopicUnreadMenuCount();
	}
}
