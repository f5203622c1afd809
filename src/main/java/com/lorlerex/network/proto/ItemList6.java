/*
 * Wraps a single repeated list of Record2 messages under field 1. addItems appends to it, and a(c)
 * passes each element to out with number 1, in list order. h() adds up the size of each element
 * into memoizedSize. mergeFrom appends one new Record2 for each tag 10 until it gets tag 0 or the
 * inherited a(row, tag) returns false.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList6 extends f {
    
    // repeated items = 1;
    private List<Record2> items = Collections.emptyList();
    
    private int memoizedSize = -1;
    
    @Override
    public f b(b row) {
        return mergeFrom(row);
    }
    
    
    // repeated items = 1;
    public List<Record2> getItems() {
        // Returns the live list. Until the first addItems this is the immutable shared empty list,
        // so elements must be added through addItems.
        return items;
    }
    public ItemList6 addItems(Record2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The first add swaps the shared empty list for a private ArrayList, and later adds reuse
        // that list.
        if (items.isEmpty()) {
            items = new ArrayList<Record2>();
        }
        items.add(value);
        return this;
    }
    
    @Override
    public void a(c out) {
        for (Record2 element : getItems()) {
            out.a(1, element);
        }
    }
    
    @Override
    public int g() {
        if (memoizedSize < 0) {
            h();
        }
        return memoizedSize;
    }
    
    @Override
    public int h() {
        int size = 0;
        for (Record2 element : getItems()) {
            size += c.b(1, element);
        }
        memoizedSize = size;
        return size;
    }
    
    
    public ItemList6 mergeFrom(b row) {
        while (true) {
            int tag = row.a();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!a(row, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2. Each occurrence gets a new Record2, so
                // elements stay separate and keep their input order.
                case 10: {
                    Record2 value = new Record2();
                    row.a(value);
                    addItems(value);
                    break;
                }
            }
        }
    }
    
    
}
