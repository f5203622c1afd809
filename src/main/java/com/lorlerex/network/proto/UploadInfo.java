/*
 * Holds a protobuf message with a string name (field 1), an unsigned int size (field 2) and a
 * signed 64-bit time (field 3). Setters mark presence, and writeTo and getSerializedSize include
 * only marked fields. mergeFrom reads each field back from its tag, overwriting earlier values.
 */
package com.lorlerex.network.proto;

import com.libs.proto.core.ProtoMessage;
import com.libs.proto.core.ProtoReader;
import com.libs.proto.core.ProtoWriter;

public final class UploadInfo extends ProtoMessage {

    /**
     * Defaults to an empty string, so getName never returns null.
     */
    private String name = "";
    private boolean hasName;

    private int size = 0;
    private boolean hasSize;

    private long time = 0L;
    private boolean hasTime;

    private int cachedSize = -1;

    @Override
    public ProtoMessage readFrom(ProtoReader input) {
        return mergeFrom(input);
    }

    public String getName() {
        return this.name;
    }

    public boolean hasName() {
        return this.hasName;
    }

    /**
     * Null is ignored and leaves the previous name and flag in place.
     */
    public UploadInfo setName(String value) {
        if (value != null) {
            this.hasName = true;
            this.name = value;
        }
        return this;
    }

    public int getSize() {
        return this.size;
    }

    public boolean hasSize() {
        return this.hasSize;
    }

    public UploadInfo setSize(int value) {
        this.hasSize = true;
        this.size = value;
        return this;
    }

    public long getTime() {
        return this.time;
    }

    public boolean hasTime() {
        return this.hasTime;
    }

    /**
     * Stored as a long and written as int64, so values beyond the int range survive a round trip.
     */
    public UploadInfo setTime(long value) {
        this.hasTime = true;
        this.time = value;
        return this;
    }

    @Override
    public void writeTo(ProtoWriter output) {
        if (hasName()) {
            output.writeString(1, getName());
        }
        if (hasSize()) {
            output.writeUInt32(2, getSize());
        }
        if (hasTime()) {
            output.writeInt64(3, getTime());
        }
    }

    /**
     * Cached once; later setters leave the old value in place until getSerializedSize runs again.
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
        int i = 0;
        if (hasName()) {
            i += ProtoWriter.computeStringSize(1, getName());
        }
        if (hasSize()) {
            i += ProtoWriter.computeUInt32Size(2, getSize());
        }
        if (hasTime()) {
            i += ProtoWriter.computeInt64Size(3, getTime());
        }
        this.cachedSize = i;
        return i;
    }

    public UploadInfo mergeFrom(ProtoReader input) {
        while (true) {
            // Tag 10 is field 1, length-delimited; tags 16 and 24 are fields 2 and 3, both
            // varints. Tag 0 returns.
            int i = input.readTag();
            switch (i) {
                case 0:
                    return this;
                case 10:
                    setName(input.readString());
                    break;
                case 16:
                    setSize(input.readUInt32());
                    break;
                case 24:
                    setTime(input.readInt64());
                    break;
                default:
                    if (!skipUnknownField(input, i)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
