/*
 * Wraps two optional nested messages, an Attachment as field 1 and a Status as field 2, each
 * guarded by a has-flag that only its setter raises. a(c) writes the present ones in field order,
 * h() sums their c.b sizes and caches the total for g(), and mergeFrom(b) rebuilds each nested
 * message from its own tag. Both setters throw on null, so a field marked present is never null.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class ContainerMessage extends f 
{
    private boolean hasFirst;
    private Attachment first;
    private boolean hasSecond;
    private Status second;
    private int memoizedSize = -1;

    public ContainerMessage()
    {
        // Both start null, and getFirst and getSecond return null until the matching setter runs;
        // check hasFirst or hasSecond before using them.
        first = null;
        second = null;
    }

    public boolean hasFirst()
    {
        return hasFirst;
    }

    public Attachment getFirst()
    {
        return first;
    }

    public ContainerMessage setFirst(Attachment first)
    {
        if(first == null)
        {
            throw new NullPointerException();
        } else
        {
            hasFirst = true;
            this.first = first;
            return this;
        }
    }

    public boolean hasSecond()
    {
        return hasSecond;
    }

    public Status getSecond()
    {
        return second;
    }

    public ContainerMessage setSecond(Status second)
    {
        if(second == null)
        {
            throw new NullPointerException();
        } else
        {
            hasSecond = true;
            this.second = second;
            return this;
        }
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
        // Returns the size cached by h(); a value of -1 means h() has not run yet.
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
        if(hasFirst())
        {
            // Only present fields count; with just second set, the size is c.b(2, second) alone,
            // and with neither set it is 0.
            size = 0 + c.b(1, getFirst());
        }
        if(hasSecond())
        {
            size += c.b(2, getSecond());
        }
        memoizedSize = size;
        return size;
    }

    public ContainerMessage mergeFrom(b input)
    {
        do
        {
            int tag;
            do
            {
                // Tag 10 is field 1 and 18 is field 2, each being the field number times eight
                // plus 2.
                tag = input.a();
                switch(tag)
                {
                default:
                    // Unknown tags go to the inherited a(input, tag), and a false result ends
                    // parsing with the fields read so far.
                    if(!a(input, tag))
                    {
                        return this;
                    }
                    break;

                case 0: // '\0'
                    return this;

                case 10: // '\n'
                {
                    // Each occurrence builds a new Attachment and replaces the previous one, so a
                    // later field 1 wins over an earlier one instead of merging with it.
                    Attachment value = new Attachment();
                    input.a(value);
                    setFirst(value);
                    break;
                }

                case 18: // '\022'
                {
                    Status value = new Status();
                    input.a(value);
                    setSecond(value);
                    break;
                }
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
