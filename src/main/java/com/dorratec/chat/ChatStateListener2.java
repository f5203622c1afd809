package com.dorratec.chat;

/**
 * 聊天状态监听
 *
 */
public interface ChatStateListener2 {

	/**
	 * 状态改变
	 *
	 * @param state
	 */
	public void onStateChange(int state);

}
