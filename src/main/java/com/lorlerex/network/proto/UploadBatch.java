/*
 * Holds a protobuf message with a repeated message field items (field 1), a Details head (field
 * 2), and two unsigned ints, seq and flag (fields 3 and 4). writeTo and getSerializedSize walk the
 * same fields in the same order with the same wire types. mergeFrom reads the fields back and
 * appends each parsed item to the list. Presence flags raised by the setters decide which singular
 * fields appear.
 */
package com.lorlerex.network.proto;

import com.libs.proto.core.ProtoMessage;
import com.libs.proto.core.ProtoReader;
import com.libs.proto.core.ProtoWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class UploadBatch extends ProtoMessage {

    /**
     * Starts as the shared immutable empty list; addItems swaps in an ArrayList before the first
     * add, because the empty list rejects additions.
     */
    private List<Message2> items = Collections.emptyList();

    private Details head = null;
    private boolean hasHead;

    private int seq = 0;
    private boolean hasSeq;

    private int flag = 0;
    private boolean hasFlag;

    private int cachedSize = -1;

    @Override
    public ProtoMessage readFrom(ProtoReader input) {
        return mergeFrom(input);
    }

    public List<Message2> getItems() {
        return this.items;
    }

    /**
     * Null throws NullPointerException. Items keep insertion order, which is also the order they
     * are written.
     */
    public UploadBatch addItems(Message2 value) {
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

    public boolean hasHead() {
        return this.hasHead;
    }

    public Details getHead() {
        return this.head;
    }

    /**
     * Null throws, so a true hasHead always comes with a non-null head.
     */
    public UploadBatch setHead(Details value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.hasHead = true;
            this.head = value;
            return this;
        }
    }

    public int getSeq() {
        return this.seq;
    }

    public boolean hasSeq() {
        return this.hasSeq;
    }

    public UploadBatch setSeq(int value) {
        this.hasSeq = true;
        this.seq = value;
        return this;
    }

    public int getFlag() {
        return this.flag;
    }

    public boolean hasFlag() {
        return this.hasFlag;
    }

    public UploadBatch setFlag(int value) {
        this.hasFlag = true;
        this.flag = value;
        return this;
    }

    @Override
    public void writeTo(ProtoWriter output) {
        // Each item is written under field 1 in list order; an empty list writes nothing for this
        // field.
        Iterator<Message2> iterator = getItems().iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            output.writeMessage(1, (Message2) iterator.next());
        } while (true);
        if (hasHead()) {
            output.writeMessage(2, getHead());
        }
        if (hasSeq()) {
            output.writeUInt32(3, getSeq());
        }
        if (hasFlag()) {
            output.writeUInt32(4, getFlag());
        }
    }

    /**
     * Reused after the first computation; adding items or setting fields later does not reset it.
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
        // Each item adds its embedded-message size under field 1, followed by the sizes of
        // whichever singular fields are present.
        int i = 0;
        Iterator<Message2> iterator = getItems().iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            i += ProtoWriter.computeMessageSize(1, (Message2) iterator.next());
        } while (true);
        if (hasHead()) {
            i += ProtoWriter.computeMessageSize(2, getHead());
        }
        if (hasSeq()) {
            i += ProtoWriter.computeUInt32Size(3, getSeq());
        }
        if (hasFlag()) {
            i += ProtoWriter.computeUInt32Size(4, getFlag());
        }
        this.cachedSize = i;
        return i;
    }

    /**
     * Parsing into an object that already holds items appends to them, while head, seq and flag
     * are overwritten.
     */
    public UploadBatch mergeFrom(ProtoReader input) {
        while (true) {
            int i = input.readTag();
            switch (i) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited: a new Message2 is filled from the nested
                // bytes and appended.
                case 10:
                    Message2 item = new Message2();
                    input.readMessage(item);
                    addItems(item);
                    break;
                case 18:
                    Details head = new Details();
                    input.readMessage(head);
                    setHead(head);
                    break;
                // Tags 24 and 32 are fields 3 and 4 as varints.
                case 24:
                    setSeq(input.readUInt32());
                    break;
                case 32:
                    setFlag(input.readUInt32());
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
