/*
 * Endless loop that takes each entry out of the owner's queue once its delay expires, which is how
 * expired values leave the set; interrupts are ignored and the loop goes on.
 */
package com.lorlerex.network.deeplink;

class ExpiryThread extends Thread {
    final ExpiringSet<?> owner;

    ExpiryThread(ExpiringSet<?> expFeeds) {
        owner = expFeeds;
    }

    @Override
	public void run() {
        DelayedData<?> item = null;
        while (true) {
            try {
            	item = owner.queue.take();
            } catch (InterruptedException ie) {
                
            }
        }
    }
}
