/*
 * Holds two optional ints, index and count, each with a has-flag, and reads, writes and sizes only
 * the flagged ones, caching the total size in cachedSize.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class PageSpan extends f {
  private boolean hasIndex;
  private int index = 0;

  private boolean hasCount;
  private int count = 0;

  private int cachedSize = -1;

  @Override
  public f b(b input) {
    return readFrom(input);
  }

  public int getIndex() {
    return index;
  }

  public boolean hasIndex() {
    return hasIndex;
  }

  public PageSpan setIndex(int value) {
    hasIndex = true;
    index = value;
    return this;
  }

  public int getCount() {
    return count;
  }

  public boolean hasCount() {
    return hasCount;
  }

  public PageSpan setCount(int value) {
    hasCount = true;
    count = value;
    return this;
  }

  @Override
  public void a(c output) {
    if (hasIndex()) {
      // Both ints are written with output.b and sized with c.e, where PageInfo uses output.a and
      // c.d for its index; the writer, the sizer and the input.g() reader for a field have to be
      // changed as a set.
      output.b(1, getIndex());
    }
    if (hasCount()) {
      output.b(2, getCount());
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
    if (hasIndex()) {
      size += c.e(1, getIndex());
    }
    if (hasCount()) {
      size += c.e(2, getCount());
    }
    cachedSize = size;
    return size;
  }

  public PageSpan readFrom(b input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        // Tags 8 and 16 are fields 1 and 2 times 8 with wire type 0, the same field numbers a(c)
        // writes.
        case 8: {
          setIndex(input.g());
          break;
        }
        case 16: {
          setCount(input.g());
          break;
        }
        default: {
          // unknown field: stop once the base class cannot skip it
          if (!a(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }
}
