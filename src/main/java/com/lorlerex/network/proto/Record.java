/*
 * Holds one message with a name string, three optional int32 values (code, size and priority) and
 * a repeated list of StatusInfo2 entries, under field numbers 1 to 5. Setters raise has-flags and
 * addEntry grows the list. writeTo and getSerializedSize emit the flagged scalars and every entry
 * in field-number order. mergeFromStream reads the same keys back through those setters, and the
 * total from the last size computation is kept in memoizedSize for getCachedSize.
 */
package com.lorlerex.network.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Record extends com.libs.proto.io.ProtoMessage {

  private String name = "";
  private boolean hasName;

  private int code = 0;
  private boolean hasCode;

  /**
   * Shares its name with the local running total in getSerializedSize, so code there reaches this
   * field only through getSize().
   */
  private int size = 0;
  private boolean hasSize;

  private List<StatusInfo2> entries = Collections.emptyList();

  private int priority = 0;
  private boolean hasPriority;

  private int memoizedSize = -1;

  @Override
    public com.libs.proto.io.ProtoMessage mergeFrom(com.libs.proto.io.ProtoInput input) {
      return mergeFromStream(input);
    }

  public String getName() {
    return name;
  }

  public boolean hasName() {
    return hasName;
  }

  /**
   * Null leaves name and hasName untouched. An empty string still raises the flag and is written
   * as field 1.
   */
  public Record setName(String value) {
    if (value != null) {
      hasName = true;
      name = value;
    } 
    return this;
  }

  public int getCode() {
    return code;
  }

  public boolean hasCode() {
    return hasCode;
  }

  public Record setCode(int value) {
    hasCode = true;
    code = value;
    return this;
  }

  public int getSize() {
    return size;
  }

  public boolean hasSize() {
    return hasSize;
  }

  public Record setSize(int value) {
    hasSize = true;
    size = value;
    return this;
  }

  public List<StatusInfo2> getEntries() {
    return entries;
  }

  /**
   * Null is refused before the list is touched. The first non-null entry replaces the shared empty
   * list with an ArrayList.
   */
  public Record addEntry(StatusInfo2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (entries.isEmpty()) {
      entries = new ArrayList<StatusInfo2>();
    }
    entries.add(value);
    return this;
  }

  public int getPriority() {
    return priority;
  }

  public boolean hasPriority() {
    return hasPriority;
  }

  public Record setPriority(int value) {
    hasPriority = true;
    priority = value;
    return this;
  }

  @Override
    public void writeTo(com.libs.proto.io.ProtoOutput output)
                        {
    if (hasName()) {
      output.writeString(1, getName());
    }
    if (hasCode()) {
      output.writeInt32(2, getCode());
    }
    if (hasSize()) {
      output.writeInt32(3, getSize());
    }
    for (StatusInfo2 element : getEntries()) {
      output.writeMessage(4, element);
    }
    if (hasPriority()) {
      output.writeInt32(5, getPriority());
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
    // This local shadows the size field, so the sum below reads field 3 through getSize(); a bare
    // size here would mean the running total instead.
    int size = 0;
    if (hasName()) {
      size += com.libs.proto.io.ProtoOutput
        .computeStringSize(1, getName());
    }
    if (hasCode()) {
      size += com.libs.proto.io.ProtoOutput
        .computeInt32Size(2, getCode());
    }
    if (hasSize()) {
      size += com.libs.proto.io.ProtoOutput
        .computeInt32Size(3, getSize());
    }
    // Each entry counts its own key, length prefix and body, so the total grows with every
    // StatusInfo2 in the list.
    for (StatusInfo2 element : getEntries()) {
      size += com.libs.proto.io.ProtoOutput
        .computeMessageSize(4, element);
    }
    if (hasPriority()) {
      size += com.libs.proto.io.ProtoOutput
        .computeInt32Size(5, getPriority());
    }
    memoizedSize = size;
    return size;
  }

  public Record mergeFromStream(com.libs.proto.io.ProtoInput input)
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
          setName(input.readString());
          break;
        }
        case 16: {
          setCode(input.readInt32());
          break;
        }
        case 24: {
          setSize(input.readInt32());
          break;
        }
        // Tag 34 is field 4, length-delimited: each occurrence reads one StatusInfo2 and appends
        // it.
        case 34: {
          StatusInfo2 value = new StatusInfo2();
          input.readMessage(value);
          addEntry(value);
          break;
        }
        case 40: {
          setPriority(input.readInt32());
          break;
        }
      }
    }
  }

} // Record
