/*
 * Carries a large request record: a name, many optional int fields, several values of type
 * com.libs.b.a.a, one nested Notice2 and a repeated list of Endpoint entries, with each single
 * field guarded by a set-flag. a() writes flagged fields in field order 1 to 18, skipping 10, and
 * writes every endpoint as field 14 between rank and status. h() walks the same sequence to total
 * and cache the size that g() returns. readFrom() maps each tag back to its setter, and
 * parseFrom() starts decoding from a byte array.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Request2 extends f {
    /**
     * Each value field has a boolean partner that its setter turns on and that a() and h() test,
     * because the value alone cannot tell an explicit 0 from unset.
     */
    private boolean codeSet;
    private int code;
    private boolean infoSet;
    private Notice2 info;
    private boolean levelSet;
    private com.libs.b.a.a level;
    private boolean nameSet;
    private String name;
    private boolean countSet;
    private int count;
    private boolean sizeSet;
    private int size;
    private boolean modeSet;
    private com.libs.b.a.a mode;
    private boolean kindSet;
    private com.libs.b.a.a kind;
    private boolean offsetSet;
    private int offset;
    private boolean limitSet;
    private int limit;
    private boolean retriesSet;
    private int retries;
    private boolean timeoutSet;
    private int timeout;
    private boolean portSet;
    private int port;
    private boolean weightSet;
    private int weight;
    private boolean rankSet;
    private int rank;
    private List<Endpoint> endpoints;
    private boolean statusSet;
    private com.libs.b.a.a status;
    private int serializedSize;

    public Request2() {
        super();
        // These defaults only decide what getters return before a set; every flag starts false, so
        // a fresh Request2 writes nothing and h() gives 0.
        this.name = "";
        this.count = 0;
        this.size = 0;
        this.mode = com.libs.b.a.a.a;
        this.kind = com.libs.b.a.a.a;
        this.offset = 0;
        this.limit = 0;
        this.retries = 0;
        this.timeout = 0;
        this.port = 0;
        this.weight = 0;
        this.rank = 0;
        this.endpoints = Collections.emptyList();
        this.status = com.libs.b.a.a.a;
        this.code = 0;
        // info stays null until setInfo, which rejects null, so a true hasInfo() means a non-null
        // Notice2.
        this.info = null;
        this.level = com.libs.b.a.a.a;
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

    public Request2 setName(final String name) {
        // A null name leaves both the value and the flag unchanged, so setName(null) on a fresh
        // object keeps hasName() false.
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

    public Request2 setCount(final int count) {
        this.countSet = true;
        this.count = count;
        return this;
    }

    public int getSize() {
        return this.size;
    }

    public boolean hasSize() {
        return this.sizeSet;
    }

    public Request2 setSize(final int size) {
        this.sizeSet = true;
        this.size = size;
        return this;
    }

    public com.libs.b.a.a getMode() {
        return this.mode;
    }

    public boolean hasMode() {
        return this.modeSet;
    }

    public Request2 setMode(final com.libs.b.a.a mode) {
        // The com.libs.b.a.a setters all skip null in the same way; among this class's setters,
        // only setInfo and addEndpoints throw on null.
        if (mode != null) {
            this.modeSet = true;
            this.mode = mode;
        }
        return this;
    }

    public com.libs.b.a.a getKind() {
        return this.kind;
    }

    public boolean hasKind() {
        return this.kindSet;
    }

    public Request2 setKind(final com.libs.b.a.a kind) {
        if (kind != null) {
            this.kindSet = true;
            this.kind = kind;
        }
        return this;
    }

    public int getOffset() {
        return this.offset;
    }

    public boolean hasOffset() {
        return this.offsetSet;
    }

    public Request2 setOffset(final int offset) {
        this.offsetSet = true;
        this.offset = offset;
        return this;
    }

    public int getLimit() {
        return this.limit;
    }

    public boolean hasLimit() {
        return this.limitSet;
    }

    public Request2 setLimit(final int limit) {
        this.limitSet = true;
        this.limit = limit;
        return this;
    }

    public int getRetries() {
        return this.retries;
    }

    public boolean hasRetries() {
        return this.retriesSet;
    }

    public Request2 setRetries(final int retries) {
        this.retriesSet = true;
        this.retries = retries;
        return this;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public boolean hasTimeout() {
        return this.timeoutSet;
    }

    public Request2 setTimeout(final int timeout) {
        this.timeoutSet = true;
        this.timeout = timeout;
        return this;
    }

    public int getPort() {
        return this.port;
    }

    public boolean hasPort() {
        return this.portSet;
    }

    public Request2 setPort(final int port) {
        this.portSet = true;
        this.port = port;
        return this;
    }

    public int getWeight() {
        return this.weight;
    }

    public boolean hasWeight() {
        return this.weightSet;
    }

    public Request2 setWeight(final int weight) {
        this.weightSet = true;
        this.weight = weight;
        return this;
    }

    public int getRank() {
        return this.rank;
    }

    public boolean hasRank() {
        return this.rankSet;
    }

    public Request2 setRank(final int rank) {
        this.rankSet = true;
        this.rank = rank;
        return this;
    }

    /**
     * Returns the live list: the immutable empty list before the first addEndpoints, and the
     * ArrayList being appended to after it.
     */
    public List<Endpoint> getEndpointsList() {
        return this.endpoints;
    }

    public Request2 addEndpoints(final Endpoint endpoint) {
        if (endpoint == null) {
            throw new NullPointerException();
        }
        // The empty-list check swaps out the shared immutable list before the first add; without
        // it, add() would throw UnsupportedOperationException.
        if (this.endpoints.isEmpty()) {
            this.endpoints = new ArrayList<>();
        }
        this.endpoints.add(endpoint);
        return this;
    }

    public com.libs.b.a.a getStatus() {
        return this.status;
    }

    public boolean hasStatus() {
        return this.statusSet;
    }

    public Request2 setStatus(final com.libs.b.a.a status) {
        if (status != null) {
            this.statusSet = true;
            this.status = status;
        }
        return this;
    }

    public int getCode() {
        return this.code;
    }

    public boolean hasCode() {
        return this.codeSet;
    }

    public Request2 setCode(final int code) {
        this.codeSet = true;
        this.code = code;
        return this;
    }

    public boolean hasInfo() {
        return this.infoSet;
    }

    public Notice2 getInfo() {
        return this.info;
    }

    public Request2 setInfo(final Notice2 info) {
        if (info == null) {
            throw new NullPointerException();
        }
        this.infoSet = true;
        this.info = info;
        return this;
    }

    public com.libs.b.a.a getLevel() {
        return this.level;
    }

    public boolean hasLevel() {
        return this.levelSet;
    }

    public Request2 setLevel(final com.libs.b.a.a level) {
        if (level != null) {
            this.levelSet = true;
            this.level = level;
        }
        return this;
    }

    /**
     * Field 10 has no entry, so writing jumps from timeout (9) to port (11); readFrom has no case
     * for field 10 either and hands such tags to the base class.
     */
    @Override
    public void a(final c output) {
        if (this.hasName()) {
            output.a(1, this.getName());
        }
        if (this.hasCount()) {
            output.b(2, this.getCount());
        }
        if (this.hasSize()) {
            output.b(3, this.getSize());
        }
        if (this.hasMode()) {
            output.a(4, this.getMode());
        }
        if (this.hasKind()) {
            output.a(5, this.getKind());
        }
        if (this.hasOffset()) {
            output.b(6, this.getOffset());
        }
        if (this.hasLimit()) {
            output.b(7, this.getLimit());
        }
        if (this.hasRetries()) {
            output.b(8, this.getRetries());
        }
        if (this.hasTimeout()) {
            output.b(9, this.getTimeout());
        }
        if (this.hasPort()) {
            // readFrom expects these field numbers multiplied by 8, so renumbering one side alone
            // breaks reading back what was written.
            output.b(11, this.getPort());
        }
        if (this.hasWeight()) {
            output.b(12, this.getWeight());
        }
        if (this.hasRank()) {
            output.b(13, this.getRank());
        }
        // Endpoints go out in list order as repeated field 14, after rank and before status, the
        // same position h() uses.
        for (final Endpoint endpoint : this.getEndpointsList()) {
            output.a(14, endpoint);
        }
        if (this.hasStatus()) {
            output.a(15, this.getStatus());
        }
        if (this.hasCode()) {
            output.b(16, this.getCode());
        }
        if (this.hasInfo()) {
            output.a(17, this.getInfo());
        }
        if (this.hasLevel()) {
            output.a(18, this.getLevel());
        }
    }

    /**
     * Returns the size from the last h() call and computes it once if it is still -1; later setter
     * calls do not reset it.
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
        // The order and flag checks must stay identical to a(); for example, a Request2 with only
        // port 8080 set counts just the field-11 term.
        int n = 0;
        if (this.hasName()) {
            n += c.b(1, this.getName());
        }
        if (this.hasCount()) {
            n += c.e(2, this.getCount());
        }
        if (this.hasSize()) {
            n += c.e(3, this.getSize());
        }
        if (this.hasMode()) {
            n += c.b(4, this.getMode());
        }
        if (this.hasKind()) {
            n += c.b(5, this.getKind());
        }
        if (this.hasOffset()) {
            n += c.e(6, this.getOffset());
        }
        if (this.hasLimit()) {
            n += c.e(7, this.getLimit());
        }
        if (this.hasRetries()) {
            n += c.e(8, this.getRetries());
        }
        if (this.hasTimeout()) {
            n += c.e(9, this.getTimeout());
        }
        if (this.hasPort()) {
            n += c.e(11, this.getPort());
        }
        if (this.hasWeight()) {
            n += c.e(12, this.getWeight());
        }
        if (this.hasRank()) {
            n += c.e(13, this.getRank());
        }
        for (final Endpoint endpoint : this.getEndpointsList()) {
            n += c.b(14, endpoint);
        }
        if (this.hasStatus()) {
            n += c.b(15, this.getStatus());
        }
        if (this.hasCode()) {
            n += c.e(16, this.getCode());
        }
        if (this.hasInfo()) {
            n += c.b(17, this.getInfo());
        }
        if (this.hasLevel()) {
            n += c.b(18, this.getLevel());
        }
        this.serializedSize = n;
        return n;
    }

    /**
     * Reads one tag at a time, calls the matching setter or adder and continues; only tag 0, or an
     * unknown tag the base class declines, ends the loop and returns this same object.
     */
    public Request2 readFrom(final b input) {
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
                // 10 is field 1 with wire type 2 for the name string; integer fields such as 16
                // (2*8+0) and 24 (3*8+0) use wire type 0.
                case 10: {
                    this.setName(input.e());
                    continue;
                }
                case 16: {
                    this.setCount(input.g());
                    continue;
                }
                case 24: {
                    this.setSize(input.g());
                    continue;
                }
                // 34 (4*8+2) and 42 (5*8+2) feed mode and kind through the same input call used
                // for status and level.
                case 34: {
                    this.setMode(input.f());
                    continue;
                }
                case 42: {
                    this.setKind(input.f());
                    continue;
                }
                case 48: {
                    this.setOffset(input.g());
                    continue;
                }
                case 56: {
                    this.setLimit(input.g());
                    continue;
                }
                case 64: {
                    this.setRetries(input.g());
                    continue;
                }
                case 72: {
                    this.setTimeout(input.g());
                    continue;
                }
                // 88 is field 11 (11*8+0); the step up from 72 skips field 10, so a tag of 80 or
                // 82 falls to the default branch.
                case 88: {
                    this.setPort(input.g());
                    continue;
                }
                case 96: {
                    this.setWeight(input.g());
                    continue;
                }
                case 104: {
                    this.setRank(input.g());
                    continue;
                }
                // 114 is field 14 with wire type 2 (14*8+2); each entry builds a new Endpoint and
                // appends it, so repeated entries accumulate in order.
                case 114: {
                    final Endpoint endpoint = new Endpoint();
                    input.a(endpoint);
                    this.addEndpoints(endpoint);
                    continue;
                }
                case 122: {
                    this.setStatus(input.f());
                    continue;
                }
                // 128 is field 16 with wire type 0 (16*8+0) and the first tag above 127; 138 and
                // 146 below are fields 17 and 18 with wire type 2.
                case 128: {
                    this.setCode(input.g());
                    continue;
                }
                case 138: {
                    // Each occurrence fills a new Notice2, which replaces any earlier info rather
                    // than merging with it.
                    final Notice2 info = new Notice2();
                    input.a(info);
                    this.setInfo(info);
                    continue;
                }
                case 146: {
                    this.setLevel(input.f());
                    continue;
                }
            }
        }
    }

    /**
     * Starts from a fresh Request2, passes the bytes to the base class's b(byte[]) and casts the
     * result back.
     */
    public static Request2 parseFrom(final byte[] data) {
        return (Request2)new Request2().b(data);
    }
}
