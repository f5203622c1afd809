/*
 * Models a catalogue entry with five optional scalar fields and three repeated lists of Term,
 * fields 6, 7 and 8. Scalars use has-flags, while the lists start as the shared immutable empty
 * list and become ArrayLists on their first add. a(c) writes the scalars in field order and then
 * every list element as its own entry, h() sums the same entries into cachedSize, and mergeFrom
 * appends each embedded Term it reads to the list its tag selects.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Goods entry of the catalogue (ItemList2): product code, names, price and three keyed lists.
 *
 * Fields: 1 code (int32), 2 name, 3 displayText (string), 4 price (int32), 5 extra (string),
 * 6 items, 7 attr, 8 terms (repeated Term).
 */
public final class Query2 extends f {
    private boolean hasCode;
    private int code = 0;

    private boolean hasName;
    private String name = "";

    private boolean hasDisplayText;
    private String displayText = "";

    private boolean hasPrice;
    private int price = 0;

    private boolean hasExtra;
    private String extra = "";

    /**
     * The list has no has-flag: an empty list writes nothing, and each occurrence read appends, so
     * arrival order is the order kept.
     */
    private List<Term> items = Collections.emptyList();

    private List<Term> attrs = Collections.emptyList();

    private List<Term> terms = Collections.emptyList();

    /**
     * Stays -1 until h() runs; adding elements or setting fields does not clear it, so g() after a
     * change returns the older size.
     */
    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public int getCode() {
        return code;
    }

    public boolean hasCode() {
        return hasCode;
    }

    public Query2 setCode(int value) {
        hasCode = true;
        this.code = value;
        return this;
    }

    public String getName() {
        return name;
    }

    public boolean hasName() {
        return hasName;
    }

    /**
     * Null leaves name and hasName unchanged; setDisplayText and setExtra behave the same way.
     */
    public Query2 setName(String value) {
        if (value != null) {
            hasName = true;
            this.name = value;
        }
        return this;
    }

    public String getDisplayText() {
        return displayText;
    }

    public boolean hasDisplayText() {
        return hasDisplayText;
    }

    public Query2 setDisplayText(String value) {
        if (value != null) {
            hasDisplayText = true;
            this.displayText = value;
        }
        return this;
    }

    public int getPrice() {
        return price;
    }

    public boolean hasPrice() {
        return hasPrice;
    }

    public Query2 setPrice(int value) {
        hasPrice = true;
        this.price = value;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public boolean hasExtra() {
        return hasExtra;
    }

    public Query2 setExtra(String value) {
        if (value != null) {
            hasExtra = true;
            this.extra = value;
        }
        return this;
    }

    /**
     * Returns the live list, not a copy; before the first addItem it is Collections.emptyList(),
     * whose add throws UnsupportedOperationException, so add through addItem.
     */
    public List<Term> getItems() {
        return items;
    }

    /**
     * Null is rejected with NullPointerException rather than ignored as the string setters do.
     */
    public Query2 addItem(Term value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The shared empty list cannot grow, so the first add swaps in an ArrayList.
        if (items.isEmpty()) {
            items = new ArrayList<Term>();
        }
        items.add(value);
        return this;
    }

    public List<Term> getAttrList() {
        return attrs;
    }

    /**
     * getAttrList returns this same live list, so the empty-list caveat on getItems applies here
     * and to getTerms as well.
     */
    public Query2 addAttr(Term value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The shared empty list cannot grow, so the first add swaps in an ArrayList.
        if (attrs.isEmpty()) {
            attrs = new ArrayList<Term>();
        }
        attrs.add(value);
        return this;
    }

    public List<Term> getTerms() {
        return terms;
    }

    public Query2 addTerm(Term value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The shared empty list cannot grow, so the first add swaps in an ArrayList.
        if (terms.isEmpty()) {
            terms = new ArrayList<Term>();
        }
        terms.add(value);
        return this;
    }

    @Override
    public void a(c output) {
        if (hasCode()) {
            output.b(1, getCode());
        }
        if (hasName()) {
            output.a(2, getName());
        }
        if (hasDisplayText()) {
            output.a(3, getDisplayText());
        }
        if (hasPrice()) {
            output.b(4, getPrice());
        }
        if (hasExtra()) {
            output.a(5, getExtra());
        }
        // Each element becomes its own field 6 entry, so a list of 3 Terms produces 3 entries; the
        // items, attrs and terms loops follow the scalar fields and keep field order 6, 7, 8.
        for (Term element : getItems()) {
            output.a(6, element);
        }
        for (Term element : getAttrList()) {
            output.a(7, element);
        }
        for (Term element : getTerms()) {
            output.a(8, element);
        }
    }

    @Override
    public int g() {
        if (cachedSize < 0) {
            h();
        }
        return cachedSize;
    }

    /**
     * Adds c.b(n, element) once per list element, mirroring the loops in a(c), so 2 items and 1
     * term add three nested sizes to the scalar total.
     */
    @Override
    public int h() {
        int size = 0;
        if (hasCode()) {
            size += c.e(1, getCode());
        }
        if (hasName()) {
            size += c.b(2, getName());
        }
        if (hasDisplayText()) {
            size += c.b(3, getDisplayText());
        }
        if (hasPrice()) {
            size += c.e(4, getPrice());
        }
        if (hasExtra()) {
            size += c.b(5, getExtra());
        }
        for (Term element : getItems()) {
            size += c.b(6, element);
        }
        for (Term element : getAttrList()) {
            size += c.b(7, element);
        }
        for (Term element : getTerms()) {
            size += c.b(8, element);
        }
        cachedSize = size;
        return size;
    }

    public Query2 mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    setCode(input.g());
                    break;
                }
                case 18: {
                    setName(input.e());
                    break;
                }
                case 26: {
                    setDisplayText(input.e());
                    break;
                }
                case 32: {
                    setPrice(input.g());
                    break;
                }
                case 42: {
                    setExtra(input.e());
                    break;
                }
                // 50 is field 6 with wire type 2 (6 × 8 + 2); a fresh Term is filled by
                // input.a(value) and appended, and 58 and 66 do the same for fields 7 and 8.
                case 50: {
                    Term value = new Term();
                    input.a(value);
                    addItem(value);
                    break;
                }
                case 58: {
                    Term value = new Term();
                    input.a(value);
                    addAttr(value);
                    break;
                }
                case 66: {
                    Term value = new Term();
                    input.a(value);
                    addTerm(value);
                    break;
                }
                // Unknown tags are handed to the inherited a(input, tag); false ends the merge and
                // returns the partly filled entry.
                default: {
                    if (!a(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
