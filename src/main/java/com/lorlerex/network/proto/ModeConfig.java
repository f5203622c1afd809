/*
 * Holds two optional a-typed values as fields 1 and 2, each with a has-flag that its setter raises
 * and that controls writing and sizing. a(c) writes them with output.a, h() sums their c.b sizes
 * and caches the total for g(), and mergeFrom(b) reads each with input.f() under tags 10 and 18.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.a;
import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class ModeConfig extends f
{
    private boolean hasFirst;
    private a first;
    private boolean hasSecond;
    private a second;
    private int memoizedSize = -1;

    public ModeConfig()
    {
        // Both default to the constant a.a, so the getters never return null; only the has-flags
        // tell a set value from the default.
        first = a.a;
        second = a.a;
    }

    public a getFirst()
    {
        return first;
    }

    public boolean hasFirst()
    {
        return hasFirst;
    }

    public ModeConfig setFirst(a first)
    {
        // A null argument is ignored, and both the flag and the previous value stay as they were;
        // setSecond behaves the same way.
        if(first != null)
        {
            hasFirst = true;
            this.first = first;
        }
        return this;
    }

    public a getSecond()
    {
        return second;
    }

    public boolean hasSecond()
    {
        return hasSecond;
    }

    public ModeConfig setSecond(a second)
    {
        if(second != null)
        {
            hasSecond = true;
            this.second = second;
        }
        return this;
    }

    @Override
    public void a(c output)
    {
        if(hasFirst())
        {
            output.a(1, getFirst());
        }
        if(hasSecond())
        {
            output.a(2, getSecond());
        }
    }

    @Override
    public int g()
    {
        if(memoizedSize < 0)
        {
            // h() runs only on the first call; after that, g() returns the stored total.
            h();
        }
        return memoizedSize;
    }

    @Override
    public int h()
    {
        int size = 0;
        if(hasFirst())
        {
            // With only second set the size is c.b(2, second), and with neither set it is 0.
            size = 0 + c.b(1, getFirst());
        }
        if(hasSecond())
        {
            size += c.b(2, getSecond());
        }
        memoizedSize = size;
        return size;
    }

    public ModeConfig mergeFrom(b input)
    {
        do
        {
            int tag;
            do
            {
                // Tags 10 and 18 are fields 1 and 2 times eight plus 2; a repeated tag overwrites
                // the earlier value through the setter.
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

                case 10: // '\n'
                    setFirst(input.f());
                    break;

                case 18: // '\022'
                    setSecond(input.f());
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
