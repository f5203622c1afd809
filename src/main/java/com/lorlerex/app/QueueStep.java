/*
 * Step shared by a TaskQueue: each completion drops the front task name, marks the run failed on
 * any non-empty message and runs the next task.
 */
package com.lorlerex.app;

import android.text.TextUtils;

class QueueStep extends TaskStep {

	final TaskQueue owner;

	QueueStep(TaskQueue owner) {
		this.owner = owner;
	}

	// 收到失败只表示失败
	@Override
	public void onComplete(String msg) {
		if (!this.owner.taskNames.isEmpty()) {
			String name = this.owner.taskNames.pop();
			if (!TextUtils.isEmpty(msg)) {
				this.owner.lastSuccess = false;
			}
		}
		this.owner.runNext();
	}

	public void onTaskStart(String name) {
	}

	public void onFinish() {
	}
}
