/*
 * Holds a protobuf message with an embedded Message2 info (field 1) and an unsigned int code
 * (field 2). Setters mark presence, and only present fields are written and counted in the size,
 * which is cached once computed. mergeFrom rebuilds both fields from their tags.
 */
package com.lorlerex.network.proto;

import com.libs.proto.core.ProtoMessage;
import com.libs.proto.core.ProtoReader;
import com.libs.proto.core.ProtoWriter;

public final class UploadResult extends ProtoMessage {

    /**
     * Null until setInfo runs; setInfo rejects null, so a true hasInfo means info is set.
     */
    private Message2 info = null;
    private boolean hasInfo;

    private int code = 0;
    private boolean hasCode;

    private int cachedSize = -1;

    @Override
    public ProtoMessage readFrom(ProtoReader input) {
        return mergeFrom(input);
    }

    public boolean hasInfo() {
        return this.hasInfo;
    }

    public Message2 getInfo() {
        return this.info;
    }

    public UploadResult setInfo(Message2 value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.hasInfo = true;
            this.info = value;
            return this;
        }
    }

    public int getCode() {
        return this.code;
    }

    public boolean hasCode() {
        return this.hasCode;
    }

    /**
     * setCode(0) still marks the field present, so a zero code is written.
     */
    public UploadResult setCode(int value) {
        this.hasCode = true;
        this.code = value;
        return this;
    }

    @Override
    public void writeTo(ProtoWriter output) {
        if (hasInfo()) {
            output.writeMessage(1, getInfo());
        }
        if (hasCode()) {
            output.writeUInt32(2, getCode());
        }
    }

    /**
     * Setters don't refresh the cache; call getSerializedSize after changing fields.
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
        if (hasInfo()) {
            i += ProtoWriter.computeMessageSize(1, getInfo());
        }
        if (hasCode()) {
            i += ProtoWriter.computeUInt32Size(2, getCode());
        }
        this.cachedSize = i;
        return i;
    }

    public UploadResult mergeFrom(ProtoReader input) {
        while (true) {
            int i = input.readTag();
            // Tag 10 is field 1, length-delimited, and tag 16 is field 2 as a varint. Each info
            // occurrence builds a new Message2 that replaces the previous one.
            switch (i) {
                case 0:
                    return this;
                case 10:
                    Message2 info = new Message2();
                    input.readMessage(info);
                    setInfo(info);
                    break;
                case 16:
                    setCode(input.readUInt32());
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
