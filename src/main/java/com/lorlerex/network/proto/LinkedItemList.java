/*
 * Holds two repeated lists of SessionInfo3 messages: items under field 1 and links under field 2.
 * Both start empty and immutable, and addItem and addLink build them. writeTo and
 * getSerializedSize emit all items before all links. mergeFromStream routes tag 10 to items and
 * tag 18 to links, appending in the order read, and parseFrom fills a fresh instance from a byte
 * array.
 */
package com.lorlerex.network.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LinkedItemList extends com.libs.proto.io.ProtoMessage {

  private List<SessionInfo3> items = Collections.emptyList();

  /**
   * Holds the same element type as items; the field number, 1 or 2, is the only thing that tells
   * the two lists apart on the wire.
   */
  private List<SessionInfo3> links = Collections.emptyList();

  private int memoizedSize = -1;

  @Override
    public com.libs.proto.io.ProtoMessage mergeFrom(com.libs.proto.io.ProtoInput input) {
      return mergeFromStream(input);
    }

  public List<SessionInfo3> getItems() {
    return items;
  }

  /**
   * Null is rejected with NullPointerException before any change, so a failed call leaves the list
   * as it was; the first accepted value swaps the immutable empty list for an ArrayList.
   */
  public LinkedItemList addItem(SessionInfo3 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (items.isEmpty()) {
      items = new ArrayList<SessionInfo3>();
    }
    items.add(value);
    return this;
  }

  public List<SessionInfo3> getLinks() {
    return links;
  }

  public LinkedItemList addLink(SessionInfo3 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (links.isEmpty()) {
      links = new ArrayList<SessionInfo3>();
    }
    links.add(value);
    return this;
  }

  @Override
    public void writeTo(com.libs.proto.io.ProtoOutput output)
                        {
    for (SessionInfo3 element : getItems()) {
      output.writeMessage(1, element);
    }
    for (SessionInfo3 element : getLinks()) {
      output.writeMessage(2, element);
    }
  }

  @Override
    public int getCachedSize() {
    if (memoizedSize < 0) { // Compute size.
      getSerializedSize();
    }
    return memoizedSize;
  }

  @Override
    public int getSerializedSize() {
    int size = 0;
    for (SessionInfo3 element : getItems()) {
      size += com.libs.proto.io.ProtoOutput
        .computeMessageSize(1, element);
    }
    for (SessionInfo3 element : getLinks()) {
      size += com.libs.proto.io.ProtoOutput
        .computeMessageSize(2, element);
    }
    memoizedSize = size;
    return size;
  }

  public LinkedItemList mergeFromStream(com.libs.proto.io.ProtoInput input)
                                        {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          SessionInfo3 value = new SessionInfo3();
          input.readMessage(value);
          addItem(value);
          break;
        }
        // Tag 18 is field 2 (2 << 3 | 2), length-delimited, so it lands in links. Items and links
        // may interleave in the input, and each list keeps its own order.
        case 18: {
          SessionInfo3 value = new SessionInfo3();
          input.readMessage(value);
          addLink(value);
          break;
        }
      }
    }
  }

  public static LinkedItemList parseFrom(byte[] data)
                                      {
    return (LinkedItemList) new LinkedItemList().mergeFromBytes(data);
  }

}
