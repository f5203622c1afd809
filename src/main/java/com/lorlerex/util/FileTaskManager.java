package com.lorlerex.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs file work (image saving, uploads, cache loading) off the UI thread, one task at a time in
 * the order submitted.
 */
public class FileTaskManager {
	private static FileTaskManager instance = null;

	/**
	 * One worker thread: a slow task delays every task queued after it.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	private FileTaskManager() {
	}

	/**
	 * Synchronized so threads calling at the same time share one instance.
	 */
	public static synchronized FileTaskManager getInstance() {
		if (instance == null) {
			instance = new FileTaskManager();
		}
		return instance;
	}

	public void submit(Runnable task) {
		executor.execute(task);
	}
}
