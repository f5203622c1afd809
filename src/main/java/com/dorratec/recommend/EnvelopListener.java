package com.dorratec.recommend;

/**
 * 红包弹出窗
 */
public interface EnvelopListener {
	/*
	 * 发送
	 */
	void onSend(int envelopImageResId);

	/**
	 * 取消
	 */
	void onCancel();
}
