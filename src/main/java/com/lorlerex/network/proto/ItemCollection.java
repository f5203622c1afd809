/*
 * Keeps an ordered list of ClientProfile messages. mergeFrom hands each fresh ClientProfile to
 * input.a and then to addItem. h() stores the sum of one c.b term per element, and a() emits the
 * elements in list order. g() recomputes only while the stored size is negative.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This message has a single repeated field 1 of ClientProfile messages.
 */
public final class ItemCollection extends f {

  /**
   * This is the shared empty list until the first addItem replaces it with an ArrayList.
   * getItems() hands out this same live list object.
   */
  private List<ClientProfile> items = Collections.emptyList();
  private int memoizedSize = -1;
  
  @Override
public f b(b paramInput) {
		return mergeFrom(paramInput);
  }
  
  public List<ClientProfile> getItems() {
    return items;
  }
  
  /**
   * Reads the current list, so it is 0 before any addItem. It counts equal elements separately,
   * because addItem never checks for duplicates.
   */
  public int getItemCount() {
    return items.size();
  }
  
  public ItemCollection addItem(ClientProfile value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (items.isEmpty()) {
      items = new ArrayList<ClientProfile>();
    }
    items.add(value);
    return this;
  }
  
  @Override
public void a(c paramOutput) {
    for (ClientProfile element : getItems()) {
      paramOutput.a(1, element);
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
    for (ClientProfile element : getItems()) {
      size += c.b(1, element);
    }
    memoizedSize = size;
    return size;
  }
  
  public ItemCollection mergeFrom(b input) {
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
        // Each tag 10 decodes a new ClientProfile and appends it. Merging more input adds pages
        // instead of replacing them.
        case 10: {
          ClientProfile element = new ClientProfile();
          input.a(element);
          addItem(element);
          break;
        }
      }
    }
  }
}
