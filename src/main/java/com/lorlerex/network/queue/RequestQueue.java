/*
 * Keeps one ordered list per request type, with a blocked flag and a block start time for each
 * type, for types 0 up to policy.getTypeCount() - 1. The public methods only post messages to a
 * QueueHandler on the main looper, which calls back into addToQueue, dispatch, handleSubmitted,
 * removeAndGetNext and clearQueues. When the head of a type is dispatched, the policy decides
 * whether to send a packet for it. If it does, the type stays blocked until that packet is matched
 * by submit or complete. If it does not, the request is removed and the next head is dispatched.
 */
package com.lorlerex.network.queue;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.request.Request;

import java.util.ArrayList;

/**
 * 
 * @description Class used to make requests to server in order.
 */
public class RequestQueue 
{	
	/**
	 * When null, no lists are created and dispatch returns without doing anything.
	 */
	private RequestPolicy policy = null;
	private Handler handler = null;
	SparseArray<ArrayList<QueuedRequest>> queues;
	SparseBooleanArray blocked;
	/**
	 * Holds, per type, the seconds value at which a block was first seen by QueueHandler, or
	 * MAX_VALUE when none is being timed.
	 */
	SparseIntArray blockTimes;
		
	public RequestQueue(RequestPolicy policyImpl)
	{
		policy = policyImpl;		
		queues = new SparseArray<ArrayList<QueuedRequest>>();
		blocked = new SparseBooleanArray();
		blockTimes = new SparseIntArray();
		if(policy != null)
		{
			// Only types below getTypeCount get a list, a flag and a time.
			for(int i = 0; i < policy.getTypeCount(); i++)
			{
				queues.put(i, new ArrayList<QueuedRequest>());
				blocked.put(i, false);
				blockTimes.put(i, Integer.MAX_VALUE);
			}
		}
		//it is actually running in main thread
		handler = new QueueHandler(this, Looper.getMainLooper());		
	}			
	
	public void enqueue(QueuedRequest qRequest)
	{						
		handler.obtainMessage(0, qRequest).sendToTarget();
	}
	
	public void addToQueue(QueuedRequest qRequest)
	{			
		ArrayList<QueuedRequest> queue = queues.get(qRequest.type);
		// A new serial request is dropped when any serial entry of the same runtime class in that
		// type's list has no packet yet.
		if(qRequest.serial)
		{
			for(QueuedRequest inqueue: queue)
			{				
				//skip if a serial request of the same class is still waiting for its response
				if(!inqueue.hasResponse() && inqueue.getClass() == qRequest.getClass() && inqueue.serial)
				{					
					return;
				}
			}
			queue.add(qRequest);
			// Each added request posts its own dispatch message, but QueueHandler acts on it only
			// while the request is at the head.
			handler.obtainMessage(1, qRequest).sendToTarget();
		}
		else
		{
			queue.add(qRequest);
			handler.obtainMessage(1, qRequest).sendToTarget();
		}		
	}
	
	final void dispatch(QueuedRequest qRequest)
	{
		ArrayList<QueuedRequest> queue = queues.get(qRequest.type);
		// A request already removed, for example by clearQueues, is ignored.
		if(!queue.contains(qRequest))
		{			
			return;
		}		
		if(policy == null)
		{
			return;
		}
		boolean block = policy.shouldBlock(qRequest);
		if(block)
		{			
			// A null packet leaves the request at the head, unblocked, with nothing sent.
			MsgPacket response = policy.createResponse(qRequest);
			if(response != null)
			{
				// The type is blocked before sending, so further dispatch messages for it wait.
				blocked.put(qRequest.type, true);
				// Storing the packet makes hasResponse true and lets findRequest match this entry
				// later by identity.
				qRequest.response = response;
				NetworkManager.getInstance().sendRequest(response);
			}
		} 
		else
		{
			removeAndGetNext(qRequest);				
		}		
	}
	
	public void submit(Request<?> request)
	{
		handler.obtainMessage(3, request).sendToTarget();
	}
	
	void handleSubmitted(Request<?> request)
	{
		if(request == null || !(request.callback instanceof ParsedRequest<?>))
			return;		
		// If no entry matches, removeAndGetNext receives null and changes nothing.
		QueuedRequest qRequest = findRequest(request);
		removeAndGetNext(qRequest);
	}
	
	private QueuedRequest findRequest(Request<?> request)
	{
		if(policy != null)
		{
			for(int i = 0; i < policy.getTypeCount(); i++)
			{
				ArrayList<QueuedRequest> queue = queues.get(i);
				for(int j = 0; j < queue.size(); j++)
				{
					QueuedRequest qRequest = queue.get(j);
					if(qRequest.response == request)
					{
						return qRequest;
					}		
				}
			}
		}
		return null;		
	}
	
	public void clear()
	{
		handler.obtainMessage(4).sendToTarget();
	}
	
	final void clearQueues()
	{
		if(policy != null)
		{
			for(int i = 0; i < policy.getTypeCount(); i++)
			{
				ArrayList<QueuedRequest> queue = queues.get(i);								
				for(QueuedRequest qRequest: queue)
				{					
					if(qRequest.response != null)
					{
						// Entries that still have a sent packet report it to NetworkManager before
						// all lists are emptied and the flags and times are reset.
						NetworkManager.getInstance().onRequestComplete(qRequest.response);
					}
				}
				queue.clear();
				blocked.put(i, false);
				blockTimes.put(i, Integer.MAX_VALUE);
			}
		}
	}
	
	public void complete(QueuedRequest qRequest)
	{
		handler.obtainMessage(2, qRequest).sendToTarget();
	}
	
	/**
	 * Unblocks the type only when the removed request was the head and had a packet sent. It then
	 * posts a dispatch for the new head and returns that head, or null when the list is left
	 * empty.
	 */
	final QueuedRequest removeAndGetNext(QueuedRequest qRequest)
	{				
		QueuedRequest next = null;		
		if(qRequest == null)
		{
			
		}
		else
		{
			ArrayList<QueuedRequest> queue = queues.get(qRequest.type);			
			if(queue.isEmpty())
			{
				if(policy != null)
				{
					
			    }
				blocked.put(qRequest.type, false);
			}
			else
			{
				// Example: with list [A with packet, B], removing A unblocks the type, makes B the
				// head and posts dispatch(B). Removing B instead leaves the blocked flag as it
				// was.
				if(queue.get(0) == qRequest && qRequest.hasResponse())
				{
					blocked.put(qRequest.type, false);
				}
				queue.remove(qRequest);
				if(queue.isEmpty())			
				{
					next = null;
				}
				else
				{
					next = queue.get(0);
				}
				if(next != null)
				{
					if(policy != null)
					{
						
					}
	    			handler.obtainMessage(1, next).sendToTarget();
				}
				else
				{
					if(policy != null)
					{
						
					}					
				}
			}
		}    		
		return next;
	}
}
