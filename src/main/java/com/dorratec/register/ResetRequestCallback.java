package com.dorratec.register;

import com.dorratec.net.packet.RequestSender;
import com.lorlerex.network.ParseResult;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ChunkData;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.util.MessageHandler;

/**
 * Response handler for the reset request: decoding is delegated to RequestSender, and each outcome
 * is posted through MessageHandler.post2 to a runnable that shows a dialog. On success it passes
 * on the response message and whether the response type is 0; on failure the error code is
 * ignored.
 */
class ResetRequestCallback extends ResponseHandler<ChunkData> 
{
	final ResetPasswordActivity	owner;

	public ResetRequestCallback(ResetPasswordActivity resetpasswordactivity) 
	{
		super(new ChunkData());
		owner = resetpasswordactivity;
	}

	@Override
	public ParseResult<ChunkData> decodeResponse(Request<?> request) 
	{
		return RequestSender.sendFutureAccountUpdate(request);
	}

	@Override
	public void onFailure(Request<?> request, ErrorCode errorcode)
	{
		MessageHandler.post2(new ResetFailRunnable(this));
	}

	@Override
	public void onSuccess(Request<?> request, ClientConfig clientconfig, ChunkData chunkdata) 
	{
		// Only type 0 counts as success; ResetResultDismissListener goes back from the page only
		// when this flag holds.
		boolean flag = chunkdata.getType() == 0;
		String s = chunkdata.getData().getMessage();
		MessageHandler.post2(new ResetResultRunnable(this, s, flag));
	}
}
