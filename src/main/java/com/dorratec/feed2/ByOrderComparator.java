/*
 * Orders BookRecord entries ascending by progress value; getEntries uses it to sort the loaded
 * goods in place.
 */
package com.dorratec.feed2;

import com.dorratec.db.generated.BookRecord;

import java.util.Comparator;

class ByOrderComparator implements Comparator<BookRecord> {
    final PromoManager manager;

    ByOrderComparator(PromoManager promoManager) {
        manager = promoManager;
    }

    @Override
    public int compare(BookRecord lhs, BookRecord rhs) {
        return compareByOrder(lhs, rhs);
    }

    public int compareByOrder(BookRecord a, BookRecord b) {
        // Example: values 3 and 7 give -4, so the first sorts earlier. The subtraction can
        // overflow for values far apart in sign.
        return a.getProgressValue() - b.getProgressValue();
    }
}
