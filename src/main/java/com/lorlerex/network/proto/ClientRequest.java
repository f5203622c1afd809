/*
 * Holds up to four optional fields: an int code, an a-typed value, a nested SearchRequest and a
 * nested Settings2. Each field has a has-flag that only its setter raises, and that flag decides
 * whether the field is written, sized or parsed. a(c) writes the set fields in field-number order
 * 1 to 4. h() adds up one static c size per set field and caches the total for g(). mergeFrom(b)
 * reads tags in a loop until tag 0 or an unknown tag that the inherited a(b, int) rejects. For
 * each field number, the write, size and read cases must stay in step.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.a;
import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class ClientRequest extends f
{
    /**
     * Only setCode sets this, so a code left at its default is not written even though getCode
     * returns 0.
     */
    private boolean hasCode;
    private int code = 0;
    private boolean hasType;
    private a type;
    private boolean hasItem;
    private SearchRequest item;
    private boolean hasSession;
    private Settings2 session;
    /**
     * -1 means the size has not been computed yet; g() fills it by calling h().
     */
    private int memoizedSize = -1;

    public ClientRequest()
    {
        // type starts as the constant a.a rather than null, so getType never returns null and only
        // hasType shows whether it was set.
        type = a.a;
        item = null;
        session = null;
    }

    public int getCode()
    {
        return code;
    }

    public boolean hasCode()
    {
        return hasCode;
    }

    public ClientRequest setCode(int code)
    {
        hasCode = true;
        this.code = code;
        return this;
    }

    public a getType()
    {
        return type;
    }

    public boolean hasType()
    {
        return hasType;
    }

    public ClientRequest setType(a type)
    {
        // A null type is ignored and leaves both hasType and the old value unchanged, unlike
        // setItem and setSession, which throw.
        if(type != null)
        {
            hasType = true;
            this.type = type;
        }
        return this;
    }

    public boolean hasItem()
    {
        return hasItem;
    }

    public SearchRequest getItem()
    {
        return item;
    }

    public ClientRequest setItem(SearchRequest item)
    {
        // The nested-message setters reject null with NullPointerException instead of ignoring it,
        // so a present item is never null.
        if(item == null)
        {
            throw new NullPointerException();
        } else
        {
            hasItem = true;
            this.item = item;
            return this;
        }
    }

    public boolean hasSession()
    {
        return hasSession;
    }

    public Settings2 getSession()
    {
        return session;
    }

    public ClientRequest setSession(Settings2 session)
    {
        if(session == null)
        {
            throw new NullPointerException();
        } else
        {
            hasSession = true;
            this.session = session;
            return this;
        }
    }

    @Override
    public void a(c output)
    {
        if(hasCode())
        {
            // The int code goes through output.b, while the other three fields use output.a
            // overloads; h() must size it with the matching c.e.
            output.b(1, getCode());
        }
        if(hasType())
        {
            output.a(2, getType());
        }
        if(hasItem())
        {
            output.a(3, getItem());
        }
        if(hasSession())
        {
            output.a(4, getSession());
        }
    }

    @Override
    public int g()
    {
        // The size is computed once through h(), and later calls return the stored value; h()
        // itself recomputes from the current fields on every call.
        if(memoizedSize < 0)
        {
            h();
        }
        return memoizedSize;
    }

    @Override
    public int h()
    {
        int size = 0;
        if(hasCode())
        {
            // Each present field adds its own term; with only code and item set, the total is
            // c.e(1, code) plus c.b(3, item).
            size = 0 + c.e(1, getCode());
        }
        if(hasType())
        {
            size += c.b(2, getType());
        }
        if(hasItem())
        {
            size += c.b(3, getItem());
        }
        if(hasSession())
        {
            size += c.b(4, getSession());
        }
        memoizedSize = size;
        return size;
    }

    public ClientRequest mergeFrom(b input)
    {
        do
        {
            int tag;
            do
            {
                // Each tag is the field number times eight plus a low code: 8 is field 1 with 0,
                // and 18, 26 and 34 are fields 2, 3 and 4 with 2, matching the numbers used in
                // a(c).
                tag = input.a();
                switch(tag)
                {
                default:
                    // Unknown tags go to the inherited a(input, tag); a false result stops the
                    // loop and returns the fields read so far.
                    if(!a(input, tag))
                    {
                        return this;
                    }
                    break;

                case 0: // '\0'
                    // Tag 0 ends parsing and returns this instance with whatever fields were read.
                    return this;

                case 8: // '\b'
                    setCode(input.g());
                    break;

                case 18: // '\022'
                    setType(input.f());
                    break;

                case 26: // '\032'
                {
                    // Each field-3 occurrence builds a fresh SearchRequest, fills it through
                    // input.a and replaces any earlier item, so only the last one is kept.
                    SearchRequest value = new SearchRequest();
                    input.a(value);
                    setItem(value);
                    break;
                }

                case 34: // '"'
                {
                    Settings2 value = new Settings2();
                    input.a(value);
                    setSession(value);
                    break;
                }
                }
            } while(true);
        } while(true);
    }

    @Override
    public f b(b input)
    {
        // Routes the inherited b(b) to mergeFrom, so parsing through the base type fills this same
        // instance.
        return mergeFrom(input);
    }

}
