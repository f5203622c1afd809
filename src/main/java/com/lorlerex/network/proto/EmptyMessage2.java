/*
 * Carries no fields: a() emits nothing, and h() always stores and returns 0. mergeFrom keeps
 * taking tags until it gets 0 or a(input, tag) returns false.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class EmptyMessage2 extends f {

  /**
   * Starts at -1 so that the first g() call runs h(); after that, g() returns the stored 0 without
   * recomputing.
   */
  private int memoizedSize = -1;
  
  @Override
public f b(b paramInput) {
		return mergeFrom(paramInput);
  }
  
  @Override
public void a(c paramOutput) {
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
    memoizedSize = size;
    return size;
  }
  
  public EmptyMessage2 mergeFrom(b input) {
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
      }
    }
  }
}
