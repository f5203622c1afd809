/*
 * Same shape as ItemCollection, but for Details elements: one repeated field 1, appended by
 * addItem and by tag 10 in mergeFrom. h() sums the elements into memoizedSize, and a() emits them
 * one by one.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList extends f {

  private List<Details> items = Collections.emptyList();
  private int memoizedSize = -1;
  
  @Override
public f b(b paramInput) {
		return mergeFrom(paramInput);
  }
  
  public List<Details> getItems() {
    return items;
  }
  
  /**
   * Null is rejected with NullPointerException before the list is touched, so a failed add leaves
   * items unchanged.
   */
  public ItemList addItem(Details value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (items.isEmpty()) {
      items = new ArrayList<Details>();
    }
    items.add(value);
    return this;
  }
  
  @Override
public void a(c paramOutput) {
    for (Details element : getItems()) {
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
    for (Details element : getItems()) {
      size += c.b(1, element);
    }
    // addItem never resets this field. After more adds, g() keeps returning this total until h()
    // runs again.
    memoizedSize = size;
    return size;
  }
  
  public ItemList mergeFrom(b input) {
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
          Details element = new Details();
          input.a(element);
          addItem(element);
          break;
        }
      }
    }
  }
}
