package com.lorlerex.network.queue;

import com.lorlerex.network.MsgPacket;

/**
 * 
 * @description This class is used to pass the request and handler in {@link RequestQueue}
 */
public class QueuedRequest 
{	
	/**
	 * Selects the queue in RequestQueue; it must be below the policy's getTypeCount or the queue
	 * lookup gives null.
	 */
	public byte type = -1;
	public ParsedRequest<?> callback = null;
	public MsgPacket response = null;
	public boolean serial = true;
		
	public QueuedRequest(byte itype, ParsedRequest<?> handler)
	{		
		type = itype;
		callback = handler;
		// Links the handler back to this request, so a handler must not be shared between two
		// QueuedRequests.
		callback.request = this;
	}
	
	@Override
	public String toString()
	{
		return (response != null ? response.toString() : "") + " callback:" + callback.hashCode();
	}
	
	public boolean hasResponse()
	{
		return response != null;
	}
}
