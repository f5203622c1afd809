/*
 * Carries four optional fields: type (1), name (2), count (3) and limit (4). Each setter raises a
 * presence flag, and a() and h() visit the fields in that numeric order with the same flag checks.
 * type uses the trio input.g(), paramOutput.b and c.e. count and limit use input.d(),
 * paramOutput.a and c.d. name uses input.e(), paramOutput.a and c.b.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class RequestInfo extends f {

  private boolean hasType;
  private int type = 0;
  private boolean hasName;
  private String name = "";
  private boolean hasCount;
  private int count = 0;
  private boolean hasLimit;
  private int limit = 0;
  private int memoizedSize = -1;
  
  @Override
public f b(b paramInput) {
		return mergeFrom(paramInput);
  }
  
  public int getType() {
    return type;
  }
  
  public boolean hasType() {
    return hasType;
  }
  
  public RequestInfo setType(int value) {
    hasType = true;
    type = value;
    return this;
  }
  
  public String getName() {
    return name;
  }
  
  public boolean hasName() {
    return hasName;
  }
  
  /**
   * A null argument leaves name and hasName unchanged rather than throwing, so setName(null) on a
   * fresh object keeps hasName() false.
   */
  public RequestInfo setName(String value) {
    if (value != null) {
      hasName = true;
      name = value;
      
    }
    return this;
  }
  
  public int getCount() {
    return count;
  }
  
  public boolean hasCount() {
    return hasCount;
  }
  
  public RequestInfo setCount(int value) {
    hasCount = true;
    count = value;
    return this;
  }
  
  public int getLimit() {
    return limit;
  }
  
  public boolean hasLimit() {
    return hasLimit;
  }
  
  public RequestInfo setLimit(int value) {
    hasLimit = true;
    limit = value;
    return this;
  }
  
  @Override
public void a(c paramOutput) {
    if (hasType()) {
      paramOutput.b(1, getType());
    }
    if (hasName()) {
      paramOutput.a(2, getName());
    }
    if (hasCount()) {
      paramOutput.a(3, getCount());
    }
    if (hasLimit()) {
      paramOutput.a(4, getLimit());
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
   * Example: with type and name set, size is c.e(1, type) + c.b(2, name). count and limit add
   * nothing while their flags are false.
   */
  @Override
public int h() {
    int size = 0;
    if (hasType()) {
      size += c.e(1, getType());
    }
    if (hasName()) {
      size += c.b(2, getName());
    }
    if (hasCount()) {
      size += c.d(3, getCount());
    }
    if (hasLimit()) {
      size += c.d(4, getLimit());
    }
    memoizedSize = size;
    return size;
  }
  
  public RequestInfo mergeFrom(b input) {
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
        // Tags 8, 24 and 32 are fields 1, 3 and 4 times 8. Tag 18 is field 2 times 8, plus 2, for
        // the string name.
        case 8: {
          setType(input.g());
          break;
        }
        case 18: {
            setName(input.e());
          break;
        }
        case 24: {
          setCount(input.d());
          break;
        }
        case 32: {
          setLimit(input.d());
          break;
        }
      }
    }
  }
}
