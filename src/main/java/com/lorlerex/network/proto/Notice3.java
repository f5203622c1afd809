/*
 * Models a message with title and body strings, a repeated list of Term sections, a long timestamp
 * and a nested Details owner. The scalar fields and owner carry has-flags. Sections have no flag
 * and count as present when the list is non-empty. mergeFrom sends tags 10, 18, 26, 32 and 42 to
 * fields 1 to 5 and builds a new Term or Details for each nested entry. a() and h() walk the same
 * fields in the same order, so the size in cachedSize agrees with what is emitted.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Notice3 extends f {
    private boolean hasTitle;
    private String title = "";

    private boolean hasBody;
    private String body = "";

    /**
     * Begins as the immutable empty list. addSections replaces it with an ArrayList on the first
     * add, so until then getSections returns a list that rejects additions.
     */
    private List<Term> sections = Collections.emptyList();

    private boolean hasTimestamp;
    private long timestamp = 0L;

    private boolean hasOwner;
    /**
     * Stays null until setOwner runs, so getOwner returns null while hasOwner is false.
     */
    private Details owner = null;

    private int cachedSize = -1;

    @Override
    public f b(b input){
        return mergeFrom(input);
    }

    public String getTitle(){
        return title;
    }

    public boolean hasTitle(){
        return hasTitle;
    }

    public Notice3 setTitle(String title){
        if (!(title == null)){
            hasTitle = true;
            this.title = title;
        }
        return this;
    }

    public String getBody(){
        return body;
    }

    public boolean hasBody(){
        return hasBody;
    }

    public Notice3 setBody(String body){
        if (!(body == null)){
            hasBody = true;
            this.body = body;
        }
        return this;
    }

    public List<Term> getSections(){
        return sections;
    }

    public Notice3 addSections(Term sections){
        if (sections == null)throw new NullPointerException();
        if (this.sections.isEmpty())this.sections = new ArrayList();
        this.sections.add(sections);
        return this;
    }

    public long getTimestamp(){
        return timestamp;
    }

    public boolean hasTimestamp(){
        return hasTimestamp;
    }

    public Notice3 setTimestamp(long timestamp){
        hasTimestamp = true;
        this.timestamp = timestamp;
        return this;
    }

    public boolean hasOwner(){
        return hasOwner;
    }

    public Details getOwner(){
        return owner;
    }

    /**
     * Unlike the string setters, which ignore null, a null owner throws NullPointerException and
     * leaves the flag unchanged.
     */
    public Notice3 setOwner(Details owner){
        if (owner == null)throw new NullPointerException();
        hasOwner = true;
        this.owner = owner;
        return this;
    }

    // Writes every set field to the output stream.
    @Override
    public void a(c output) {
        if (hasTitle()) output.a(1, getTitle());
        if (hasBody()) output.a(2, getBody());

        for (Term v : getSections()) output.a(3, v);

        if (hasTimestamp()) output.a(4, getTimestamp());
        if (hasOwner()) output.a(5, getOwner());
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

        if (hasTitle()) size += c.b(1, getTitle());
        if (hasBody()) size += c.b(2, getBody());

        for (Term v : getSections()) size += c.b(3, v);

        // The timestamp is a long, so Java picks the long overloads here and in a(). Changing its
        // type means changing both calls together.
        if (hasTimestamp()) size += c.b(4, getTimestamp());
        if (hasOwner()) size += c.b(5, getOwner());

        cachedSize = size;
        return cachedSize;
    }

    public Notice3 mergeFrom(com.libs.b.a.b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    setTitle(input.e());
                    break;
                }
                case 18: {
                    setBody(input.e());
                    break;
                }
                // 26 is field 3 times 8 plus 2. Each occurrence appends one new Term, so the
                // sections keep the order in which they arrive.
                case 26: {
                    Term value = new Term();
                    input.a(value);
                    addSections(value);
                    break;
                }
                case 32: {
                    setTimestamp(input.c());
                    break;
                }
                // A repeated tag 42 replaces the owner with a freshly built Details, so the last
                // occurrence wins and earlier ones are dropped.
                case 42: {
                    Details value = new Details();
                    input.a(value);
                    setOwner(value);
                    break;
                }
                default: {
                    if (!a(input, tag)) return this;
                    break;
                }
            }
        }
    }

    public static Notice3 parseFrom(byte[] data) {
        return (Notice3) new Notice3().b(data);
    }
}
