/*
 * Runs queued tasks one by one: start stores the callback and calls runNext, and each task's
 * completion through the shared QueueStep runs the next one. When no tasks are left, finish clears
 * both lists and reports whether any completion carried a failure message.
 */
package com.lorlerex.app;

import java.util.LinkedList;

public class TaskQueue {

	private TaskCallback currentCallback = null;
	boolean lastSuccess = true;

	private boolean running = false;
	private QueueStep step = new QueueStep(this);
	private LinkedList<Task> tasks = new LinkedList<Task>();
	LinkedList<String> taskNames = new LinkedList<String>();

	public void addTask(Task task, String name) {
		this.tasks.add(task);
		this.taskNames.add(name);
	}
	
	public void start(TaskCallback callback) {
		// A start call during a run, or with nothing queued, returns at once, and its callback is
		// never called.
		if (running || tasks.isEmpty()) {
			return;
		}
		currentCallback = callback;
		lastSuccess = true;
		this.running = true;
		runNext();
	}

	final void runNext() {
		if (!tasks.isEmpty()) {
			if (!taskNames.isEmpty()) {
				step.onTaskStart(taskNames.getFirst());
			}
			tasks.pop().run(step);
		} else {
			finish();
		}
	}
	
	private void finish() {
		step.onFinish();
		tasks.clear();
		taskNames.clear();
		TaskCallback callback = currentCallback;
		currentCallback = null;
		this.running = false;
		if (callback != null) {
			callback.onFinished(lastSuccess);
		}
	}
	
}
