/*
 * Holds one message with a nested Query2 under field 1, two unsigned counts (count and limit)
 * under fields 2 and 3, and four strings (name, key, value and unit) under fields 4 to 7. Each
 * field has a has-flag that its setter raises. writeTo and getSerializedSize emit only flagged
 * fields, in number order, and mergeFromStream reads them back through the same setters. The last
 * computed size is stored in memoizedSize for getCachedSize.
 */
package com.lorlerex.network.proto;

public final class Settings2 extends com.libs.proto.io.ProtoMessage {

  /**
   * Stays null until setConfig runs, so getConfig returns null whenever hasConfig is false; check
   * hasConfig first.
   */
  private Query2 config = null;
  private boolean hasConfig;

  private int count = 0;
  private boolean hasCount;

  private int limit = 0;
  private boolean hasLimit;

  private String name = "";
  private boolean hasName;

  private String key = "";
  private boolean hasKey;

  private String value = "";
  private boolean hasValue;

  private String unit = "";
  private boolean hasUnit;

  private int memoizedSize = -1;

  @Override
    public com.libs.proto.io.ProtoMessage mergeFrom(com.libs.proto.io.ProtoInput input) {
      return mergeFromStream(input);
    }

  public boolean hasConfig() {
    return hasConfig;
  }

  public Query2 getConfig() {
    return config;
  }

  /**
   * The string setters skip null silently, but this one throws NullPointerException and leaves the
   * old config in place.
   */
  public Settings2 setConfig(Query2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    hasConfig = true;
    config = value;
    return this;
  }

  public int getCount() {
    return count;
  }

  public boolean hasCount() {
    return hasCount;
  }

  public Settings2 setCount(int value) {
    hasCount = true;
    count = value;
    return this;
  }

  public int getLimit() {
    return limit;
  }

  public boolean hasLimit() {
    return hasLimit;
  }

  public Settings2 setLimit(int value) {
    hasLimit = true;
    limit = value;
    return this;
  }

  public String getName() {
    return name;
  }

  public boolean hasName() {
    return hasName;
  }

  public Settings2 setName(String value) {
    if (value != null) {
      hasName = true;
      name = value;
    } 
    return this;
  }

  public String getKey() {
    return key;
  }

  public boolean hasKey() {
    return hasKey;
  }

  public Settings2 setKey(String value) {
    if (value != null) {
      hasKey = true;
      key = value;
    } 
    return this;
  }

  public String getValue() {
    return value;
  }

  public boolean hasValue() {
    return hasValue;
  }

  /**
   * The parameter shadows the field, so this.value is needed to store it; a bare value = value
   * would leave the field unchanged.
   */
  public Settings2 setValue(String value) {
    if (value != null) {
      hasValue = true;
      this.value = value;
    } 
    return this;
  }

  public String getUnit() {
    return unit;
  }

  public boolean hasUnit() {
    return hasUnit;
  }

  public Settings2 setUnit(String value) {
    if (value != null) {
      hasUnit = true;
      unit = value;
    } 
    return this;
  }

  @Override
    public void writeTo(com.libs.proto.io.ProtoOutput output)
                                           {
    if (hasConfig()) {
      output.writeMessage(1, getConfig());
    }
    if (hasCount()) {
      // Count and limit use unsigned varint encoding. A value up to 127 takes one byte after the
      // key, while a negative int is treated as a large unsigned number and takes five bytes.
      output.writeUInt32(2, getCount());
    }
    if (hasLimit()) {
      output.writeUInt32(3, getLimit());
    }
    if (hasName()) {
      output.writeString(4, getName());
    }
    if (hasKey()) {
      output.writeString(5, getKey());
    }
    if (hasValue()) {
      output.writeString(6, getValue());
    }
    if (hasUnit()) {
      output.writeString(7, getUnit());
    }
  }

  @Override
    public int getCachedSize() {
    // Computes only while memoizedSize is still -1; after that the stored total is returned as is.
    if (memoizedSize < 0) { // Compute size.
      getSerializedSize();
    }
    return memoizedSize;
  }

  @Override
    public int getSerializedSize() {
    int size = 0;
    if (hasConfig()) {
      size += com.libs.proto.io.ProtoOutput
        .computeMessageSize(1, getConfig());
    }
    if (hasCount()) {
      size += com.libs.proto.io.ProtoOutput
        .computeUInt32Size(2, getCount());
    }
    if (hasLimit()) {
      size += com.libs.proto.io.ProtoOutput
        .computeUInt32Size(3, getLimit());
    }
    if (hasName()) {
      size += com.libs.proto.io.ProtoOutput
        .computeStringSize(4, getName());
    }
    if (hasKey()) {
      size += com.libs.proto.io.ProtoOutput
        .computeStringSize(5, getKey());
    }
    if (hasValue()) {
      size += com.libs.proto.io.ProtoOutput
        .computeStringSize(6, getValue());
    }
    if (hasUnit()) {
      size += com.libs.proto.io.ProtoOutput
        .computeStringSize(7, getUnit());
    }
    memoizedSize = size;
    return size;
  }

  public Settings2 mergeFromStream(com.libs.proto.io.ProtoInput input)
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
        // Each tag 10 builds a new Query2 and replaces config, so if field 1 appears twice, only
        // the last one is kept and the two are not merged.
        case 10: {
          Query2 value = new Query2();
          input.readMessage(value);
          setConfig(value);
          break;
        }
        case 16: {
          // readUInt32 returns a Java int, so values above 2147483647 come back negative.
          setCount(input.readUInt32());
          break;
        }
        case 24: {
          setLimit(input.readUInt32());
          break;
        }
        case 34: {
          setName(input.readString());
          break;
        }
        case 42: {
          setKey(input.readString());
          break;
        }
        case 50: {
          setValue(input.readString());
          break;
        }
        case 58: {
          setUnit(input.readString());
          break;
        }
      }
    }
  }

}
