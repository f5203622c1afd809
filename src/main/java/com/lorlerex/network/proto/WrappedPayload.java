/*
 * Wraps one optional nested Envelope2 as field 1. setPayload and tag 10 set it and raise
 * hasPayload, and a() emits it and h() counts it only while that flag is true.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class WrappedPayload extends f {

  private boolean hasPayload;
  /**
   * Starts as null, so getPayload() returns null whenever hasPayload() is false.
   */
  private Envelope2 payload = null;
  private int memoizedSize = -1;
  
  @Override
public f b(b paramInput) {
		return mergeFrom(paramInput);
  }
  
  public boolean hasPayload() {
    return hasPayload;
  }
  
  public Envelope2 getPayload() {
    return payload;
  }
  
  public WrappedPayload setPayload(Envelope2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    hasPayload = true;
    payload = value;
    return this;
  }
  
  @Override
public void a(c paramOutput) {
    if (hasPayload()) {
      paramOutput.a(1, getPayload());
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
    if (hasPayload()) {
      size += c.b(1, getPayload());
    }
    memoizedSize = size;
    return size;
  }
  
  public WrappedPayload mergeFrom(b input) {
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
          // Each tag 10 builds a brand-new Envelope2, passes it to input.a and replaces the
          // previous payload. Two occurrences therefore leave only the second object.
          Envelope2 element = new Envelope2();
          input.a(element);
          setPayload(element);
          break;
        }
      }
    }
  }
}
