/*
 * Holds an embedded Account, a bytes ticket, an int64 time and a repeated list of byte strings as
 * fields 1 to 4. Setters and mergeFrom fill them, a(c) writes the flagged singular fields followed
 * by one field 4 entry per token, h() sums the matching sizes into cachedSize, and g() returns the
 * stored value.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Account deletion request (command 45): the account, its login ticket and tokens.
 *
 * Fields: 1 account (Account), 2 ticket (bytes), 3 time (int64), 4 token (repeated bytes).
 */
public final class RefreshRequest extends f {
    private boolean hasAccount;
    /**
     * Null until setAccount runs or a field 1 entry is read; hasAccount guards the write, so a(c)
     * never passes this null to output.
     */
    private Account account = null;

    private boolean hasTicket;
    private com.libs.b.a.a ticket = com.libs.b.a.a.a;

    private boolean hasTime;
    private long time = 0L;

    /**
     * Starts as the shared immutable empty list and is replaced by an ArrayList on the first
     * addToken; getTokens hands out this live list.
     */
    private List<com.libs.b.a.a> tokens = Collections.emptyList();

    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public Account getAccount() {
        return account;
    }

    public boolean hasAccount() {
        return hasAccount;
    }

    /**
     * Unlike setTicket, a null Account throws NullPointerException instead of being skipped.
     */
    public RefreshRequest setAccount(Account value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasAccount = true;
        this.account = value;
        return this;
    }

    public com.libs.b.a.a getTicket() {
        return ticket;
    }

    public boolean hasTicket() {
        return hasTicket;
    }

    public RefreshRequest setTicket(com.libs.b.a.a value) {
        if (value != null) {
            hasTicket = true;
            this.ticket = value;
        }
        return this;
    }

    public long getTime() {
        return time;
    }

    public boolean hasTime() {
        return hasTime;
    }

    public RefreshRequest setTime(long value) {
        hasTime = true;
        this.time = value;
        return this;
    }

    public List<com.libs.b.a.a> getTokens() {
        return tokens;
    }

    public RefreshRequest addToken(com.libs.b.a.a value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The shared empty list cannot grow, so the first add swaps in an ArrayList.
        if (tokens.isEmpty()) {
            tokens = new ArrayList<com.libs.b.a.a>();
        }
        tokens.add(value);
        return this;
    }

    @Override
    public void a(c output) {
        if (hasAccount()) {
            output.a(1, getAccount());
        }
        if (hasTicket()) {
            output.a(2, getTicket());
        }
        if (hasTime()) {
            output.a(3, getTime());
        }
        for (com.libs.b.a.a element : getTokens()) {
            output.a(4, element);
        }
    }

    /**
     * Reuses the size from the last h() call whenever one exists; setters and addToken leave
     * cachedSize untouched.
     */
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
        if (hasAccount()) {
            size += c.b(1, getAccount());
        }
        if (hasTicket()) {
            size += c.b(2, getTicket());
        }
        if (hasTime()) {
            size += c.b(3, getTime());
        }
        // Each token contributes its own field 4 entry size, matching the per-token writes in
        // a(c).
        for (com.libs.b.a.a element : getTokens()) {
            size += c.b(4, element);
        }
        cachedSize = size;
        return size;
    }

    public RefreshRequest mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited (1 × 8 + 2): a new Account is filled by
                // input.a(value) and replaces any earlier one, so two field 1 entries keep only
                // the second.
                case 10: {
                    Account value = new Account();
                    input.a(value);
                    setAccount(value);
                    break;
                }
                case 18: {
                    setTicket(input.f());
                    break;
                }
                // 24 is field 3 as a varint (3 × 8 + 0), read through input.c() into the long
                // time.
                case 24: {
                    setTime(input.c());
                    break;
                }
                // 34 is field 4, length-delimited (4 × 8 + 2); every occurrence appends one token,
                // preserving arrival order.
                case 34: {
                    addToken(input.f());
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
