package com.lorlerex.app;

/**
 * The state machine driven by BaseEngine and its boot and login tasks.
 */
public enum BaseState {
	/**
	 * 未启动
	 */
	NOT_RUNNING, 
	/**
	 * 启动中
	 */
	BOOTING, 
	/**
	 * 启动失败
	 */
	BOOT_FAILED, 
	/**
	 * 启动成功
	 */
	BOOT_SUCCESS,
	/**
	 * 登录中
	 */
	LOGIN, 
	/**
	 * 登录完成
	 */
	FINISH, 
	/**
	 * 注销中
	 */
	LOGOUT,
	/**
	 * Push启动中
	 */
	PUSH_BOOTING,  
	/**
	 * Push登录完成
	 */
	PUSH_FINISH;
}
