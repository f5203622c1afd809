/*
 * Lazily created singleton that stores an int type for the profile and notifies listeners whenever
 * the type is set. resolveType derives the type from three flag bits, and a locally stored verify
 * state can override it. setType stores the value at once and posts the listener notification
 * through MessageHandler, so listeners run later inside NotifyTypeRunnable.
 */
package com.dorratec.profile;

import com.dorratec.user.UserPreferences;
import com.lorlerex.util.MessageHandler;

import java.util.ArrayList;

public class ProfileTypeHolder {

    private static ProfileTypeHolder instance = null;

    /**
     * NotifyTypeRunnable iterates this list while holding its lock.
     */
    ArrayList<ProfileTypeListener> listeners = null;

    /**
     * Stays -1 until setType is first called.
     */
    private int type = -1;

    private ProfileTypeHolder() {
        listeners = new ArrayList<>();
    }

    public static ProfileTypeHolder getInstance() {
        // The check runs once outside the lock and again inside it, so concurrent first callers
        // create only one instance.
        if (instance == null) {
            synchronized (ProfileTypeHolder.class) {
                if (instance == null) {
                    instance = new ProfileTypeHolder();
                }
            }
        }
        return instance;
    }

    private void notifyListeners(final int type) {
        // Listeners are called from the posted runnable, not from the caller of setType.
        MessageHandler.post2(new NotifyTypeRunnable(this , type));
    }

    public void setType(final int type) {
        this.type = type;
        // The field is written before the post, so getType already returns the new value when
        // listeners run.
        notifyListeners(type);
    }

    public void updateTypeFromFlags(long flags, boolean dirtyChecking) {
        setType(resolveType(flags, dirtyChecking));
    }

    /**
     * The 0x200, 0x20 and 0x40 bits are checked in order. Worked examples: 0x000 gives 0; 0x200
     * gives 1; 0x220 gives 5; 0x260 gives 2. A clear 0x200 gives 0 whatever the other bits are.
     */
    private static int typeFromFlags(long flag) {
        if ((flag & 0x200L) == 0) {
            return 0;
        } else if ((flag & 0x20L) == 0) {
            return 1;
        } else if ((flag & 0x40L) == 0) {
            return 5;
        }
        return 2;
    }

    public static int resolveType(long flags, boolean localValue) {
        int type = typeFromFlags(flags);
        if (localValue) {
            // 本地状态不为 -1 时覆盖由标志位得出的类型
            int verifyState = UserPreferences.getInstance().getLocalVerifyState();
            // -1 means no local state is stored, so the flag-derived type stands.
            if (verifyState != -1) {
                type = verifyState;
            }
        }
        return type;
    }

    public int getType() {
        return type;
    }
}
