/*
 * Holds 18 fields numbered 1 to 7 and 9 to 19: nested Account, Notice3 and Notice2 messages, a
 * repeated Record list, twelve int fields and two fields of type a. Each singular field has a has
 * flag that only its setter turns on. a(c) and h() test those flags in ascending field-number
 * order, so a field left untouched is neither written nor counted, whatever its default. mergeFrom
 * reads tags and dispatches each one to a setter or to addEntry. h() caches its sum so that g()
 * can return it without recomputing.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.a;
import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionInfo3 extends f {
    /**
     * The presence flags are declared apart from their values. Each flag becomes true only through
     * its setter, and nothing in this class turns one back off.
     */
    private boolean hasCode;
    private boolean hasStatus;
    private boolean hasPayloadType;
    private boolean hasSignature;
    private boolean hasHeader;
    /**
     * Stays null until setHeader is called. body and extra work the same way, so a getter can
     * return null while its has flag is false.
     */
    private Account header = null;
    private boolean hasBody;
    private Notice3 body = null;
    private boolean hasPriority;
    private int priority = 0;
    private boolean hasRetries;
    private int retries = 0;
    private boolean hasTimeout;
    private int timeout = 0;
    /**
     * This is the shared immutable empty list until addEntry swaps in an ArrayList. Adding through
     * getEntries() while the list is empty throws UnsupportedOperationException.
     */
    private List<Record> entries = Collections.emptyList();
    private boolean hasFlags;
    private int flags = 0;
    private boolean hasSequence;
    private int sequence = 0;
    private boolean hasLimit;
    /**
     * Defaults to 100 rather than 0, so getLimit returns 100 on a fresh message or on one parsed
     * without field 10. a(c) still writes nothing for it, because hasLimit stays false.
     */
    private int limit = 100;
    private boolean hasOffset;
    private int offset = 0;
    private boolean hasCount;
    private int count = 0;
    private boolean hasMode;
    private int mode = 0;
    private boolean hasLevel;
    private int level = 0;
    private boolean hasExtra;
    private Notice2 extra = null;
    private int code = 0;
    private int status = 0;
    /**
     * payloadType and signature both start as a.a and keep that value until a non-null value is
     * set.
     */
    private a payloadType = a.a;
    private a signature = a.a;
    /**
     * -1 until h() first runs. No setter or addEntry resets it, so g() can return a stale total
     * after later changes.
     */
    private int memoizedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public boolean hasHeader() {
        return this.hasHeader;
    }

    public Account getHeader() {
        return this.header;
    }

    /**
     * A null value throws here, whereas setPayloadType and setSignature silently ignore null.
     * mergeFrom always passes a freshly built Account.
     */
    public SessionInfo3 setHeader(Account value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.hasHeader = true;
        this.header = value;
        return this;
    }

    public boolean hasBody() {
        return this.hasBody;
    }

    public Notice3 getBody() {
        return this.body;
    }

    public SessionInfo3 setBody(Notice3 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.hasBody = true;
        this.body = value;
        return this;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean hasPriority() {
        return this.hasPriority;
    }

    public SessionInfo3 setPriority(int value) {
        this.hasPriority = true;
        this.priority = value;
        return this;
    }

    public int getRetries() {
        return this.retries;
    }

    public boolean hasRetries() {
        return this.hasRetries;
    }

    public SessionInfo3 setRetries(int value) {
        this.hasRetries = true;
        this.retries = value;
        return this;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public boolean hasTimeout() {
        return this.hasTimeout;
    }

    public SessionInfo3 setTimeout(int value) {
        this.hasTimeout = true;
        this.timeout = value;
        return this;
    }

    public List<Record> getEntries() {
        return this.entries;
    }

    /**
     * Reports the live list's size, which is 0 while the shared empty list is still in place.
     */
    public int getEntriesCount() {
        return this.entries.size();
    }

    public SessionInfo3 addEntry(Record entry) {
        if (entry == null) {
            throw new NullPointerException();
        }
        // An empty list may still be the immutable shared one, so it is replaced before the first
        // entry is added.
        if (this.entries.isEmpty()) {
            this.entries = new ArrayList();
        }
        this.entries.add(entry);
        return this;
    }

    public int getFlags() {
        return this.flags;
    }

    public boolean hasFlags() {
        return this.hasFlags;
    }

    public SessionInfo3 setFlags(int value) {
        this.hasFlags = true;
        this.flags = value;
        return this;
    }

    public int getSequence() {
        return this.sequence;
    }

    public boolean hasSequence() {
        return this.hasSequence;
    }

    public SessionInfo3 setSequence(int value) {
        this.hasSequence = true;
        this.sequence = value;
        return this;
    }

    public int getLimit() {
        return this.limit;
    }

    public boolean hasLimit() {
        return this.hasLimit;
    }

    public SessionInfo3 setLimit(int value) {
        this.hasLimit = true;
        this.limit = value;
        return this;
    }

    public int getOffset() {
        return this.offset;
    }

    public boolean hasOffset() {
        return this.hasOffset;
    }

    public SessionInfo3 setOffset(int value) {
        this.hasOffset = true;
        this.offset = value;
        return this;
    }

    public int getCount() {
        return this.count;
    }

    public boolean hasCount() {
        return this.hasCount;
    }

    public SessionInfo3 setCount(int value) {
        this.hasCount = true;
        this.count = value;
        return this;
    }

    public int getMode() {
        return this.mode;
    }

    public boolean hasMode() {
        return this.hasMode;
    }

    public SessionInfo3 setMode(int value) {
        this.hasMode = true;
        this.mode = value;
        return this;
    }

    public int getLevel() {
        return this.level;
    }

    public boolean hasLevel() {
        return this.hasLevel;
    }

    public SessionInfo3 setLevel(int value) {
        this.hasLevel = true;
        this.level = value;
        return this;
    }

    public boolean hasExtra() {
        return this.hasExtra;
    }

    public Notice2 getExtra() {
        return this.extra;
    }

    public SessionInfo3 setExtra(Notice2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.hasExtra = true;
        this.extra = value;
        return this;
    }

    public int getCode() {
        return this.code;
    }

    public boolean hasCode() {
        return this.hasCode;
    }

    public SessionInfo3 setCode(int value) {
        this.hasCode = true;
        this.code = value;
        return this;
    }

    public int getStatus() {
        return this.status;
    }

    public boolean hasStatus() {
        return this.hasStatus;
    }

    public SessionInfo3 setStatus(int value) {
        this.hasStatus = true;
        this.status = value;
        return this;
    }

    public a getPayloadType() {
        return this.payloadType;
    }

    public boolean hasPayloadType() {
        return this.hasPayloadType;
    }

    /**
     * A null value leaves both hasPayloadType and the old value unchanged, and the builder is
     * still returned.
     */
    public SessionInfo3 setPayloadType(a value) {
        if (value != null) {
            this.hasPayloadType = true;
            this.payloadType = value;
        }
        return this;
    }

    public a getSignature() {
        return this.signature;
    }

    public boolean hasSignature() {
        return this.hasSignature;
    }

    /**
     * Same null handling as setPayloadType: a null value changes nothing.
     */
    public SessionInfo3 setSignature(a value) {
        if (value != null) {
            this.hasSignature = true;
            this.signature = value;
        }
        return this;
    }

    @Override
    public void a(c output) {
        // Writes fields in ascending number. No member maps to field 8, so that number is never
        // written.
        if (hasHeader()) {
            output.a(1, getHeader());
        }
        if (hasBody()) {
            output.a(2, getBody());
        }
        if (hasPriority()) {
            output.b(3, getPriority());
        }
        if (hasRetries()) {
            output.b(4, getRetries());
        }
        if (hasTimeout()) {
            output.b(5, getTimeout());
        }
        // Writes one field-6 record per list element, and writes nothing when the list is empty.
        for (Record entry : getEntries()) {
            output.a(6, entry);
        }
        if (hasFlags()) {
            output.b(7, getFlags());
        }
        if (hasSequence()) {
            output.b(9, getSequence());
        }
        if (hasLimit()) {
            output.b(10, getLimit());
        }
        if (hasOffset()) {
            output.b(11, getOffset());
        }
        if (hasCount()) {
            output.b(12, getCount());
        }
        if (hasMode()) {
            output.b(13, getMode());
        }
        if (hasLevel()) {
            output.b(14, getLevel());
        }
        if (hasExtra()) {
            output.a(15, getExtra());
        }
        if (hasCode()) {
            output.b(16, getCode());
        }
        if (hasStatus()) {
            output.b(17, getStatus());
        }
        // Only a value set to non-null is written, so the a.a default alone never reaches the
        // output.
        if (hasPayloadType()) {
            output.a(18, getPayloadType());
        }
        if (hasSignature()) {
            output.a(19, getSignature());
        }
    }

    @Override
    public int g() {
        if (this.memoizedSize < 0) {
            h();
        }
        return this.memoizedSize;
    }

    @Override
    public int h() {
        int size = 0;
        if (hasHeader()) {
            // Because size is still 0 here, this is the same as +=. Every later step adds in the
            // same order a(c) writes.
            size = 0 + c.b(1, getHeader());
        }
        if (hasBody()) {
            size += c.b(2, getBody());
        }
        if (hasPriority()) {
            size += c.e(3, getPriority());
        }
        if (hasRetries()) {
            size += c.e(4, getRetries());
        }
        if (hasTimeout()) {
            size += c.e(5, getTimeout());
        }
        // Adds one c.b(6, entry) amount per Record.
        for (Record entry : getEntries()) {
            size += c.b(6, entry);
        }
        if (hasFlags()) {
            size += c.e(7, getFlags());
        }
        if (hasSequence()) {
            size += c.e(9, getSequence());
        }
        if (hasLimit()) {
            size += c.e(10, getLimit());
        }
        if (hasOffset()) {
            size += c.e(11, getOffset());
        }
        if (hasCount()) {
            size += c.e(12, getCount());
        }
        if (hasMode()) {
            size += c.e(13, getMode());
        }
        if (hasLevel()) {
            size += c.e(14, getLevel());
        }
        if (hasExtra()) {
            size += c.b(15, getExtra());
        }
        if (hasCode()) {
            size += c.e(16, getCode());
        }
        if (hasStatus()) {
            size += c.e(17, getStatus());
        }
        if (hasPayloadType()) {
            size += c.b(18, getPayloadType());
        }
        if (hasSignature()) {
            size += c.b(19, getSignature());
        }
        this.memoizedSize = size;
        return size;
    }

    public SessionInfo3 mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            // Each case value is the field number times eight, plus 0 for ints or 2 for nested
            // messages and a values: entries give 6*8+2 = 50, code 16*8+0 = 128, and signature
            // 19*8+2 = 154.
            switch (tag) {
                // A zero tag ends the read: break exits the switch and reaches return this.
                case 0:
                    break;
                case 10:
                    Account header = new Account();
                    input.a(header);
                    // A repeated tag 10 replaces the header with the newly read Account rather
                    // than merging into the old one. Tags 18 and 122 behave the same way.
                    setHeader(header);
                    continue;
                case 18:
                    Notice3 body = new Notice3();
                    input.a(body);
                    setBody(body);
                    continue;
                case 24:
                    setPriority(input.g());
                    continue;
                case 32:
                    setRetries(input.g());
                    continue;
                case 40:
                    setTimeout(input.g());
                    continue;
                case 50:
                    Record entry = new Record();
                    input.a(entry);
                    // Entries append, so merging into a filled message keeps the earlier records.
                    // Int fields are overwritten, and the last value read wins.
                    addEntry(entry);
                    continue;
                case 56:
                    setFlags(input.g());
                    continue;
                // There is no case for 64 or 66, so field 8 falls through to default like any
                // unknown tag.
                case 72:
                    setSequence(input.g());
                    continue;
                case 80:
                    setLimit(input.g());
                    continue;
                case 88:
                    setOffset(input.g());
                    continue;
                case 96:
                    setCount(input.g());
                    continue;
                case 104:
                    setMode(input.g());
                    continue;
                case 112:
                    setLevel(input.g());
                    continue;
                case 122:
                    Notice2 extra = new Notice2();
                    input.a(extra);
                    setExtra(extra);
                    continue;
                case 128:
                    setCode(input.g());
                    continue;
                case 136:
                    setStatus(input.g());
                    continue;
                case 146:
                    // The value read by input.f() goes through setPayloadType, so a null result is
                    // dropped and hasPayloadType stays as it was.
                    setPayloadType(input.f());
                    continue;
                case 154:
                    setSignature(input.f());
                    continue;
                default:
                    // Unmatched tags go to the inherited a(input, tag). A false result ends the
                    // loop, and a true result keeps reading.
                    if (!a(input, tag)) {
                        break;
                    } else {
                        continue;
                    }
            }
            return this;
        }
    }
}
