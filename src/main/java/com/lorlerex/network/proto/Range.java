/*
 * Holds an int start and an int end as fields 1 and 2, each with a has-flag. They are read from
 * tags 8 and 16 and are written and sized only when flagged, and g() reuses the size h() stores in
 * cachedSize.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class Range extends f {
    private boolean hasStart;
    private int start = 0;

    private boolean hasEnd;
    private int end = 0;

    private int cachedSize = -1;

    @Override
    public f b(b input){
        return mergeFrom(input);
    }

    public int getStart(){
        return start;
    }

    public boolean hasStart(){
        return hasStart;
    }

    public Range setStart(int start){
        hasStart = true;
        this.start = start;
        return this;
    }

    /**
     * Nothing links start to end, so setEnd(2) after setStart(5) is accepted and both are written
     * as given.
     */
    public Range setEnd(int end){
        hasEnd = true;
        this.end = end;
        return this;
    }

    public int getEnd(){
        return end;
    }

    public boolean hasEnd(){
        return hasEnd;
    }

    // Writes every set field to the output stream.
    @Override
    public void a(c output) {
        if (hasStart()) output.b(1, getStart());
        if (hasEnd()) output.b(2, getEnd());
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

        if (hasStart()) size += c.e(1, getStart());
        // A set field counts even at 0: setStart(0) makes hasStart true, so its size is still
        // added here.
        if (hasEnd()) size += c.e(2, getEnd());

        cachedSize = size;
        return cachedSize;
    }

    /**
     * Reads until a zero tag. A repeated tag 8 or 16 overwrites the earlier value, so the last one
     * wins.
     */
    public Range mergeFrom(com.libs.b.a.b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    setStart(input.g());
                    break;
                }
                case 16: {
                    setEnd(input.g());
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
