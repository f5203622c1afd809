/*
 * Holds a user record of six optional fields: user id and age as ints, a gender of type a, and
 * email, name and phone strings. Each field has a has-flag that only its setter sets. a(c) writes
 * the present fields by field number, which puts email (4) before name (5) even though name is
 * declared earlier. h() sums the same terms and caches the total for g(), and mergeFrom(b) reads
 * tags 8 to 50 back through the setters. The field numbers used in a(c), h() and mergeFrom must
 * agree for every field.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.a;
import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class ProfileInfo extends f
{
    private boolean hasUserId;
    private int userId = 0;
    private boolean hasAge;
    private int age = 0;
    private boolean hasName;
    private String name = "";
    private boolean hasGender;
    private a gender;
    private boolean hasEmail;
    private String email = "";
    private boolean hasPhone;
    private String phone = "";
    private int memoizedSize = -1;

    public ProfileInfo()
    {
        // gender defaults to the constant a.a rather than null; the strings default to "" and the
        // ints to 0, and the getters return those values when a field is unset.
        gender = a.a;
    }

    public int getUserId()
    {
        return userId;
    }

    public boolean hasUserId()
    {
        return hasUserId;
    }

    public ProfileInfo setUserId(int userId)
    {
        // The int setters accept any value, including 0 and negatives, and still mark the field
        // present, so an explicit 0 is written while an unset one is not.
        hasUserId = true;
        this.userId = userId;
        return this;
    }

    public int getAge()
    {
        return age;
    }

    public boolean hasAge()
    {
        return hasAge;
    }

    public ProfileInfo setAge(int age)
    {
        hasAge = true;
        this.age = age;
        return this;
    }

    public String getName()
    {
        return name;
    }

    public boolean hasName()
    {
        return hasName;
    }

    public ProfileInfo setName(String name)
    {
        // Null is ignored by the string and a-typed setters, which leave both the flag and the
        // previous value untouched.
        if(name != null)
        {
            hasName = true;
            this.name = name;
        }
        return this;
    }

    public a getGender()
    {
        return gender;
    }

    public boolean hasGender()
    {
        return hasGender;
    }

    public ProfileInfo setGender(a gender)
    {
        if(gender != null)
        {
            hasGender = true;
            this.gender = gender;
        }
        return this;
    }

    public String getEmail()
    {
        return email;
    }

    public boolean hasEmail()
    {
        return hasEmail;
    }

    public ProfileInfo setEmail(String email)
    {
        if(email != null)
        {
            hasEmail = true;
            this.email = email;
        }
        return this;
    }

    public String getPhone()
    {
        return phone;
    }

    public boolean hasPhone()
    {
        return hasPhone;
    }

    public ProfileInfo setPhone(String phone)
    {
        if(phone != null)
        {
            hasPhone = true;
            this.phone = phone;
        }
        return this;
    }

    @Override
    public void a(c output)
    {
        if(hasUserId())
        {
            // Both ints are written with output.b and sized by c.e, while the other four fields
            // use output.a and c.b overloads.
            output.b(1, getUserId());
        }
        if(hasAge())
        {
            output.b(2, getAge());
        }
        if(hasGender())
        {
            output.a(3, getGender());
        }
        if(hasEmail())
        {
            output.a(4, getEmail());
        }
        if(hasName())
        {
            // Name follows email because its field number is 5, which matches the tag 42 case in
            // mergeFrom.
            output.a(5, getName());
        }
        if(hasPhone())
        {
            output.a(6, getPhone());
        }
    }

    @Override
    public int g()
    {
        if(memoizedSize < 0)
        {
            // The first call fills the cache through h(), and later calls return the stored value.
            h();
        }
        return memoizedSize;
    }

    @Override
    public int h()
    {
        int size = 0;
        if(hasUserId())
        {
            // With only userId and name set, the total is c.e(1, userId) plus c.b(5, name); with
            // nothing set it is 0.
            size = 0 + c.e(1, getUserId());
        }
        if(hasAge())
        {
            size += c.e(2, getAge());
        }
        if(hasGender())
        {
            size += c.b(3, getGender());
        }
        if(hasEmail())
        {
            size += c.b(4, getEmail());
        }
        if(hasName())
        {
            size += c.b(5, getName());
        }
        if(hasPhone())
        {
            size += c.b(6, getPhone());
        }
        memoizedSize = size;
        return size;
    }

    public ProfileInfo mergeFrom(b input)
    {
        do
        {
            int tag;
            do
            {
                // Tags are the field number times eight plus a low code: 8 and 16 are fields 1 and
                // 2 with 0, and 26, 34, 42 and 50 are fields 3 to 6 with 2.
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

                case 8: // '\b'
                    setUserId(input.g());
                    break;

                case 16: // '\020'
                    setAge(input.g());
                    break;

                case 26: // '\032'
                    // gender is read with input.f(), the same call ClientRequest and ModeConfig
                    // use for their a-typed fields.
                    setGender(input.f());
                    break;

                case 34: // '"'
                    setEmail(input.e());
                    break;

                case 42: // '*'
                    setName(input.e());
                    break;

                case 50: // '2'
                    setPhone(input.e());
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
