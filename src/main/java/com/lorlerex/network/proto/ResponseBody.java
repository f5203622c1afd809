/*
 * Holds eight optional fields numbered 1 to 8: two a-typed values, an int count, a long timestamp
 * and four nested messages of the types Notice3, PageList, Version and ListResponse2. Each has a
 * has-flag; a(c) writes and h() sizes only the flagged fields in field order, and readFrom parses
 * each nested message into a fresh instance before handing it to its setter.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.a;
import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class ResponseBody extends f {
  private boolean hasKind;
  private a kind = a.a;

  private boolean hasCount;
  private int count = 0;

  private boolean hasHeader;
  private Notice3 header = null;

  /**
   * address stores a PageList, location a Version and version a ListResponse2; they go out under
   * field numbers 4, 5 and 6.
   */
  private boolean hasAddress;
  private PageList address = null;

  private boolean hasLocation;
  private Version location = null;

  private boolean hasVersion;
  private ListResponse2 version = null;

  private boolean hasTimestamp;
  private long timestamp = 0L;

  private boolean hasCategory;
  private a category = a.a;

  private int cachedSize = -1;

  @Override
  public f b(b input) {
    return readFrom(input);
  }

  public a getKind() {
    return kind;
  }

  public boolean hasKind() {
    return hasKind;
  }

  public ResponseBody setKind(a value) {
    if (value != null) {
      hasKind = true;
      kind = value;
    }
    return this;
  }

  public int getCount() {
    return count;
  }

  public boolean hasCount() {
    return hasCount;
  }

  public ResponseBody setCount(int value) {
    hasCount = true;
    count = value;
    return this;
  }

  public boolean hasHeader() {
    return hasHeader;
  }

  public Notice3 getHeader() {
    return header;
  }

  public ResponseBody setHeader(Notice3 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    hasHeader = true;
    header = value;
    return this;
  }

  public boolean hasAddress() {
    return hasAddress;
  }

  public PageList getAddress() {
    return address;
  }

  /**
   * The message setters throw on null, so a set flag always comes with a non-null object; the
   * a-typed setters instead ignore null.
   */
  public ResponseBody setAddress(PageList value) {
    if (value == null) {
      throw new NullPointerException();
    }
    hasAddress = true;
    address = value;
    return this;
  }

  public boolean hasLocation() {
    return hasLocation;
  }

  public Version getLocation() {
    return location;
  }

  public ResponseBody setLocation(Version value) {
    if (value == null) {
      throw new NullPointerException();
    }
    hasLocation = true;
    location = value;
    return this;
  }

  public boolean hasVersion() {
    return hasVersion;
  }

  public ListResponse2 getVersion() {
    return version;
  }

  public ResponseBody setVersion(ListResponse2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    hasVersion = true;
    version = value;
    return this;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public boolean hasTimestamp() {
    return hasTimestamp;
  }

  public ResponseBody setTimestamp(long value) {
    hasTimestamp = true;
    timestamp = value;
    return this;
  }

  public a getCategory() {
    return category;
  }

  public boolean hasCategory() {
    return hasCategory;
  }

  public ResponseBody setCategory(a value) {
    if (value != null) {
      hasCategory = true;
      category = value;
    }
    return this;
  }

  @Override
  public void a(c output) {
    if (hasKind()) {
      output.a(1, getKind());
    }
    // count is the only int here and goes through output.b, c.e and input.g(); the writer, sizer
    // and reader calls must stay matched for each field.
    if (hasCount()) {
      output.b(2, getCount());
    }
    if (hasHeader()) {
      output.a(3, getHeader());
    }
    if (hasAddress()) {
      output.a(4, getAddress());
    }
    if (hasLocation()) {
      output.a(5, getLocation());
    }
    if (hasVersion()) {
      output.a(6, getVersion());
    }
    if (hasTimestamp()) {
      output.a(7, getTimestamp());
    }
    if (hasCategory()) {
      output.a(8, getCategory());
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
    if (hasKind()) {
      size += c.b(1, getKind());
    }
    if (hasCount()) {
      size += c.e(2, getCount());
    }
    if (hasHeader()) {
      size += c.b(3, getHeader());
    }
    if (hasAddress()) {
      size += c.b(4, getAddress());
    }
    if (hasLocation()) {
      size += c.b(5, getLocation());
    }
    if (hasVersion()) {
      size += c.b(6, getVersion());
    }
    if (hasTimestamp()) {
      size += c.b(7, getTimestamp());
    }
    if (hasCategory()) {
      size += c.b(8, getCategory());
    }
    // cachedSize is set only here; the setters leave it as is, so g() after a change returns the
    // earlier total.
    cachedSize = size;
    return size;
  }

  public ResponseBody readFrom(b input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        // Tag values are field times 8 plus wire type: 10, 26, 34, 42, 50 and 66 are
        // length-delimited fields 1, 3, 4, 5, 6 and 8, and 16 and 56 are varint fields 2 and 7.
        case 10: {
          setKind(input.f());
          break;
        }
        case 16: {
          setCount(input.g());
          break;
        }
        case 26: {
          // A new Notice3 is built for each occurrence, so a repeated field 3 replaces the earlier
          // one instead of merging with it.
          Notice3 temp = new Notice3();
          input.a(temp);
          setHeader(temp);
          break;
        }
        case 34: {
          PageList temp = new PageList();
          input.a(temp);
          setAddress(temp);
          break;
        }
        // As with field 3, fields 4, 5 and 6 each get a new instance per occurrence, so a field
        // that appears twice keeps only its last value.
        case 42: {
          Version temp = new Version();
          input.a(temp);
          setLocation(temp);
          break;
        }
        case 50: {
          ListResponse2 temp = new ListResponse2();
          input.a(temp);
          setVersion(temp);
          break;
        }
        case 56: {
          setTimestamp(input.c());
          break;
        }
        case 66: {
          setCategory(input.f());
          break;
        }
        default: {
          // When a(input, tag) returns false the method returns this with whatever fields were set
          // so far.
          if (!a(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }
}
