/*
 * Orders AccountRecord entries ascending by their profile's page; loadMessages uses it through
 * sortByTime.
 */
package com.dorratec.feed2;

import com.dorratec.db.generated.AccountRecord;

import java.util.Comparator;

class ByPriorityComparator implements Comparator<AccountRecord> {
    final PromoManager manager;

    ByPriorityComparator(PromoManager promoManager) {
        manager = promoManager;
    }

    @Override
    public int compare(AccountRecord lhs, AccountRecord rhs) {
        return compareByPriority(lhs, rhs);
    }

    public int compareByPriority(AccountRecord a, AccountRecord b) {
        // Every record must have a non-null profile; like other subtraction comparators, values
        // far apart can overflow the int result.
        return a.getProfile().getPage()
                - b.getProfile().getPage();
    }
}
