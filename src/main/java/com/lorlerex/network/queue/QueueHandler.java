/*
 * Runs RequestQueue's work on the looper it is given, one message at a time: the what code selects
 * enqueue (0), dispatch (1), complete (2), submit (3) or clear (4). A dispatch acts only on an
 * unblocked type whose list has that request at its head. While a type is blocked, repeated
 * dispatch messages time the block and lift it after 180 seconds.
 */
package com.lorlerex.network.queue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.request.Request;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.util.AppLogger;

import java.util.ArrayList;

/**
 * Class does the real work of {@link RequestQueue} on the looper it is created with.
 */
class QueueHandler extends Handler
{
	final RequestQueue queue;
	
	QueueHandler(RequestQueue parent, Looper looper)
	{
		super(looper);
		queue = parent;
	}
	
	@Override	
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 0: // enqueue
        	queue.addToQueue((QueuedRequest)msg.obj);
        	break;
        case 1: // dispatch
        	QueuedRequest qRequest = (QueuedRequest)msg.obj;
        	// This local list shadows the field, which is why the queue object is reached through
        	// `this.queue`.
        	ArrayList<QueuedRequest> queue = (ArrayList<QueuedRequest>)this.queue.queues.get(qRequest.type);	
        	// A dispatch message for a request that is no longer at the head is dropped silently.
        	if(!this.queue.blocked.get(qRequest.type) && !queue.isEmpty() && qRequest == queue.get(0))
        	{
        		this.queue.dispatch(qRequest);	  
        		// Integer.MAX_VALUE means no block timing has started; the next blocked dispatch
        		// replaces it with the current time.
        		this.queue.blockTimes.put(qRequest.type, Integer.MAX_VALUE);
        	}
        	else if(this.queue.blocked.get(qRequest.type))
        	{
        		// Example: the stored value is MAX_VALUE, so a dispatch at second 1000 records
        		// 1000. A later dispatch at 1181 finds 1000 + 180 < 1181, reports, and unblocks
        		// the type without dispatching anything in this pass.
        		int blockStart = this.queue.blockTimes.get(qRequest.type);
        		int curTime = (int) (System.currentTimeMillis() / 1000);
        		if(blockStart > curTime)
        		{
        			this.queue.blockTimes.put(qRequest.type, curTime);
        		}
        		else if(blockStart + 180 < curTime)
        		{
        			ReportLogger.report(19904, "sync block timeout! type:" + qRequest.type + ", blockTime:" + (curTime - blockStart) 
        						+ ", queue size:" + queue.size() + ", server " 
        						+ (NetworkManager.getInstance().isConnected() ? " available" : " not available"));
        			
				    AppLogger.logMessage("Sync queue time out");
        			this.queue.blocked.put(qRequest.type, false);
        		}
        	}
        	break;
        case 2: // complete
        {        	
        	// Reuses the variable declared in case 1, since all switch cases share one scope.
        	qRequest = (QueuedRequest)msg.obj;
        	this.queue.removeAndGetNext(qRequest);           	        	
        }
        break;
        case 3: // submit
        	this.queue.handleSubmitted((Request<?>)msg.obj);
        	break;
        case 4: // clear
    		this.queue.clearQueues();
    		break;
        }
    }
}
