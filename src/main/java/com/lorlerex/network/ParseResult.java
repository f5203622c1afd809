/*
 * Carries either a head and body with code left at SUCCESS, or only a failure ResultCode with head
 * and body null.
 */
package com.lorlerex.network;

import com.lorlerex.network.proto.ClientConfig;

public class ParseResult<T> {
	public ClientConfig head = null;
	public T body = null;
	public ResultCode code = ResultCode.SUCCESS;

	public ParseResult(ClientConfig head, T body) {
		this.head = head;
		this.body = body;
	}

	public ParseResult(ResultCode code) {
		this.code = code;
	}
}
