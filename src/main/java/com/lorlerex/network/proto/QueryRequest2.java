/*
 * Builds a request from ten fields: the ints limit, offset, count, page, retries and version;
 * order, of type com.libs.b.a.a; the strings token and query; and a repeated int ids. Field number
 * 3 is unused, so count sits at 4. The setters mark has-flags, a() writes the flagged fields and
 * every id, and h() fills cachedSize for g(). mergeFrom maps tags 8 through 88 back onto the
 * setters.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QueryRequest2 extends f {
    private boolean hasLimit;
    private int limit = 0;

    private boolean hasOffset;
    private int offset = 0;

    private boolean hasCount;
    private int count = 0;

    private boolean hasOrder;
    /**
     * Defaults to the constant com.libs.b.a.a.a. hasOrder stays false until setOrder receives a
     * non-null value, so the default alone is not written.
     */
    private com.libs.b.a.a order = com.libs.b.a.a.a;

    private boolean hasToken;
    private String token = "";

    private boolean hasQuery;
    private String query = "";

    private boolean hasPage;
    private int page = 0;

    private boolean hasRetries;
    private int retries = 0;

    private boolean hasVersion;
    /**
     * Defaults to 1, not 0, so a fresh request reports version 1, yet a() skips the field until
     * setVersion marks hasVersion.
     */
    private int version = 1;

    /**
     * Starts as the immutable empty list. addIds swaps in an ArrayList before the first element,
     * so callers must add through addIds.
     */
    private List<Integer> ids = Collections.emptyList();

    private int cachedSize = -1;

    @Override
    public f b(com.libs.b.a.b input){
        return mergeFrom(input);
    }

    public int getLimit(){
        return limit;
    }

    public boolean hasLimit(){
        return hasLimit;
    }

    public QueryRequest2 setLimit(int limit){
        hasLimit = true;
        this.limit = limit;
        return this;
    }

    public int getOffset(){
        return offset;
    }

    public boolean hasOffset(){
        return hasOffset;
    }

    public QueryRequest2 setOffset(int offset){
        hasOffset = true;
        this.offset = offset;
        return this;
    }

    public int getCount(){
        return count;
    }

    public boolean hasCount(){
        return hasCount;
    }

    public QueryRequest2 setCount(int count){
        hasCount = true;
        this.count = count;
        return this;
    }

    public com.libs.b.a.a getOrder(){
        return order;
    }

    public boolean hasOrder(){
        return hasOrder;
    }

    public QueryRequest2 setOrder(com.libs.b.a.a order){
        if (!(order == null)){
            hasOrder = true;
            this.order = order;
        }
        return this;
    }

    public String getToken(){
        return token;
    }

    public boolean hasToken(){
        return hasToken;
    }

    public QueryRequest2 setToken(String token){
        if (!(token == null)){
            hasToken = true;
            this.token = token;
        }
        return this;
    }

    public String getQuery(){
        return query;
    }

    public boolean hasQuery(){
        return hasQuery;
    }

    public QueryRequest2 setQuery(String query){
        if (!(query == null)){
            hasQuery = true;
            this.query = query;
        }
        return this;
    }

    public int getPage(){
        return page;
    }

    public boolean hasPage(){
        return hasPage;
    }

    public QueryRequest2 setPage(int page){
        hasPage = true;
        this.page = page;
        return this;
    }

    public int getRetries(){
        return retries;
    }

    public boolean hasRetries(){
        return hasRetries;
    }

    public QueryRequest2 setRetries(int retries){
        hasRetries = true;
        this.retries = retries;
        return this;
    }

    public int getVersion(){
        return version;
    }

    public boolean hasVersion(){
        return hasVersion;
    }

    public QueryRequest2 setVersion(int version){
        hasVersion = true;
        this.version = version;
        return this;
    }

    public List<Integer> getIds(){
        return ids;
    }

    /**
     * The int is boxed into the list. There is no flag, so ids count as present exactly when the
     * list holds elements.
     */
    public QueryRequest2 addIds(int ids){
        if (this.ids.isEmpty())this.ids = new ArrayList();
        this.ids.add(ids);
        return this;
    }

    // Writes every set field to the output stream.
    @Override
    public void a(c output) {
        if (hasLimit()) output.b(1, getLimit());
        if (hasOffset()) output.b(2, getOffset());
        if (hasCount()) output.b(4, getCount());
        if (hasOrder()) output.a(5, getOrder());
        if (hasToken()) output.a(6, getToken());
        if (hasQuery()) output.a(7, getQuery());
        if (hasPage()) output.b(8, getPage());
        if (hasRetries()) output.b(9, getRetries());
        if (hasVersion()) output.b(10, getVersion());

        // Each id gets its own call with field number 11, which matches the one tag byte per
        // element that h() counts.
        for (int v : getIds()) output.b(11, v);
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

        if (hasLimit()) size += c.e(1, getLimit());
        if (hasOffset()) size += c.e(2, getOffset());
        if (hasCount()) size += c.e(4, getCount());
        if (hasOrder()) size += c.b(5, getOrder());
        if (hasToken()) size += c.b(6, getToken());
        if (hasQuery()) size += c.b(7, getQuery());
        if (hasPage()) size += c.e(8, getPage());
        if (hasRetries()) size += c.e(9, getRetries());
        if (hasVersion()) size += c.e(10, getVersion());

        // Ids are sized in two parts. idsSize sums c.e(v) over the values, and then one byte per
        // element is added for the tag, because 88 (11 times 8) is below 128. For example, three
        // ids add 3 plus their idsSize.
        int idsSize = 0;
        for (int v : getIds()) idsSize += c.e(v);
        size += idsSize;
        size += 1 * getIds().size();

        cachedSize = size;
        return cachedSize;
    }

    public QueryRequest2 mergeFrom(com.libs.b.a.b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Tags are the field number times 8 plus the wire type. 8, 16 and 32 are fields 1,
                // 2 and 4 with wire type 0. 42, 50 and 58 are fields 5, 6 and 7 with wire type 2.
                case 8: {
                    setLimit(input.g());
                    break;
                }
                case 16: {
                    setOffset(input.g());
                    break;
                }
                case 32: {
                    setCount(input.g());
                    break;
                }
                // Order arrives as 42, which is 5 times 8 plus 2. It goes through setOrder, so a
                // null value is dropped.
                case 42: {
                    setOrder(input.f());
                    break;
                }
                case 50: {
                    setToken(input.e());
                    break;
                }
                case 58: {
                    setQuery(input.e());
                    break;
                }
                case 64: {
                    setPage(input.g());
                    break;
                }
                case 72: {
                    setRetries(input.g());
                    break;
                }
                case 80: {
                    setVersion(input.g());
                    break;
                }
                // Only tag 88, wire type 0, is matched for ids. A packed field 11 (tag 90) falls
                // to the default branch.
                case 88: {
                    addIds(input.g());
                    break;
                }
                // Unknown tags, including 24 for the unused field 3, go to the inherited a(input,
                // tag). A false result ends parsing and returns this.
                default: {
                    if (!a(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
