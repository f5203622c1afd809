/*
 * Holds a protobuf message with an int field 1 and a bytes field 2, and converts it to and from
 * wire form through ProtoWriter and ProtoReader. Each setter raises a presence flag, and only
 * flagged fields are written or counted in the size.
 */
package com.lorlerex.network.proto;

import com.libs.proto.core.CompressedImage;
import com.libs.proto.core.ProtoMessage;
import com.libs.proto.core.ProtoReader;
import com.libs.proto.core.ProtoWriter;

public final class ChunkData extends ProtoMessage {

    private int type = 0;
    private boolean hasType;

    private CompressedImage data = CompressedImage.EMPTY;
    private boolean hasData;

    /**
     * -1 marks a size not yet computed; each getSerializedSize run stores its new total here.
     */
    private int cachedSize = -1;

    @Override
    public ProtoMessage readFrom(ProtoReader input) {
        return mergeFrom(input);
    }

    public int getType() {
        return this.type;
    }

    public boolean hasType() {
        return this.hasType;
    }

    public ChunkData setType(int value) {
        this.hasType = true;
        this.type = value;
        return this;
    }

    public CompressedImage getData() {
        return this.data;
    }

    public boolean hasData() {
        return this.hasData;
    }

    /**
     * A null argument is ignored, so the old data and its presence flag stay as they were.
     */
    public ChunkData setData(CompressedImage value) {
        if (value != null) {
            this.hasData = true;
            this.data = value;
        }
        return this;
    }

    @Override
    public void writeTo(ProtoWriter output) {
        if (hasType()) {
            output.writeInt32(1, getType());
        }
        if (hasData()) {
            output.writeBytes(2, getData());
        }
    }

    /**
     * Returns the size from the last getSerializedSize run, computing it only on the first call.
     * Setters do not reset it, so a value set later shows up only after getSerializedSize runs
     * again.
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
        // A type of 0 set through setType still counts, because presence, not the value, decides.
        int i = 0;
        if (hasType()) {
            i += ProtoWriter.computeInt32Size(1, getType());
        }
        if (hasData()) {
            i += ProtoWriter.computeBytesSize(2, getData());
        }
        this.cachedSize = i;
        return i;
    }

    public ChunkData mergeFrom(ProtoReader input) {
        while (true) {
            // Each tag is the field number shifted left three bits plus the wire type: 8 is field
            // 1 as a varint, and 18 is field 2 length-delimited. Tag 0 ends the read.
            int i = input.readTag();
            switch (i) {
                case 0:
                    return this;
                case 8:
                    setType(input.readInt32());
                    break;
                case 18:
                    setData(input.readBytes());
                    break;
                default:
                    // Unknown tags are skipped; if a skip fails, the message read so far is
                    // returned.
                    if (!skipUnknownField(input, i)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
