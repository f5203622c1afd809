/*
 * Holds fifteen optional fields, each guarded by a has-flag: three leading ints (status, retry
 * count, priority), eleven strings, and an int timeout at field 14. a(c) writes only the flagged
 * fields in field order 1 to 15, and h() adds up the matching sizes and caches them for g().
 * mergeFrom reads fields back by tag until tag 0 or a tag the inherited a(input, tag) does not
 * accept. parseFrom creates an instance and hands the byte array to the inherited b(byte[]).
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class RequestInfo2 extends f {
    /**
     * Each has-flag is set only by its setter, and mergeFrom reaches fields only through setters,
     * so a flag is true exactly when the field was set or read at least once.
     */
    private boolean hasAgent;
    private boolean hasDescription;
    private boolean hasHost;
    private boolean hasLocale;
    private boolean hasName;
    private boolean hasPath;
    private boolean hasPriority;
    private boolean hasRegion;
    private boolean hasRetryCount;
    private boolean hasStatus;
    private boolean hasTimeoutMs;
    private boolean hasTitle;
    private boolean hasToken;
    private boolean hasUrl;
    private boolean hasVersion;
    private String agent;
    private String description;
    private String host;
    private String locale;
    private String name;
    private String path;
    private int priority;
    private String region;
    private int retryCount;
    private int status;
    private int timeoutMs;
    private String title;
    private String token;
    private String url;
    private String version;
    // Cached serialized size; -1 until h() has computed it
    private int memoizedSize;

    /**
     * Ints default to 0 and strings to the empty string; because the string setters ignore null,
     * the string getters never return null, even when the has-flag is false.
     */
    public RequestInfo2() {
        this.status = 0;
        this.retryCount = 0;
        this.priority = 0;
        this.name = "";
        this.title = "";
        this.description = "";
        this.url = "";
        this.host = "";
        this.path = "";
        this.token = "";
        this.agent = "";
        this.region = "";
        this.locale = "";
        this.timeoutMs = 0;
        this.version = "";
        this.memoizedSize = -1;
    }

    public int getStatus() {
        return this.status;
    }

    public boolean hasStatus() {
        return this.hasStatus;
    }

    /**
     * Status is written with output.b and read back with input.g(), the same pairing used for
     * retry count and priority; the timeout uses the other pair, output.a with input.d().
     */
    public RequestInfo2 setStatus(int value) {
        this.hasStatus = true;
        this.status = value;
        return this;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public boolean hasRetryCount() {
        return this.hasRetryCount;
    }

    public RequestInfo2 setRetryCount(int value) {
        this.hasRetryCount = true;
        this.retryCount = value;
        return this;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean hasPriority() {
        return this.hasPriority;
    }

    public RequestInfo2 setPriority(int value) {
        this.hasPriority = true;
        this.priority = value;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public boolean hasName() {
        return this.hasName;
    }

    /**
     * A null name is dropped, leaving the previous value and flag; every string setter here does
     * the same, while an empty string is stored and flagged as set.
     */
    public RequestInfo2 setName(String value) {
        if (value != null) {
            this.hasName = true;
            this.name = value;
        }
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean hasTitle() {
        return this.hasTitle;
    }

    public RequestInfo2 setTitle(String value) {
        if (value != null) {
            this.hasTitle = true;
            this.title = value;
        }
        return this;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean hasDescription() {
        return this.hasDescription;
    }

    public RequestInfo2 setDescription(String value) {
        if (value != null) {
            this.hasDescription = true;
            this.description = value;
        }
        return this;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean hasUrl() {
        return this.hasUrl;
    }

    public RequestInfo2 setUrl(String value) {
        if (value != null) {
            this.hasUrl = true;
            this.url = value;
        }
        return this;
    }

    public String getHost() {
        return this.host;
    }

    public boolean hasHost() {
        return this.hasHost;
    }

    public RequestInfo2 setHost(String value) {
        if (value != null) {
            this.hasHost = true;
            this.host = value;
        }
        return this;
    }

    public String getPath() {
        return this.path;
    }

    public boolean hasPath() {
        return this.hasPath;
    }

    public RequestInfo2 setPath(String value) {
        if (value != null) {
            this.hasPath = true;
            this.path = value;
        }
        return this;
    }

    public String getToken() {
        return this.token;
    }

    public boolean hasToken() {
        return this.hasToken;
    }

    public RequestInfo2 setToken(String value) {
        if (value != null) {
            this.hasToken = true;
            this.token = value;
        }
        return this;
    }

    public String getAgent() {
        return this.agent;
    }

    public boolean hasAgent() {
        return this.hasAgent;
    }

    public RequestInfo2 setAgent(String value) {
        if (value != null) {
            this.hasAgent = true;
            this.agent = value;
        }
        return this;
    }

    public String getRegion() {
        return this.region;
    }

    public boolean hasRegion() {
        return this.hasRegion;
    }

    public RequestInfo2 setRegion(String value) {
        if (value != null) {
            this.hasRegion = true;
            this.region = value;
        }
        return this;
    }

    public String getLocale() {
        return this.locale;
    }

    public boolean hasLocale() {
        return this.hasLocale;
    }

    public RequestInfo2 setLocale(String value) {
        if (value != null) {
            this.hasLocale = true;
            this.locale = value;
        }
        return this;
    }

    public int getTimeoutMs() {
        return this.timeoutMs;
    }

    public boolean hasTimeoutMs() {
        return this.hasTimeoutMs;
    }

    /**
     * The timeout at field 14 is the only int here sized with c.d instead of c.e, in line with
     * output.a(14, ...) and input.d().
     */
    public RequestInfo2 setTimeoutMs(int value) {
        this.hasTimeoutMs = true;
        this.timeoutMs = value;
        return this;
    }

    public String getVersion() {
        return this.version;
    }

    public boolean hasVersion() {
        return this.hasVersion;
    }

    public RequestInfo2 setVersion(String value) {
        if (value != null) {
            this.hasVersion = true;
            this.version = value;
        }
        return this;
    }

    /**
     * Writes follow field-number order, and the has-flag rather than the value decides presence,
     * so a status explicitly set to 0 is still written.
     */
    @Override
    public void a(c output) {
        if (hasStatus()) {
            output.b(1, getStatus());
        }
        if (hasRetryCount()) {
            output.b(2, getRetryCount());
        }
        if (hasPriority()) {
            output.b(3, getPriority());
        }
        if (hasName()) {
            output.a(4, getName());
        }
        if (hasTitle()) {
            output.a(5, getTitle());
        }
        if (hasDescription()) {
            output.a(6, getDescription());
        }
        if (hasUrl()) {
            output.a(7, getUrl());
        }
        if (hasHost()) {
            output.a(8, getHost());
        }
        if (hasPath()) {
            output.a(9, getPath());
        }
        if (hasToken()) {
            output.a(10, getToken());
        }
        if (hasAgent()) {
            output.a(11, getAgent());
        }
        if (hasRegion()) {
            output.a(12, getRegion());
        }
        if (hasLocale()) {
            output.a(13, getLocale());
        }
        if (hasTimeoutMs()) {
            output.a(14, getTimeoutMs());
        }
        if (hasVersion()) {
            output.a(15, getVersion());
        }
    }

    /**
     * Only the first call computes the size; after that the stored value is returned until h()
     * runs again.
     */
    @Override
    public int g() {
        if (this.memoizedSize < 0) {
            h();
        }
        return this.memoizedSize;
    }

    @Override
    public int h() {
        // Every string is sized with c.b and its field number, matching output.a(n, string) in
        // a(c), while the three leading ints use c.e.
        int size = 0;
        if (hasStatus()) {
            size = 0 + c.e(1, getStatus());
        }
        if (hasRetryCount()) {
            size += c.e(2, getRetryCount());
        }
        if (hasPriority()) {
            size += c.e(3, getPriority());
        }
        if (hasName()) {
            size += c.b(4, getName());
        }
        if (hasTitle()) {
            size += c.b(5, getTitle());
        }
        if (hasDescription()) {
            size += c.b(6, getDescription());
        }
        if (hasUrl()) {
            size += c.b(7, getUrl());
        }
        if (hasHost()) {
            size += c.b(8, getHost());
        }
        if (hasPath()) {
            size += c.b(9, getPath());
        }
        if (hasToken()) {
            size += c.b(10, getToken());
        }
        if (hasAgent()) {
            size += c.b(11, getAgent());
        }
        if (hasRegion()) {
            size += c.b(12, getRegion());
        }
        if (hasLocale()) {
            size += c.b(13, getLocale());
        }
        if (hasTimeoutMs()) {
            size += c.d(14, getTimeoutMs());
        }
        // Version is last at field 15, so a new field must be added to a(c), h() and mergeFrom
        // together, with a matching tag number.
        if (hasVersion()) {
            size += c.b(15, getVersion());
        }
        this.memoizedSize = size;
        return size;
    }

    /**
     * Reading the same field twice keeps the last value, since each case calls a setter that
     * overwrites it; fields absent from the input keep whatever this instance already held.
     */
    public RequestInfo2 mergeFrom(b input) {
        while (true) {
            // Tags encode field number times eight plus wire type: 8, 16 and 24 are fields 1 to 3
            // with type 0, strings carry type 2 (field 4 gives 34), and 112 is field 14 with type
            // 0.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setStatus(input.g());
                    break;
                case 16:
                    setRetryCount(input.g());
                    break;
                case 24:
                    setPriority(input.g());
                    break;
                case 34:
                    setName(input.e());
                    break;
                case 42:
                    setTitle(input.e());
                    break;
                case 50:
                    setDescription(input.e());
                    break;
                case 58:
                    setUrl(input.e());
                    break;
                case 66:
                    setHost(input.e());
                    break;
                case 74:
                    setPath(input.e());
                    break;
                case 82:
                    setToken(input.e());
                    break;
                case 90:
                    setAgent(input.e());
                    break;
                case 98:
                    setRegion(input.e());
                    break;
                case 106:
                    setLocale(input.e());
                    break;
                // Tag 112 is 14 * 8, the timeout, read with input.d() rather than input.g() to
                // match how a(c) wrote it.
                case 112:
                    setTimeoutMs(input.d());
                    break;
                // Tag 122 is 15 * 8 + 2, the version string and the highest field handled;
                // anything else falls to the default branch.
                case 122:
                    setVersion(input.e());
                    break;
                default:
                    // Unknown fields are skipped; stop when the base class cannot handle the tag
                    if (a(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Builds a fresh instance and passes the bytes to the inherited b(byte[]); the casts narrow
     * its f result back to RequestInfo2.
     */
    public static RequestInfo2 parseFrom(byte[] data) {
        return (RequestInfo2) ((RequestInfo2) new RequestInfo2().b(data));
    }

    /**
     * Overrides b(b) so that it runs mergeFrom and returns this same instance.
     */
    @Override
    public f b(b input) {
        return mergeFrom(input);
    }
}
