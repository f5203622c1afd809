/*
 * Holds seven optional fields, each guarded by a has-flag: five ints (id, count, weight, level,
 * score), a label string, and a nested Payload2 message. a(c) writes the flagged fields in field
 * order 1 to 7, h() totals their sizes and stores the result for g(), and mergeFrom reads tagged
 * fields until tag 0 or an unhandled tag. All five ints share one encoding path: output.b to
 * write, c.e to size and input.g() to read.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class ResponseInfo extends f {
    private int count;
    private boolean hasCount;
    private boolean hasId;
    private boolean hasLabel;
    private boolean hasLevel;
    private boolean hasPayload;
    private boolean hasScore;
    private boolean hasWeight;
    private int id;
    private String label;
    private int level;
    /**
     * Stays null until setPayload runs, so getPayload() returns null when hasPayload() is false,
     * whereas the int and string getters return 0 or the empty string.
     */
    private Payload2 payload;
    private int score;
    private int weight;
    // Cached serialized size; -1 until h() has computed it
    private int memoizedSize;

    public ResponseInfo() {
        this.id = 0;
        this.count = 0;
        this.label = "";
        this.weight = 0;
        this.level = 0;
        this.score = 0;
        this.payload = null;
        this.memoizedSize = -1;
    }

    public int getId() {
        return this.id;
    }

    public boolean hasId() {
        return this.hasId;
    }

    public ResponseInfo setId(int value) {
        this.hasId = true;
        this.id = value;
        return this;
    }

    public int getCount() {
        return this.count;
    }

    public boolean hasCount() {
        return this.hasCount;
    }

    public ResponseInfo setCount(int value) {
        this.hasCount = true;
        this.count = value;
        return this;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean hasLabel() {
        return this.hasLabel;
    }

    /**
     * A null label is ignored, keeping both the old label and the old flag.
     */
    public ResponseInfo setLabel(String value) {
        if (value != null) {
            this.hasLabel = true;
            this.label = value;
        }
        return this;
    }

    public int getWeight() {
        return this.weight;
    }

    public boolean hasWeight() {
        return this.hasWeight;
    }

    public ResponseInfo setWeight(int value) {
        this.hasWeight = true;
        this.weight = value;
        return this;
    }

    public int getLevel() {
        return this.level;
    }

    public boolean hasLevel() {
        return this.hasLevel;
    }

    public ResponseInfo setLevel(int value) {
        this.hasLevel = true;
        this.level = value;
        return this;
    }

    public int getScore() {
        return this.score;
    }

    public boolean hasScore() {
        return this.hasScore;
    }

    public ResponseInfo setScore(int value) {
        this.hasScore = true;
        this.score = value;
        return this;
    }

    public boolean hasPayload() {
        return this.hasPayload;
    }

    public Payload2 getPayload() {
        return this.payload;
    }

    /**
     * A null payload throws NullPointerException, unlike setLabel, which silently drops null.
     */
    public ResponseInfo setPayload(Payload2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.hasPayload = true;
        this.payload = value;
        return this;
    }

    @Override
    public void a(c output) {
        if (hasId()) {
            output.b(1, getId());
        }
        if (hasCount()) {
            output.b(2, getCount());
        }
        if (hasLabel()) {
            output.a(3, getLabel());
        }
        if (hasWeight()) {
            output.b(4, getWeight());
        }
        if (hasLevel()) {
            output.b(5, getLevel());
        }
        if (hasScore()) {
            output.b(6, getScore());
        }
        // The payload is written last, as field 7, and only when set, so a response without a
        // payload carries no field-7 entry.
        if (hasPayload()) {
            output.a(7, getPayload());
        }
    }

    /**
     * Computed only on the first call; later calls return the stored size until h() recomputes it.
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
        if (hasId()) {
            size = 0 + c.e(1, getId());
        }
        if (hasCount()) {
            size += c.e(2, getCount());
        }
        if (hasLabel()) {
            size += c.b(3, getLabel());
        }
        if (hasWeight()) {
            size += c.e(4, getWeight());
        }
        if (hasLevel()) {
            size += c.e(5, getLevel());
        }
        if (hasScore()) {
            size += c.e(6, getScore());
        }
        if (hasPayload()) {
            // The nested payload is sized with c.b, matching output.a(7, payload) in a(c) and the
            // input.a(payload) read in mergeFrom.
            size += c.b(7, getPayload());
        }
        this.memoizedSize = size;
        return size;
    }

    public ResponseInfo mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setId(input.g());
                    break;
                case 16:
                    setCount(input.g());
                    break;
                // Tag 26 is 3 * 8 + 2, the label string; the int fields use wire type 0, for
                // example 32 = 4 * 8 for weight.
                case 26:
                    setLabel(input.e());
                    break;
                case 32:
                    setWeight(input.g());
                    break;
                case 40:
                    setLevel(input.g());
                    break;
                case 48:
                    setScore(input.g());
                    break;
                // Tag 58 is 7 * 8 + 2; a new Payload2 is filled by input.a(payload) and replaces
                // any earlier payload, so repeated field-7 entries are not merged.
                case 58:
                    Payload2 payload = new Payload2();
                    input.a(payload);
                    setPayload(payload);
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
