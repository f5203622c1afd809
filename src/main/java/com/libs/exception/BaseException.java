/*
 * Checked exception base that optionally carries a message to Exception.
 */
package com.libs.exception;

public class BaseException extends Exception {

	public BaseException() {
		super();
	}

	/**
	 * 异常类传人出错信息
	 * 
	 * @param msg
	 */
	public BaseException(String msg) {
		super(msg);
	}
}
