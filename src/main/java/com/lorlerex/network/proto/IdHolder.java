/*
 * Wraps one optional int, id, as field 1. setId and tag 8 both mark it present, and only then does
 * a() emit it or h() count it. An unset id therefore adds nothing, even though getId() returns 0.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class IdHolder extends f {

  private boolean hasId;
  private int id = 0;
  private int memoizedSize = -1;
  
  @Override
public f b(b paramInput) {
		return mergeFrom(paramInput);
  }
  
  public int getId() {
    return id;
  }
  
  public boolean hasId() {
    return hasId;
  }
  
  public IdHolder setId(int value) {
    hasId = true;
    id = value;
    return this;
  }
  
  @Override
public void a(c paramOutput) {
    if (hasId()) {
      paramOutput.b(1, getId());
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
    if (hasId()) {
      size += c.e(1, getId());
    }
    memoizedSize = size;
    return size;
  }
  
  public IdHolder mergeFrom(b input) {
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
        case 8: {
          // This uses the same call trio as the other int fields read with input.g():
          // paramOutput.b in a() and c.e in h(). Changing one of the three means changing all of
          // them.
          setId(input.g());
          break;
        }
      }
    }
  }
}
