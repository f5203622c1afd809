/*
 * Holds up to twenty-six optional int, long and string values, each paired with a has-flag that
 * only its setter raises, and maps them to numbered fields through the methods inherited from
 * com.libs.b.a.f. The a method passes each flagged value with its field number to the given
 * com.libs.b.a.c. The h method adds up what static members of com.libs.b.a.c return for the same
 * fields and caches the total for g. The readFrom method loops over int tags from its argument and
 * routes each one to a setter. All three must agree on field numbers and on which coding members
 * each field uses.
 */
package com.lorlerex.network.proto;

/**
 * Every field follows one shape: a private flag starting false, a value with a default, a getter,
 * a flag getter, and a setter that raises the flag and returns this so calls chain, e.g. new
 * Attachment().setId(3).setWidth(640).
 */
public final class Attachment extends com.libs.b.a.f {
    public Attachment() {
    }

    /**
     * Delegates to readFrom, so input reaching this instance through the inherited path fills this
     * same object and returns it rather than a new one.
     */
    @Override
    public com.libs.b.a.f b(com.libs.b.a.b paramByteStringCodedInputStream) {
        return readFrom(paramByteStringCodedInputStream);
    }

    /**
     * The flag, not the value, decides whether field 1 is passed on by a: setId(0) still raises
     * hasId and sends a zero, while an id never set stays at 0 and is skipped.
     */
    private boolean hasId = false;
    private int id_ = 0;

    public int getId() {
        return this.id_;
    }

    public boolean hasId() {
        return this.hasId;
    }

    public Attachment setId(int paramInt) {
        this.hasId = true;
        this.id_ = paramInt;
        return this;
    }

    /**
     * Field 2, a long; its readFrom case is 16 = 2×8+0, the same type code as the int fields.
     */
    private boolean hasTimestamp = false;
    private long timestamp_ = 0L;

    public long getTimestamp() {
        return this.timestamp_;
    }

    public boolean hasTimestamp() {
        return this.hasTimestamp;
    }

    public Attachment setTimestamp(long paramLong) {
        this.hasTimestamp = true;
        this.timestamp_ = paramLong;
        return this;
    }

    /**
     * Field 3; read under tag 24 = 3×8+0.
     */
    private boolean hasPriority = false;
    private int priority_ = 0;

    public int getPriority() {
        return this.priority_;
    }

    public boolean hasPriority() {
        return this.hasPriority;
    }

    public Attachment setPriority(int paramInt) {
        this.hasPriority = true;
        this.priority_ = paramInt;
        return this;
    }

    /**
     * Field 4; read under tag 32.
     */
    private boolean hasSize = false;
    private int size_ = 0;

    public int getSize() {
        return this.size_;
    }

    public boolean hasSize() {
        return this.hasSize;
    }

    public Attachment setSize(int paramInt) {
        this.hasSize = true;
        this.size_ = paramInt;
        return this;
    }

    /**
     * Field 5; read under tag 40.
     */
    private boolean hasWidth = false;
    private int width_ = 0;

    public int getWidth() {
        return this.width_;
    }

    public boolean hasWidth() {
        return this.hasWidth;
    }

    public Attachment setWidth(int paramInt) {
        this.hasWidth = true;
        this.width_ = paramInt;
        return this;
    }

    /**
     * Field 6 is the one int field here handled by a, d and d in the three coding methods instead
     * of b, e and g; changing its coding means changing all three together.
     */
    private boolean hasHeight = false;
    private int height_ = 0;

    public int getHeight() {
        return this.height_;
    }

    public boolean hasHeight() {
        return this.hasHeight;
    }

    public Attachment setHeight(int paramInt) {
        this.hasHeight = true;
        this.height_ = paramInt;
        return this;
    }

    /**
     * Field 7. Strings default to the empty string, so getName never returns null even when no
     * name was set.
     */
    private boolean hasName = false;
    private String name_ = "";

    public String getName() {
        return this.name_;
    }

    public boolean hasName() {
        return this.hasName;
    }

