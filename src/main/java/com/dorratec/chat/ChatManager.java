/*
 * A process-wide singleton that coordinates chat messages between the local store, the network and
 * the UI. Outgoing texts and records are saved through ChatDaoHelper and then sent as packets.
 * Image messages are queued in pendingTasks and uploaded one at a time; the next upload starts
 * when removeTask posts to the main-thread handler. Refresh and group listeners are invoked on the
 * main thread, either directly or through posted runnables. run registers the manager for session
 * and incoming packet events, and each incoming packet triggers an unread sync.
 */
package com.dorratec.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.BookRecord;
import com.dorratec.db.generated.ChatMessageEntity;
import com.dorratec.db.generated.ReadingStateRecord;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.feed2.PromoManager;
import com.dorratec.net.packet.RequestSender;
import com.lorlerex.app.Resettable;
import com.lorlerex.app.Task;
import com.lorlerex.app.TaskStep;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.locate.user.SessionListener;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.PacketListener;
import com.lorlerex.network.proto.CountRequest;
import com.lorlerex.network.proto.CountResponse;
import com.lorlerex.network.proto.Payload;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.network.proto.SearchRequest;
import com.lorlerex.network.proto.Summary;
import com.lorlerex.network.request.Request;
import com.lorlerex.util.CodecUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * message manager handler
 */
public class ChatManager implements SessionListener, Task, Resettable, PacketListener {
	private static ChatManager instance = null;

	/**
	 * Holds the most recent chat message request built by sendPacket; reset and onSessionCleared
	 * report it complete to NetworkManager.
	 */
	private MsgPacket downloadRequest = null;
	/**
	 * Upload state per local message id, used to find a message's task for listeners, status
	 * changes and removal.
	 */
	private ConcurrentHashMap<Long, FileTransferState> tasks = new ConcurrentHashMap<Long, FileTransferState>();
	/**
	 * Upload queue in arrival order; its head is the upload in flight, and a new upload starts
	 * directly only when the queue held nothing before it.
	 */
	List<FileTransferState> pendingTasks = new ArrayList<FileTransferState>();

	/**
	 * Bound to the main looper, so queued uploads after removeTask are started from the main
	 * thread.
	 */
	Handler handler = new ChatManagerHandler(this, Looper.getMainLooper());

	ArrayList<ChatRefreshListener> listeners = new ArrayList<ChatRefreshListener>();
	ArrayList<OnGroupChangedListener> messageListeners = new ArrayList<OnGroupChangedListener>();

	private ChatManager() {

	}

	private synchronized void addTask(FileTransferState task) {
		pendingTasks.add(task);
	}

	/**
	 * Drops the task from both the map and the queue, then posts message 1 so that
	 * ChatManagerHandler starts the new head, if there is one; an unknown id only triggers that
	 * post.
	 */
	public synchronized void removeTask(Long id) {
		FileTransferState task = tasks.get(id);
		tasks.remove(id);
		pendingTasks.remove(task);

		handler.sendEmptyMessage(1);
	}

	/**
	 * Implements Singleton pattern.
	 * 
	 * @return
	 */
	public static ChatManager getInstance() {
		// Double-checked creation: the unlocked check skips the lock once the instance exists, and
		// the second check stops two threads that both saw null from each creating a manager.
		if (instance == null) {
			synchronized (ChatManager.class) {
				if (instance == null) {
					instance = new ChatManager();
				}
			}
		}

		return instance;
	}

	@Override
	public void run(TaskStep taskStep) {
		// Order of registration: session listener first, then the conversation update when the
		// database is ready, then the packet listener under 27; only after that is the task step
		// completed.
		LoginManager.getInstance().addListener(this);
		if (BaseDatabase.getInstance().isReady(false)) {
			ChatDaoHelper.getInstance().updateConversationsByType(
					0, 2);
		}

		NetworkManager.getInstance().registerPacketListener(
				27, this);

		taskStep.complete();
	}

	@Override
	public void reset() {
		// Clears both listener lists, completes any outstanding chat request and detaches from
		// session events.
		listeners.clear();
		messageListeners.clear();

		if (downloadRequest != null) {
			NetworkManager.getInstance().onRequestComplete(downloadRequest);
		}

		LoginManager.getInstance().removeListener(this);
	}

	@Override
	public void onSessionChanged(int result, ResponseBody body) {
	}

	@Override
	public void onSessionCleared() {
		if (downloadRequest != null) {
			NetworkManager.getInstance().onRequestComplete(downloadRequest);
		}
	}

