/*
 * Stores an optional min (field 1) and max (field 2), both ints with has-flags. a(c), h() and
 * mergeFrom(b) each handle the two fields, but with different call sets: min uses output.b, c.e
 * and input.g, while max uses output.a, c.d and input.d. Each field's three calls must stay
 * matched.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class RangeInfo2 extends f
{
    private boolean hasMin;
    private int min = 0;
    private boolean hasMax;
    private int max = 0;
    private int memoizedSize = -1;

    public RangeInfo2()
    {
    }

    public int getMin()
    {
        return min;
    }

    public boolean hasMin()
    {
        return hasMin;
    }

    public RangeInfo2 setMin(int min)
    {
        // Any value, including 0, marks the field present, and nothing checks that min stays at or
        // below max.
        hasMin = true;
        this.min = min;
        return this;
    }

    public int getMax()
    {
        return max;
    }

    public boolean hasMax()
    {
        return hasMax;
    }

    public RangeInfo2 setMax(int max)
    {
        hasMax = true;
        this.max = max;
        return this;
    }

    @Override
    public void a(c output)
    {
        if(hasMin())
        {
            output.b(1, getMin());
        }
        if(hasMax())
        {
            // max is written with output.a and not output.b like min; h() sizes it with c.d to
            // match.
            output.a(2, getMax());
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
        if(hasMin())
        {
            // With both set, the total is c.e(1, min) plus c.d(2, max); with neither set it is 0.
            size = 0 + c.e(1, getMin());
        }
        if(hasMax())
        {
            size += c.d(2, getMax());
        }
        memoizedSize = size;
        return size;
    }

    public RangeInfo2 mergeFrom(b input)
    {
        do
        {
            int tag;
            do
            {
                // Tag 8 is field 1 and tag 16 is field 2, each the field number times eight plus
                // 0.
                tag = input.a();
                switch(tag)
                {
                default:
                    if(!a(input, tag))
                    {
                        return this;
                    }
                    break;

                case 0: // '\0'
                    return this;

                case 8: // '\b'
                    setMin(input.g());
                    break;

                case 16: // '\020'
                    // max is read with input.d(), the counterpart of the output.a and c.d calls
                    // that write and size it.
                    setMax(input.d());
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
