/*
 * Holds three optional fields, an int index, a nested Payload body and a String name, each with a
 * has-flag recording whether it was set. readFrom fills them from tagged input, a(c) writes only
 * the flagged fields in field order 1 to 3, and h() sums the same fields' sizes into cachedSize
 * for g() to reuse.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class PageInfo extends f {
  private boolean hasIndex;
  private int index = 0;

  private boolean hasBody;
  private Payload body = null;

  private boolean hasName;
  private String name = "";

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

  public PageInfo setIndex(int value) {
    hasIndex = true;
    index = value;
    return this;
  }

  public boolean hasBody() {
    return hasBody;
  }

  public Payload getBody() {
    return body;
  }

  /**
   * A null body throws instead of being ignored, so hasBody is never true while body is null.
   */
  public PageInfo setBody(Payload value) {
    if (value == null) {
      throw new NullPointerException();
    }
    hasBody = true;
    body = value;
    return this;
  }

  public String getName() {
    return name;
  }

  public boolean hasName() {
    return hasName;
  }

  /**
   * A null name is skipped: the flag and the earlier value stay unchanged.
   */
  public PageInfo setName(String value) {
    if (value != null) {
      hasName = true;
      name = value;
    }
    return this;
  }

  @Override
  public void a(c output) {
    if (hasIndex()) {
      output.a(1, getIndex());
    }
    if (hasBody()) {
      output.a(2, getBody());
    }
    if (hasName()) {
      output.a(3, getName());
    }
    return;
  }

  @Override
  public int g() {
    // Only h() writes cachedSize and the setters never reset it, so after a change g() still
    // returns the size from the last h() call.
    if (cachedSize < 0) {
      h();
    }
    return cachedSize;
  }

  @Override
  public int h() {
    int size = 0;
    if (hasIndex()) {
      size += c.d(1, getIndex());
    }
    if (hasBody()) {
      size += c.b(2, getBody());
    }
    if (hasName()) {
      size += c.b(3, getName());
    }
    cachedSize = size;
    return size;
  }

  public PageInfo readFrom(b input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        case 8: {
          setIndex(input.d());
          break;
        }
        case 18: {
          Payload temp = new Payload();
          input.a(temp);
          setBody(temp);
          break;
        }
        case 26: {
          setName(input.e());
          break;
        }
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
