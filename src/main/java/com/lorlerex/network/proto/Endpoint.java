/*
 * Holds one endpoint record: a name and three integer fields, each paired with a flag that records
 * whether it was explicitly set. Setters turn the flag on, and a() writes only flagged fields,
 * numbered 1 to 4. h() adds up those same fields in the same order and caches the total, and g()
 * returns the cache, computing it on first use. readFrom() fills the fields by matching tags until
 * it sees tag 0.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class Endpoint extends f {
    /**
     * Every has-flag starts false, so a fresh Endpoint writes nothing and h() returns 0 until a
     * setter runs.
     */
    private boolean nameSet;
    private String name;
    private boolean countSet;
    private int count;
    private boolean weightSet;
    private int weight;
    private boolean prioritySet;
    private int priority;
    private int serializedSize;

    public Endpoint() {
        super();
        this.name = "";
        this.count = 0;
        // Weight defaults to 100, so a fresh object's getWeight() returns 100 while hasWeight() is
        // false and a() leaves field 3 out.
        this.weight = 100;
        this.priority = 0;
        // -1 marks the size as not yet computed; g() checks the sign to decide whether to call
        // h().
        this.serializedSize = -1;
    }

    @Override
    public f b(final b input) {
        return this.readFrom(input);
    }

    public String getName() {
        return this.name;
    }

    public boolean hasName() {
        return this.nameSet;
    }

    public Endpoint setName(final String name) {
        // A null name is ignored, and the previous value and flag stay as they were.
        if (name != null) {
            this.nameSet = true;
            this.name = name;
        }
        return this;
    }

    public int getCount() {
        return this.count;
    }

    public boolean hasCount() {
        return this.countSet;
    }

    public Endpoint setCount(final int count) {
        this.countSet = true;
        this.count = count;
        return this;
    }

    public int getWeight() {
        return this.weight;
    }

    public boolean hasWeight() {
        return this.weightSet;
    }

    public Endpoint setWeight(final int weight) {
        this.weightSet = true;
        this.weight = weight;
        return this;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean hasPriority() {
        return this.prioritySet;
    }

    public Endpoint setPriority(final int priority) {
        this.prioritySet = true;
        this.priority = priority;
        return this;
    }

    @Override
    public void a(final c output) {
        if (this.hasName()) {
            output.a(1, this.getName());
        }
        if (this.hasCount()) {
            output.b(2, this.getCount());
        }
        if (this.hasWeight()) {
            output.b(3, this.getWeight());
        }
        if (this.hasPriority()) {
            output.b(4, this.getPriority());
        }
    }

    /**
     * Only h() refreshes the cached size; setters do not reset it, so a size computed before later
     * changes stays until h() runs again.
     */
    @Override
    public int g() {
        if (this.serializedSize < 0) {
            this.h();
        }
        return this.serializedSize;
    }

    @Override
    public int h() {
        // Must test the same flags in the same order as a() writes them, or the computed size will
        // disagree with the bytes written.
        int n = 0;
        if (this.hasName()) {
            n += c.b(1, this.getName());
        }
        if (this.hasCount()) {
            n += c.e(2, this.getCount());
        }
        if (this.hasWeight()) {
            n += c.e(3, this.getWeight());
        }
        if (this.hasPriority()) {
            n += c.e(4, this.getPriority());
        }
        this.serializedSize = n;
        return n;
    }

    public Endpoint readFrom(final b input) {
        while (true) {
            final int tag = input.a();
            switch (tag) {
                default: {
                    // unrecognized tags go to the base class; stop when it declines
                    if (this.a(input, tag)) {
                        continue;
                    }
                }
                case 0: {
                    return this;
                }
                // Each tag is the field number times 8 plus a wire type: 10 is field 1 with type 2
                // for the name, and 16, 24 and 32 are fields 2 to 4 with type 0.
                case 10: {
                    this.setName(input.e());
                    continue;
                }
                case 16: {
                    this.setCount(input.g());
                    continue;
                }
                case 24: {
                    this.setWeight(input.g());
                    continue;
                }
                case 32: {
                    this.setPriority(input.g());
                    continue;
                }
            }
        }
    }
}
