/*
 * Keeps values that each drop out after their own delay in milliseconds, backed by a DelayQueue
 * that a daemon ExpiryThread, started in the constructor, drains.
 */
package com.lorlerex.network.deeplink;

import java.util.concurrent.DelayQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class ExpiringSet<T> {
    private static final TimeUnit timeUnit = TimeUnit.MILLISECONDS;

    DelayQueue<DelayedData<T>> queue = null;
    private ReentrantLock lock = null;
    
    public ExpiringSet() {
        queue = new DelayQueue<DelayedData<T>>();
        lock = new ReentrantLock();
        
        Thread t = new ExpiryThread(this);
        t.setDaemon(true);
        t.start();
    }

    /**
     * Returns whether an equal value was already held; if so the old entry is replaced, so its
     * expiry restarts. For example, adding "a" for 5000 ms and again 1000 ms later returns true,
     * and "a" then expires 5000 ms after the second call.
     */
    public boolean add(T data, long delay) {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            DelayedData<T> e = new DelayedData<T>(timeUnit, delay, data);
            boolean exists = contains(e);
            if(exists)
            	queue.remove(e);
            queue.add(e);
            return exists;
        } finally {
            lock.unlock();
        }
    }

    private boolean contains(DelayedData<T> e) {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
        	// The lock is reentrant, so calling this from add while already holding it does not
        	// block.
        	return queue.size() != 0 ? queue.contains(e) : false;
        } finally {
            lock.unlock();
        }
    }
}