	public void addListener(ChatRefreshListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void addMessageListener(OnGroupChangedListener listener) {
		if (!messageListeners.contains(listener))
			messageListeners.add(listener);
	}

	public void removeListener(ChatRefreshListener listener) {
		listeners.remove(listener);
	}

	public void removeMessageListener(OnGroupChangedListener listener) {
		messageListeners.remove(listener);
	}

	/**
	 * 同步未读消息
	 */
	public void syncUnreadMessages() {
		MessageSyncCallback callback = new MessageSyncCallback(this);
		NetworkManager.getInstance().pushPacket(
				(byte) 2, callback);
	}

	/**
	 * 存储发送文本
	 * 
	 * @param session
	 * @param text
	 */
	public void sendText(ReadingStateRecord session, String text) {
		ChatMessageEntity message = ChatDaoHelper.getInstance()
				.saveTextConversation(session, text,
						1);
		if (message != null)
			onMessageSaved(session, message, false);
	}

	/**
	 * Shared tail of sendText and sendRecord: renames the session after the message title when the
	 * session is done and its counter 1 equals 4, refreshes listeners, then sends the packet.
	 */
	private void onMessageSaved(ReadingStateRecord session,
			ChatMessageEntity message, boolean showDialog) {
		// try to update session name
		if (session.isDone()
				&& session.getCounter(1) == 4)
			ChatDaoHelper.getInstance().updateSessionName(session,
					message.getTitle());

		notifyListeners();
		// send packet
		sendPacket(message, showDialog);
	}

	/**
	 * 存储发送记录
	 * 
	 * @param session
	 * @param record
	 * @param type
	 */
	public void sendRecord(ReadingStateRecord session,
			BookRecord record, int type) {
		Payload payload = new Payload();
		payload.setName(record.getUniqueKey());

		SearchRequest searchRequest = new SearchRequest();
		// Types 1 and 2 encode the total count as a CountRequest and any other type as a
		// CountResponse; both end up encoded in the sort field.
		if (type == 1 || type == 2) {
			CountRequest countRequest = new CountRequest();
			countRequest.setCount(record.getTotalCount());
			searchRequest
					.setSort(com.libs.b.a.a.a(countRequest
							.toByteArray()));
		} else {
			CountResponse countResponse = new CountResponse();
			countResponse.setCount(record.getTotalCount());
			searchRequest.setSort(com.libs.b.a.a
					.a(countResponse.toByteArray()));
		}

		searchRequest.setFilter(com.libs.b.a.a.a(record.getRemark()));

		searchRequest.setPage(type);
		payload.setToken(searchRequest);

		ChatMessageEntity message = ChatDaoHelper.getInstance()
				.saveConversationFromMessage(session, payload);
		// record.isStatusZero decides whether a pending prompt entry is added once the packet has
		// been sent.
		if (message != null)
			onMessageSaved(session, message, record.isStatusZero());
	}

	/**
	 * 存储发送图片
	 * 
	 * @param session
	 * @param file
	 */
	public void sendFile(ReadingStateRecord session, File file) {
		// The message is saved with the file path and two zero extras before its upload is queued.
		ChatMessageEntity chatInfo = ChatDaoHelper.getInstance()
				.saveConversationWithExtras(session, file.getAbsolutePath(),
						0,
						0);
		if (chatInfo != null) {
			// try to update session name
			if (session.isDone()
					&& session
							.getCounter(1) == 4)
				ChatDaoHelper.getInstance().updateSessionName(session,
						chatInfo.getTitle());

			try {
				Summary response = new Summary();
				MediaUploadCallback task = new MediaUploadCallback(this, chatInfo,
						response);

				FileTransferState chatTask = new FileTransferState(this);
				chatTask.task = task;
				chatTask.file = file;

				// Keyed by local id so that removeTask, addTaskListener and updateTaskStatus can
				// find the task later.
				tasks.put(chatInfo.getLocalId(), chatTask);
				addTask(chatTask);
				// Starts the upload only when this task is the sole entry; otherwise it waits for
				// removeTask to advance the queue.
				if (pendingTasks.size() == 1)
					RequestSender.uploadFile(file, task,
							5);
			} catch (Exception e) {
			}

			notifyListeners();
		}
	}

	/**
	 * Attaches the UI state listener to the message's upload callback; does nothing when no task
	 * is tracked for that id.
	 */
	public void addTaskListener(ChatStateListener2 listener, Long msgId) {
		FileTransferState task = tasks.get(msgId);
		if (task != null)
			task.task.listener = listener;
	}

	public void updateTaskStatus(Long msgId, int status) {
		FileTransferState task = tasks.get(msgId);
		if (task != null) {
			// Marks the tracked message as type 3 and persists it; untracked ids are ignored.
			task.task.message.setMsgType(3);
			ChatDaoHelper.getInstance().updateConversationType(
					task.task.message, task.task.message.getMsgType(), 0);
		}
	}

	/**
	 * 处理消息
	 * 
	 * @param message
	 */
	public void processMessage(ChatMessageEntity message) {
		// Proceeds only when the store accepts the type-0 update; otherwise nothing is notified or
		// sent.
		if (ChatDaoHelper.getInstance().updateConversationType(message,
				0, message.getGroupId())) {
			notifyListeners();

			// 本地图片消息，加入上传队列
			if (message.getReadState() == 2) {
				String filePath = (String) CodecUtils.deserialize(message
						.getDecryptedPayload());

				if (TextUtils.isEmpty(filePath))
					return;

				// 如果是网络图
				if (filePath.startsWith("http://")) {
					sendPacket(message, false);
					return;
				}

				try {
					Summary response = new Summary();
					MediaUploadCallback task = new MediaUploadCallback(this, message,
							response);

					FileTransferState chatTask = new FileTransferState(this);
					chatTask.task = task;
					chatTask.file = new File(filePath);
					tasks.put(message.getLocalId(), chatTask);
					addTask(chatTask);
					if (pendingTasks.size() == 1) {
						RequestSender.uploadFile(chatTask.file, task,
								5);
					}
				} catch (Exception e) {
				}
			} else {
				sendPacket(message, false);
			}
		}
	}

	public void onConversationDeleted(ReadingStateRecord session,
			ChatMessageEntity above, ChatMessageEntity message,
			ChatMessageEntity below) {
		ChatDaoHelper.getInstance().onConversationDeleted(session, above,
				message, below);
		notifyListeners();
	}

	/**
	 * send message to network
	 * 
	 * @param message
	 */
	protected void sendPacket(ChatMessageEntity message, boolean showDialog) {
		SendMessageCallback callback = new SendMessageCallback(this, message,
				showDialog);

		// Replaces the previous request reference, so only the latest request is completed on
		// reset or session clear.
		downloadRequest = RequestSender.sendChatMessage(message, callback);
		if (downloadRequest != null) {
			NetworkManager.getInstance().sendRequest(downloadRequest);
			// The prompt entry is added only after a request has been built and sent.
			if (showDialog)
				PromoManager.getInstance().addPending(message.getTitle());
		}
	}

	public void notifyListeners() {
		// Listeners run directly on the main thread; calls from other threads post a
		// NotifyListenersRunnable so that onDataChanged still runs there.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			for (ChatRefreshListener listener : listeners) {
				listener.onDataChanged();
			}
		} else {
			new Handler(Looper.getMainLooper()).post(new NotifyListenersRunnable(this));
		}
	}

	public void updateStatus(ReadingStateRecord group, int status) {
		ChatDaoHelper.getInstance().setGroupStatus(group, status);
		notifyMessageChanged(group);
	}

	public void notifyMessageChanged(ReadingStateRecord group) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			for (OnGroupChangedListener listener : messageListeners) {
				listener.onGroupChanged(group);
			}
		} else {
			new Handler(Looper.getMainLooper()).post(new NotifyMessageRunnable(this, group));
		}
	}

	@Override
	public void onPacket(int source, Request<?> request) {
		syncUnreadMessages();
	}

	public void resendMessage(ReadingStateRecord session, boolean hasUnread) {
		ChatDaoHelper.getInstance().markGroupRead(session);

		// The group is always marked read; a string packet for the session title goes out only
		// when hasUnread is set, and either a reply or a final failure refreshes listeners.
		if (hasUnread) {
			MsgPacket req = RequestSender.sendStringPacket(
					session.getTitle(),
					new ChatNetworkCallback(this));
			NetworkManager.getInstance().sendRequest(req);
		}
	}

	public void updateText(ReadingStateRecord session, String seekAlias) {
        ChatDaoHelper.getInstance().setGroupName(session, seekAlias);
	}

	public ChatMessageEntity findMessage(ReadingStateRecord session) {
		ChatMessageEntity top = ChatDaoHelper.getInstance()
				.getLatestConversation(session.getTitle());
		return top;
	}

	public List<ChatMessageEntity> listMessages(ReadingStateRecord session) {
		List<ChatMessageEntity> messages = ChatDaoHelper.getInstance()
				.getConversations(session.getTitle());
		// Sorted with the largest group id first and null ids last, following
		// MessageTimeComparator.
		Collections.sort(messages, new MessageTimeComparator(this));
		return messages;
	}

	@Override
	public void onSessionRefreshed() {
		ChatDaoHelper.getInstance().updateConversationsByType(0, 
				2);
	}
}
