/*
 * Wraps a repeated list of EventRecord messages stored under field 1. addItem builds the list, and
 * writeTo and getSerializedSize walk it in insertion order. mergeFromStream, or the static
 * parseFrom, rebuilds the list from encoded input, appending one element for each occurrence of
 * tag 10.
 */
package com.lorlerex.network.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList4 extends com.libs.proto.io.ProtoMessage {

  /**
   * Starts as the shared immutable empty list and is replaced by an ArrayList on the first
   * addItem. getItems hands out this field directly, so adding through it before the first addItem
   * throws UnsupportedOperationException.
   */
  private List<EventRecord> items = Collections.emptyList();

  private int memoizedSize = -1;

  @Override
    public com.libs.proto.io.ProtoMessage mergeFrom(com.libs.proto.io.ProtoInput input) {
      return mergeFromStream(input);
    }

  public List<EventRecord> getItems() {
    return items;
  }

  public ItemList4 addItem(EventRecord value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Emptiness marks the immutable default here, so the first add swaps in a mutable list before
    // adding.
    if (items.isEmpty()) {
      items = new ArrayList<EventRecord>();
    }
    items.add(value);
    return this;
  }

  @Override
    public void writeTo(com.libs.proto.io.ProtoOutput output)
                        {
    for (EventRecord element : getItems()) {
      output.writeMessage(1, element);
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
    for (EventRecord element : getItems()) {
      size += com.libs.proto.io.ProtoOutput
        .computeMessageSize(1, element);
    }
    memoizedSize = size;
    return size;
  }

  public ItemList4 mergeFromStream(com.libs.proto.io.ProtoInput input)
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
          // Each tag-10 occurrence gets a fresh EventRecord filled from its length-delimited
          // bytes, so repeated entries append instead of merging.
          EventRecord value = new EventRecord();
          input.readMessage(value);
          addItem(value);
          break;
        }
      }
    }
  }

  public static ItemList4 parseFrom(byte[] data)
                                      {
    return (ItemList4) new ItemList4().mergeFromBytes(data);
  }

}
