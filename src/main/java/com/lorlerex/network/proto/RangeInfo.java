/*
 * Holds an optional start (field 1) and end (field 2), and each setter also raises its presence
 * flag. The two ints use different call trios. start uses input.g(), paramOutput.b and c.e. end
 * uses input.d(), paramOutput.a and c.d.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class RangeInfo extends f {

  private boolean hasStart;
  private int start = 0;
  private boolean hasEnd;
  private int end = 0;
  private int memoizedSize = -1;
  
  @Override
public f b(b paramInput) {
		return mergeFrom(paramInput);
  }
  
  public int getStart() {
    return start;
  }
  
  public boolean hasStart() {
    return hasStart;
  }
  
  public RangeInfo setStart(int value) {
    hasStart = true;
    start = value;
    return this;
  }
  
  public int getEnd() {
    return end;
  }
  
  public boolean hasEnd() {
    return hasEnd;
  }
  
  public RangeInfo setEnd(int value) {
    hasEnd = true;
    end = value;
    return this;
  }
  
  @Override
public void a(c paramOutput) {
    if (hasStart()) {
      paramOutput.b(1, getStart());
    }
    if (hasEnd()) {
      paramOutput.a(2, getEnd());
    }
  }
  
  @Override
public int g() {
    if (memoizedSize < 0) { // Compute the size
      h();
    }
    return memoizedSize;
  }
  
  @Override
public int h() {
    int size = 0;
    if (hasStart()) {
      size += c.e(1, getStart());
    }
    if (hasEnd()) {
      size += c.d(2, getEnd());
    }
    // Example: with only start set, size is the single c.e(1, start) term, and end contributes
    // nothing.
    memoizedSize = size;
    return size;
  }
  
  public RangeInfo mergeFrom(b input) {
    for (;;) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!a(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 8 is 1*8 and tag 16 is 2*8. A repeated tag overwrites the earlier value through the
        // setter.
        case 8: {
          setStart(input.g());
          break;
        }
        case 16: {
          setEnd(input.d());
          break;
        }
      }
    }
  }
}
