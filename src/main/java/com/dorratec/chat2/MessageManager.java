/*
 * Singleton that keeps the local moments store and the server in step and passes changes to
 * registered MessageListeners. Reads go through MomentsDbHelper and are sorted before callers or
 * listeners see them. Writes update the database and notify listeners; posting, commenting and
 * deleting also send a packet through NetworkManager with a handler for the reply. run registers
 * it for packet type 15 and for user-sync and login events. onSync then resends pending likes,
 * comments and failed posts, and a successful type-15 packet starts a fetch from the highest
 * stored sort key.
 */
package com.dorratec.chat2;

import com.dorratec.db.generated.ConversationRecord;
import com.dorratec.db.helper.MomentsDbHelper;
import com.dorratec.main.BadgeNumberManager;
import com.dorratec.main.window.FunctionPageId;
import com.dorratec.net.packet.RequestSender;
import com.dorratec.profile.ProfileManager;
import com.dorratec.user.SyncListener;
import com.dorratec.user.UserSyncManager;
import com.dorratec.utils.SendHelper;
import com.lorlerex.app.LocationHelper;
import com.lorlerex.app.Resettable;
import com.lorlerex.app.Task;
import com.lorlerex.app.TaskStep;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.locate.user.SessionListener;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.PacketListener;
import com.lorlerex.network.PictureUploader;
import com.lorlerex.network.ResultCode;
import com.lorlerex.network.proto.Message2;
import com.lorlerex.network.proto.MessageList;
import com.lorlerex.network.proto.OwnedLabel;
import com.lorlerex.network.proto.Profile2;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.network.proto.SessionInfo2;
import com.lorlerex.network.proto.SyncRequest;
import com.lorlerex.network.proto.Summary;
import com.lorlerex.network.proto.UploadId;
import com.lorlerex.network.proto.UploadReply;
import com.lorlerex.network.proto.Wrapper2;
import com.lorlerex.network.request.Request;
import com.lorlerex.util.CheckUtils;
import com.lorlerex.util.FileTaskManager;
import com.lorlerex.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息管理器
 */
public class MessageManager implements SyncListener, SessionListener, Task, Resettable, PacketListener {

	/**
	 * Created lazily by getInstance.
	 */
	private static MessageManager instance = null;
	/**
	 * Guarded by its own lock in every add, remove and notify. Callbacks run under that lock, so a
	 * listener must not add or remove listeners inside a callback: the loop would hit
	 * ConcurrentModificationException.
	 */
	private ArrayList<MessageListener> listeners = null;

	private MessageManager() {
		listeners = new ArrayList<MessageListener>();
	}

	/**
	 * 添加消息监听
	 */
	public void addListener(MessageListener listener) {
		if (listener != null) {
			synchronized (listeners) {
				// Adding the same listener twice keeps one entry, so it is notified once.
				if (!listeners.contains(listener)) {
					listeners.add(listener);
				}
			}
		}
	}

	/**
	 * 移除消息监听
	 */
	public void removeListener(MessageListener listener) {
		if (listener != null) {
			synchronized (listeners) {
				listeners.remove(listener);
			}
		}
	}

	/**
	 * Sorts the list and its records' parts in place, then sends it to every listener. The sort
	 * flag picks onMessagesPageLoaded when true and onMessagesPageAppended when false.
	 */
	public void notifyListUpdated(List<ConversationRecord> items, int page, boolean newSession, boolean sort) {
		MessageManager.sortAndPrepare(items, page);
		synchronized (listeners) {
			for (final MessageListener listener : listeners) {
				if (sort) {
					listener.onMessagesPageLoaded(items, page, newSession);
				} else {
					listener.onMessagesPageAppended(items, page, newSession);
				}
			}
		}
	}

	/**
	 * Sorts the item's parts first; listeners are told through onMessageChanged.
	 */
	public void notifyItemChanged(ConversationRecord item) {
		if (item != null) {
			MessageManager.sortMessageParts(item);
			synchronized (listeners) {
				for (final MessageListener listener : listeners) {
					listener.onMessageChanged(item);
				}
			}
		}
	}

