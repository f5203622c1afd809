/*
 * Wraps a non-null payload with an absolute expiry time so it can sit in a DelayQueue. Ordering
 * follows the time left, while equality and hashing follow only the payload, so two entries with
 * the same payload but different expiries count as equal.
 */
package com.lorlerex.network.deeplink;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public class DelayedData<T> implements Delayed {
    private static final TimeUnit timeUnit = TimeUnit.NANOSECONDS;

    private final long expiryNanos;
    private final T payload;

    @Override
	public int compareTo(Delayed o) {
        return compareDelay(o);
    }

	public DelayedData(TimeUnit units, long delay, T data) {
        // Stores the deadline as an absolute nanoTime value; for example, delay 5 in MILLISECONDS
        // becomes now plus 5,000,000 ns.
        this.expiryNanos = timeUnit.convert(delay, units) + System.nanoTime();
        this.payload = data;

        if (data == null) {
            throw new RuntimeException("data can not be null");
        }
    }

	public int compareDelay(Delayed o) {
        // Compares the remaining delays in nanoseconds as long values.
        return Long.compare(getDelay(timeUnit), o.getDelay(timeUnit));
    }

    @Override
    public long getDelay(TimeUnit units) {
        // Turns negative once the deadline has passed, which is what lets DelayQueue hand the
        // entry out.
        return units.convert(this.expiryNanos - System.nanoTime(), timeUnit);
    }

    @Override
    public int hashCode() {
        return this.payload.hashCode();
    }
    
    public T getPayload() {
        return payload;
    }
    
    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        
        if (obj != null && obj instanceof DelayedData<?>) {
        	DelayedData<T> d = (DelayedData<T>) obj;
            equals = getPayload().equals(d.getPayload());
        }
        return equals;
    }
}
