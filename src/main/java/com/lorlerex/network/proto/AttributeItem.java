/*
 * Holds two optional fields, an int amount and a category of type a, each paired with a flag that
 * records whether it was set. Setters turn the flag on, a(c) writes only flagged fields by field
 * number, and h() sums their sizes into memoizedSize for g() to reuse. mergeFrom reads tagged
 * values until tag 0 or a tag the inherited handler refuses.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.a;
import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class AttributeItem extends f {
    private int amount;
    private a category;
    private boolean hasAmount;
    private boolean hasCategory;
    // Cached serialized size; -1 until h() has computed it
    private int memoizedSize;

    public AttributeItem() {
        this.amount = 0;
        this.category = a.a;
        this.memoizedSize = -1;
    }

    public int getAmount() {
        return this.amount;
    }

    public boolean hasAmount() {
        return this.hasAmount;
    }

    public AttributeItem setAmount(int value) {
        this.hasAmount = true;
        this.amount = value;
        return this;
    }

    public a getCategory() {
        return this.category;
    }

    public boolean hasCategory() {
        return this.hasCategory;
    }

    /**
     * A null category is dropped rather than stored, so hasCategory() keeps its old value and the
     * default a.a stays in place.
     */
    public AttributeItem setCategory(a value) {
        if (value != null) {
            this.hasCategory = true;
            this.category = value;
        }
        return this;
    }

    @Override
    public void a(c output) {
        if (hasAmount()) {
            output.a(1, getAmount());
        }
        if (hasCategory()) {
            output.a(2, getCategory());
        }
    }

    /**
     * The size is computed only on the first call; later calls return the stored value until h()
     * runs again and replaces it.
     */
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
        if (hasAmount()) {
            // Amount is sized with c.d to match output.a(1, ...) in a(c) and input.d() in
            // mergeFrom; change all three together or the size will disagree with what is written.
            size = 0 + c.d(1, getAmount());
        }
        if (hasCategory()) {
            size += c.b(2, getCategory());
        }
        this.memoizedSize = size;
        return size;
    }

    public AttributeItem mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Each tag is the field number times eight plus a wire type: 8 is field 1 with
                // type 0, and 18 is field 2 with type 2.
                case 8:
                    setAmount(input.d());
                    break;
                case 18:
                    setCategory(input.f());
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

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }
}
