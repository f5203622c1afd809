/*
 * Coordinates a socket request connection. Public calls post small Runnable tasks to one lazily
 * created HandlerThread, so changes to pending and calls to request callbacks happen in order on
 * that thread. inFlight is shared with the socket thread and is changed only under its own
 * monitor. Replies, progress and errors come back through SocketCallback and are matched to
 * pending requests by id.
 */
package com.lorlerex.network.request;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class SocketManager implements SocketCallback {
	/**
	 * When retry finds failCount at or above this value, it fails all pending requests and resets
	 * the count instead of reconnecting; with the default 3, three reconnects are tried and the
	 * fourth call gives up.
	 */
	public static int maxFailCount = 3;
	String host = null;
	int port = -1;

	private HandlerThread thread = null;
	private Handler handler = null;
	SocketThread socket = null;

	private final byte[] lock = new byte[0];
	Class<? extends Request> requestClass = Request.class;
	UnsentHandler listener = null;
	/**
	 * This list is handed to each new SocketThread, so every change made here is done under
	 * synchronized (inFlight).
	 */
	final ArrayList<Request<?>> inFlight = new ArrayList<Request<?>>();
	/**
	 * Requests that still await a reply; only tasks on the handler thread change it, so it takes
	 * no lock.
	 */
	final ArrayList<Request<?>> pending = new ArrayList<Request<?>>();
	/**
	 * Maps a request id to its latest TimeoutTask; a task that is no longer the mapped entry does
	 * nothing when it fires.
	 */
	final SparseArray<TimeoutTask> timeoutTasks;
	public AtomicInteger failCount;

	public void setListener(UnsentHandler listener) {
		this.listener = listener;
	}

	public SocketManager(Class<? extends Request<?>> requestClass) {
		super();
		this.requestClass = requestClass;
		failCount = new AtomicInteger(0);
		timeoutTasks = new SparseArray<>();
	}

	public void connect(String host, int port) {
		post(new ConnectTask(this, host, port));
	}

	/**
	 * Returns true when a reconnect was queued, and false when the pending requests were failed
	 * instead.
	 */
	public boolean retry(ErrorCode error) {
		if (failCount.get() >= maxFailCount) {
			postFailPending(error);
			failCount.set(0);
			return false;

		} else {
			failCount.getAndIncrement();
			connect(host, port);
			return true;
		}
	}

	public void close(ErrorCode error) {
		post(new CloseTask(this, error));
	}

	/**
	 * Stops and detaches the current socket thread; for any error other than SUCCESS it also drops
	 * in-flight requests and fails pending ones.
	 */
	void handleClose(ErrorCode error) {

		try {
			if (socket != null) {
				socket.cancel();
				socket.setListener(null);
				socket.wakeSelector();
			}
			socket = null;
			if (error != ErrorCode.SUCCESS) {
				synchronized (inFlight) {
					inFlight.clear();
				}
				failPending(error);
			}
		} catch (Exception e) {
		}

	}

	public void shutdown() {
		close(ErrorCode.APP_SHUTDOWN);
		// Close is only queued; quitting safely lets it run before the looper stops.
		synchronized (lock) {
			if (thread != null) {
				thread.getLooper().quitSafely();
			}
		}
	}

	void post(Runnable task) {
		postDelayed(task, 0);
	}

	void postDelayed(Runnable task, long delayMillis) {
		// The first check skips the lock once the handler exists; the second check, under the
		// lock, makes sure only one thread and handler are created.
		if (handler == null) {
			synchronized (lock) {
				if (handler == null) {
					thread = new HandlerThread("SocketOperationThread");
					thread.start();
					handler = new Handler(thread.getLooper());
				}
			}
		}
		handler.postDelayed(task, delayMillis);
	}

	public void postTask(Runnable task) {
		post(task);
	}

	@Override
	public void reset() {
		failCount.set(0);
		fireRequests();
	}

	@Override
	public void onProgress(Request<?> request, int received, int total) {
		if (request != null) {
			postProgress(request, received, total);
		}
	}

	@Override
	public void onResponses(ArrayList<Request<?>> packets) {
		if (packets != null && !packets.isEmpty()) {
			for (Request<?> packet : packets) {
				completeRequest(packet);
			}
		}
	}

	@Override
	public void onError(ErrorCode error) {
		postFailPending(error);
	}

	private void postProgress(Request<?> request, int received, int total) {
		if (request != null) {
			post(new ProgressTask(this, request, received, total));
		}
	}

	private void completeRequest(Request<?> response) {
		if (response != null) {
			post(new CompleteTask(this, response));
		}
	}

	void failRequest(Request<?> request, ErrorCode error) {
		if (request != null) {
			post(new RequestFailTask(this, request, error));
		}
	}

	private void postFailPending(ErrorCode error) {
		post(new FailPendingTask(this, error));
	}

	final void failPending(ErrorCode error) {
		for (Request<?> request : pending) {
			RequestCallback callback = request.callback;
			if (callback != null) {
				callback.onFailed(request, error);
			}
		}
		pending.clear();
	}

	/**
	 * A timeout of 0 or less arms nothing; otherwise the new task replaces any earlier one for the
	 * same id and fires after timeout ms, 30000 by default.
	 */
	public void scheduleTimeout(Request<?> request) {
		if (request.timeout > 0) {
			TimeoutTask task = new TimeoutTask(this, request);
			synchronized (timeoutTasks) {
				timeoutTasks.put(request.getRequestId(), task);
			}
			postDelayed(task, request.timeout);
		}
	}

	void removeTimeoutEntry(Request<?> request) {
		if (request != null) {
			synchronized (timeoutTasks) {
				TimeoutTask task = timeoutTasks.get(request.getRequestId());
				if (task != null) {
					// Nulling the request disarms the task, which stays posted on the handler.
					task.request = null;
				}
				timeoutTasks.remove(request.getRequestId());
			}
		}
	}

	public void cancelAll(ErrorCode error) {
		post(new CancelAllTask(this, error));
	}

	/**
	 * The AddPendingTask is posted before the SendTask, so the request is already pending when the
	 * send runs; the timeout is armed at once on the calling thread.
	 */
	public void send(Request<?> request) {
		if (request != null) {
			post(new AddPendingTask(this, request));
			scheduleTimeout(request);
			fireRequests();
		}
	}

	public void cancel(Request<?> request) {
		post(new CancelTask(this, request));
	}

	private void fireRequests() {
		post(new SendTask(this));
	}

}
