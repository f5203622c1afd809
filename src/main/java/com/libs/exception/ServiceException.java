package com.libs.exception;

/**
 * Checked exception carrying a ServiceError; its message is the error's message.
 */
public class ServiceException extends Exception {
	ServiceError error;

	/**
	 * 异常类传人错误对象
	 * 
	 * @param error
	 */
	public ServiceException(ServiceError error) {
		this(error, null);
	}

	/**
	 * 异常类传人错误码和错误描述
	 * 
	 * @param errorCode
	 * @param errorMsg
	 */
	public ServiceException(int errorCode, String errorMsg) {
		this(new ServiceError(errorCode, errorMsg));
	}

	/**
	 * 异常类传人错误对象与异常
	 * 
	 * @param error
	 * @param t
	 */
	public ServiceException(ServiceError error, Exception t) {
		// error must not be null, since its message is read here.
		super(error.getErrorMsg(), t);
		this.error = error;
	}

	/**
	 * 异常类传人错误码，错误描述与异常
	 * 
	 * @param errorCode
	 * @param errorMsg
	 * @param t
	 */
	public ServiceException(int errorCode, String errorMsg, Exception t) {
		this(new ServiceError(errorCode, errorMsg), t);
	}

	public ServiceError getError() {
		return error;
	}

}
