/*
 * Keeps one count per badge slot and pushes every change to the registered observers. updateBadge
 * pulls a fresh number from the slot's source, and clearBadge zeroes a slot. Both go through
 * setCount, which stores the number and then calls each observer synchronously on the caller's
 * thread. getTotalCount sums all slots for a combined badge.
 */
package com.dorratec.main;

import com.dorratec.chat2.MessageManager;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.feed2.PromoManager;
import com.dorratec.topic.TopicManager;
import com.dorratec.user.UserPreferences;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The badge numbers of the menu and the title bar. Slots: 0 = me, 1 = moment messages, 2 =
 * topics, 3 = chats, 4 = received gifts. Each slot is recounted from its own store and the
 * observers are told of the new number.
 */
public class BadgeNumberManager {
    private static BadgeNumberManager instance = null;
    /**
     * Indexed by slot 0 to 4. getBadgeNumber and clearBadge with any other index throw
     * ArrayIndexOutOfBoundsException.
     */
    private final int[] counts = new int[5];
    /**
     * Copy-on-write, so an observer may add or remove itself during a notification without
     * breaking the loop.
     */
    private final CopyOnWriteArrayList<TitleBarObserver> observers = new CopyOnWriteArrayList<TitleBarObserver>();

    private BadgeNumberManager() {
    }

    public static BadgeNumberManager getInstance() {
        if (instance == null) {
            synchronized (BadgeNumberManager.class) {
                if (instance == null) {
                    instance = new BadgeNumberManager();
                }
            }
        }
        return instance;
    }

    public void addObserver(TitleBarObserver observer) {
        // A duplicate add is ignored, so each observer hears a change once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(TitleBarObserver observer) {
        observers.remove(observer);
    }

    public int getBadgeNumber(int type) {
        return counts[type];
    }

    public int getTotalCount() {
        int total = 0;
        // For example, counts {1, 0, 3, 2, 0} give 6.
        for (int count : counts) {
            total += count;
        }
        return total;
    }

    public void clearBadge(int type) {
        setCount(type, 0);
    }

    /**
     * Recounts one slot from the store it shows.
     */
    public void updateBadge(int type) {
        int count;
        switch (type) {
            case 0:
                // Slot 0 shows one badge until discovery has been entered, then none.
                count = UserPreferences.getInstance().isEnteredDiscovery() ? 0 : 1;
                break;
            case 1:
                count = MessageManager.getInstance().getUnreadCount();
                break;
            case 2:
                count = TopicManager.getInstance().getUnreadCount();
                break;
            case 3:
                count = ChatDaoHelper.getInstance().getUnreadTotal();
                break;
            case 4:
                count = PromoManager.getInstance().getRecordCount();
                break;
            default:
                // An unknown slot leaves the counts unchanged and tells no observer.
                return;
        }
        setCount(type, count);
    }

    private void setCount(int type, int count) {
        // Observers are told even when the number did not change.
        counts[type] = count;
        for (TitleBarObserver observer : observers) {
            observer.onCountChanged(type, count);
        }
    }
}
