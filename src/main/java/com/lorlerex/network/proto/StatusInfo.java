/*
 * Holds an optional int code (field 1) and an optional status of type a (field 2). code uses the
 * input.g(), paramOutput.b and c.e trio, and status uses input.f(), paramOutput.a and c.b. Each is
 * emitted in a() and counted in h() only when its flag is set.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.a;
import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class StatusInfo extends f {

  private boolean hasCode;
  private int code = 0;
  private boolean hasStatus;
  private a status = a.a;
  private int memoizedSize = -1;
  
  @Override
public f b(b paramInput) {
		return mergeFrom(paramInput);
  }
  
  public int getCode() {
    return code;
  }
  
  public boolean hasCode() {
    return hasCode;
  }
  
  public StatusInfo setCode(int value) {
    hasCode = true;
    code = value;
    return this;
  }
  
  public a getStatus() {
    return status;
  }
  
  public boolean hasStatus() {
    return hasStatus;
  }
  
  public StatusInfo setStatus(a value) {
    // A null status is skipped, so on a fresh object hasStatus stays false and a() emits only
    // code.
    if (value != null) {
      hasStatus = true;
      status = value;
      
    }
    return this;
  }
  
  @Override
public void a(c paramOutput) {
    if (hasCode()) {
      paramOutput.b(1, getCode());
    }
    if (hasStatus()) {
      paramOutput.a(2, getStatus());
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
    if (hasCode()) {
      size += c.e(1, getCode());
    }
    if (hasStatus()) {
      size += c.b(2, getStatus());
    }
    memoizedSize = size;
    return size;
  }
  
  public StatusInfo mergeFrom(b input) {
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
        // Tag 8 is 1*8 and tag 18 is 2*8+2. Whichever occurrence comes last sets the field.
        case 8: {
          setCode(input.g());
          break;
        }
        case 18: {
          setStatus(input.f());
          break;
        }
      }
    }
  }
}
