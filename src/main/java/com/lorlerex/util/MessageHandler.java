package com.lorlerex.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread Handler that subclasses give an id, the first of the message numbers they use.
 * Messages are handled only while the handler is registered; it is registered when built, and
 * unregister drops whatever is still queued. The static helpers post plain tasks to the main
 * thread.
 */
public class MessageHandler extends Handler {
	private static Handler mainHandler = null;

	private final int id;
	private boolean registered = true;

	public MessageHandler(int id) {
		// The main looper, so messages run on the UI thread whichever thread builds the handler.
		super(Looper.getMainLooper());
		this.id = id;
	}

	public void register() {
		registered = true;
	}

	public void unregister() {
		registered = false;
		// The null token removes every queued message and posted Runnable of this handler.
		removeCallbacksAndMessages(null);
	}

	@Override
	public void dispatchMessage(Message msg) {
		// Posted Runnables also pass through here, so while unregistered they are dropped too;
		// nothing sent meanwhile is kept for a later register.
		if (registered) {
			super.dispatchMessage(msg);
		}
	}

	public static synchronized Handler getHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}

	public static void post2(Runnable task) {
		getHandler().post(task);
	}

	public static void postDelayed2(Runnable task, long delayMillis) {
		getHandler().postDelayed(task, delayMillis);
	}
}
