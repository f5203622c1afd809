/*
 * Runs one non-blocking socket connection on its own thread. run opens the selector and channel,
 * starts the connect, releases awaitStart waiters, and then handles connect, read and write
 * readiness until cancel, an error or an exception. At that point it closes everything and passes
 * any error to the listener. Incoming bytes build up in a static buffer that parseMessages splits
 * into entryClass objects, delivered to the listener in batches. Outgoing data comes from the
 * shared entries list: a partly written entry is finished first, then entries whose flags are 1, 0
 * and -1, in that order.
 */
package com.lorlerex.network.request;

import com.lorlerex.app.BaseEngine;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class SocketThread extends Thread
{	
	private Selector selector;
	private SocketChannel channel;
	private int port = -1;
	private final String host;	
	/**
	 * 0 before run has registered the channel, 1 once the connect has been issued, 2 after run has
	 * finished.
	 */
	private byte state = 0;
	/**
	 * cancel only sets this flag, so a thread blocked in select notices it after wakeSelector or
	 * another event.
	 */
	private byte stopRequested = 0;
	private SocketCallback listener;		
	/**
	 * Shared with the creator of this thread; handleWrite holds its monitor, and closeChannel
	 * empties it.
	 */
	private final ArrayList<Request<?>> entries;
	/**
	 * An entry whose buffer was not fully written; it is sent before any other entry.
	 */
	private Request<?> pendingEntry = null;	
	private final byte[] lock = new byte[0];
	private Class<? extends Request> entryClass = Request.class;
	/**
	 * Static, so all instances share one buffer, allocated by the first constructor that succeeds.
	 */
	private static ByteBuffer readBuffer;
	/**
	 * Total length of the incomplete message held at the start of readBuffer, or 0 when there is
	 * none.
	 */
	private long pendingLength = 0; 
			
	public SocketThread(String host, int port, ArrayList<Request<?>> entries) 
	{		
		super("SocketSelectThread");		
		this.host = host;
		this.port = port;
		this.entries = entries;		
		// Tries 4 MiB, then 2 MiB, 1 MiB and so on, stopping at the first allocation that succeeds
		// or when the size shifts down to 0.
		int size = 0x400000; //4M
		// halve the size until an allocation succeeds
		while (readBuffer == null && size > 0)
		{
			readBuffer = allocateBuffer(size);
			size >>= 1;
		}
		if (readBuffer != null)
		{
			((Buffer) readBuffer).clear();
		}
	}
	
	public void setListener(SocketCallback listener)
	{
		// Every reader copies the listener under this same class lock before calling it.
		synchronized (SocketThread.class)
		{
			this.listener = listener;
		}		
	}
	
	public boolean isFinished()
	{
		return state == 2;
	}
	
	public void cancel()
	{
		stopRequested = 1;		
	}
	
	public void wakeSelector()
	{
		if(selector != null)
			selector.wakeup();
	}
	
	private ByteBuffer allocateBuffer(int size)
	{
		ByteBuffer buffer = null;
		try
		{
			buffer = ByteBuffer.allocate(size);
	    } catch(OutOfMemoryError e) {
	    	// An allocation failure is reported and null is returned, so the constructor retries
	    	// with half the size.
	    	BaseEngine.getInstance().onOutOfMemory(e);			    		
	    }	
		return buffer;
	}
	
	public boolean addInterest(int ops)
	{
		boolean success = false;
		// Returns false when the channel has no valid key for this selector, or when changing the
		// interest set throws.
		SelectionKey key = channel.keyFor(selector);
		if(key != null && key.isValid())
		{
			try
			{
				int opsInitial = key.interestOps();
		        int opsNew = opsInitial | ops;
		        key.interestOps(opsNew); 
		        success = true;
			}
			catch(Exception e)
			{}
		}
		return success;
	}
	
	public void awaitStart(long time)
	{
		synchronized (lock) 
		{
			// Waits only while the state is 0, for up to `time` milliseconds; a time of 0 waits
			// with no limit until run calls notify.
			if(state == 0)
			{
				try {lock.wait(time);} catch (InterruptedException e) {}
			}
		}
	}
	
	@Override
	public void run() 
	{						
		// A cancel before the thread starts makes it finish at once, with nothing opened and no
		// onError call.
		if(stopRequested == 1)
		{
			state = 2;
			return;
		}	
		ErrorCode error = ErrorCode.SUCCESS;		
		try 
		{							
			selector = Selector.open();
			channel = SocketChannel.open();
            channel.configureBlocking(false);            
            channel.register(selector, SelectionKey.OP_CONNECT);                 
            // Without a network, connect is not attempted; the loop exits on its first check and
            // onError receives NETWORK_UNAVAILABLE.
            if(NetworkUtils.isNetworkAvailable())
            	channel.connect(new InetSocketAddress(host, port));
            else
            	error = ErrorCode.NETWORK_UNAVAILABLE;
            synchronized (lock) {	state = 1;	lock.notify();}
            selector_loop:
            while(true) 
            {
            	if(stopRequested == 1 || error != ErrorCode.SUCCESS)
            		break selector_loop;            	
            	// Zero ready keys, for example after wakeup, is when network availability is
            	// checked again.
            	if(selector.select() == 0)
            	{
            		if(!NetworkUtils.isNetworkAvailable())
            		{
            			error = ErrorCode.NETWORK_UNAVAILABLE;
            			break selector_loop;
            		}
            		continue selector_loop;
            	}             
            	Set<SelectionKey> selectedKeys = selector.selectedKeys();
                Iterator<SelectionKey> keysIt = selectedKeys.iterator();
                key_loop:
                while(keysIt.hasNext()) 
                {
                	SelectionKey key = keysIt.next();
                	// The selector never clears its selected-key set, so each key must be removed
                	// or it would be handled again.
                	keysIt.remove();
                	if(key.isValid())
                    {
	                    // Each key is handled for one readiness kind per pass, checked in the
	                    // order connect, read, write.
	                    if(key.isConnectable()) 
	                    {
	                    	if(!handleConnect(key))
	                    	{
	                    		error = ErrorCode.CONNECT_ERROR;
	                    		// Leaving the key loop skips the remaining keys, and the outer
	                    		// loop then exits because of the error.
	                    		break key_loop;
	                    	}
	                    }
	                    else if(key.isReadable()) 
	                    {
	                    	error = (handleRead(key));
	                    }
	                    else if(key.isWritable()) 
	                    {
	                    	error = (handleWrite(key));
	                    }	                      
	                    if(error != ErrorCode.SUCCESS)
	                    	break key_loop;
	                    
                    }                       
                }
            }                            
		} catch(UnresolvedAddressException ue) {
			// Socket and IO exceptions both map to SERVER_CLOSED; any other exception leaves the
			// error unchanged.
			error = ErrorCode.HOST_UNRESOLVED;
		} catch(SocketException e) {
			error = ErrorCode.SERVER_CLOSED;
		} catch(IOException e) {
			error = ErrorCode.SERVER_CLOSED;
        } catch(Exception e) {            	
        } finally {
        	// The state becomes 2 and the channel is closed before the listener is called; onError
        	// is called only when the error is not SUCCESS.
        	state = 2;
        	closeChannel();
        	SocketCallback listener = null;
        	synchronized (SocketThread.class) 
    		{
    			listener = this.listener;
    		}	
        	if(error != ErrorCode.SUCCESS && listener != null)
        		listener.onError(error);
        }
		
	}
	
	private void closeChannel()
	{
		if(channel != null)
		{
			Socket socket = channel.socket();
			if(socket != null)
			{
				try 
				{
					// Input and output are shut down, then the socket closed, and each step
					// ignores its own IOException.
					if (!socket.isInputShutdown())
						socket.shutdownInput();
					if (!socket.isOutputShutdown())
						socket.shutdownOutput();
				} catch (IOException ioe1) {}
				
				try {socket.close();} catch (IOException ioe) {}				
			}
			SelectionKey key = channel.keyFor(selector);
			if (key != null)	key.cancel();			
			try {channel.close();} catch (IOException ioe) {}
		}
		if (selector != null)
		{
			try {selector.close();} catch (IOException ioe) {}
		}
		// Any entries still queued are removed from the shared list when the connection closes.
		entries.clear();
		pendingEntry = null;
	}
	
	private boolean handleConnect(SelectionKey key)
	{
		SocketChannel channel = (SocketChannel)key.channel();
		boolean success = false;        
        try
        {
        	// An IOException here returns false, which run turns into CONNECT_ERROR.
        	success = channel.finishConnect();
        }
        catch (IOException ie) 
        {
        	return success; 
        }        
        if (success && key.isValid()) 
        	key.interestOps(SelectionKey.OP_READ);
        SocketCallback listener = null;
    	synchronized (SocketThread.class) 
		{
			listener = this.listener;
		}	
    	if(listener != null)
    		listener.reset();
        return success;
	}
	
	private ErrorCode handleRead(SelectionKey key) throws IOException
	{
		SocketChannel channel = (SocketChannel)key.channel();
        int n = channel.read(readBuffer);
        ErrorCode error = ErrorCode.SUCCESS;
        if(n == -1) 
        {
            error = ErrorCode.SERVER_CLOSED;
        }
        else
        {        	        	
        	// Parsing waits until enough bytes are buffered. Example: with pendingLength 500 and
        	// position 300, nothing is parsed. When pendingLength is 0, parsing always happens.
        	if(pendingLength <= readBuffer.position())
        	{
        		ArrayList<Request<?>> list = new ArrayList<Request<?>>();
        		boolean success = parseMessages(readBuffer, list);
        		// A parse failure throws away every buffered byte and ends the connection with
        		// PARSE_ERROR.
        		if(!success)
        		{
        			((Buffer) readBuffer).clear();
              	  	pendingLength = 0;   
        			return ErrorCode.PARSE_ERROR;
        		}
        		if(!list.isEmpty())
        		{
        			SocketCallback listener = null;
	            	synchronized (SocketThread.class) 
	        		{
	        			listener = this.listener;
	        		}	
	            	if(listener != null)
	            		listener.onResponses(list);
        		}
        	}        	
        	// The buffer is cleared only when no partial message is pending; otherwise the bytes
        	// kept at its start stay in place.
        	if(pendingLength <= 0)
        	{
        		((Buffer) readBuffer).clear();
        	}
        	else if(pendingLength > readBuffer.position())
        	{
        		
        	}        		
        }
        return error;
	}
	
	private ErrorCode handleWrite(SelectionKey key) throws IOException
	{
		SocketChannel channel = (SocketChannel)key.channel();
        ErrorCode error = ErrorCode.SUCCESS;
        // The whole write pass runs under the entries monitor.
        synchronized(entries)
        {
        	try
        	{
	        	if(pendingEntry != null)
	    		{
	    			ByteBuffer buffer = pendingEntry.getBuffer();
	    			channel.write(buffer);
	    			// The size reported is the buffer position, that is, how many bytes of this
	    			// entry have been written so far.
	    			onEntryWritten(pendingEntry, buffer.position());
	    			if(!buffer.hasRemaining())
	    			{
	    				entries.remove(pendingEntry);
	    				pendingEntry = null;
	    			}
	    		}        	
	        	// Entries whose flags are 1 go first, then 0, then -1; entries with other flags
	        	// values are not written here.
	        	if(pendingEntry == null)
	        		writeEntriesOfType(channel, (byte)1);
	        	if(pendingEntry == null)
	        		writeEntriesOfType(channel, (byte)0);        	
	        	if(pendingEntry == null)
	        		writeEntriesOfType(channel, (byte)-1);        	
        	}
        	catch (OutOfMemoryError e) 
	        {
        		BaseEngine.getInstance().onOutOfMemory(e);
        		error = ErrorCode.OUT_OF_MEMORY;
	        }
        	// Write interest stays set only while an entry is partly written.
        	if(pendingEntry != null && key.isValid())
	        	key.interestOps(key.interestOps() | SelectionKey.OP_WRITE);
	        else
	        	key.interestOps(key.interestOps() & ~SelectionKey.OP_WRITE);
        }
        // After a partial write the selector is woken, so the next select returns without waiting
        // for another event.
        if(pendingEntry != null && selector != null && selector.isOpen())
			selector.wakeup();
        return error;
	}
	
	private void writeEntriesOfType(SocketChannel channel, byte type) throws IOException
	{
		if(entries.isEmpty())
			return;
		Iterator<Request<?>> it = entries.iterator();
		while(it.hasNext())
		{
			Request<?> entry = it.next();
			if(entry.flags == type)
			{
				ByteBuffer buffer = entry.getBuffer();
				channel.write(buffer);
				onEntryWritten(entry, buffer.position());
				// A write that leaves bytes behind stops the pass and records the entry as
				// pendingEntry; fully written entries are removed through the iterator.
				if(buffer.hasRemaining())
				{
					pendingEntry = entry;
					return;
				}				
				it.remove();
			}
		}
	}

	public void onEntryWritten(Request<?> entry, int size)
	{
		SocketCallback listener = null;
    	synchronized (SocketThread.class) 
		{
			listener = this.listener;
		}	
    	if(listener != null)
    		listener.onProgress(entry, size, entry.priority);
	}
	
	public boolean parseMessages(ByteBuffer buffer, ArrayList<Request<?>> list)
	{
		// Parses the backing array from index 0 up to the position, which needs the array-backed
		// buffer that ByteBuffer.allocate returns.
		byte[] b = buffer.array();
		int l = buffer.position();
		int i = 0, len = 0;
		while(i < l)
		{				
			Request<?> message = null;					
			try 
			{
				// A new entryClass object is made for each message, so entryClass needs an
				// accessible no-argument constructor; if creating it fails, parsing stops.
				message = entryClass.newInstance();
			} catch (Exception e) {
				return false;
			}
			try
			{
				// parse returns the full message length starting at offset i, or -1 on failure,
				// and that length may reach past l when the message is incomplete.
				len = message.parse(b, i, l);
			} catch(OutOfMemoryError e) {
				len = -1;
				BaseEngine.getInstance().onOutOfMemory(e);
            } 
			if(len == -1)
				return false;
			// Example: with l = 100, a message of length 60 at offset 0 is added and i becomes 60.
			// If the next message reports length 70, then 60 + 70 > 100, so the 40 remaining bytes
			// move to the start, the position becomes 40 and pendingLength becomes 70.
			if(i + len <= l)
			{
				list.add(message);
				i += len;
			}
			else
			{
				// incomplete message: move the remainder to the buffer start and wait for more data
				int dl = l - i;        			
    			// When i is 0 the partial message already starts at index 0, so nothing is copied
    			// and the position stays at l.
    			if(i > 0)
    			{
    				System.arraycopy(b, i, b, 0, dl);
    				((Buffer) buffer).position(dl);
    			}
    			pendingLength = len;
    			break;
			}				
		}
		// pendingLength is reset only when every buffered byte has been consumed.
		if(i == l)
			pendingLength = 0;
		return true;
	}
	
	public void setEntryClass(Class<? extends Request> entityClass)
	{
		entryClass = entityClass;
	}
	
	public boolean isConnected2()
	{
		// Stays false until run has opened the channel and the connect has completed.
		return channel != null && channel.socket() != null && channel.socket().isConnected();
	}
}
