/*
 * Holds one search query message and converts it to and from the protobuf wire form. Setters fill
 * fields and mark them present, a() passes only the present fields to the output in field order,
 * and h() totals their sizes and caches the result for g(). mergeFrom reads tagged fields until
 * tag 0 or until the base class declines a tag.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * One search: its type, page and the search itself.
 *
 * Fields: 1 type, 2 page, 3 version (int32), 4 search (SearchRequest).
 */
public final class SearchQuery extends f {
    /**
     * Set by setType for any value, so an explicit 0 is still written, while a type that was never
     * set is skipped.
     */
    private boolean hasType;
    private int type = 0;

    private boolean hasPage;
    private int page = 0;

    private boolean hasVersion;
    private int version = 0;

    private boolean hasSearch;
    private SearchRequest search = null;

    /**
     * -1 means not yet computed. g() fills it once through h(), and setters do not reset it, so
     * only another h() call refreshes it.
     */
    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public int getType() {
        return type;
    }

    public boolean hasType() {
        return hasType;
    }

    public SearchQuery setType(int value) {
        hasType = true;
        this.type = value;
        return this;
    }

    public int getPage() {
        return page;
    }

    public boolean hasPage() {
        return hasPage;
    }

    public SearchQuery setPage(int value) {
        hasPage = true;
        this.page = value;
        return this;
    }

    public int getVersion() {
        return version;
    }

    public boolean hasVersion() {
        return hasVersion;
    }

    public SearchQuery setVersion(int value) {
        hasVersion = true;
        this.version = value;
        return this;
    }

    public SearchRequest getSearch() {
        return search;
    }

    public boolean hasSearch() {
        return hasSearch;
    }

    public SearchQuery setSearch(SearchRequest value) {
        // Null throws rather than being ignored, so hasSearch is never true while search is null.
        if (value == null) {
            throw new NullPointerException();
        }
        hasSearch = true;
        this.search = value;
        return this;
    }

    @Override
    public void a(c output) {
        if (hasType()) {
            output.b(1, getType());
        }
        if (hasPage()) {
            output.b(2, getPage());
        }
        if (hasVersion()) {
            output.b(3, getVersion());
        }
        if (hasSearch()) {
            output.a(4, getSearch());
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
        if (hasType()) {
            size += c.e(1, getType());
        }
        if (hasPage()) {
            size += c.e(2, getPage());
        }
        if (hasVersion()) {
            size += c.e(3, getVersion());
        }
        if (hasSearch()) {
            size += c.b(4, getSearch());
        }
        cachedSize = size;
        return size;
    }

    public SearchQuery mergeFrom(b input) {
        while (true) {
            // A tag is the field number shifted left three bits plus the wire type, so 8, 16 and
            // 24 are fields 1 to 3 as varints and 34 is (4<<3)|2, field 4 length-delimited.
            int tag = input.a();
            switch (tag) {
                // Field numbers start at 1, so tag 0 ends parsing.
                case 0:
                    return this;
                case 8: {
                    setType(input.g());
                    break;
                }
                case 16: {
                    setPage(input.g());
                    break;
                }
                case 24: {
                    setVersion(input.g());
                    break;
                }
                case 34: {
                    // Every field 4 builds a new SearchRequest, so a repeated field 4 replaces the
                    // earlier one instead of merging into it.
                    SearchRequest value = new SearchRequest();
                    input.a(value);
                    setSearch(value);
                    break;
                }
                default: {
                    // When the inherited a(input, tag) returns false, parsing stops and the fields
                    // read so far are kept.
                    if (!a(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
