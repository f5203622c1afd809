/*
 * Envelope is a message with five optional fields (a Profile2, a SyncRequest, a Record, a String
 * name and an int code), each paired with a flag that records whether it was set. Setters fill a
 * field and its flag. a() writes only the flagged fields in ascending field-number order, and h()
 * sums their encoded sizes in the same order and caches the total for g(). mergeFrom() fills the
 * fields from wire tags, and the b(input) override routes parsing through it.
 */
package com.lorlerex.network.proto;

public final class Envelope extends com.libs.b.a.f {
    /**
     * The set flag, not the value, decides whether a field is written and counted, so a field set
     * explicitly to 0 or an empty string is still written.
     */
    private boolean codeSet;
    private int code;
    private boolean configSet;
    private Profile2 config;
    private boolean detailSet;
    private SyncRequest detail;
    private boolean metadataSet;
    private Record metadata;
    private boolean nameSet;
    private String name;
    /**
     * A negative value means the size is not yet computed, and -1 from the constructor makes the
     * first g() call run h().
     */
    private int cachedSize;

    public Envelope() {
        super();
        // Unset fields read back as an empty string, 0 or null while their has method stays false.
        this.name = "";
        this.code = 0;
        this.config = null;
        this.detail = null;
        this.metadata = null;
        this.cachedSize = -1;
        return;
    }

    @Override
    public com.libs.b.a.f b(com.libs.b.a.b input) {
        return this.mergeFrom(input);
    }

    public String getName() {
        return this.name;
    }

    public boolean hasName() {
        return this.nameSet;
    }

    /**
     * A null value is silently ignored and the name and flag keep their previous state, whereas
     * the message setters below throw on null.
     */
    public Envelope setName(String value) {
        if(value != null) {
            this.nameSet = true;
            this.name = value;
        }

        return this;
    }

    public int getCode() {
        return this.code;
    }

    public boolean hasCode() {
        return this.codeSet;
    }

    public Envelope setCode(int value) {
        this.codeSet = true;
        this.code = value;
        return this;
    }

    public boolean hasConfig() {
        return this.configSet;
    }

    public Profile2 getConfig() {
        return this.config;
    }

    /**
     * Null is rejected before the flag is touched, so configSet being true means config is
     * non-null.
     */
    public Envelope setConfig(Profile2 value) {
        if(value == null) {
            throw new NullPointerException();
        }

        this.configSet = true;
        this.config = value;
        return this;
    }

    public boolean hasDetail() {
        return this.detailSet;
    }

    public SyncRequest getDetail() {
        return this.detail;
    }

    public Envelope setDetail(SyncRequest value) {
        if(value == null) {
            throw new NullPointerException();
        }

        this.detailSet = true;
        this.detail = value;
        return this;
    }

    public boolean hasMetadata() {
        return this.metadataSet;
    }

    public Record getMetadata() {
        return this.metadata;
    }

    public Envelope setMetadata(Record value) {
        if(value == null) {
            throw new NullPointerException();
        }

        this.metadataSet = true;
        this.metadata = value;
        return this;
    }

    /**
     * The same flag checks and field order appear in h(), so any field added here must be added
     * there too, or the cached size will not match the bytes written.
     */
    @Override
    public void a(com.libs.b.a.c output) {
        if(this.hasConfig()) {
            output.a(1, this.getConfig());
        }

        if(this.hasDetail()) {
            output.a(3, this.getDetail());
        }

        if(this.hasName()) {
            output.a(5, this.getName());
        }

        if(this.hasCode()) {
            output.b(6, this.getCode());
        }

        if(this.hasMetadata()) {
            output.a(7, this.getMetadata());
        }

        return;
    }

    /**
     * h() runs only while the cache is negative; after that, later calls return the stored number
     * until h() runs again.
     */
    @Override
    public int g() {
        if(this.cachedSize < 0) {
            this.h();
        }

        return this.cachedSize;
    }

    @Override
    public int h() {
        // Example: with only name set, the total is just c.b(5, name). With nothing set, 0 is
        // cached, and since 0 is not negative g() will not recompute it.
        int size = 0;
        if(this.hasConfig()) {
            size = com.libs.b.a.c.b(1, this.getConfig()) + 0;
        }

        if(this.hasDetail()) {
            size += com.libs.b.a.c.b(3, this.getDetail());
        }

        if(this.hasName()) {
            size += com.libs.b.a.c.b(5, this.getName());
        }

        if(this.hasCode()) {
            size += com.libs.b.a.c.e(6, this.getCode());
        }

        if(this.hasMetadata()) {
            size += com.libs.b.a.c.b(7, this.getMetadata());
        }

        this.cachedSize = size;
        return size;
    }

    // Reads fields by wire tag until tag 0 or an unknown field that cannot be skipped.
    public Envelope mergeFrom(com.libs.b.a.b input) {
        // Each tag is field*8 + wire type: 10, 26, 42 and 58 are fields 1, 3, 5 and 7 with type 2,
        // and 48 is field 6 with type 0, the one scalar field, code.
        while(true) {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    // Each message tag builds a fresh object that replaces the previous one, so a
                    // repeated field 1 keeps only the last value and the two are not merged.
                    Profile2 config = new Profile2();
                    input.a(config);
                    this.setConfig(config);
                    break;
                }
                case 26: {
                    SyncRequest detail = new SyncRequest();
                    input.a(detail);
                    this.setDetail(detail);
                    break;
                }
                case 42: {
                    this.setName(input.e());
                    break;
                }
                case 48: {
                    this.setCode(input.g());
                    break;
                }
                case 58: {
                    Record metadata = new Record();
                    input.a(metadata);
                    this.setMetadata(metadata);
                    break;
                }
                // When the inherited a(input, tag) returns false, parsing stops here and the
                // fields read so far are kept.
                default: {
                    if(this.a(input, tag)) {
                        break;
                    }

                    return this;
                }
            }
        }
    }
}
