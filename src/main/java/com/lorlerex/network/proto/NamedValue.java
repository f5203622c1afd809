/*
 * Holds an optional label string as field 1 and an optional count as field 2, each with a presence
 * flag that gates both a() and h(). mergeFrom goes through the same setters callers use, so the
 * last occurrence of a tag wins.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class NamedValue extends f {

  private boolean hasLabel;
  private String label = "";
  private boolean hasCount;
  /**
   * Defaults to 1, not 0, so getCount() returns 1 while hasCount() is false. That default is never
   * emitted, because a() checks the flag first.
   */
  private int count = 1;
  private int memoizedSize = -1;
  
  @Override
public f b(b paramInput) {
		return mergeFrom(paramInput);
  }
  
  public String getLabel() {
    return label;
  }
  
  public boolean hasLabel() {
    return hasLabel;
  }
  
  public NamedValue setLabel(String value) {
    // A null label is ignored: the previous label and hasLabel stay as they were, and no exception
    // is thrown.
    if (value != null) {
      hasLabel = true;
      label = value;
      
    }
    return this;
  }
  
  public int getCount() {
    return count;
  }
  
  public boolean hasCount() {
    return hasCount;
  }
  
  public NamedValue setCount(int value) {
    hasCount = true;
    count = value;
    return this;
  }
  
  @Override
public void a(c paramOutput) {
    if (hasLabel()) {
      paramOutput.a(1, getLabel());
    }
    if (hasCount()) {
      paramOutput.b(2, getCount());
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
    if (hasLabel()) {
      size += c.b(1, getLabel());
    }
    if (hasCount()) {
      size += c.e(2, getCount());
    }
    memoizedSize = size;
    return size;
  }
  
  public NamedValue mergeFrom(b input) {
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
        case 10: {
            setLabel(input.e());
          break;
        }
        case 16: {
          setCount(input.g());
          break;
        }
      }
    }
  }
}
