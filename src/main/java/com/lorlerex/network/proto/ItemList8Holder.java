/*
 * Wraps one optional nested ReportInfo in field 1, written only once set, sized by h into
 * cachedSize for g, and read back by mergeFrom from tag 10. parseFrom builds a holder straight
 * from a byte array.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * Report or block request (command 41); stored as is for resending.
 *
 * Fields: 1 report (ReportInfo).
 */
public final class ItemList8Holder extends f {
    private boolean hasReport;
    private ReportInfo report = null;

    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public ReportInfo getReport() {
        return report;
    }

    public boolean hasReport() {
        return hasReport;
    }

    /**
     * A null report throws NullPointerException instead of being ignored, leaving the previous
     * report in place.
     */
    public ItemList8Holder setReport(ReportInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasReport = true;
        this.report = value;
        return this;
    }

    @Override
    public void a(c output) {
        if (hasReport()) {
            output.a(1, getReport());
        }
    }

    @Override
    public int g() {
        if (cachedSize < 0) {
            h();
        }
        return cachedSize;
    }

    @Override
    public int h() {
        int size = 0;
        if (hasReport()) {
            size += c.b(1, getReport());
        }
        cachedSize = size;
        return size;
    }

    public ItemList8Holder mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Each tag 10 creates a new ReportInfo, so a later field-1 entry replaces the
                // earlier report rather than merging into it.
                case 10: {
                    ReportInfo value = new ReportInfo();
                    input.a(value);
                    setReport(value);
                    break;
                }
                default: {
                    if (!a(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Creates a fresh holder, hands data to the inherited b(byte[]) and casts what it returns back
     * to ItemList8Holder.
     */
    public static ItemList8Holder parseFrom(byte[] data) {
        return (ItemList8Holder) new ItemList8Holder().b(data);
    }
}
