/*
 * Runnable posted by ProfileTypeHolder that delivers one type value to each registered listener
 * while holding the lock on the listener list.
 */
package com.dorratec.profile;

class NotifyTypeRunnable implements Runnable {
    final ProfileTypeHolder owner;
    final int type;

    NotifyTypeRunnable(ProfileTypeHolder profileTypeHolder, int type) {
        owner = profileTypeHolder;
        this.type = type;
    }

    @Override
    public void run() {
        // Holding the list's lock keeps code that also synchronizes on it from changing the list
        // during iteration.
        synchronized (owner.listeners) {
            for (ProfileTypeListener listener : owner.listeners) {
                listener.onTypeChanged(type);
            }
        }
    }
}
