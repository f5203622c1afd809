/*
 * Wraps a single nested Account as field 1, read, written and sized only through its has-flag,
 * with cachedSize holding the size for g().
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * The only field is one nested Account; with no body set, nothing is written and the size is 0.
 */
public final class Wrapper extends f {
  private boolean hasBody;
  private Account body = null;

  private int cachedSize = -1;

  @Override
  public f b(b input) {
    return readFrom(input);
  }

  public boolean hasBody() {
    return hasBody;
  }

  public Account getBody() {
    return body;
  }

  /**
   * Throws on null, so hasBody() being true always means a non-null Account.
   */
  public Wrapper setBody(Account value) {
    if (value == null) {
      throw new NullPointerException();
    }
    hasBody = true;
    body = value;
    return this;
  }

  @Override
  public void a(c output) {
    if (hasBody()) {
      output.a(1, getBody());
    }
    return;
  }

  @Override
  public int g() {
    // cachedSize stays at -1 until h() runs; after that g() returns the stored value even if
    // setBody is called later.
    if (cachedSize < 0) {
      h();
    }
    return cachedSize;
  }

  @Override
  public int h() {
    int size = 0;
    if (hasBody()) {
      size += c.b(1, getBody());
    }
    cachedSize = size;
    return size;
  }

  public Wrapper readFrom(b input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1 with wire type 2; each occurrence parses into a new Account that
        // replaces any earlier body.
        case 10: {
          Account temp = new Account();
          input.a(temp);
          setBody(temp);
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