    /**
     * A null argument is ignored: the flag and the earlier value stay as they were. The
     * nested-message setters in this package throw NullPointerException instead.
     */
    public Attachment setName(String paramString) {
        if (paramString != null) {
            this.hasName = true;
            this.name_ = paramString;
        }
        return this;
    }

    /**
     * Field 8; read under tag 64.
     */
    private boolean hasPage = false;
    private int page_ = 0;

    public int getPage() {
        return this.page_;
    }

    public boolean hasPage() {
        return this.hasPage;
    }

    public Attachment setPage(int paramInt) {
        this.hasPage = true;
        this.page_ = paramInt;
        return this;
    }

    /**
     * Field 9; read under tag 72.
     */
    private boolean hasOffset = false;
    private int offset_ = 0;

    public int getOffset() {
        return this.offset_;
    }

    public boolean hasOffset() {
        return this.hasOffset;
    }

    public Attachment setOffset(int paramInt) {
        this.hasOffset = true;
        this.offset_ = paramInt;
        return this;
    }

    /**
     * Field 10; read under tag 80.
     */
    private boolean hasCount = false;
    private int count_ = 0;

    public int getCount() {
        return this.count_;
    }

    public boolean hasCount() {
        return this.hasCount;
    }

    public Attachment setCount(int paramInt) {
        this.hasCount = true;
        this.count_ = paramInt;
        return this;
    }

    /**
     * Field 11, a long; read under tag 88 = 11×8+0.
     */
    private boolean hasPosition = false;
    private long position_ = 0L;

    public long getPosition() {
        return this.position_;
    }

    public boolean hasPosition() {
        return this.hasPosition;
    }

    public Attachment setPosition(long paramLong) {
        this.hasPosition = true;
        this.position_ = paramLong;
        return this;
    }

    /**
     * Field 14, read under tag 114 = 14×8+2; the string fields use type code 2 rather than 0.
     */
    private boolean hasTitle = false;
    private String title_ = "";

    public String getTitle() {
        return this.title_;
    }

    public boolean hasTitle() {
        return this.hasTitle;
    }

    /**
     * Null is ignored here, as in setName.
     */
    public Attachment setTitle(String paramString) {
        if (paramString != null) {
            this.hasTitle = true;
            this.title_ = paramString;
        }
        return this;
    }

    /**
     * Field 15, read under tag 122 = 15×8+2; null is ignored by its setter as well.
     */
    private boolean hasSubtitle = false;
    private String subtitle_ = "";

    public String getSubtitle() {
        return this.subtitle_;
    }

    public boolean hasSubtitle() {
        return this.hasSubtitle;
    }

    public Attachment setSubtitle(String paramString) {
        if (paramString != null) {
            this.hasSubtitle = true;
            this.subtitle_ = paramString;
        }
        return this;
    }

    /**
     * Rank is declared after title and subtitle but carries field 16, after scale (12) and index
     * (13). The a, h and readFrom methods follow field-number order, not declaration order.
     */
    private boolean hasRank = false;
    private int rank_ = 0;

    public int getRank() {
        return this.rank_;
    }

    public boolean hasRank() {
        return this.hasRank;
    }

    public Attachment setRank(int paramInt) {
        this.hasRank = true;
        this.rank_ = paramInt;
        return this;
    }

    /**
     * Field 12; read under tag 96.
     */
    private boolean hasScale = false;
    private int scale_ = 0;

    public int getScale() {
        return this.scale_;
    }

    public boolean hasScale() {
        return this.hasScale;
    }

    public Attachment setScale(int paramInt) {
        this.hasScale = true;
        this.scale_ = paramInt;
        return this;
    }

    /**
     * Field 13; read under tag 104.
     */
    private boolean hasIndex = false;
    private int index_ = 0;

    public int getIndex() {
        return this.index_;
    }

    public boolean hasIndex() {
        return this.hasIndex;
    }

    public Attachment setIndex(int paramInt) {
        this.hasIndex = true;
        this.index_ = paramInt;
        return this;
    }

    /**
     * Field 17; read under tag 136.
     */
    private boolean hasTotal = false;
    private int total_ = 0;

