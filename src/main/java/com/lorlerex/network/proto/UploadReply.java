/*
 * Holds a protobuf message with an unsigned int status (field 1) and a repeated list of Message2
 * (field 2); status is written before the items. mergeFrom appends parsed items to any already
 * present. The serialized size is cached after the first computation.
 */
package com.lorlerex.network.proto;

import com.libs.proto.core.ProtoMessage;
import com.libs.proto.core.ProtoReader;
import com.libs.proto.core.ProtoWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class UploadReply extends ProtoMessage {

    private int status = 0;
    private boolean hasStatus;

    /**
     * Starts as the immutable empty list; addItems replaces it with an ArrayList on the first add.
     */
    private List<Message2> items = Collections.emptyList();

    private int cachedSize = -1;

    @Override
    public ProtoMessage readFrom(ProtoReader input) {
        return mergeFrom(input);
    }

    public int getStatus() {
        return this.status;
    }

    public boolean hasStatus() {
        return this.hasStatus;
    }

    public UploadReply setStatus(int value) {
        this.hasStatus = true;
        this.status = value;
        return this;
    }

    public List<Message2> getItems() {
        return this.items;
    }

    /**
     * Null throws NullPointerException. Items keep insertion order, which is also the order they
     * are written.
     */
    public UploadReply addItems(Message2 value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            if (this.items.isEmpty()) {
                this.items = new ArrayList();
            }
            this.items.add(value);
            return this;
        }
    }

    @Override
    public void writeTo(ProtoWriter output) {
        if (hasStatus()) {
            output.writeUInt32(1, getStatus());
        }
        Iterator<Message2> iterator = getItems().iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            output.writeMessage(2, iterator.next());
        } while (true);
    }

    @Override
    public int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public int getSerializedSize() {
        // Starts from the status size when status is present, else from 0, then adds each item's
        // message size under field 2. For example, a set status and two items give the status size
        // plus two message sizes.
        int i;
        if (hasStatus()) {
            i = ProtoWriter.computeUInt32Size(1, getStatus()) + 0;
        } else {
            i = 0;
        }
        Iterator<Message2> iterator = getItems().iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            Message2 item = (Message2) iterator.next();
            i += ProtoWriter.computeMessageSize(2, item);
        } while (true);
        this.cachedSize = i;
        return i;
    }

    /**
     * Reusing an object appends to items: parsing two replies into it leaves both sets of items in
     * the list.
     */
    public UploadReply mergeFrom(ProtoReader input) {
        while (true) {
            int i = input.readTag();
            switch (i) {
                case 0:
                    return this;
                case 8:
                    setStatus(input.readUInt32());
                    break;
                // Tag 18 is field 2, length-delimited; each occurrence becomes one new Message2
                // appended to items.
                case 18:
                    Message2 item = new Message2();
                    input.readMessage(item);
                    addItems(item);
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
