/*
 * Decodes the compressed body carried by a Detail response into an object of the same type as the
 * caller's template `payload`, then hands it to the subclass through onResponse. The linked
 * QueuedRequest is passed to NetworkManager.cancelQueued in two cases: after a successful decode,
 * and when the base handler declines a retry.
 */
package com.lorlerex.network.queue;

import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.PacketHelper;
import com.lorlerex.network.ParseResult;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Detail;
import com.lorlerex.network.proto.Result;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.libs.proto.data.CompressedImage;
import com.libs.proto.data.ProtoMessage;

/**
 * 
 * @description to do parse work of server response, and give application back type T object
 * @param <T>
 */
public abstract class ParsedRequest<T extends ProtoMessage> extends ResponseHandler<Detail>
{
	public T payload = null;
	/**
	 * Set by the QueuedRequest constructor, so this handler and its queue entry point at each
	 * other.
	 */
	public QueuedRequest request = null;
		
	public ParsedRequest(T body)
	{
		super(new Detail());
		payload = body;
	}
	
	@Override
	public boolean isValid(ParseResult<Detail> result)
	{
		// Rejects a Detail with no compressed body, because onSuccess reads bytes from it without
		// a check.
		if(result.body.getKind() == null)
		{
			return false;
		}
		return true;
	}
	
	@Override	
	public void onSuccess(Request<?> request, ClientConfig stamp, Detail detail)
	{		
		CompressedImage result = detail.getKind();
		int version = detail.getVersion();
		if(version != 0)
		{
			
		}
		ProtoMessage decoded = PacketHelper.decodeBody(result.getBytes(), payload);
		// A failed decode goes to onFailed with PARSE_ERROR, and the queue entry is not cancelled
		// on this path.
		if(decoded == null)
		{
			onFailed(request, ErrorCode.PARSE_ERROR);
		}
		else
		{
			// fromServer is true only when detailId is 1.
			onResponse(request, stamp, detail.getEntry(), (T) decoded, detail.getDetailId() == 1, detail.getVersion());
        	NetworkManager.getInstance().cancelQueued(this.request);
		}		
	}
	
	@Override
	protected boolean shouldRetry(Request<?> request, ErrorCode errorCode)
    {
		// The queue entry is cancelled only when no retry will happen, so a retried request keeps
		// its place.
		boolean consumed = super.shouldRetry(request, errorCode);
		if(!consumed)
		{
			NetworkManager.getInstance().cancelQueued(this.request);
		}
		return consumed;
    }

	/**
	 * Called with the decoded response body.
	 */
	public abstract void onResponse(Request<?> request, ClientConfig stamp, Result responseHeader, T responseBody, boolean fromServer, int version);
}
