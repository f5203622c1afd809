/*
 * Base class for socket messages: each instance gets a process-wide unique id, and that id alone
 * decides equals and hashCode, while subclasses supply parse, encode and copy.
 */
package com.lorlerex.network.request;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Request<T> {

    private static AtomicInteger idSource = new AtomicInteger();
    
    protected T data;
    /**
     * The ids come from a shared AtomicInteger, so requests built on different threads still get
     * distinct ids.
     */
    protected int requestId = idSource.getAndIncrement();
    protected ByteBuffer buffer = null;

    public int priority = 0;// 优先级
    public RequestCallback callback = null;// 回调
    public boolean sent = false;// 是否已发送
    public long timeout = 30000L; // 超时时间
    public byte flags = 0;// 标志
    public int maxRetries = 0; // 最大重试次数(默认不重试)
    public int attempts = 1;
    
    public abstract int parse(byte[] bs, int offset, int count);
    public abstract byte[] encode();
    public abstract Request<T> copy();
    
    public void setData(T data) {
    	this.data = data;
    }
    
    public T getData() {
    	return this.data;
    }
    
    public int getRequestId() {
    	return requestId;
    }
    
    public ByteBuffer getBuffer() {
    	// The encoded bytes are built once and cached, so later changes to data are not encoded
    	// again.
    	if (buffer == null) {
    		buffer = ByteBuffer.wrap(encode());
    	}
    	return buffer;
    }
    
    @Override
    public boolean equals(Object o) {
    	return o instanceof Request && requestId == ((Request)o).requestId;
    }

    @Override
    public int hashCode() {
    	return requestId;
    }
    
    @Override
    public String toString() {
        return "id=" + requestId;
    }
    
    public boolean canRetry() {
    	// Counts this attempt first, then allows it while attempts is at most maxRetries + 1, or
    	// always when maxRetries is -1; with the default 0, the first call raises attempts to 2
    	// and returns false.
    	return ++attempts <= maxRetries + 1 || maxRetries == -1;
    }
}
