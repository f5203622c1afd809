/*
 * Holds a protobuf message with two bytes fields, data as field 1 and key as field 2, and
 * serializes and parses them through ProtoWriter and ProtoReader. Presence flags raised by the
 * setters decide which fields are written and counted. The computed size is cached.
 */
package com.lorlerex.network.proto;

import com.libs.proto.core.CompressedImage;
import com.libs.proto.core.ProtoMessage;
import com.libs.proto.core.ProtoReader;
import com.libs.proto.core.ProtoWriter;

public final class PictureData extends ProtoMessage {
    /**
     * Defaults to CompressedImage.EMPTY, so getData never returns null even when nothing was set.
     */
    private CompressedImage data = CompressedImage.EMPTY;
    private boolean hasData;
    private CompressedImage key = CompressedImage.EMPTY;
    private boolean hasKey;
    private int cachedSize = -1;

    @Override
    public ProtoMessage readFrom(ProtoReader input) {
        return mergeFrom(input);
    }

    public CompressedImage getData() {
        return this.data;
    }

    public boolean hasData() {
        return this.hasData;
    }

    /**
     * Null leaves the field and its flag unchanged rather than clearing them.
     */
    public PictureData setData(CompressedImage value) {
        if (value != null) {
            this.hasData = true;
            this.data = value;
        }
        return this;
    }

    public CompressedImage getKey() {
        return this.key;
    }

    public boolean hasKey() {
        return this.hasKey;
    }

    public PictureData setKey(CompressedImage value) {
        if (value != null) {
            this.hasKey = true;
            this.key = value;
        }
        return this;
    }

    /**
     * Writes data before key, in field-number order; a field that was never set is left out.
     */
    @Override
    public void writeTo(ProtoWriter output) {
        if (hasData()) {
            output.writeBytes(1, getData());
        }
        if (hasKey()) {
            output.writeBytes(2, getKey());
        }
    }

    /**
     * Computed once and then reused; call getSerializedSize after a setter to refresh it.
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
        if (hasData()) {
            i += ProtoWriter.computeBytesSize(1, getData());
        }
        if (hasKey()) {
            i += ProtoWriter.computeBytesSize(2, getKey());
        }
        this.cachedSize = i;
        return i;
    }

    public PictureData mergeFrom(ProtoReader input) {
        while (true) {
            // Both known tags are length-delimited: 10 is field 1 and 18 is field 2. A second
            // occurrence of either replaces the earlier value, and tag 0 returns.
            int i = input.readTag();
            switch (i) {
                case 0:
                    return this;
                case 10:
                    setData(input.readBytes());
                    break;
                case 18:
                    setKey(input.readBytes());
                    break;
                default:
                    // Stop once an unknown field can no longer be skipped
                    if (!skipUnknownField(input, i)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