	public void notifyListAdded(List<ConversationRecord> items) {
		// A null or empty list notifies no one.
		if (items != null && !items.isEmpty()) {
			for (ConversationRecord item : items) {
				MessageManager.sortMessageParts(item);
			}
			synchronized (listeners) {
				for (final MessageListener listener : listeners) {
					listener.onMessagesLoaded(items);
				}
			}
		}
	}

	public void notifyItemReceived(ConversationRecord item) {
		if (item != null) {
			MessageManager.sortMessageParts(item);
			synchronized (listeners) {
				for (final MessageListener listener : listeners) {
					// Status 1 is passed for every received record.
					listener.onMessageStatusChanged(item, 1);
				}
			}
		}
	}

	/**
	 * Listeners receive the whole record through onMessageRemoved.
	 */
	public void notifyItemDeleted(ConversationRecord itemId) {
		if (itemId != null) {
			synchronized (listeners) {
				for (final MessageListener listener : listeners) {
					listener.onMessageRemoved(itemId);
				}
			}
		}
	}

	public void notifyStatusChanged(TaskState state) {
		if (state != null) {
			synchronized (listeners) {
				for (final MessageListener listener : listeners) {
					listener.onTaskChanged(state);
				}
			}
		}
	}

	/**
	 * 获取消息管理器单例
	 */
	public static MessageManager getInstance() {
		// Double-checked: the lock is taken only while no instance exists, and the second check
		// stops two threads from both creating one.
		if (instance == null) {
			synchronized (MessageManager.class) {
				if (instance == null) {
					instance = new MessageManager();
				}
			}
		}
		return instance;
	}

	public static void sortAndPrepare(List<ConversationRecord> list, int index) {
		if (list != null && !list.isEmpty()) {
			// MessageTimeComparator2 gets the page index, so the order may depend on which list is
			// sorted.
			Collections.sort(list, new MessageTimeComparator2(index));
			for (final ConversationRecord item : list) {
				MessageManager.sortMessageParts(item);
			}
		}
	}

	/**
	 * Needs a non-null detail on any non-null item. Records are sorted by ConversationComparator,
	 * which puts higher rank first and then the newer timestamp. Attachments are sorted newest
	 * first.
	 */
	public static void sortMessageParts(ConversationRecord item) {
		if (item != null) {
			if (item.getDetail().getRecordsList() != null && !item.getDetail().getRecordsList().isEmpty()) {
				Collections.sort(item.getDetail().getRecordsList(), new ConversationComparator());
			}
			// 逆序
			if (item.getDetail().getAttachmentsList() != null && !item.getDetail().getAttachmentsList().isEmpty()) {
				Collections.sort(item.getDetail().getAttachmentsList(), new ReverseTimeComparator());
			}
		}
	}

	public static void sortByTime(List<Profile2> list) {
		if (CheckUtils.isNotEmpty(list)) {
			// Ascending by timestamp, so the oldest entry comes first.
			Collections.sort(list, new MessageTimeComparator());
		}
	}

	public void loadFunctionPage(FunctionPageId pageId, int index, int reset) {
		// Runs on FileTaskManager's worker; FunctionPageRunnable sends the request and files it
		// with the page navigator.
		FileTaskManager.getInstance().submit(new FunctionPageRunnable(this, index, reset, pageId));
	}

	void loadFunctionPage(FunctionPageId pageId, int index) {
		loadFunctionPage(pageId, index, 0);
	}

	/**
	 * With update true, the stored moment goes back to status 1; otherwise a new local moment is
	 * stored with the current place. Listeners hear the state before any upload. A remote URL
	 * sends the message at once. A local path uploads the picture first through UploadTask.
	 */
	void sendMessage(TaskState state, boolean update) {
		try {
			ConversationRecord item = null;
			if (update) {
				item = MomentsDbHelper.getInstance().updateMomentsStatus(state.messageId, 1);
			} else {
				item = MomentsDbHelper.getInstance().addLocalMoment(state, LocationHelper.getInstance().getPlace());
			}
			notifyStatusChanged(state);
			if (!FileUtils.isLocalPath(state.remoteUrl)) {
				// If the database returned no record, nothing is sent.
				if (item != null) {
					NetworkManager.getInstance().submit(
							new ResponseTask(this, buildRequest(item), new DownloadTask(this, state, item)));
				}
			} else {
				PictureUploader.sendPicture(new File(state.remoteUrl), new UploadTask(this, state, new Summary(),
						state.remoteUrl), 1);
			}
		} catch (Exception e) {
		}
	}

