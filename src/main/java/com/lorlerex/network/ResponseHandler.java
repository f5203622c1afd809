/*
 * Turns a reply into typed callbacks. onReply decodes through PacketHelper, converts a server
 * error in the head's pageSize into an ErrorCode via NetworkManager, lets isValid veto the result,
 * then calls onSuccess. Every failure goes through RetryListener.onFailed, so subclasses see
 * onFailure only after retrying is refused.
 */
package com.lorlerex.network;

import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.libs.proto.message.ProtoMessage;

/*
 * 此类的目的是统一数据解析
 */
public abstract class ResponseHandler<T extends ProtoMessage> extends RetryListener {
	public T response = null;
	public boolean handled = false;

	public ResponseHandler(T response) {
		this.response = response;
	}

	@Override
	public final void onReply(Request<?> req, Request<?> resp) {
		// Once handled is set, replies skip decoding and onSuccess gets null head and body, so
		// subclasses must accept nulls.
		if (handled) {
			onSuccess(req, null, null);
			return;
		}

		ParseResult<T> result = decodeResponse(resp);
		if (result.code != ResultCode.SUCCESS) {
			ErrorCode error = ErrorCode.PARSE_ERROR;
			if (result.code == ResultCode.HEAD_ERROR_CODE) {
				ClientConfig head = PacketHelper.getHead(resp);
				error = NetworkManager.getInstance().handleErrorCode(head, head.getPageSize());
			}
			onFailed(req, error);
			return;
		}

		if (!isValid(result)) {
			onFailed(req, ErrorCode.PARSE_ERROR);
			return;
		}

		onSuccess(req, result.head, result.body);
	}

	@Override
	public final boolean onFailed(Request<?> req, ErrorCode errorCode) {
		return super.onFailed(req, errorCode);
	}

	@Override
	public final void onRetryFailed(Request<?> req, ErrorCode errorCode) {
		onFailure(req, errorCode);
	}

	public ParseResult<T> decodeResponse(Request<?> resp) {
		// A null response instance only checks the head, leaving body null. Otherwise the body is
		// decrypted and merged into that instance.
		return response == null ? PacketHelper.<T>parsePacket(resp) : PacketHelper.parseResponse(resp,
				response);
	}

	public boolean isValid(ParseResult<T> result) {
		return true;
	}

	public abstract void onSuccess(Request<?> req, ClientConfig head, T response);

	public abstract void onFailure(Request<?> req, ErrorCode errorCode);
}
