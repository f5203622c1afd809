/*
 * Used by connectDefault: whatever the connect result, it switches the remote service to mode 1
 * and then completes the task step.
 */
package com.lorlerex.network.push;

import com.lorlerex.app.TaskStep;

class ActionCallback implements ResultCallback {
	final PushConnectionManager manager;
	final TaskStep listener;
	
	ActionCallback(PushConnectionManager manager, TaskStep listener) {
		this.manager = manager;
		this.listener = listener;
	}
	
	@Override
	public void onResult(boolean succ) {
		manager.setRemoteMode(1);
		listener.complete();
	}
}
