/*
 * Holds a protobuf message with seven fields: unsigned ints id, index, total, count and flags
 * (fields 1, 3, 4, 6 and 7), a Details chunk (field 2) and a signed int size (field 5). Each
 * setter marks its field present. writeTo and getSerializedSize include only present fields, in
 * field-number order, and mergeFrom reads them back by tag. The serialized size is cached after
 * the first computation.
 */
package com.lorlerex.network.proto;

import com.libs.proto.core.ProtoMessage;
import com.libs.proto.core.ProtoReader;
import com.libs.proto.core.ProtoWriter;

public final class UploadRequest extends ProtoMessage {

    private int id = 0;
    private boolean hasId;

    /**
     * Null until setChunk runs; setChunk rejects null, so a true hasChunk means chunk is non-null.
     */
    private Details chunk = null;
    private boolean hasChunk;

    private int index = 0;
    private boolean hasIndex;

    private int total = 0;
    private boolean hasTotal;

    /**
     * The only field written as a signed int32. A negative value here takes ten bytes on the wire,
     * because int32 sign-extends to 64 bits.
     */
    private int size = 0;
    private boolean hasSize;

    private int count = 0;
    private boolean hasCount;

    private int flags = 0;
    private boolean hasFlags;

    private int cachedSize = -1;

    @Override
    public ProtoMessage readFrom(ProtoReader input) {
        return mergeFrom(input);
    }

    public int getId() {
        return this.id;
    }

    public boolean hasId() {
        return this.hasId;
    }

    public UploadRequest setId(int value) {
        this.hasId = true;
        this.id = value;
        return this;
    }

    public boolean hasChunk() {
        return this.hasChunk;
    }

    public Details getChunk() {
        return this.chunk;
    }

    /**
     * Throws NullPointerException on null rather than ignoring it.
     */
    public UploadRequest setChunk(Details value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.hasChunk = true;
            this.chunk = value;
            return this;
        }
    }

    public int getIndex() {
        return this.index;
    }

    public boolean hasIndex() {
        return this.hasIndex;
    }

    public UploadRequest setIndex(int value) {
        this.hasIndex = true;
        this.index = value;
        return this;
    }

    public int getTotal() {
        return this.total;
    }

    public boolean hasTotal() {
        return this.hasTotal;
    }

    public UploadRequest setTotal(int value) {
        this.hasTotal = true;
        this.total = value;
        return this;
    }

    public int getSize() {
        return this.size;
    }

    public boolean hasSize() {
        return this.hasSize;
    }

    public UploadRequest setSize(int value) {
        this.hasSize = true;
        this.size = value;
        return this;
    }

    public int getCount() {
        return this.count;
    }

    public boolean hasCount() {
        return this.hasCount;
    }

    public UploadRequest setCount(int value) {
        this.hasCount = true;
        this.count = value;
        return this;
    }

    public int getFlags() {
        return this.flags;
    }

    public boolean hasFlags() {
        return this.hasFlags;
    }

    public UploadRequest setFlags(int value) {
        this.hasFlags = true;
        this.flags = value;
        return this;
    }

    /**
     * Fields are written in number order, 1 to 7; a setter called with 0 still puts its field on
     * the wire.
     */
    @Override
    public void writeTo(ProtoWriter output) {
        if (hasId()) {
            output.writeUInt32(1, getId());
        }
        if (hasChunk()) {
            output.writeMessage(2, getChunk());
        }
        if (hasIndex()) {
            output.writeUInt32(3, getIndex());
        }
        if (hasTotal()) {
            output.writeUInt32(4, getTotal());
        }
        if (hasSize()) {
            output.writeInt32(5, getSize());
        }
        if (hasCount()) {
            output.writeUInt32(6, getCount());
        }
        if (hasFlags()) {
            output.writeUInt32(7, getFlags());
        }
    }

    /**
     * Returns the last computed size. Setters do not reset it, so after a change getSerializedSize
     * must run again to refresh it.
     */
    @Override
    public int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public int getSerializedSize() {
        // Each present field adds its size using the same encoding writeTo uses: computeInt32Size
        // for size, computeMessageSize for chunk, and computeUInt32Size for the rest.
        int i = 0;
        if (hasId()) {
            i += ProtoWriter.computeUInt32Size(1, getId());
        }
        if (hasChunk()) {
            i += ProtoWriter.computeMessageSize(2, getChunk());
        }
        if (hasIndex()) {
            i += ProtoWriter.computeUInt32Size(3, getIndex());
        }
        if (hasTotal()) {
            i += ProtoWriter.computeUInt32Size(4, getTotal());
        }
        if (hasSize()) {
            i += ProtoWriter.computeInt32Size(5, getSize());
        }
        if (hasCount()) {
            i += ProtoWriter.computeUInt32Size(6, getCount());
        }
        if (hasFlags()) {
            i += ProtoWriter.computeUInt32Size(7, getFlags());
        }
        this.cachedSize = i;
        return i;
    }

    public UploadRequest mergeFrom(ProtoReader input) {
        while (true) {
            // Each tag is the field number times 8 plus the wire type. Tags 8, 24, 32, 40, 48 and
            // 56 are varint fields 1, 3, 4, 5, 6 and 7, and tag 18 is field 2, length-delimited.
            int i = input.readTag();
            switch (i) {
                case 0:
                    return this;
                case 8:
                    setId(input.readUInt32());
                    break;
                case 18:
                    // A fresh Details is filled from the nested bytes, so a second chunk field
                    // replaces the first rather than merging into it.
                    Details chunk = new Details();
                    input.readMessage(chunk);
                    setChunk(chunk);
                    break;
                case 24:
                    setIndex(input.readUInt32());
                    break;
                case 32:
                    setTotal(input.readUInt32());
                    break;
                case 40:
                    setSize(input.readInt32());
                    break;
                case 48:
                    setCount(input.readUInt32());
                    break;
                case 56:
                    setFlags(input.readUInt32());
                    break;
                default:
                    // Unknown fields are skipped; once a skip fails, the partly filled message is
                    // returned.
                    if (!skipUnknownField(input, i)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
