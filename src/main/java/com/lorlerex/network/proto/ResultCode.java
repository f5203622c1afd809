/*
 * Holds a single optional status of type a as field 1, defaulting to a.a. It comes from input.f()
 * in mergeFrom, goes to paramOutput.a in a() and c.b in h(). It is emitted and counted only once
 * hasStatus is set.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.a;
import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class ResultCode extends f {

  private boolean hasStatus;
  private a status = a.a;
  private int memoizedSize = -1;
  
  @Override
public f b(b paramInput) {
		return mergeFrom(paramInput);
  }
  
  public a getStatus() {
    return status;
  }
  
  public boolean hasStatus() {
    return hasStatus;
  }
  
  public ResultCode setStatus(a value) {
    // Null is ignored: status keeps its previous value, and hasStatus does not change.
    if (value != null) {
      hasStatus = true;
      status = value;
      
    }
    return this;
  }
  
  @Override
public void a(c paramOutput) {
    if (hasStatus()) {
      paramOutput.a(1, getStatus());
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
    if (hasStatus()) {
      size += c.b(1, getStatus());
    }
    memoizedSize = size;
    return size;
  }
  
  public ResultCode mergeFrom(b input) {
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
        // Tag 10 is 1*8+2, and a repeated tag replaces the earlier status.
        case 10: {
          setStatus(input.f());
          break;
        }
      }
    }
  }
}
