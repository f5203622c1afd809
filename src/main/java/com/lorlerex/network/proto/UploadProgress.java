/*
 * Holds a protobuf message with two unsigned int fields, x as field 1 and y as field 2. Each field
 * is written only after its setter marks it present. mergeFrom reads them from tags 8 and 16, and
 * the serialized size is cached after the first computation.
 */
package com.lorlerex.network.proto;

import com.libs.proto.core.ProtoMessage;
import com.libs.proto.core.ProtoReader;
import com.libs.proto.core.ProtoWriter;

public final class UploadProgress extends ProtoMessage {

    /**
     * Defaults to 0; hasX tells a zero that was set apart from one never set.
     */
    private int x = 0;
    private boolean hasX;

    private int y = 0;
    private boolean hasY;

    private int cachedSize = -1;

    @Override
    public ProtoMessage readFrom(ProtoReader input) {
        return mergeFrom(input);
    }

    public int getX() {
        return this.x;
    }

    public boolean hasX() {
        return this.hasX;
    }

    public UploadProgress setX(int value) {
        this.hasX = true;
        this.x = value;
        return this;
    }

    public int getY() {
        return this.y;
    }

    public boolean hasY() {
        return this.hasY;
    }

    public UploadProgress setY(int value) {
        this.hasY = true;
        this.y = value;
        return this;
    }

    /**
     * x is written before y; a field that was never set is omitted.
     */
    @Override
    public void writeTo(ProtoWriter output) {
        if (hasX()) {
            output.writeUInt32(1, getX());
        }
        if (hasY()) {
            output.writeUInt32(2, getY());
        }
    }

    /**
     * Setters don't reset the cache, so call getSerializedSize after changing x or y.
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
        if (hasX()) {
            i += ProtoWriter.computeUInt32Size(1, getX());
        }
        if (hasY()) {
            i += ProtoWriter.computeUInt32Size(2, getY());
        }
        this.cachedSize = i;
        return i;
    }

    public UploadProgress mergeFrom(ProtoReader input) {
        // A repeated tag overwrites the earlier value; tag 0 returns the object.
        while (true) {
            int i = input.readTag();
            switch (i) {
                case 0:
                    return this;
                case 8:
                    setX(input.readUInt32());
                    break;
                case 16:
                    setY(input.readUInt32());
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
