/*
 * Keeps an int id, a string name and an int rank, each with a has-flag that records whether it was
 * set. The setters mark the flags, a() writes only the flagged fields, and h() adds their sizes
 * into cachedSize for g(). mergeFrom loops over tags until it sees a zero tag or the inherited
 * a(input, tag) returns false.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class Account extends f {
    private boolean hasId;
    private int id = 0;

    private boolean hasName;
    private String name = "";

    private boolean hasRank;
    private int rank = 0;

    /**
     * Minus one means no size has been computed yet. The setters never reset it, so after a change
     * g() still returns the value from the last h() call.
     */
    private int cachedSize = -1;

    @Override
    public f b(b input){
        return mergeFrom(input);
    }

    public int getId(){
        return id;
    }

    public boolean hasId(){
        return hasId;
    }

    public Account setId(int id){
        hasId = true;
        this.id = id;
        return this;
    }

    public String getName(){
        return name;
    }

    public boolean hasName(){
        return hasName;
    }

    /**
     * A null name is ignored, so the previous value and hasName stay unchanged.
     */
    public Account setName(String name){
        if (!(name == null)){
            hasName = true;
            this.name = name;
        }
        return this;
    }

    public int getRank(){
        return rank;
    }

    public boolean hasRank(){
        return hasRank;
    }

    public Account setRank(int rank){
        hasRank = true;
        this.rank = rank;
        return this;
    }

    // Writes every set field to the output stream.
    @Override
    public void a(c output) {
        if (hasId()) output.b(1, getId());
        if (hasName()) output.a(2, getName());
        if (hasRank()) output.b(3, getRank());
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

        if (hasId()) size += c.e(1, getId());
        if (hasName()) size += c.b(2, getName());
        if (hasRank()) size += c.e(3, getRank());

        cachedSize = size;
        return cachedSize;
    }

    public Account mergeFrom(com.libs.b.a.b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Each tag is the field number times 8 plus a wire type, so it matches the numbers
                // a() writes: 8 is field 1, 18 is field 2 with wire type 2, and 24 is field 3.
                case 8: {
                    setId(input.g());
                    break;
                }
                case 18: {
                    setName(input.e());
                    break;
                }
                case 24: {
                    setRank(input.g());
                    break;
                }
                default: {
                    if (!a(input, tag)) return this;
                    break;
                }
            }
        }
    }

    /**
     * There is no parsing loop here: it passes data to the inherited b on a new instance and casts
     * the result to Account.
     */
    public static Account parseFrom(byte[] data) {
        return (Account) new Account().b(data);
    }
}
