/*
 * Mutable holder that pairs a ChatManager with a pending upload callback and its file.
 */
package com.dorratec.chat;

import java.io.File;

class FileTransferState {
	final ChatManager chatManager;
	MediaUploadCallback task = null;
	File file = null;

	FileTransferState(ChatManager manager) {
		chatManager = manager;
	}

}
