package com.dorratec.chat;

/**
 * The list the chat window shows: 10 the chats, 11 the temporary chats.
 */
class GlobalState {
	static int mode;
}
