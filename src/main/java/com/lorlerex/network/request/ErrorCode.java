package com.lorlerex.network.request;

/**
 * Outcome codes passed to socket listeners and request callbacks; SUCCESS is the one value
 * handleClose treats as a clean close that keeps in-flight and pending requests.
 */
public enum  ErrorCode {
	/** 成功 **/
	SUCCESS,
	/** 网络不可用 **/
	NETWORK_UNAVAILABLE,
	/** 域名解析错误 **/
	HOST_UNRESOLVED,
	/** 网络连接错误 **/
	CONNECT_ERROR,
	/** SOCKET未连接 **/
	NOT_CONNECTED,
	/** 线程异常 **/
	THREAD_ERROR,
	/** 内存不足 **/
	OUT_OF_MEMORY,
	/** SOCKET连接被服务器断开 **/
	SERVER_CLOSED,
	/** 服务器请求超时 **/
	TIME_OUT,
	/** 发送达到最大次数 **/
	MAX_RETRY,
	/** 发送达到最大次数，将挂起一段时间 **/
	RETRY_PENDING,
	/** 数据解析错误 **/
	PARSE_ERROR,
	/** 封包错误 **/
	PACKET_ERROR,

	/** 服务器切换 **/
	SERVER_CHANGED,
	/** 退出登录 **/
	LOGOUT,
	/** 主程序关闭 **/
	APP_SHUTDOWN,
	/**
	 * 无效用户
	 * 可理解为服务器端重新登录失败，则提示用户此错误
	 */
	UIN_INVALID,
	/**
	 * 账号密码错误，不能登录邮箱账号
	 */
	EMAIL_OR_PASSWORD_ERROR,
	/**
	 * 该邮箱已被facebook注册绑定，请用facebook登录
	 */
	EMAIL_REGISTER_FACEBOOK,
	/**
	 * 该邮箱已被注册,请用别的邮箱注册
	 */
	USE_EXIST_EMAIl_REGISTER,
}
