/*
 * Holds two repeated message lists: RequestInfo2 entries as field 1 and Settings2 extras as field
 * 2. mergeFrom loops over the tags returned by input.a() and appends each new element to its list.
 * h() adds one c.b term per element into memoizedSize, and a() emits every entry before any extra.
 * Merging a second input adds to the elements already held rather than replacing them.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BundleList extends f {

  /**
   * Begins as the immutable empty list, and addEntry swaps in an ArrayList on the first add. Until
   * then getEntries() returns a list whose add() throws UnsupportedOperationException.
   */
  private List<RequestInfo2> entries = Collections.emptyList();
  private List<Settings2> extras = Collections.emptyList();
  private int memoizedSize = -1;
  
  @Override
public f b(b paramInput) {
		return mergeFrom(paramInput);
  }
  
  public List<RequestInfo2> getEntries() {
    return entries;
  }
  
  public BundleList addEntry(RequestInfo2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (entries.isEmpty()) {
      entries = new ArrayList<RequestInfo2>();
    }
    entries.add(value);
    return this;
  }
  
  public List<Settings2> getExtras() {
    return extras;
  }
  
  public BundleList addExtra(Settings2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (extras.isEmpty()) {
      extras = new ArrayList<Settings2>();
    }
    extras.add(value);
    return this;
  }
  
  @Override
public void a(c paramOutput) {
    for (RequestInfo2 element : getEntries()) {
      paramOutput.a(1, element);
    }
    for (Settings2 element : getExtras()) {
      paramOutput.a(2, element);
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
    for (RequestInfo2 element : getEntries()) {
      size += c.b(1, element);
    }
    for (Settings2 element : getExtras()) {
      size += c.b(2, element);
    }
    memoizedSize = size;
    return size;
  }
  
  public BundleList mergeFrom(b input) {
    for (;;) {
      // Tag 10 equals 1*8+2 and fills entries; tag 18 equals 2*8+2 and fills extras. Both must
      // stay in step with the field numbers passed to paramOutput.a in a().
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
          RequestInfo2 element = new RequestInfo2();
          input.a(element);
          addEntry(element);
          break;
        }
        case 18: {
          Settings2 element = new Settings2();
          input.a(element);
          addExtra(element);
          break;
        }
      }
    }
  }
}
