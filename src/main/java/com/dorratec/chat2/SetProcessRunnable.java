/*
 * Runnable that passes a task state to the host pager's setProcess to show its progress.
 */
package com.dorratec.chat2;

class SetProcessRunnable implements Runnable {

	final MomentsPage host;
	final TaskState state;

	SetProcessRunnable(MomentsPage host, TaskState state) {
		this.host = host;
		this.state = state;
	}

	@Override
	public void run() {
		this.host.pager.setProcess(state);
	}
}
