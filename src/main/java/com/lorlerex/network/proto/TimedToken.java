/*
 * Holds an optional token string (field 1) and two long values, issued (2) and expires (3), each
 * with a has-flag raised by its setter. a(c) writes the present fields in that order, h() sums
 * their c.b sizes and caches the total for g(), and mergeFrom(b) reads tags 10, 16 and 24 back
 * through the setters. Nothing checks how issued and expires relate to each other.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class TimedToken extends f
{
    private boolean hasToken;
    private String token = "";
    private boolean hasIssued;
    private long issued = 0L;
    private boolean hasExpires;
    private long expires = 0L;
    private int memoizedSize = -1;

    public TimedToken()
    {
    }

    public String getToken()
    {
        return token;
    }

    public boolean hasToken()
    {
        return hasToken;
    }

    public TimedToken setToken(String token)
    {
        // A null token is ignored and keeps the previous value and flag.
        if(token != null)
        {
            hasToken = true;
            this.token = token;
        }
        return this;
    }

    public long getIssued()
    {
        return issued;
    }

    public boolean hasIssued()
    {
        return hasIssued;
    }

    public TimedToken setIssued(long issued)
    {
        // Any long, including 0, marks the field present, so an explicit 0 is written while an
        // unset one is not.
        hasIssued = true;
        this.issued = issued;
        return this;
    }

    public long getExpires()
    {
        return expires;
    }

    public boolean hasExpires()
    {
        return hasExpires;
    }

    public TimedToken setExpires(long expires)
    {
        hasExpires = true;
        this.expires = expires;
        return this;
    }

    @Override
    public void a(c output)
    {
        if(hasToken())
        {
            output.a(1, getToken());
        }
        if(hasIssued())
        {
            output.a(2, getIssued());
        }
        if(hasExpires())
        {
            output.a(3, getExpires());
        }
    }

    @Override
    public int g()
    {
        if(memoizedSize < 0)
        {
            // The first call fills the cache through h(), and later calls return it unchanged.
            h();
        }
        return memoizedSize;
    }

    @Override
    public int h()
    {
        int size = 0;
        if(hasToken())
        {
            // With token and expires set, the total is c.b(1, token) plus c.b(3, expires).
            size = 0 + c.b(1, getToken());
        }
        if(hasIssued())
        {
            size += c.b(2, getIssued());
        }
        if(hasExpires())
        {
            size += c.b(3, getExpires());
        }
        memoizedSize = size;
        return size;
    }

    public TimedToken mergeFrom(b input)
    {
        do
        {
            int tag;
            do
            {
                // 10 is field 1 times eight plus 2; 16 and 24 are fields 2 and 3 times eight plus
                // 0.
                tag = input.a();
                switch(tag)
                {
                default:
                    // Unknown tags go to the inherited a(input, tag), and a false result returns
                    // the fields read so far.
                    if(!a(input, tag))
                    {
                        return this;
                    }
                    break;

                case 0: // '\0'
                    return this;

                case 10: // '\n'
                    // The token is read with input.e() and the two longs with input.c(), matching
                    // the output.a overloads that wrote them.
                    setToken(input.e());
                    break;

                case 16: // '\020'
                    setIssued(input.c());
                    break;

                case 24: // '\030'
                    setExpires(input.c());
                    break;
                }
            } while(true);
        } while(true);
    }

    @Override
    public f b(b input)
    {
        return mergeFrom(input);
    }

}
