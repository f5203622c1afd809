/*
 * ItemList3 keeps an ordered list of Message2 entries, all stored under wire field 1. addItem()
 * appends, a() writes each entry in list order, and h() sums their encoded sizes into cachedSize
 * for g() to reuse. mergeFrom() appends one new Message2 for each tag 10 it meets, so parsing adds
 * to any entries already held rather than replacing them.
 */
package com.lorlerex.network.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a repeated field 1 of Message2 messages; an empty list writes nothing.
 */
public final class ItemList3 extends com.libs.b.a.f {
    /**
     * The list starts as the immutable Collections.emptyList(), and getItems() returns the live
     * list, so adding through it before the first addItem() throws UnsupportedOperationException.
     */
    private List<Message2> items;
    private int cachedSize;

    public ItemList3() {
        super();
        this.items = Collections.emptyList();
        this.cachedSize = -1;
        return;
    }

    @Override
    public com.libs.b.a.f b(com.libs.b.a.b input) {
        return this.mergeFrom(input);
    }

    public List<Message2> getItems() {
        return this.items;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public ItemList3 addItem(Message2 item) {
        if(item == null) {
            throw new NullPointerException();
        }

        // The immutable empty list is swapped for a new ArrayList before the first add, and a list
        // a caller has emptied is also replaced, which loses nothing.
        if(this.items.isEmpty()) {
            this.items = new ArrayList<>();
        }

        this.items.add(item);
        return this;
    }

    @Override
    public void a(com.libs.b.a.c output) {
        Iterator<Message2> iterator = this.getItems().iterator();
        while(iterator.hasNext()) {
            output.a(1, iterator.next());
        }

        return;
    }

    @Override
    public int g() {
        if(this.cachedSize < 0) {
            this.h();
        }

        return this.cachedSize;
    }

    @Override
    public int h() {
        // Example: if c.b returns 5, 7 and 5 for three items, the cached size is 17, and with no
        // items it is 0.
        int size = 0;
        Iterator<Message2> iterator = this.getItems().iterator();
        while(iterator.hasNext()) {
            size += com.libs.b.a.c.b(1, iterator.next());
        }

        this.cachedSize = size;
        return size;
    }

    // Reads fields by wire tag until tag 0 or an unknown field that cannot be skipped.
    public ItemList3 mergeFrom(com.libs.b.a.b input) {
        while(true) {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    return this;
                }
                // Each tag 10 adds a fresh Message2, so repeated entries accumulate in arrival
                // order.
                case 10: {
                    Message2 item = new Message2();
                    input.a(item);
                    this.addItem(item);
                    break;
                }
                default: {
                    if(this.a(input, tag)) {
                        break;
                    }

                    return this;
                }
            }
        }
    }

    public static ItemList3 parseFrom(byte[] data) {
        return ((ItemList3)new ItemList3().b(data));
    }
}
