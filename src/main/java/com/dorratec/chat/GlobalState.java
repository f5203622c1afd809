package com.dorratec.chat;

/**
 * The mode of the chat list last opened: 10 matches and chats, 11 temporary chats.
 */
class GlobalState {
	static int mode;
}
