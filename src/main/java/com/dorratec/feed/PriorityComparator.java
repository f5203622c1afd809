/*
 * Orders cards by ascending visit count for CardListWindow's sortCards, placing cards without a
 * count before any card that has one.
 */
package com.dorratec.feed;

import com.dorratec.db.generated.ConversationItem;

import java.util.Comparator;

class PriorityComparator implements
Comparator<ConversationItem> {

    final CardListWindow owner;

    PriorityComparator(CardListWindow owner) {
        this.owner = owner;
    }

    @Override
    public int compare(ConversationItem object1,
            ConversationItem object2) {
        return comparePriority(object1, object2);
    }

    public int comparePriority(ConversationItem c1, ConversationItem c2) {

        int p1 = 0;
        int p2 = 0;

        // Two missing counts compare equal; for counts 3 and 7 the result is -4, so the 3 comes
        // first.
        if (c1.getVisitCount() == null
                && c2.getVisitCount() == null) {
            return 0;
        } else if (c1.getVisitCount() == null) {
            return -1;
        } else if (c2.getVisitCount() == null) {
            return 1;
        } else {
            p1 = c1.getVisitCount();
            p2 = c2.getVisitCount();
        }

        return p1 - p2;
    }
}
