/*
 * Holds an optional int id, a kind of type a, a repeated list of AttributeItem messages and an
 * optional label string, with has-flags for the single fields. a(c) writes them in field order 1
 * to 4, writing each list element as its own field-3 entry, and h() adds up the same pieces to
 * cache the size that g() returns. mergeFrom reverses this by looping over tags and parsing each
 * field-3 entry into a new AttributeItem. parseFrom starts that process from a byte array on a new
 * instance.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.a;
import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AttributeList extends f {
    private boolean hasId;
    private boolean hasKind;
    private boolean hasLabel;
    private int id;
    /**
     * Starts as the shared immutable empty list and is swapped for an ArrayList on the first
     * addItem; getItems() returns this same list object, so adding through it before any addItem
     * would hit the immutable empty list.
     */
    private List<AttributeItem> items;
    private a kind;
    private String label;
    // Cached serialized size; -1 until h() has computed it
    private int memoizedSize;

    public AttributeList() {
        this.id = 0;
        this.kind = a.a;
        this.items = Collections.emptyList();
        this.label = "";
        this.memoizedSize = -1;
    }

    public int getId() {
        return this.id;
    }

    public boolean hasId() {
        return this.hasId;
    }

    public AttributeList setId(int value) {
        this.hasId = true;
        this.id = value;
        return this;
    }

    public a getKind() {
        return this.kind;
    }

    public boolean hasKind() {
        return this.hasKind;
    }

    public AttributeList setKind(a value) {
        if (value != null) {
            this.hasKind = true;
            this.kind = value;
        }
        return this;
    }

    public List<AttributeItem> getItems() {
        return this.items;
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Null elements throw NullPointerException, unlike setKind and setLabel, which drop null
     * silently.
     */
    public AttributeList addItem(AttributeItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The initial list is the immutable empty list; replace it before the first add
        if (this.items.isEmpty()) {
            this.items = new ArrayList<>();
        }
        this.items.add(value);
        return this;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean hasLabel() {
        return this.hasLabel;
    }

    public AttributeList setLabel(String value) {
        if (value != null) {
            this.hasLabel = true;
            this.label = value;
        }
        return this;
    }

    @Override
    public void a(c output) {
        if (hasId()) {
            output.a(1, getId());
        }
        if (hasKind()) {
            output.a(2, getKind());
        }
        // The list has no has-flag: an empty list writes nothing, and three items write three
        // separate field-3 entries in insertion order.
        for (AttributeItem element : getItems()) {
            output.a(3, element);
        }
        if (hasLabel()) {
            output.a(4, getLabel());
        }
    }

    @Override
    public int g() {
        if (this.memoizedSize < 0) {
            h();
        }
        return this.memoizedSize;
    }

    @Override
    public int h() {
        int size = 0;
        if (hasId()) {
            size = 0 + c.d(1, getId());
        }
        if (hasKind()) {
            size += c.b(2, getKind());
        }
        for (AttributeItem element : getItems()) {
            size += c.b(3, element);
        }
        if (hasLabel()) {
            size += c.b(4, getLabel());
        }
        this.memoizedSize = size;
        return size;
    }

    public AttributeList mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setId(input.d());
                    break;
                case 18:
                    setKind(input.f());
                    break;
                // Tag 26 is field 3 with wire type 2; each entry becomes a fresh AttributeItem
                // filled by input.a(val) and appended, so entries accumulate and merging the same
                // bytes twice doubles the list.
                case 26:
                    AttributeItem val = new AttributeItem();
                    input.a(val);
                    addItem(val);
                    break;
                // Tag 34 is field 4, the label; unlike the list, a repeated label overwrites the
                // earlier one.
                case 34:
                    setLabel(input.e());
                    break;
                default:
                    // Unknown fields are skipped; stop when the base class cannot handle the tag
                    if (a(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static AttributeList parseFrom(byte[] data) {
        return (AttributeList) ((AttributeList) new AttributeList().b(data));
    }

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }
}
