/*
 * Holds two repeated message lists, attributes of Request under field 1 and tags of SearchResult
 * under field 4, plus three optional int32 values, count, level and limit, under fields 2, 3 and
 * 5. Scalars follow the has-flag pattern, and lists start immutable and become ArrayLists on first
 * add. writeTo and getSerializedSize walk fields in number order, so lists and scalars interleave
 * on the wire. mergeFromStream dispatches on the key, and parseFrom starts from a fresh instance.
 */
package com.lorlerex.network.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Options extends com.libs.proto.io.ProtoMessage {

  /**
   * Starts as the immutable empty list; addAttribute replaces it with an ArrayList on first use,
   * and getAttributes returns whichever list is current.
   */
  private List<Request> attributes = Collections.emptyList();

  private int count = 0;
  private boolean hasCount;

  private int level = 0;
  private boolean hasLevel;

  private List<SearchResult> tags = Collections.emptyList();

  private int limit = 0;
  private boolean hasLimit;

  private int memoizedSize = -1;

  @Override
    public com.libs.proto.io.ProtoMessage mergeFrom(com.libs.proto.io.ProtoInput input) {
      return mergeFromStream(input);
    }

  public List<Request> getAttributes() {
    return attributes;
  }

  public Options addAttribute(Request value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (attributes.isEmpty()) {
      attributes = new ArrayList<Request>();
    }
    attributes.add(value);
    return this;
  }

  public int getCount() {
    return count;
  }

  public boolean hasCount() {
    return hasCount;
  }

  /**
   * Raises the flag even for 0, so hasCount separates an explicit zero from a value never set.
   */
  public Options setCount(int value) {
    hasCount = true;
    count = value;
    return this;
  }

  public int getLevel() {
    return level;
  }

  public boolean hasLevel() {
    return hasLevel;
  }

  public Options setLevel(int value) {
    hasLevel = true;
    level = value;
    return this;
  }

  public List<SearchResult> getTags() {
    return tags;
  }

  public Options addTag(SearchResult value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (tags.isEmpty()) {
      tags = new ArrayList<SearchResult>();
    }
    tags.add(value);
    return this;
  }

  public int getLimit() {
    return limit;
  }

  public boolean hasLimit() {
    return hasLimit;
  }

  public Options setLimit(int value) {
    hasLimit = true;
    limit = value;
    return this;
  }

  @Override
    public void writeTo(com.libs.proto.io.ProtoOutput output)
                        {
    // Each Request is written with its own length prefix under field 1, one entry per element, so
    // an empty list writes nothing.
    for (Request element : getAttributes()) {
      output.writeMessage(1, element);
    }
    if (hasCount()) {
      output.writeInt32(2, getCount());
    }
    if (hasLevel()) {
      output.writeInt32(3, getLevel());
    }
    for (SearchResult element : getTags()) {
      output.writeMessage(4, element);
    }
    if (hasLimit()) {
      output.writeInt32(5, getLimit());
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
    // Adds the same pieces writeTo emits. For example, one attribute whose body is 3 bytes adds 1
    // key byte, 1 length byte and the 3 body bytes, 5 in all.
    int size = 0;
    for (Request element : getAttributes()) {
      size += com.libs.proto.io.ProtoOutput
        .computeMessageSize(1, element);
    }
    if (hasCount()) {
      size += com.libs.proto.io.ProtoOutput
        .computeInt32Size(2, getCount());
    }
    if (hasLevel()) {
      size += com.libs.proto.io.ProtoOutput
        .computeInt32Size(3, getLevel());
    }
    for (SearchResult element : getTags()) {
      size += com.libs.proto.io.ProtoOutput
        .computeMessageSize(4, element);
    }
    if (hasLimit()) {
      size += com.libs.proto.io.ProtoOutput
        .computeInt32Size(5, getLimit());
    }
    memoizedSize = size;
    return size;
  }

  public Options mergeFromStream(com.libs.proto.io.ProtoInput input)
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
          Request value = new Request();
          input.readMessage(value);
          addAttribute(value);
          break;
        }
        // Tag 16 is field 2 as a varint; tags 24 and 40 below are fields 3 and 5 in the same way.
        case 16: {
          setCount(input.readInt32());
          break;
        }
        case 24: {
          setLevel(input.readInt32());
          break;
        }
        // Tag 34 is field 4, length-delimited. Each occurrence appends a new SearchResult, so tags
        // keeps the input order.
        case 34: {
          SearchResult value = new SearchResult();
          input.readMessage(value);
          addTag(value);
          break;
        }
        case 40: {
          setLimit(input.readInt32());
          break;
        }
      }
    }
  }

  public static Options parseFrom(byte[] data)
                                        {
    return (Options) new Options().mergeFromBytes(data);
  }

}
