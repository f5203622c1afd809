/*
 * Declares the network operations. sendRequest and sendQuery take an already built request and
 * return a ParseResult holding either head and body or a failure code, while every create method
 * returns a MsgPacket for one kind of operation and takes a RequestCallback.
 */
package com.lorlerex.network;

import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.ItemCollection;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.Result;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.request.RequestCallback;
import com.libs.exception.q;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface NetworkApi {
	ParseResult<ItemCollection> sendRequest(Request<?> request);

	MsgPacket createRequest(int flag3, int body, RequestCallback callback);

	MsgPacket createBatchRequest(int flag3, int cmdid, ArrayList<Result> requests, com.libs.b.a.a extend,
			RequestCallback callback);

	MsgPacket createAuthRequest(Account info, Notice3 kick, RequestCallback callback, String lang,
			boolean newLogin);

	MsgPacket createPingRequest(RequestCallback callback);

	MsgPacket createQueryRequest(q req, RequestCallback callback);

	MsgPacket createUploadRequest(File file, RequestCallback callback, int maxSize, int type);

	MsgPacket createIdRequest(List<Integer> body, RequestCallback callback);

	ParseResult<ResponseBody> sendQuery(Request<?> uploadReq);

	MsgPacket createFetchRequest(RequestCallback callback);

	MsgPacket createSyncRequest(RequestCallback callback);

	MsgPacket createCancelRequest(RequestCallback callback);
}
