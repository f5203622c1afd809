/*
 * Carries eleven int32 fields, one nested Account in field 6, one string in field 8 and one bytes
 * value in field 14, each with its own presence flag. Setters raise the flag, a(c) writes only
 * flagged fields in ascending field order, h totals their sizes into cachedSize for g, and
 * mergeFrom maps each incoming tag back to its setter. A field never set is skipped when writing
 * and reads back as its initial value: 0, null, "" or com.libs.b.a.a.a.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * Packet header, field 1 of every Header: which command a packet carries, which request it
 * answers, the result code and how the body (Header field 2) is encoded.
 *
 * Fields: 1 width, 2 height, 3 pageSize, 4 sortOrder, 5 pageCount (int32), 6 endpoint (Account),
 * 7 offset (int32), 8 name (string), 9 kind, 10 maxSize, 11 delay, 12 retries, 13 flags (int32),
 * 14 mode (bytes).
 */
public final class ClientConfig extends f {
    /**
     * The has-flag alone decides whether a field is written, so a width set to 0 is still sent
     * while an unset one is left out, though both read back as 0.
     */
    private boolean hasWidth;
    private int width = 0;

    private boolean hasHeight;
    private int height = 0;

    private boolean hasPageSize;
    private int pageSize = 0;

    private boolean hasSortOrder;
    private int sortOrder = 0;

    private boolean hasPageCount;
    private int pageCount = 0;

    private boolean hasEndpoint;
    private Account endpoint = null;

    private boolean hasOffset;
    private int offset = 0;

    private boolean hasName;
    private String name = "";

    private boolean hasKind;
    private int kind = 0;

    private boolean hasMaxSize;
    private int maxSize = 0;

    private boolean hasDelay;
    private int delay = 0;

    private boolean hasRetries;
    private int retries = 0;

    private boolean hasFlags;
    private int flags = 0;

    private boolean hasMode;
    private com.libs.b.a.a mode = com.libs.b.a.a.a;

    /**
     * -1 marks a size not yet computed; only h assigns it.
     */
    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    /**
     * Command id.
     */
    public int getWidth() {
        return width;
    }

    public boolean hasWidth() {
        return hasWidth;
    }

    /**
     * Int setters take any value, 0 and negatives included, and always raise the flag; nothing in
     * this class lowers a flag once it is raised.
     */
    public ClientConfig setWidth(int value) {
        hasWidth = true;
        this.width = value;
        return this;
    }

    /**
     * Request id; a reply carries the id of the request it answers.
     */
    public int getHeight() {
        return height;
    }

    public boolean hasHeight() {
        return hasHeight;
    }

    public ClientConfig setHeight(int value) {
        hasHeight = true;
        this.height = value;
        return this;
    }

    /**
     * Result code of a reply, 0 for success.
     */
    public int getPageSize() {
        return pageSize;
    }

    public boolean hasPageSize() {
        return hasPageSize;
    }

    public ClientConfig setPageSize(int value) {
        hasPageSize = true;
        this.pageSize = value;
        return this;
    }

    /**
     * Length of the body before encryption, which trims the cipher padding.
     */
    public int getSortOrder() {
        return sortOrder;
    }

    public boolean hasSortOrder() {
        return hasSortOrder;
    }

    public ClientConfig setSortOrder(int value) {
        hasSortOrder = true;
        this.sortOrder = value;
        return this;
    }

    /**
     * 1 when the body is deflated.
     */
    public int getPageCount() {
        return pageCount;
    }

    public boolean hasPageCount() {
        return hasPageCount;
    }

    public ClientConfig setPageCount(int value) {
        hasPageCount = true;
        this.pageCount = value;
        return this;
    }

    /**
     * Sender account: type in id, account name in name, uin in rank.
     */
    public Account getEndpoint() {
        return endpoint;
    }

    public boolean hasEndpoint() {
        return hasEndpoint;
    }

    /**
     * A null Account throws NullPointerException before assignment, leaving the previous endpoint
     * and hasEndpoint untouched.
     */
    public ClientConfig setEndpoint(Account value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasEndpoint = true;
        this.endpoint = value;
        return this;
    }

    public int getOffset() {
        return offset;
    }

    public boolean hasOffset() {
        return hasOffset;
    }

    public ClientConfig setOffset(int value) {
        hasOffset = true;
        this.offset = value;
        return this;
    }

    /**
     * Client version, "<versionName>.<build>".
     */
    public String getName() {
        return name;
    }

    public boolean hasName() {
        return hasName;
    }

    /**
     * A null name is dropped rather than stored; since the field starts as "" and mergeFrom also
     * goes through this setter, getName never returns null.
     */
    public ClientConfig setName(String value) {
        if (value != null) {
            hasName = true;
            this.name = value;
        }
        return this;
    }

    /**
     * Send time in unix seconds.
     */
    public int getKind() {
        return kind;
    }

    public boolean hasKind() {
        return hasKind;
    }

