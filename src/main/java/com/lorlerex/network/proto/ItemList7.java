/*
 * Holds a repeated list of Envelope2 items as field 1. mergeFrom fills the list, and a(c) writes
 * it in list order. h() sums one amount per item and caches the total for g().
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList7 extends f {
    /**
     * This is the shared immutable empty list until addItem puts in an ArrayList, so adding
     * through getItems() while the list is empty throws UnsupportedOperationException.
     */
    private List<Envelope2> items = Collections.emptyList();
    private int memoizedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public List<Envelope2> getItems() {
        return items;
    }

    public ItemList7 addItem(Envelope2 item) {
        if (item == null) {
            throw new NullPointerException();
        }
        if (this.items.isEmpty()) {
            this.items = new ArrayList<Envelope2>();
        }
        this.items.add(item);
        return this;
    }

    @Override
    public void a(c output) {
        for (Envelope2 item : getItems()) {
            output.a(1, item);
        }
    }

    @Override
    public int g() {
        // A negative value means h() has not run yet. The cached sum is not cleared when items are
        // added afterwards.
        if (this.memoizedSize < 0) {
            h();
        }
        return this.memoizedSize;
    }

    @Override
    public int h() {
        int size = 0;
        for (Envelope2 item : getItems()) {
            size += c.b(1, item);
        }
        this.memoizedSize = size;
        return size;
    }

    public ItemList7 mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                // Tag 10 is field 1 times eight plus 2. Each occurrence is read into a fresh
                // Envelope2 and appended, so merging keeps the existing items.
                case 10:
                    Envelope2 item = new Envelope2();
                    input.a(item);
                    addItem(item);
                    continue;
                default:
                    // Unmatched tags go to the inherited a(input, tag), and a false result stops
                    // the read.
                    if (!a(input, tag)) {
                        break;
                    } else {
                        continue;
                    }
            }
            return this;
        }
    }
}