    public int getTotal() {
        return this.total_;
    }

    public boolean hasTotal() {
        return this.hasTotal;
    }

    public Attachment setTotal(int paramInt) {
        this.hasTotal = true;
        this.total_ = paramInt;
        return this;
    }

    /**
     * Field 18; read under tag 144.
     */
    private boolean hasQuality = false;
    private int quality_ = 0;

    public int getQuality() {
        return this.quality_;
    }

    public boolean hasQuality() {
        return this.hasQuality;
    }

    public Attachment setQuality(int paramInt) {
        this.hasQuality = true;
        this.quality_ = paramInt;
        return this;
    }

    /**
     * Field 19; read under tag 152.
     */
    private boolean hasDepth = false;
    private int depth_ = 0;

    public int getDepth() {
        return this.depth_;
    }

    public boolean hasDepth() {
        return this.hasDepth;
    }

    public Attachment setDepth(int paramInt) {
        this.hasDepth = true;
        this.depth_ = paramInt;
        return this;
    }

    /**
     * Field 20; read under tag 160.
     */
    private boolean hasFlags = false;
    private int flags_ = 0;

    public int getFlags() {
        return this.flags_;
    }

    public boolean hasFlags() {
        return this.hasFlags;
    }

    public Attachment setFlags(int paramInt) {
        this.hasFlags = true;
        this.flags_ = paramInt;
        return this;
    }

    private boolean hasVersion = false;
    /**
     * The only field with a non-zero default. getVersion returns 1 before any set, but hasVersion
     * stays false, so a skips field 21 until setVersion is called. Even setVersion(1) makes it go
     * out.
     */
    private int version_ = 1;

    public int getVersion() {
        return this.version_;
    }

    public boolean hasVersion() {
        return this.hasVersion;
    }

    public Attachment setVersion(int paramInt) {
        this.hasVersion = true;
        this.version_ = paramInt;
        return this;
    }

    private boolean hasDuration = false;
    /**
     * Field 22, a long; read under tag 176 = 22×8+0.
     */
    private long duration_ = 0L;

    public long getDuration() {
        return this.duration_;
    }

    public boolean hasDuration() {
        return this.hasDuration;
    }

    public Attachment setDuration(long paramLong) {
        this.hasDuration = true;
        this.duration_ = paramLong;
        return this;
    }

    /**
     * Field 23; read under tag 184.
     */
    private boolean hasChannel = false;
    private int channel_ = 0;

    public int getChannel() {
        return this.channel_;
    }

    public boolean hasChannel() {
        return this.hasChannel;
    }

    public Attachment setChannel(int paramInt) {
        this.hasChannel = true;
        this.channel_ = paramInt;
        return this;
    }

    /**
     * Field 24; read under tag 192.
     */
    private boolean hasFrame = false;
    private int frame_ = 0;

    public int getFrame() {
        return this.frame_;
    }

    public boolean hasFrame() {
        return this.hasFrame;
    }

    public Attachment setFrame(int paramInt) {
        this.hasFrame = true;
        this.frame_ = paramInt;
        return this;
    }

    /**
     * Field 25; read under tag 200.
     */
    private boolean hasBitrate = false;
    private int bitrate_ = 0;

    public int getBitrate() {
        return this.bitrate_;
    }

    public boolean hasBitrate() {
        return this.hasBitrate;
    }

    public Attachment setBitrate(int paramInt) {
        this.hasBitrate = true;
        this.bitrate_ = paramInt;
        return this;
    }

    private boolean hasCreated = false;
    /**
     * Field 26, the highest number here; read under tag 208 = 26×8+0.
     */
    private long created_ = 0L;

    public long getCreated() {
        return this.created_;
    }

    public boolean hasCreated() {
        return this.hasCreated;
    }

    public Attachment setCreated(long paramLong) {
        this.hasCreated = true;
        this.created_ = paramLong;
        return this;
    }

