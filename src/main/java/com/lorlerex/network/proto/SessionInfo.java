/*
 * Carries five optional fields: userId (1), name (2), state (3), code (4) and version (5). Setters
 * and mergeFrom raise one presence flag per field, and a() and h() skip any field whose flag is
 * false, walking the fields in field order. userId and code use the input.g(), paramOutput.b and
 * c.e trio, and version uses input.d(), paramOutput.a and c.d. name and state use the same calls
 * as the string and a-typed fields elsewhere.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.a;
import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class SessionInfo extends f {

  private boolean hasUserId;
  private int userId = 0;
  private boolean hasName;
  private String name = "";
  private boolean hasState;
  /**
   * Defaults to a.a, and getState() returns that value while hasState() is false. Check the flag
   * to tell unset from set.
   */
  private a state = a.a;
  private boolean hasCode;
  private int code = 0;
  private boolean hasVersion;
  private int version = 0;
  private int memoizedSize = -1;
  
  @Override
public f b(b paramInput) {
		return mergeFrom(paramInput);
  }
  
  public int getUserId() {
    return userId;
  }
  
  public boolean hasUserId() {
    return hasUserId;
  }
  
  public SessionInfo setUserId(int value) {
    hasUserId = true;
    userId = value;
    return this;
  }
  
  public String getName() {
    return name;
  }
  
  public boolean hasName() {
    return hasName;
  }
  
  public SessionInfo setName(String value) {
    if (value != null) {
      hasName = true;
      name = value;
      
    }
    return this;
  }
  
  public a getState() {
    return state;
  }
  
  public boolean hasState() {
    return hasState;
  }
  
  /**
   * Null is dropped without an exception, keeping the old state and flag, just as setName does.
   */
  public SessionInfo setState(a value) {
    if (value != null) {
      hasState = true;
      state = value;
      
    }
    return this;
  }
  
  public int getCode() {
    return code;
  }
  
  public boolean hasCode() {
    return hasCode;
  }
  
  public SessionInfo setCode(int value) {
    hasCode = true;
    code = value;
    return this;
  }
  
  public int getVersion() {
    return version;
  }
  
  public boolean hasVersion() {
    return hasVersion;
  }
  
  public SessionInfo setVersion(int value) {
    hasVersion = true;
    version = value;
    return this;
  }
  
  @Override
public void a(c paramOutput) {
    if (hasUserId()) {
      paramOutput.b(1, getUserId());
    }
    if (hasName()) {
      paramOutput.a(2, getName());
    }
    if (hasState()) {
      paramOutput.a(3, getState());
    }
    if (hasCode()) {
      paramOutput.b(4, getCode());
    }
    if (hasVersion()) {
      paramOutput.a(5, getVersion());
    }
  }
  
  @Override
public int g() {
    if (memoizedSize < 0) { // Compute the size
      h();
    }
    return memoizedSize;
  }
  
  /**
   * Example: with userId and version set, size is c.e(1, userId) + c.d(5, version). Each field's
   * term here must match the call a() uses for that field.
   */
  @Override
public int h() {
    int size = 0;
    if (hasUserId()) {
      size += c.e(1, getUserId());
    }
    if (hasName()) {
      size += c.b(2, getName());
    }
    if (hasState()) {
      size += c.b(3, getState());
    }
    if (hasCode()) {
      size += c.e(4, getCode());
    }
    if (hasVersion()) {
      size += c.d(5, getVersion());
    }
    memoizedSize = size;
    return size;
  }
  
  public SessionInfo mergeFrom(b input) {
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
        // Tags 8, 32 and 40 are fields 1, 4 and 5 times 8. Tags 18 and 26 are fields 2 and 3 times
        // 8, plus 2.
        case 8: {
          setUserId(input.g());
          break;
        }
        case 18: {
            setName(input.e());
          break;
        }
        case 26: {
          setState(input.f());
          break;
        }
        case 32: {
          setCode(input.g());
          break;
        }
        case 40: {
          setVersion(input.d());
          break;
        }
      }
    }
  }
}
