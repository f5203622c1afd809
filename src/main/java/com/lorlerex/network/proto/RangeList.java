/*
 * Holds an ordered list of Range messages under field number 1, with no has-flag, so the field is
 * present when the list is non-empty. mergeFrom builds one Range for each tag 10 and appends it.
 * a() emits each element, and h() sums their sizes into cachedSize for g().
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RangeList extends f {
    /**
     * Begins as the immutable empty list. Only addRanges, which swaps in an ArrayList on first
     * use, can grow it.
     */
    private List<Range> ranges = Collections.emptyList();

    private int cachedSize = -1;

    @Override
    public f b(b input){
        return mergeFrom(input);
    }

    public List<Range> getRanges(){
        return ranges;
    }

    public RangeList addRanges(Range ranges){
        // A null range throws NullPointerException before the list is touched.
        if (ranges == null)throw new NullPointerException();
        if (this.ranges.isEmpty())this.ranges = new ArrayList();
        this.ranges.add(ranges);
        return this;
    }

    // Writes every range to the output stream.
    @Override
    public void a(c output) {
        for (Range v : getRanges()) output.a(1, v);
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

        // An empty list adds nothing, so the size is 0.
        for (Range v : getRanges()) size += c.b(1, v);

        cachedSize = size;
        return cachedSize;
    }

    public RangeList mergeFrom(com.libs.b.a.b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    Range value = new Range();
                    input.a(value);
                    addRanges(value);
                    break;
                }
                default: {
                    if (!a(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