    /**
     * Goes through fields 1 to 26 in ascending number order. Ints use b(n, value) except height,
     * which uses a(6, value). Longs and strings use overloads of a(n, value). An Attachment with
     * no setter called makes no call on the argument.
     */
    @Override
    public void a(com.libs.b.a.c paramByteStringCodedOutputStream) {
        if (hasId()) {
            paramByteStringCodedOutputStream.b(1, getId());
        }
        if (hasTimestamp()) {
            paramByteStringCodedOutputStream.a(2, getTimestamp());
        }
        if (hasPriority()) {
            paramByteStringCodedOutputStream.b(3, getPriority());
        }
        if (hasSize()) {
            paramByteStringCodedOutputStream.b(4, getSize());
        }
        if (hasWidth()) {
            paramByteStringCodedOutputStream.b(5, getWidth());
        }
        if (hasHeight()) {
            paramByteStringCodedOutputStream.a(6, getHeight());
        }
        if (hasName()) {
            paramByteStringCodedOutputStream.a(7, getName());
        }
        if (hasPage()) {
            paramByteStringCodedOutputStream.b(8, getPage());
        }
        if (hasOffset()) {
            paramByteStringCodedOutputStream.b(9, getOffset());
        }
        if (hasCount()) {
            paramByteStringCodedOutputStream.b(10, getCount());
        }
        if (hasPosition()) {
            paramByteStringCodedOutputStream.a(11, getPosition());
        }
        if (hasScale()) {
            paramByteStringCodedOutputStream.b(12, getScale());
        }
        if (hasIndex()) {
            paramByteStringCodedOutputStream.b(13, getIndex());
        }
        if (hasTitle()) {
            paramByteStringCodedOutputStream.a(14, getTitle());
        }
        if (hasSubtitle()) {
            paramByteStringCodedOutputStream.a(15, getSubtitle());
        }
        if (hasRank()) {
            paramByteStringCodedOutputStream.b(16, getRank());
        }
        if (hasTotal()) {
            paramByteStringCodedOutputStream.b(17, getTotal());
        }
        if (hasQuality()) {
            paramByteStringCodedOutputStream.b(18, getQuality());
        }
        if (hasDepth()) {
            paramByteStringCodedOutputStream.b(19, getDepth());
        }
        if (hasFlags()) {
            paramByteStringCodedOutputStream.b(20, getFlags());
        }
        if (hasVersion()) {
            paramByteStringCodedOutputStream.b(21, getVersion());
        }
        if (hasDuration()) {
            paramByteStringCodedOutputStream.a(22, getDuration());
        }
        if (hasChannel()) {
            paramByteStringCodedOutputStream.b(23, getChannel());
        }
        if (hasFrame()) {
            paramByteStringCodedOutputStream.b(24, getFrame());
        }
        if (hasBitrate()) {
            paramByteStringCodedOutputStream.b(25, getBitrate());
        }
        if (hasCreated()) {
            paramByteStringCodedOutputStream.a(26, getCreated());
        }
    }

    /**
     * Holds -1 until h first runs; only h assigns it.
     */
    private int memoizedSize = -1;

    /**
     * Returns the cached total when it is non-negative and otherwise calls h, which computes and
     * stores it.
     */
    @Override
    public int g() {
        int i = this.memoizedSize;
        if (i < 0) i = h();
        return i;
    }

