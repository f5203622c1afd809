/*
 * Main-thread handler for ChatManager: message 1, posted by removeTask, starts uploading the task
 * now at the head of pendingTasks, so uploads run one after another; other messages are ignored.
 */
package com.dorratec.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorratec.net.packet.RequestSender;

class ChatManagerHandler extends Handler {
	final ChatManager owner;

	ChatManagerHandler(ChatManager owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (!owner.pendingTasks.isEmpty()) {
				FileTransferState chatTask = owner.pendingTasks.get(0);
				try {
					RequestSender.uploadFile(chatTask.file,
							chatTask.task, 5);
				} catch (Exception e) {
				}
			}
			break;
		default:
			break;
		}
	}
}