    public ClientConfig setKind(int value) {
        hasKind = true;
        this.kind = value;
        return this;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean hasMaxSize() {
        return hasMaxSize;
    }

    public ClientConfig setMaxSize(int value) {
        hasMaxSize = true;
        this.maxSize = value;
        return this;
    }

    public int getDelay() {
        return delay;
    }

    public boolean hasDelay() {
        return hasDelay;
    }

    public ClientConfig setDelay(int value) {
        hasDelay = true;
        this.delay = value;
        return this;
    }

    /**
     * Body encryption mode: 1 RSA, 2 session AES, 4 time-keyed AES; unset for none.
     */
    public int getRetries() {
        return retries;
    }

    public boolean hasRetries() {
        return hasRetries;
    }

    public ClientConfig setRetries(int value) {
        hasRetries = true;
        this.retries = value;
        return this;
    }

    /**
     * Time zone offset in seconds.
     */
    public int getFlags() {
        return flags;
    }

    public boolean hasFlags() {
        return hasFlags;
    }

    public ClientConfig setFlags(int value) {
        hasFlags = true;
        this.flags = value;
        return this;
    }

    /**
     * Message text a reply carries for the user.
     */
    public com.libs.b.a.a getMode() {
        return mode;
    }

    public boolean hasMode() {
        return hasMode;
    }

    /**
     * Same null rule as setName: a null value is dropped and hasMode keeps its previous state.
     */
    public ClientConfig setMode(com.libs.b.a.a value) {
        if (value != null) {
            hasMode = true;
            this.mode = value;
        }
        return this;
    }

    @Override
    public void a(c output) {
        // Fields are written in ascending field number, 1 through 14; the ints go through
        // output.b, while the Account, the name and the mode go through output.a.
        if (hasWidth()) {
            output.b(1, getWidth());
        }
        if (hasHeight()) {
            output.b(2, getHeight());
        }
        if (hasPageSize()) {
            output.b(3, getPageSize());
        }
        if (hasSortOrder()) {
            output.b(4, getSortOrder());
        }
        if (hasPageCount()) {
            output.b(5, getPageCount());
        }
        if (hasEndpoint()) {
            output.a(6, getEndpoint());
        }
        if (hasOffset()) {
            output.b(7, getOffset());
        }
        if (hasName()) {
            output.a(8, getName());
        }
        if (hasKind()) {
            output.b(9, getKind());
        }
        if (hasMaxSize()) {
            output.b(10, getMaxSize());
        }
        if (hasDelay()) {
            output.b(11, getDelay());
        }
        if (hasRetries()) {
            output.b(12, getRetries());
        }
        if (hasFlags()) {
            output.b(13, getFlags());
        }
        if (hasMode()) {
            output.a(14, getMode());
        }
    }

    @Override
    public int g() {
        // Because setters do not touch cachedSize, g returns the size from the last h call even if
        // fields changed since; call h to get a current size.
        if (cachedSize < 0) {
            h();
        }
        return cachedSize;
    }

    @Override
    public int h() {
        // Each size term mirrors a write in a: c.e for the eleven ints, c.b for the Account, the
        // name and the mode; with no field set the total is 0. The total is stored before it is
        // returned.
        int size = 0;
        if (hasWidth()) {
            size += c.e(1, getWidth());
        }
        if (hasHeight()) {
            size += c.e(2, getHeight());
        }
        if (hasPageSize()) {
            size += c.e(3, getPageSize());
        }
        if (hasSortOrder()) {
            size += c.e(4, getSortOrder());
        }
        if (hasPageCount()) {
            size += c.e(5, getPageCount());
        }
        if (hasEndpoint()) {
            size += c.b(6, getEndpoint());
        }
        if (hasOffset()) {
            size += c.e(7, getOffset());
        }
        if (hasName()) {
            size += c.b(8, getName());
        }
        if (hasKind()) {
            size += c.e(9, getKind());
        }
        if (hasMaxSize()) {
            size += c.e(10, getMaxSize());
        }
        if (hasDelay()) {
            size += c.e(11, getDelay());
        }
        if (hasRetries()) {
            size += c.e(12, getRetries());
        }
        if (hasFlags()) {
            size += c.e(13, getFlags());
        }
        if (hasMode()) {
            size += c.b(14, getMode());
        }
        cachedSize = size;
        return size;
    }

    public ClientConfig mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            // Case labels encode field number times 8 plus a wire type: the ints use type 0 (width
            // 8 = 1*8, flags 104 = 13*8), and the Account, name and mode use type 2 (50 = 6*8+2,
            // 66 = 8*8+2, 114 = 14*8+2).
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    setWidth(input.g());
                    break;
                }
                case 16: {
                    setHeight(input.g());
                    break;
                }
                case 24: {
                    setPageSize(input.g());
                    break;
                }
                case 32: {
                    setSortOrder(input.g());
                    break;
                }
                case 40: {
                    setPageCount(input.g());
                    break;
                }
                // A new Account is filled for each tag 50 and replaces any earlier endpoint, so
                // with two field-6 entries the last one wins.
                case 50: {
                    Account value = new Account();
                    input.a(value);
                    setEndpoint(value);
                    break;
                }
                case 56: {
                    setOffset(input.g());
                    break;
                }
                case 66: {
                    setName(input.e());
                    break;
                }
                case 72: {
                    setKind(input.g());
                    break;
                }
                case 80: {
                    setMaxSize(input.g());
                    break;
                }
                case 88: {
                    setDelay(input.g());
                    break;
                }
                case 96: {
                    setRetries(input.g());
                    break;
                }
                case 104: {
                    setFlags(input.g());
                    break;
                }
                case 114: {
                    setMode(input.f());
                    break;
                }
                // Any other tag goes to the inherited a(input, tag); a false result ends the merge
                // with the fields read so far.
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