    /**
     * Recomputes on every call: for each flagged field it adds what the matching static member of
     * com.libs.b.a.c returns for that field number and value. Ints use e except height, which uses
     * d; longs and strings use b. The choice mirrors a. With nothing set the sum is 0, and it is
     * stored before being returned.
     */
    @Override
    public int h() {
        int i = 0;
        if (hasId()) i += com.libs.b.a.c.e(1, getId());
        if (hasTimestamp()) i += com.libs.b.a.c.b(2, getTimestamp());
        if (hasPriority()) i += com.libs.b.a.c.e(3, getPriority());
        if (hasSize()) i += com.libs.b.a.c.e(4, getSize());
        if (hasWidth()) i += com.libs.b.a.c.e(5, getWidth());
        if (hasHeight()) i += com.libs.b.a.c.d(6, getHeight());
        if (hasName()) i += com.libs.b.a.c.b(7, getName());
        if (hasPage()) i += com.libs.b.a.c.e(8, getPage());
        if (hasOffset()) i += com.libs.b.a.c.e(9, getOffset());
        if (hasCount()) i += com.libs.b.a.c.e(10, getCount());
        if (hasPosition()) i += com.libs.b.a.c.b(11, getPosition());
        if (hasScale()) i += com.libs.b.a.c.e(12, getScale());
        if (hasIndex()) i += com.libs.b.a.c.e(13, getIndex());
        if (hasTitle()) i += com.libs.b.a.c.b(14, getTitle());
        if (hasSubtitle()) i += com.libs.b.a.c.b(15, getSubtitle());
        if (hasRank()) i += com.libs.b.a.c.e(16, getRank());
        if (hasTotal()) i += com.libs.b.a.c.e(17, getTotal());
        if (hasQuality()) i += com.libs.b.a.c.e(18, getQuality());
        if (hasDepth()) i += com.libs.b.a.c.e(19, getDepth());
        if (hasFlags()) i += com.libs.b.a.c.e(20, getFlags());
        if (hasVersion()) i += com.libs.b.a.c.e(21, getVersion());
        if (hasDuration()) i += com.libs.b.a.c.b(22, getDuration());
        if (hasChannel()) i += com.libs.b.a.c.e(23, getChannel());
        if (hasFrame()) i += com.libs.b.a.c.e(24, getFrame());
        if (hasBitrate()) i += com.libs.b.a.c.e(25, getBitrate());
        if (hasCreated()) i += com.libs.b.a.c.b(26, getCreated());
        this.memoizedSize = i;
        return i;
    }

    /**
     * Each case value is the field number times 8 plus a type code: 0 for int and long fields, 2
     * for strings. So 8 = 1×8+0 is id and 58 = 7×8+2 is name. A repeated tag calls the setter
     * again, so the last value read wins. Fields set before the call stay unless the input carries
     * them again.
     */
    public Attachment readFrom(final com.libs.b.a.b paramAnonymousByteStringCodedInputStream) {
        while (true) {
            int i = paramAnonymousByteStringCodedInputStream.a();
            switch (i) {
                // A zero tag ends the loop normally and returns this instance.
                case 0:
                    return this;
                case 8:
                    setId(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 16:
                    setTimestamp(paramAnonymousByteStringCodedInputStream.c());
                    break;
                case 24:
                    setPriority(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 32:
                    setSize(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 40:
                    setWidth(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 48:
                    // Height is taken with d, matching the a and d members its other two coding
                    // methods use.
                    setHeight(paramAnonymousByteStringCodedInputStream.d());
                    break;
                case 58:
                    setName(paramAnonymousByteStringCodedInputStream.e());
                    break;
                case 64:
                    setPage(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 72:
                    setOffset(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 80:
                    setCount(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 88:
                    setPosition(paramAnonymousByteStringCodedInputStream.c());
                    break;
                case 96:
                    setScale(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 104:
                    setIndex(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 114:
                    setTitle(paramAnonymousByteStringCodedInputStream.e());
                    break;
                case 122:
                    setSubtitle(paramAnonymousByteStringCodedInputStream.e());
                    break;
                // From field 16 on the tag values exceed 127 (128 = 16×8+0 for rank); the cases
                // still compare the plain int.
                case 128:
                    setRank(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 136:
                    setTotal(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 144:
                    setQuality(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 152:
                    setDepth(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 160:
                    setFlags(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 168:
                    setVersion(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 176:
                    setDuration(paramAnonymousByteStringCodedInputStream.c());
                    break;
                case 184:
                    setChannel(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 192:
                    setFrame(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 200:
                    setBitrate(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 208:
                    setCreated(paramAnonymousByteStringCodedInputStream.c());
                    break;
                // Any other tag, including those of fields this class does not list, is passed to
                // the inherited a together with the argument. A false result stops the loop and
                // returns what has been filled so far.
                default:
                    if (!a(paramAnonymousByteStringCodedInputStream, i)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