	public List<ConversationRecord> loadMessages(int tag) {
		List<ConversationRecord> list = MomentsDbHelper.getInstance().getMomentsByType(tag);
		sortAndPrepare(list, tag);
		return list;
	}

	public List<ConversationRecord> loadConversation(String id) {
		List<ConversationRecord> list = MomentsDbHelper.getInstance().findMomentsByUser(id);
		// Newest first, with each record's parts sorted too.
		sortByIdDesc(list);
		return list;
	}

	public void sortByIdDesc(List<ConversationRecord> list) {
		if (list != null) {
			Collections.sort(list, new ItemOrderComparator(this));
			for (final ConversationRecord item : list) {
				MessageManager.sortMessageParts(item);
			}
		}
	}

	/**
	 * An unknown uid does nothing. Otherwise the record is marked status 3 locally, and its detail
	 * is sent with flags 3. Listeners get the whole record, and badge 1 is refreshed.
	 */
	public void deleteConversation(String uid) {
		ConversationRecord item = MomentsDbHelper.getInstance().findMomentsById(uid);
		if (item != null) {
			Message2 request = item.getDetail();
			MomentsDbHelper.getInstance().updateMomentsStatus(uid, 3);
			NetworkManager.getInstance().submit(
					new ResponseTask(this, buildSendRequest(request), new FriendRequestTask(this, request,
							new MessageList())));
			notifyItemDeleted(item);
			BadgeNumberManager.getInstance().updateBadge(1);
		}
	}

	/**
	 * Returns the packet, or null when RequestSender built none; in that case nothing is sent.
	 */
	public MsgPacket requestMessages(int lastId, MessagesCallback callback) {
		UploadId request = new UploadId();
		request.setValue(lastId);
		MessageListHandler handler = new MessageListHandler(this, new UploadReply(), callback);
		MsgPacket packet = RequestSender.sendUploadId(handler, request);
		if (packet != null) {
			NetworkManager.getInstance().sendRequest(packet);
		}
		return packet;
	}

	public MsgPacket fetchHistory(String lastId, int index, long type, OnRefreshComplete callback) {
		MsgPacket packet = RequestSender.sendStringWithTimeout(new ListFetchHandler(this, callback), lastId, index, type);
		if (packet != null) {
			NetworkManager.getInstance().sendRequest(packet);
		}
		return packet;
	}

	/**
	 * The comment is stored first, and every moment it changed is passed through notifyItemChanged
	 * before the request goes out. SendHelper.onSend runs only when a packet was built.
	 */
	public void syncMessage(Profile2 sync, String message, long id) {
		List<ConversationRecord> list = MomentsDbHelper.getInstance().addCommentToMoment(sync, message);
		// The moment changed: its comment list and detail pages show the new comment.
		for (ConversationRecord item : list) {
			notifyItemChanged(item);
		}
		MsgPacket like = RequestSender.sendTimedRequest(sync, message, id, new ReadStatusHandler(this, sync.getName()));
		if (like != null) {
			SendHelper.onSend();
			NetworkManager.getInstance().sendRequest(like);
		}
	}

	/**
	 * Stores a like on the moment uid and tells listeners; no packet is sent here. Count 1 marks a
	 * like when type is true, and count 3 marks it removed.
	 */
	public void sendTextMessage(boolean type, String uid) {
		SyncRequest message = new SyncRequest();
		message.setPayload(ProfileManager.getInstance().getProfile().buildRequest(false));
		// The type holds the liker's uin, which the like button and the avatar strip look for.
		message.setType(LoginManager.getInstance().getUin());
		long sequence = System.currentTimeMillis();
		// The name is uin and millis joined as text: uin 42 at 1000ms gives "421000".
		message.setName("" + LoginManager.getInstance().getUin() + sequence);
		message.setTimestamp(sequence);
		message.setCount(type ? 1 : 3);
		notifyListAdded(MomentsDbHelper.getInstance().addLikeToMoment(message, uid));
	}

