/*
 * Holds nine fields numbered 1 to 9: three Strings, a nested Notice3 header, a long timestamp, two
 * a-typed values, an int level and a repeated list of a-typed tags. Each singular field has a
 * has-flag, and only flagged fields plus every list element are written by a(c) and counted by
 * h(). readFrom dispatches each tag to the matching setter, replacing earlier values for singular
 * fields and appending for tags.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.a;
import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RequestHeader extends f {
  private boolean hasId;
  private String id = "";

  private boolean hasHeader;
  private Notice3 header = null;

  private boolean hasName;
  private String name = "";

  private boolean hasTitle;
  private String title = "";

  private boolean hasTimestamp;
  private long timestamp = 0L;

  private boolean hasStatus;
  private a status = a.a;

  private boolean hasMode;
  private a mode = a.a;

  private boolean hasLevel;
  /**
   * level defaults to 1, not 0, so getLevel() returns 1 while hasLevel() is false; that default is
   * never written because a(c) checks the flag.
   */
  private int level = 1;

  /**
   * Begins as the immutable empty list and is replaced by an ArrayList on the first addTags;
   * getTagsList hands out this same list.
   */
  private List<a> tags = Collections.emptyList();

  private int cachedSize = -1;

  @Override
  public f b(b input) {
    return readFrom(input);
  }

  public String getId() {
    return id;
  }

  public boolean hasId() {
    return hasId;
  }

  public RequestHeader setId(String value) {
    if (value != null) {
      hasId = true;
      id = value;
    }
    return this;
  }

  public boolean hasHeader() {
    return hasHeader;
  }

  public Notice3 getHeader() {
    return header;
  }

  /**
   * Throws on null, unlike the String and a-typed setters, which leave their flag and value
   * unchanged when given null.
   */
  public RequestHeader setHeader(Notice3 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    hasHeader = true;
    header = value;
    return this;
  }

  public String getName() {
    return name;
  }

  public boolean hasName() {
    return hasName;
  }

  public RequestHeader setName(String value) {
    if (value != null) {
      hasName = true;
      name = value;
    }
    return this;
  }

  public String getTitle() {
    return title;
  }

  public boolean hasTitle() {
    return hasTitle;
  }

  public RequestHeader setTitle(String value) {
    if (value != null) {
      hasTitle = true;
      title = value;
    }
    return this;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public boolean hasTimestamp() {
    return hasTimestamp;
  }

  public RequestHeader setTimestamp(long value) {
    hasTimestamp = true;
    timestamp = value;
    return this;
  }

  public a getStatus() {
    return status;
  }

  public boolean hasStatus() {
    return hasStatus;
  }

  public RequestHeader setStatus(a value) {
    if (value != null) {
      hasStatus = true;
      status = value;
    }
    return this;
  }

  public a getMode() {
    return mode;
  }

  public boolean hasMode() {
    return hasMode;
  }

  public RequestHeader setMode(a value) {
    if (value != null) {
      hasMode = true;
      mode = value;
    }
    return this;
  }

  public int getLevel() {
    return level;
  }

  public boolean hasLevel() {
    return hasLevel;
  }

  public RequestHeader setLevel(int value) {
    hasLevel = true;
    level = value;
    return this;
  }

  public List<a> getTagsList() {
    return tags;
  }

  public RequestHeader addTags(a value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (tags.isEmpty()) {
      tags = new ArrayList<a>();
    }
    tags.add(value);
    return this;
  }

  @Override
  public void a(c output) {
    if (hasId()) {
      output.a(1, getId());
    }
    if (hasHeader()) {
      output.a(2, getHeader());
    }
    if (hasName()) {
      output.a(3, getName());
    }
    if (hasTitle()) {
      output.a(4, getTitle());
    }
    // timestamp is written with output.a(5, long) and read with input.c(), the same pair Profile2
    // and ResponseBody use for their long timestamps.
    if (hasTimestamp()) {
      output.a(5, getTimestamp());
    }
    if (hasStatus()) {
      output.a(6, getStatus());
    }
    if (hasMode()) {
      output.a(7, getMode());
    }
    if (hasLevel()) {
      output.b(8, getLevel());
    }
    // Each element is written as its own field-9 record, in list order.
    for (a element : getTagsList()) {
      output.a(9, element);
    }
    return;
  }

  @Override
  public int g() {
    if (cachedSize < 0) {
      h();
    }
    return cachedSize;
  }

  @Override
  public int h() {
    int size = 0;
    if (hasId()) {
      size += c.b(1, getId());
    }
    if (hasHeader()) {
      size += c.b(2, getHeader());
    }
    if (hasName()) {
      size += c.b(3, getName());
    }
    if (hasTitle()) {
      size += c.b(4, getTitle());
    }
    if (hasTimestamp()) {
      size += c.b(5, getTimestamp());
    }
    if (hasStatus()) {
      size += c.b(6, getStatus());
    }
    if (hasMode()) {
      size += c.b(7, getMode());
    }
    if (hasLevel()) {
      size += c.e(8, getLevel());
    }
    // Here c.b(element) takes no field number, so the tag bytes are added separately below; tag 74
    // for field 9 is under 128 and so one byte each, e.g. three tags add 3 on top of their element
    // sizes.
    for (a element : getTagsList()) {
      size += c.b(element);
    }
    // one tag byte per repeated entry
    size += 1 * getTagsList().size();
    cachedSize = size;
    return size;
  }

  public RequestHeader readFrom(b input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        // Tags are field times 8 plus wire type: 10, 18, 26, 34, 50, 58 and 74 are
        // length-delimited fields 1, 2, 3, 4, 6, 7 and 9, while 40 and 64 are varint fields 5 and
        // 8.
        case 10: {
          setId(input.e());
          break;
        }
        case 18: {
          Notice3 temp = new Notice3();
          input.a(temp);
          setHeader(temp);
          break;
        }
        case 26: {
          setName(input.e());
          break;
        }
        case 34: {
          setTitle(input.e());
          break;
        }
        case 40: {
          setTimestamp(input.c());
          break;
        }
        case 50: {
          setStatus(input.f());
          break;
        }
        case 58: {
          setMode(input.f());
          break;
        }
        case 64: {
          setLevel(input.g());
          break;
        }
        // Each tag 74 appends one a-typed element, so repeated occurrences accumulate in arrival
        // order.
        case 74: {
          addTags(input.f());
          break;
        }
        default: {
          if (!a(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }
}
