/*
 * Holds a protobuf message with a single unsigned int field 1. The field is written only after
 * setValue has run, and it is read back from tag 8.
 */
package com.lorlerex.network.proto;

import com.libs.proto.core.ProtoMessage;
import com.libs.proto.core.ProtoReader;
import com.libs.proto.core.ProtoWriter;

public final class UploadId extends ProtoMessage {

    /**
     * Stays 0 with hasValue false until set; setValue(0) still marks the field present, so a zero
     * is written.
     */
    private int value = 0;
    private boolean hasValue;

    private int cachedSize = -1;

    @Override
    public ProtoMessage readFrom(ProtoReader input) {
        return mergeFrom(input);
    }

    public int getValue() {
        return this.value;
    }

    public boolean hasValue() {
        return this.hasValue;
    }

    public UploadId setValue(int value) {
        this.hasValue = true;
        this.value = value;
        return this;
    }

    @Override
    public void writeTo(ProtoWriter output) {
        if (hasValue()) {
            output.writeUInt32(1, getValue());
        }
    }

    /**
     * Cached after the first computation; setValue does not reset it.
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
        if (hasValue()) {
            i += ProtoWriter.computeUInt32Size(1, getValue());
        }
        this.cachedSize = i;
        return i;
    }

    public UploadId mergeFrom(ProtoReader input) {
        while (true) {
            // Tag 8 is field 1 as a varint. Tag 0 returns, and an unknown tag that cannot be
            // skipped also stops the read.
            int i = input.readTag();
            switch (i) {
                case 0:
                    return this;
                case 8:
                    setValue(input.readUInt32());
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
