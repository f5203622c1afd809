/*
 * Wraps one SearchQuery as field 1 and converts it to and from the wire form, with the same
 * presence flag, cached size and tag loop as SearchQuery.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * Body of the search sync (command 60).
 *
 * Fields: 1 query (SearchQuery).
 */
public final class SearchQueryList extends f {
    private boolean hasQuery;
    private SearchQuery query = null;

    /**
     * -1 until h() first runs; after that g() returns the stored value until h() is called again.
     */
    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public SearchQuery getQuery() {
        return query;
    }

    public boolean hasQuery() {
        return hasQuery;
    }

    public SearchQueryList setQuery(SearchQuery value) {
        // Null throws, so a present query is never null.
        if (value == null) {
            throw new NullPointerException();
        }
        hasQuery = true;
        this.query = value;
        return this;
    }

    @Override
    public void a(c output) {
        if (hasQuery()) {
            output.a(1, getQuery());
        }
    }

    @Override
    public int g() {
        if (cachedSize < 0) {
            h();
        }
        return cachedSize;
    }

    @Override
    public int h() {
        int size = 0;
        if (hasQuery()) {
            size += c.b(1, getQuery());
        }
        cachedSize = size;
        return size;
    }

    public SearchQueryList mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is (1<<3)|2, field 1 length-delimited; each occurrence parses into a
                // fresh SearchQuery that replaces the previous one.
                case 10: {
                    SearchQuery value = new SearchQuery();
                    input.a(value);
                    setQuery(value);
                    break;
                }
                default: {
                    if (!a(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