	/**
	 * Resends each stored like notice. The handler keeps the inner item's name, so the reply can
	 * be matched to it.
	 */
	public void syncConversations() {
		List<Wrapper2> list = MomentsDbHelper.getInstance().getLikeNotices();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				MsgPacket like = RequestSender.sendWrapper(
						new NameUpdateHandler(this, list.get(i).getInner().getName()), list.get(i));
				if (like != null) {
					NetworkManager.getInstance().sendRequest(like);
				}
			}
		}
	}

	/**
	 * Resends each stored comment notice, with the handler keyed by the owner's name.
	 */
	public void syncRecords() {
		List<OwnedLabel> list = MomentsDbHelper.getInstance().getCommentNotices();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				MsgPacket comment = RequestSender.sendTimedPacket(list.get(i), new ReadStatusHandler(this, list.get(i)
						.getOwner().getName()));
				if (comment != null) {
					NetworkManager.getInstance().sendRequest(comment);
				}
			}
		}
	}

	/**
	 * Retries each failed moment. Its first entry's name is used as the picture path or URL, and
	 * the task starts at status 3 and percent 0. sendMessage with update true then marks it status
	 * 1 again.
	 */
	public void syncDrafts() {
		List<ConversationRecord> list = MomentsDbHelper.getInstance().getFailedMoments();
		if (list != null) {
			for (ConversationRecord item : list) {
				String path = item.getDetail().getEntry(0).getName();
				TaskState task = new TaskState();
				task.remoteUrl = path;
				task.status = 3;
				task.messageId = item.getUid();
				task.percent = 0;
				task.title = item.getDetail().getDescription();
				sendMessage(task, true);
			}
		}
	}

	/**
	 * Deletes the user's moments and then pushes a fresh, sorted type-1 list as a new session.
	 */
	public void clearConversation(String uin) {
		MomentsDbHelper.getInstance().deleteMomentsByUser(uin);
		notifyListUpdated(MomentsDbHelper.getInstance().getMomentsByType(1), 1, true, true);
	}

	public int getUnreadCount() {
		return MomentsDbHelper.getInstance().getUnreadTotal();
	}

	MessageList buildSendRequest(Message2 request) {
		MessageList message = new MessageList();
		// Sets flags 3 on the caller's Message2 itself before wrapping it.
		request.setFlags(3);
		message.addItems(request);
		return message;
	}

	MessageList buildRequest(ConversationRecord item) {
		MessageList message = new MessageList();
		message.addItems(item.getDetail());
		return message;
	}

	@Override
	public void onPacket(int packetType, Request<?> request) {
		// A fetch follows only a successful reply to packet type 15. The reply is wrapped before
		// the type is checked.
		if (RequestSender.wrapRequest(request, new SessionInfo2()).code == ResultCode.SUCCESS
				&& packetType == 15) {
			syncFromServer();
		}
	}

	public void syncFromServer() {
		// Asks only for entries after the highest sort key stored locally.
		MsgPacket log = RequestSender.sendNamedPacket(3, null, MomentsDbHelper.getInstance().getMaxSortKey(),
				new SyncResultHandler(this));
		if (log != null) {
			NetworkManager.getInstance().sendRequest(log);
		}
	}

	/**
	 * Removes the user-sync and login registrations made in run.
	 */
	@Override
	public void reset() {
		UserSyncManager.getInstance().removeListener(this);
		LoginManager.getInstance().removeListener(this);
	}

	@Override
	public void run(TaskStep step) {
		// The three registrations must happen before step.complete lets the next step go on.
		NetworkManager.getInstance().registerPacketListener(15, this);
		UserSyncManager.getInstance().addListener(this);
		LoginManager.getInstance().addListener(this);
		step.complete();
	}

	@Override
	public void onSync() {
		// Pending likes, then comments, then failed posts.
		this.syncConversations();
		this.syncRecords();
		this.syncDrafts();
	}

	@Override
	public void onSessionChanged(int pages, ResponseBody body) {
	}

	@Override
	public void onSessionCleared() {
	}

	@Override
	public void onSessionRefreshed() {
		// Resets moments stuck in the sending state after the session is refreshed.
		MomentsDbHelper.getInstance().resetSendingMoments();
	}
}
