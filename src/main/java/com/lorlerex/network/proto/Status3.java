/*
 * Pairs an int code (field 1, tag 8) with a state of type com.libs.b.a.a (field 2, tag 18), each
 * guarded by a has-flag. The setters mark the flags, a() and h() handle only the flagged fields,
 * and g() returns the size h() caches in cachedSize.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class Status3 extends f {
    private boolean hasCode;
    private int code = 0;

    private boolean hasState;
    /**
     * Before setState runs, getState returns the constant com.libs.b.a.a.a while hasState stays
     * false, so nothing is written for it.
     */
    private com.libs.b.a.a state = com.libs.b.a.a.a;

    private int cachedSize = -1;

    @Override
    public f b(b input){
        return mergeFrom(input);
    }

    public int getCode(){
        return code;
    }

    public boolean hasCode(){
        return hasCode;
    }

    public Status3 setCode(int code){
        hasCode = true;
        this.code = code;
        return this;
    }

    public com.libs.b.a.a getState(){
        return state;
    }

    public boolean hasState(){
        return hasState;
    }

    /**
     * Null is ignored, so the state and its flag keep their previous values.
     */
    public Status3 setState(com.libs.b.a.a state){
        if (!(state == null)){
            hasState = true;
            this.state = state;
        }
        return this;
    }

    // Writes every set field to the output stream.
    @Override
    public void a(c output) {
        if (hasCode()) output.b(1, getCode());
        if (hasState()) output.a(2, getState());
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

        if (hasCode()) size += c.e(1, getCode());
        if (hasState()) size += c.b(2, getState());

        cachedSize = size;
        return cachedSize;
    }

    public Status3 mergeFrom(com.libs.b.a.b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    setCode(input.g());
                    break;
                }
                // 18 is field 2 times 8 plus 2. The value goes through setState, so a null one is
                // dropped.
                case 18: {
                    setState(input.f());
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
