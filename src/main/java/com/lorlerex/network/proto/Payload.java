/*
 * Payload holds an optional SearchRequest token under field 2 and an optional String name under
 * field 3, each with a set flag. a() writes the set fields in that order, and h() sums their sizes
 * with the same checks and caches the result for g(). mergeFrom() fills the fields from tags 18
 * and 26, and parseFrom() feeds a byte array to a new Payload through the inherited b overload.
 */
package com.lorlerex.network.proto;

public final class Payload extends com.libs.b.a.f {
    private boolean nameSet;
    private String name;
    private boolean tokenSet;
    private SearchRequest token;
    private int cachedSize;

    public Payload() {
        super();
        this.token = null;
        // The getters return an empty name and a null token while the matching has methods are
        // false.
        this.name = "";
        this.cachedSize = -1;
        return;
    }

    @Override
    public com.libs.b.a.f b(com.libs.b.a.b input) {
        return this.mergeFrom(input);
    }

    public boolean hasToken() {
        return this.tokenSet;
    }

    /**
     * setName(null) is ignored rather than rejected, leaving both the name and nameSet unchanged.
     */
    public Payload setName(String value) {
        if(value != null) {
            this.nameSet = true;
            this.name = value;
        }

        return this;
    }

    /**
     * Unlike setName(), a null token throws NullPointerException, so tokenSet being true implies a
     * non-null token.
     */
    public Payload setToken(SearchRequest value) {
        if(value == null) {
            throw new NullPointerException();
        }

        this.tokenSet = true;
        this.token = value;
        return this;
    }

    public SearchRequest getToken() {
        return this.token;
    }

    public String getName() {
        return this.name;
    }

    public boolean hasName() {
        return this.nameSet;
    }

    @Override
    public void a(com.libs.b.a.c output) {
        if(this.hasToken()) {
            output.a(2, this.getToken());
        }

        if(this.hasName()) {
            output.a(3, this.getName());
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
        int size = 0;
        // This uses the same field order and flag checks as a(), so the cached total matches what
        // a() emits.
        if(this.hasToken()) {
            size = com.libs.b.a.c.b(2, this.getToken()) + 0;
        }

        if(this.hasName()) {
            size += com.libs.b.a.c.b(3, this.getName());
        }

        this.cachedSize = size;
        return size;
    }

    // Reads fields by wire tag until tag 0 or an unknown field that cannot be skipped.
    public Payload mergeFrom(com.libs.b.a.b input) {
        while(true) {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    return this;
                }
                // Tag 18 is field 2 * 8 + wire type 2, and tag 26 below is field 3 worked out the
                // same way.
                case 18: {
                    SearchRequest token = new SearchRequest();
                    input.a(token);
                    this.setToken(token);
                    break;
                }
                case 26: {
                    this.setName(input.e());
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

    public static Payload parseFrom(byte[] data) {
        return ((Payload)new Payload().b(data));
    }
}
