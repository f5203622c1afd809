package com.libs.exception;

/**
 * Stands in for the error object that ServiceException carries (the app's own class, missing here):
 * it is made from an error code and a message, and ServiceException reads only the message.
 */
public class ServiceError {

	private final String errorMsg;

	public ServiceError(int errorCode, String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
