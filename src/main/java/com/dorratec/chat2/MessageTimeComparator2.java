/*
 * Orders ConversationRecords by their detail timestamp, with newer records first, for sorting
 * through a raw Comparator.
 */
package com.dorratec.chat2;

import com.dorratec.db.generated.ConversationRecord;

import java.util.Comparator;

class MessageTimeComparator2 implements Comparator {
    private int order = 1;

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments must be ConversationRecord, or the cast throws ClassCastException.
        return compareTime((ConversationRecord) o1, (ConversationRecord) o2);
    }

    public MessageTimeComparator2(int order) {
        super();
        this.order = order;
    }


    // newest first
    public int compareTime(ConversationRecord o1, ConversationRecord o2) {
        long time = o1.getDetail().getTimestamp() - o2.getDetail().getTimestamp();
        // Only the sign of the long difference is returned, so large gaps are not cut short by an
        // int cast. Example: timestamps 200 and 100 give 100 > 0, so -1 and o1 sorts first.
        if (time > 0) {
            return -1;
        } else if (time < 0) {
            return 1;
        }
        return 0;


    }
}
