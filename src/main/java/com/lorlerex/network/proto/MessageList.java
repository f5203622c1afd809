/*
 * Wraps a single repeated list of Message2 under field 1. addItems appends to it, and a(c) passes
 * each element to out with number 1, in list order. h() adds up the size of each element into
 * memoizedSize, which g() reuses. mergeFrom appends one new Message2 for each tag 10 until it gets
 * tag 0 or the inherited a(row, tag) returns false.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageList extends f {
    
    // repeated items = 1;
    private List<Message2> items = Collections.emptyList();
    
    private int memoizedSize = -1;
    
    @Override
    public f b(b row) {
        return mergeFrom(row);
    }
    
    
    // repeated items = 1;
    public List<Message2> getItems() {
        // Returns the live list. Before any add this is the immutable shared empty list, so
        // additions must go through addItems.
        return items;
    }
    public MessageList addItems(Message2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // On the first add the shared empty list is replaced by a new ArrayList, and every later
        // add goes into that same list.
        if (items.isEmpty()) {
            items = new ArrayList<Message2>();
        }
        items.add(value);
        return this;
    }
    
    @Override
    public void a(c out) {
        for (Message2 element : getItems()) {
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
        for (Message2 element : getItems()) {
            size += c.b(1, element);
        }
        memoizedSize = size;
        return size;
    }
    
    
    public MessageList mergeFrom(b row) {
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
                // Tag 10 is field 1 with wire type 2. Each occurrence builds a new Message2, lets
                // row.a fill it, and appends it. An input without this tag leaves items as the
                // shared empty list.
                case 10: {
                    Message2 value = new Message2();
                    row.a(value);
                    addItems(value);
                    break;
                }
            }
        }
    }
    
    
}
