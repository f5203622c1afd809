package com.dorratec.chat;

/**
 * 聊天图片点击监听
 */
public interface ChatImageListener {
	/**
	 * 监听进度条点击
	 * 
	 * @param image
	 * @param state
	 */
	void onProgressClick(ChatImageView image, int state);

	/**
	 * 监听图片点击
	 * 
	 * @param image
	 * @param state
	 */
	void onImageClick(ChatImageView image, int state);

	/**
	 * 长点击
	 * 
	 * @param image
	 * @param state
	 */
	void onImageLongClick(ChatImageView image, int state);
}
