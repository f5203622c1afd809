package com.lorlerex.network.queue;

import com.lorlerex.network.MsgPacket;

/**
 * 
 * @description RequestPolicy is used to decide if a request should be blocked. Application needs to provide should-to-do criterias with this class
 */
public class RequestPolicy 
{	
	/**
	 * Number of queue types; 0 here means RequestQueue creates no queues.
	 */
	public int getTypeCount()
	{
		return 0;
	}
	
	/**
	 * Application specific criteria. Checks if a request needs to be blocked.
	 */
	public boolean shouldBlock(QueuedRequest request)
	{
		return false;
	}
	/**
	 * Create the blocking request
	 */
	public MsgPacket createResponse(QueuedRequest request)
	{
		// Returning null leaves the request in its queue unsent and the type not blocked.
		return null;
	}
}
