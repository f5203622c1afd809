/*
 * Holds five optional fields: the Strings id, title, url and description at fields 1, 3, 4 and 5,
 * and an a-typed type at field 2. All five setters ignore null, so a has-flag turns true only when
 * a non-null value is given. a(c) and h() cover only the flagged fields, in field order 1 to 5,
 * and readFrom sets them from tags.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.a;
import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class ServerInfo extends f {
  private boolean hasId;
  /**
   * getId() returns the default until setId receives a non-null value; use hasId() to tell set
   * from unset.
   */
  private String id = "";

  private boolean hasType;
  private a type = a.a;

  private boolean hasTitle;
  private String title = "";

  private boolean hasUrl;
  private String url = "";

  private boolean hasDescription;
  private String description = "";

  private int cachedSize = -1;

  @Override
  public f b(b input) {
    return readFrom(input);
  }

  public String getId() {
    return id;
  }

  public boolean hasId() {
    return hasId;
  }

  public ServerInfo setId(String value) {
    if (value != null) {
      hasId = true;
      id = value;
    }
    return this;
  }

  public a getType() {
    return type;
  }

  public boolean hasType() {
    return hasType;
  }

  public ServerInfo setType(a value) {
    if (value != null) {
      hasType = true;
      type = value;
    }
    return this;
  }

  public String getTitle() {
    return title;
  }

  public boolean hasTitle() {
    return hasTitle;
  }

  public ServerInfo setTitle(String value) {
    if (value != null) {
      hasTitle = true;
      title = value;
    }
    return this;
  }

  public String getUrl() {
    return url;
  }

  public boolean hasUrl() {
    return hasUrl;
  }

  public ServerInfo setUrl(String value) {
    if (value != null) {
      hasUrl = true;
      url = value;
    }
    return this;
  }

  public String getDescription() {
    return description;
  }

  public boolean hasDescription() {
    return hasDescription;
  }

  public ServerInfo setDescription(String value) {
    if (value != null) {
      hasDescription = true;
      description = value;
    }
    return this;
  }

  @Override
  public void a(c output) {
    if (hasId()) {
      output.a(1, getId());
    }
    // type is written with output.a and sized with c.b(2, ...) like the Strings, but read with
    // input.f() while the Strings use input.e().
    if (hasType()) {
      output.a(2, getType());
    }
    if (hasTitle()) {
      output.a(3, getTitle());
    }
    if (hasUrl()) {
      output.a(4, getUrl());
    }
    if (hasDescription()) {
      output.a(5, getDescription());
    }
    return;
  }

  @Override
  public int g() {
    if (cachedSize < 0) {
      h();
    }
    return cachedSize;
  }

  /**
   * Sums the sizes of flagged fields only, so a ServerInfo with nothing set has size 0, and stores
   * the sum in cachedSize for g().
   */
  @Override
  public int h() {
    int size = 0;
    if (hasId()) {
      size += c.b(1, getId());
    }
    if (hasType()) {
      size += c.b(2, getType());
    }
    if (hasTitle()) {
      size += c.b(3, getTitle());
    }
    if (hasUrl()) {
      size += c.b(4, getUrl());
    }
    if (hasDescription()) {
      size += c.b(5, getDescription());
    }
    cachedSize = size;
    return size;
  }

  public ServerInfo readFrom(b input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        // Every tag here has wire type 2: 10, 18, 26, 34 and 42 are fields 1 to 5 times 8 plus 2.
        case 10: {
          setId(input.e());
          break;
        }
        case 18: {
          setType(input.f());
          break;
        }
        case 26: {
          setTitle(input.e());
          break;
        }
        case 34: {
          setUrl(input.e());
          break;
        }
        case 42: {
          setDescription(input.e());
          break;
        }
        default: {
          // A false result from a(input, tag) ends parsing early, returning this with the fields
          // read so far.
          if (!a(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }
}
