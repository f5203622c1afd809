/*
 * Pairs an optional Profile2 owner (field 1) with an optional label string (field 2) and a long
 * timestamp (field 3). Setters raise each has-flag. a(c) writes only flagged fields, in that
 * order. h() sums their sizes and caches the result, which g() reads back. mergeFrom(b) fills
 * fields from tags 10, 18 and 24 until tag 0 or an unknown tag that is rejected.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class OwnedLabel extends f
{
    private boolean hasOwner;
    private Profile2 owner;
    private boolean hasLabel;
    private String label = "";
    private boolean hasTimestamp;
    private long timestamp = 0L;
    private int memoizedSize = -1;

    public OwnedLabel()
    {
        // owner stays null until setOwner runs, while label and timestamp start at "" and 0 and
        // are still returned by their getters when unset.
        owner = null;
    }

    public boolean hasOwner()
    {
        return hasOwner;
    }

    public Profile2 getOwner()
    {
        return owner;
    }

    public OwnedLabel setOwner(Profile2 owner)
    {
        // The owner rejects null with NullPointerException, whereas setLabel silently ignores
        // null.
        if(owner == null)
        {
            throw new NullPointerException();
        } else
        {
            hasOwner = true;
            this.owner = owner;
            return this;
        }
    }

    public String getLabel()
    {
        return label;
    }

    public boolean hasLabel()
    {
        return hasLabel;
    }

    public OwnedLabel setLabel(String label)
    {
        if(label != null)
        {
            hasLabel = true;
            this.label = label;
        }
        return this;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public boolean hasTimestamp()
    {
        return hasTimestamp;
    }

    public OwnedLabel setTimestamp(long timestamp)
    {
        // Any value, including 0, marks the timestamp present, so an explicit 0 is written while
        // an unset one is not.
        hasTimestamp = true;
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public void a(c output)
    {
        if(hasOwner())
        {
            output.a(1, getOwner());
        }
        if(hasLabel())
        {
            output.a(2, getLabel());
        }
        if(hasTimestamp())
        {
            // The long timestamp uses an output.a overload; h() sizes it with c.b(3, long), and
            // mergeFrom reads it back with input.c().
            output.a(3, getTimestamp());
        }
    }

    @Override
    public int g()
    {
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
        if(hasOwner())
        {
            // With owner and timestamp set, the total is c.b(1, owner) plus c.b(3, timestamp).
            size = 0 + c.b(1, getOwner());
        }
        if(hasLabel())
        {
            size += c.b(2, getLabel());
        }
        if(hasTimestamp())
        {
            size += c.b(3, getTimestamp());
        }
        memoizedSize = size;
        return size;
    }

    public OwnedLabel mergeFrom(b input)
    {
        do
        {
            int tag;
            do
            {
                // 10 is field 1 and 18 is field 2, both times eight plus 2, and 24 is field 3
                // times eight plus 0.
                tag = input.a();
                switch(tag)
                {
                default:
                    // Unknown tags go to the inherited a(input, tag); a false result returns the
                    // fields read so far.
                    if(!a(input, tag))
                    {
                        return this;
                    }
                    break;

                case 0: // '\0'
                    return this;

                case 10: // '\n'
                {
                    // A new Profile2 is parsed for each occurrence and replaces any earlier owner
                    // instead of merging with it.
                    Profile2 value = new Profile2();
                    input.a(value);
                    setOwner(value);
                    break;
                }

                case 18: // '\022'
                    setLabel(input.e());
                    break;

                case 24: // '\030'
                    setTimestamp(input.c());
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
