/*
 * Carries an int kind, the strings name and label, a nested Record detail and an int count, under
 * field numbers 1, 2, 3, 5 and 6. Number 4 is unused, so its tags fall to the default branch. Each
 * field has a has-flag: a() writes the flagged ones, and h() adds their sizes into cachedSize for
 * g(). mergeFrom maps tags 8, 18, 26, 42 and 48 back to the setters.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class Summary extends f {
    private boolean hasKind;
    private int kind = 0;

    private boolean hasName;
    private String name = "";

    private boolean hasLabel;
    private String label = "";

    private boolean hasDetail;
    /**
     * Null until setDetail runs, so getDetail returns null while hasDetail is false.
     */
    private Record detail = null;

    private boolean hasCount;
    private int count = 0;

    private int cachedSize = -1;

    @Override
    public f b(b input){
        return mergeFrom(input);
    }

    public int getKind(){
        return kind;
    }

    public boolean hasKind(){
        return hasKind;
    }

    public Summary setKind(int kind){
        hasKind = true;
        this.kind = kind;
        return this;
    }

    public String getName(){
        return name;
    }

    public boolean hasName(){
        return hasName;
    }

    public Summary setName(String name){
        if (!(name == null)){
            hasName = true;
            this.name = name;
        }
        return this;
    }

    public String getLabel(){
        return label;
    }

    public boolean hasLabel(){
        return hasLabel;
    }

    public Summary setLabel(String label){
        if (!(label == null)){
            hasLabel = true;
            this.label = label;
        }
        return this;
    }

    public boolean hasDetail(){
        return hasDetail;
    }

    public Record getDetail(){
        return detail;
    }

    /**
     * A null detail throws NullPointerException, whereas the string setters ignore null.
     */
    public Summary setDetail(Record detail){
        if (detail == null)throw new NullPointerException();
        hasDetail = true;
        this.detail = detail;
        return this;
    }

    public int getCount(){
        return count;
    }

    public boolean hasCount(){
        return hasCount;
    }

    public Summary setCount(int count){
        hasCount = true;
        this.count = count;
        return this;
    }

    // Writes every set field to the output stream.
    @Override
    public void a(c output) {
        if (hasKind()) output.b(1, getKind());
        if (hasName()) output.a(2, getName());
        if (hasLabel()) output.a(3, getLabel());
        if (hasDetail()) output.a(5, getDetail());
        // Count is written with a different call from kind, though both are int fields. Its size
        // in h() uses c.d rather than c.e, and mergeFrom reads it with input.d rather than
        // input.g, so these three calls must change together.
        if (hasCount()) output.a(6, getCount());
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

        if (hasKind()) size += c.e(1, getKind());
        if (hasName()) size += c.b(2, getName());
        if (hasLabel()) size += c.b(3, getLabel());
        if (hasDetail()) size += c.b(5, getDetail());
        if (hasCount()) size += c.d(6, getCount());

        cachedSize = size;
        return cachedSize;
    }

    public Summary mergeFrom(com.libs.b.a.b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    setKind(input.g());
                    break;
                }
                case 18: {
                    setName(input.e());
                    break;
                }
                case 26: {
                    setLabel(input.e());
                    break;
                }
                // A repeated tag 42 builds a new Record and replaces the earlier detail, so the
                // last occurrence wins.
                case 42: {
                    Record value = new Record();
                    input.a(value);
                    setDetail(value);
                    break;
                }
                // 48 is field 6 times 8 plus wire type 0.
                case 48: {
                    setCount(input.d());
                    break;
                }
                // Unknown tags, such as those for field 4, go to the inherited a(input, tag).
                // Parsing stops and returns this when it yields false.
                default: {
                    if (!a(input, tag)) return this;
                    break;
                }
            }
        }
    }
}
