/*
 * Carries name and email strings and age and score ints, each with a has-flag that decides whether
 * the field is written or counted. Values come in through the setters or through mergeFrom, which
 * maps tags 10, 18, 24 and 32 to fields 1 to 4. a() writes the flagged fields in field order, and
 * h() adds their sizes into cachedSize, which g() reuses. No static parseFrom is declared here.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class Contact extends f {
    private boolean hasName;
    private String name = "";

    private boolean hasEmail;
    private String email = "";

    private boolean hasAge;
    private int age = 0;

    private boolean hasScore;
    private int score = 0;

    /**
     * Minus one marks "not computed". No setter clears it, so g() keeps returning the size stored
     * by the last h() call.
     */
    private int cachedSize = -1;

    @Override
    public f b(b input){
        return mergeFrom(input);
    }

    public String getName(){
        return name;
    }

    public boolean hasName(){
        return hasName;
    }

    /**
     * A null argument leaves both name and hasName unchanged. An empty string still sets the flag,
     * so a() will then emit the field.
     */
    public Contact setName(String name){
        if (!(name == null)){
            hasName = true;
            this.name = name;
        }
        return this;
    }

    /**
     * Setting the default value 0 still makes hasAge true, so the has-flags, not the values,
     * decide which fields are present.
     */
    public Contact setAge(int age){
        hasAge = true;
        this.age = age;
        return this;
    }

    public Contact setEmail(String email){
        if (!(email == null)){
            hasEmail = true;
            this.email = email;
        }
        return this;
    }

    public String getEmail(){
        return email;
    }

    public boolean hasEmail(){
        return hasEmail;
    }

    public int getAge(){
        return age;
    }

    public boolean hasAge(){
        return hasAge;
    }

    public Contact setScore(int score){
        hasScore = true;
        this.score = score;
        return this;
    }

    public int getScore(){
        return score;
    }

    public boolean hasScore(){
        return hasScore;
    }

    // Writes every set field to the output stream.
    @Override
    public void a(c output) {
        if (hasName()) output.a(1, getName());
        if (hasEmail()) output.a(2, getEmail());
        if (hasAge()) output.b(3, getAge());
        if (hasScore()) output.b(4, getScore());
    }

    // Returns the cached serialized size, computing it on first use.
    @Override
    public int g() {
        if (cachedSize < 0) h();
        return cachedSize;
    }

    // Computes and caches the serialized size.
    @Override
    public int h() {
        int size = 0;

        // Each line mirrors one in a(), with the same field number and condition, so the cached
        // size matches what a() emits. A new field needs a line in a(), here and in mergeFrom.
        if (hasName()) size += c.b(1, getName());
        if (hasEmail()) size += c.b(2, getEmail());
        if (hasAge()) size += c.e(3, getAge());
        if (hasScore()) size += c.e(4, getScore());

        cachedSize = size;
        return cachedSize;
    }

    public Contact mergeFrom(com.libs.b.a.b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // 10 is field 1 times 8 plus wire type 2, and 18, 24 and 32 follow the same rule
                // for fields 2, 3 and 4.
                case 10: {
                    setName(input.e());
                    break;
                }
                case 18: {
                    setEmail(input.e());
                    break;
                }
                case 24: {
                    setAge(input.g());
                    break;
                }
                case 32: {
                    setScore(input.g());
                    break;
                }
                default: {
                    if (!a(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
