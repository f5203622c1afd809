/*
 * Wraps a repeated list of PageResponse messages under field number 1. mergeFrom builds one
 * PageResponse for each tag 10 and appends it. a() emits the list in order, and h() sums each
 * element's size into cachedSize for g().
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList8 extends f {

    /**
     * Starts as the shared immutable empty list. addItems swaps in an ArrayList before the first
     * add, so adding to the list returned by getItems before then throws
     * UnsupportedOperationException.
     */
    private List<PageResponse> items = Collections.emptyList();

    private int cachedSize = -1;

    @Override
    public f b(b input){
        return mergeFrom(input);
    }

    public List<PageResponse> getItems(){
        return items;
    }

    public ItemList8 addItems(PageResponse items){
        // A null item throws before the list is replaced or touched.
        if (items == null)throw new NullPointerException();
        if (this.items.isEmpty())this.items = new ArrayList();
        this.items.add(items);
        return this;
    }

    // Writes every item to the output stream.
    @Override
    public void a(c output) {
        for (PageResponse v : getItems()) output.a(1, v);
    }

    // Returns the cached serialized size, computing it on first use.
    @Override
    public int g() {
        if (cachedSize < 0) h();
        return cachedSize;
    }

    // Computes and caches the serialized size.
    @Override
    public int h() {
        int size = 0;

        for (PageResponse v : getItems()) size += c.b(1, v);

        cachedSize = size;
        return cachedSize;
    }

    public ItemList8 mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // A fresh instance for each tag keeps the elements separate. Reusing one
                    // instance would add the same object again and again.
                    PageResponse value = new PageResponse();
                    input.a(value);
                    addItems(value);
                    break;
                }
                default: {
                    if (!a(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static ItemList8 parseFrom(byte[] data) {
        return (ItemList8) new ItemList8().b(data);
    }
}
