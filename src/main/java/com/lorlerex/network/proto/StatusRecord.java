/*
 * Holds five optional fields: int code (1), int count (2), an a-typed state (3), int flags (4) and
 * int level (5), each with a has-flag. a(c) writes the present ints through output.b and the state
 * through output.a. h() adds the matching c.e and c.b sizes and caches them for g(). mergeFrom(b)
 * reads tags 8 to 40 back through the setters. parseFrom passes a byte array to a new instance's
 * inherited b(byte[]) and casts the result.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.a;
import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class StatusRecord extends f
{
    private boolean hasCode;
    private int code = 0;
    private boolean hasCount;
    private int count = 0;
    private boolean hasState;
    private a state;
    private boolean hasFlags;
    private int flags = 0;
    private boolean hasLevel;
    private int level = 0;
    private int memoizedSize = -1;

    public StatusRecord()
    {
        // state starts as the constant a.a, so getState never returns null; hasState shows whether
        // it was set.
        state = a.a;
    }

    public int getCode()
    {
        return code;
    }

    public boolean hasCode()
    {
        return hasCode;
    }

    public StatusRecord setCode(int code)
    {
        // Any int, including 0, marks code present; the other int setters follow the same rule.
        hasCode = true;
        this.code = code;
        return this;
    }

    public int getCount()
    {
        return count;
    }

    public boolean hasCount()
    {
        return hasCount;
    }

    public StatusRecord setCount(int count)
    {
        hasCount = true;
        this.count = count;
        return this;
    }

    public a getState()
    {
        return state;
    }

    public boolean hasState()
    {
        return hasState;
    }

    public StatusRecord setState(a state)
    {
        // A null state is ignored, leaving hasState and the previous value unchanged.
        if(state != null)
        {
            hasState = true;
            this.state = state;
        }
        return this;
    }

    public int getFlags()
    {
        return flags;
    }

    public boolean hasFlags()
    {
        return hasFlags;
    }

    public StatusRecord setFlags(int flags)
    {
        hasFlags = true;
        this.flags = flags;
        return this;
    }

    public int getLevel()
    {
        return level;
    }

    public boolean hasLevel()
    {
        return hasLevel;
    }

    public StatusRecord setLevel(int level)
    {
        hasLevel = true;
        this.level = level;
        return this;
    }

    @Override
    public void a(c output)
    {
        if(hasCode())
        {
            output.b(1, getCode());
        }
        if(hasCount())
        {
            output.b(2, getCount());
        }
        if(hasState())
        {
            output.a(3, getState());
        }
        if(hasFlags())
        {
            output.b(4, getFlags());
        }
        if(hasLevel())
        {
            output.b(5, getLevel());
        }
    }

    @Override
    public int g()
    {
        // h() runs only while the cache holds -1; after that, g() returns the stored total.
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
            // With code, state and level set, the size is c.e(1, code) plus c.b(3, state) plus
            // c.e(5, level).
            size = 0 + c.e(1, getCode());
        }
        if(hasCount())
        {
            size += c.e(2, getCount());
        }
        if(hasState())
        {
            size += c.b(3, getState());
        }
        if(hasFlags())
        {
            size += c.e(4, getFlags());
        }
        if(hasLevel())
        {
            size += c.e(5, getLevel());
        }
        memoizedSize = size;
        return size;
    }

    public StatusRecord mergeFrom(b input)
    {
        do
        {
            int tag;
            do
            {
                // 8, 16, 32 and 40 are fields 1, 2, 4 and 5 times eight plus 0; 26 is field 3
                // times eight plus 2.
                tag = input.a();
                switch(tag)
                {
                default:
                    // Unknown tags go to the inherited a(input, tag), and a false result stops
                    // parsing.
                    if(!a(input, tag))
                    {
                        return this;
                    }
                    break;

                case 0: // '\0'
                    return this;

                case 8: // '\b'
                    setCode(input.g());
                    break;

                case 16: // '\020'
                    setCount(input.g());
                    break;

                case 26: // '\032'
                    // state is read with input.f(), the read counterpart of the output.a and c.b
                    // calls used for field 3.
                    setState(input.f());
                    break;

                case 32: // ' '
                    setFlags(input.g());
                    break;

                case 40: // '('
                    setLevel(input.g());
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

    public static StatusRecord parseFrom(byte data[])
    {
        // Each call works on a fresh instance, so no fields carry over between calls; the cast
        // succeeds only if the f returned by b(byte[]) is a StatusRecord.
        return (StatusRecord)(new StatusRecord()).b(data);
    }

}
