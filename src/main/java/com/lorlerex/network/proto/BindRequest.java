/*
 * Holds two optional byte fields, sessionKey and account, each with a presence flag that its
 * setter raises. a(c) writes only the present fields in field order, h sums their sizes into
 * cachedSize for g to reuse, and mergeFrom fills the fields from input until a zero tag or a false
 * a(input, tag).
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * Resend request for the account mail (command 81, RSA): the reply is encrypted with sessionKey.
 *
 * Fields: 1 sessionKey, 2 account (bytes).
 */
public final class BindRequest extends f {
    private boolean hasSessionKey;
    private com.libs.b.a.a sessionKey = com.libs.b.a.a.a;

    private boolean hasAccount;
    private com.libs.b.a.a account = com.libs.b.a.a.a;

    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public com.libs.b.a.a getSessionKey() {
        return sessionKey;
    }

    public boolean hasSessionKey() {
        return hasSessionKey;
    }

    /**
     * A null value is ignored: the field keeps its previous value and its presence flag stays as
     * it was.
     */
    public BindRequest setSessionKey(com.libs.b.a.a value) {
        if (value != null) {
            hasSessionKey = true;
            this.sessionKey = value;
        }
        return this;
    }

    public com.libs.b.a.a getAccount() {
        return account;
    }

    public boolean hasAccount() {
        return hasAccount;
    }

    public BindRequest setAccount(com.libs.b.a.a value) {
        if (value != null) {
            hasAccount = true;
            this.account = value;
        }
        return this;
    }

    @Override
    public void a(c output) {
        if (hasSessionKey()) {
            output.a(1, getSessionKey());
        }
        if (hasAccount()) {
            output.a(2, getAccount());
        }
    }

    @Override
    public int g() {
        // cachedSize starts at -1 and only h changes it, so g computes the size once and then
        // returns the size from the last h call, even if a setter ran after it.
        if (cachedSize < 0) {
            h();
        }
        return cachedSize;
    }

    @Override
    public int h() {
        int size = 0;
        if (hasSessionKey()) {
            size += c.b(1, getSessionKey());
        }
        if (hasAccount()) {
            size += c.b(2, getAccount());
        }
        cachedSize = size;
        return size;
    }

    public BindRequest mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            // Each case label is the field number times 8 plus a wire type: 10 = 1*8+2 is field 1
            // and 18 = 2*8+2 is field 2; a repeated tag overwrites the earlier value.
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    setSessionKey(input.f());
                    break;
                }
                case 18: {
                    setAccount(input.f());
                    break;
                }
                default: {
                    // Any other tag goes to the inherited a(input, tag); a false result ends the
                    // merge with the fields read so far.
                    if (!a(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
