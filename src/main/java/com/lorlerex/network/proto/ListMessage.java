/*
 * Carries a name, a count, a repeated list of Profile2 entries and a long total. The three single
 * fields have has-flags, while the list counts as present only when it is non-empty. a(c) writes
 * the name, the count, each list entry under field 3 in list order, then the total; h() adds up
 * the same terms and caches the sum for g(). mergeFrom(b) appends one Profile2 per field-3 tag and
 * overwrites each single field with its last value.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ListMessage extends f
{
    private boolean hasName;
    private String name = "";
    private boolean hasCount;
    private int count = 0;
    /**
     * Starts as the shared immutable Collections.emptyList(); addItems swaps in an ArrayList on
     * the first add.
     */
    private List<Profile2> items;
    private boolean hasTotal;
    private long total = 0L;
    private int memoizedSize = -1;

    public ListMessage()
    {
        items = Collections.emptyList();
    }

    public String getName()
    {
        return name;
    }

    public boolean hasName()
    {
        return hasName;
    }

    public ListMessage setName(String name)
    {
        if(name != null)
        {
            hasName = true;
            this.name = name;
        }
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

    public ListMessage setCount(int count)
    {
        hasCount = true;
        this.count = count;
        return this;
    }

    /**
     * Returns the field itself, not a copy; while empty it is the immutable empty list, so callers
     * must add through addItems.
     */
    public List<Profile2> getItemsList()
    {
        return items;
    }

    public ListMessage addItems(Profile2 profile)
    {
        if(profile == null)
        {
            throw new NullPointerException();
        }
        // Replacing the empty list before the first add avoids the UnsupportedOperationException
        // that the immutable list throws; the first call creates a one-element ArrayList and later
        // calls just append.
        if(items.isEmpty())
        {
            items = new ArrayList<Profile2>();
        }
        items.add(profile);
        return this;
    }

    public long getTotal()
    {
        return total;
    }

    public boolean hasTotal()
    {
        return hasTotal;
    }

    public ListMessage setTotal(long total)
    {
        hasTotal = true;
        this.total = total;
        return this;
    }

    @Override
    public void a(c output)
    {
        if(hasName())
        {
            output.a(1, getName());
        }
        if(hasCount())
        {
            // The int count is written with output.b and sized with c.e, while the long total
            // below uses output.a and c.b.
            output.b(2, getCount());
        }
        Object obj;
        // The loop body casts the next element and the update clause then writes it as field 3, so
        // two entries produce two field-3 records in list order and an empty list writes none.
        for(Iterator iterator = getItemsList().iterator(); iterator.hasNext(); output.a(3, (f)obj))
        {
            obj = (Profile2)iterator.next();
        }

        if(hasTotal())
        {
            output.a(4, getTotal());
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
        if(hasName())
        {
            size = 0 + c.b(1, getName());
        }
        if(hasCount())
        {
            size += c.e(2, getCount());
        }
        Object obj;
        // Each entry adds its own c.b(3, entry) term; three profiles add three terms, and an empty
        // list adds nothing.
        for(Iterator iterator = getItemsList().iterator(); iterator.hasNext(); size += c.b(3, (f)obj))
        {
            obj = (Profile2)iterator.next();
        }

        if(hasTotal())
        {
            size += c.b(4, getTotal());
        }
        memoizedSize = size;
        return size;
    }

    public ListMessage mergeFrom(b input)
    {
        do
        {
            int tag;
            do
            {
                // Tags are the field number times eight plus a low code: 10 is field 1 with 2, 16
                // is field 2 with 0, 26 is field 3 with 2, and 32 is field 4 with 0.
                tag = input.a();
                switch(tag)
                {
                default:
                    // Unknown tags go to the inherited a(input, tag), and a false result returns
                    // with what has been read.
                    if(!a(input, tag))
                    {
                        return this;
                    }
                    break;

                case 0: // '\0'
                    return this;

                case 10: // '\n'
                    setName(input.e());
                    break;

                case 16: // '\020'
                    setCount(input.g());
                    break;

                case 26: // '\032'
                {
                    // Unlike the single fields, each field-3 occurrence is appended, so entries
                    // build up across the stream and across repeated mergeFrom calls on the same
                    // instance.
                    Profile2 profile = new Profile2();
                    input.a(profile);
                    addItems(profile);
                    break;
                }

                case 32: // ' '
                    setTotal(input.c());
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
