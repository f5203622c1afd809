/*
 * Holds four optional fields: an int code (1), a message string (2), an int count (3) and a detail
 * string (4), each with a has-flag. a(c) writes the present fields in that order, with the ints
 * going through output.b and the strings through output.a. h() sums the matching c.e and c.b sizes
 * and caches them for g(). mergeFrom(b) reads tags 8, 18, 24 and 34 until tag 0 or an unknown tag
 * that is rejected.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class ResultMessage extends f
{
    private boolean hasCode;
    private int code = 0;
    private boolean hasMessage;
    private String message = "";
    private boolean hasCount;
    private int count = 0;
    private boolean hasDetail;
    private String detail = "";
    /**
     * -1 marks the size as not yet computed; h() overwrites it each time it runs.
     */
    private int memoizedSize = -1;

    public ResultMessage()
    {
    }

    public int getCode()
    {
        return code;
    }

    public boolean hasCode()
    {
        return hasCode;
    }

    public ResultMessage setCode(int code)
    {
        // Setting any value, including 0, marks code present, so an explicit 0 is written while an
        // unset code is not.
        hasCode = true;
        this.code = code;
        return this;
    }

    public String getMessage()
    {
        return message;
    }

    public boolean hasMessage()
    {
        return hasMessage;
    }

    public ResultMessage setMessage(String message)
    {
        // A null message is ignored and keeps the previous value and flag; setDetail does the
        // same.
        if(message != null)
        {
            hasMessage = true;
            this.message = message;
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

    public ResultMessage setCount(int count)
    {
        hasCount = true;
        this.count = count;
        return this;
    }

    public String getDetail()
    {
        return detail;
    }

    public boolean hasDetail()
    {
        return hasDetail;
    }

    public ResultMessage setDetail(String detail)
    {
        if(detail != null)
        {
            hasDetail = true;
            this.detail = detail;
        }
        return this;
    }

    @Override
    public void a(c output)
    {
        if(hasCode())
        {
            output.b(1, getCode());
        }
        if(hasMessage())
        {
            output.a(2, getMessage());
        }
        if(hasCount())
        {
            output.b(3, getCount());
        }
        if(hasDetail())
        {
            output.a(4, getDetail());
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
        if(hasCode())
        {
            // With code and detail set, the size is c.e(1, code) plus c.b(4, detail); message and
            // count add nothing when unset.
            size = 0 + c.e(1, getCode());
        }
        if(hasMessage())
        {
            size += c.b(2, getMessage());
        }
        if(hasCount())
        {
            size += c.e(3, getCount());
        }
        if(hasDetail())
        {
            size += c.b(4, getDetail());
        }
        memoizedSize = size;
        return size;
    }

    public ResultMessage mergeFrom(b input)
    {
        do
        {
            int tag;
            do
            {
                // 8 and 24 are fields 1 and 3 times eight plus 0; 18 and 34 are fields 2 and 4
                // times eight plus 2.
                tag = input.a();
                switch(tag)
                {
                default:
                    // Unknown tags go to the inherited a(input, tag), and a false result returns
                    // this with the fields read so far.
                    if(!a(input, tag))
                    {
                        return this;
                    }
                    break;

                case 0: // '\0'
                    return this;

                case 8: // '\b'
                    // A repeated tag simply overwrites the previous value through the setter.
                    setCode(input.g());
                    break;

                case 18: // '\022'
                    setMessage(input.e());
                    break;

                case 24: // '\030'
                    setCount(input.g());
                    break;

                case 34: // '"'
                    setDetail(input.e());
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
