/*
 * Combines a repeated ResponseInfo list (field 1) with two optional ints, pageCount (field 2) and
 * offset (field 3). a() emits all items first, then pageCount, then offset. h() adds matching
 * terms in the same order into memoizedSize. mergeFrom appends items but overwrites the two ints.
 * Merging two batches thus keeps every item, plus the later batch's pageCount and offset wherever
 * it carries them.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordBatch extends f {

  private List<ResponseInfo> items = Collections.emptyList();
  private boolean hasPageCount;
  /**
   * getPageCount() returns 0 when unset, so only hasPageCount() tells an absent value from an
   * explicit 0.
   */
  private int pageCount = 0;
  private boolean hasOffset;
  private int offset = 0;
  private int memoizedSize = -1;
  
  @Override
public f b(b paramInput) {
		return mergeFrom(paramInput);
  }
  
  public List<ResponseInfo> getItems() {
    return items;
  }
  
  public RecordBatch addItem(ResponseInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // The initial Collections.emptyList() rejects add(), so the first call installs an ArrayList
    // before appending.
    if (items.isEmpty()) {
      items = new ArrayList<ResponseInfo>();
    }
    items.add(value);
    return this;
  }
  
  public int getPageCount() {
    return pageCount;
  }
  
  public boolean hasPageCount() {
    return hasPageCount;
  }
  
  public RecordBatch setPageCount(int value) {
    hasPageCount = true;
    pageCount = value;
    return this;
  }
  
  public int getOffset() {
    return offset;
  }
  
  public boolean hasOffset() {
    return hasOffset;
  }
  
  public RecordBatch setOffset(int value) {
    hasOffset = true;
    offset = value;
    return this;
  }
  
  @Override
public void a(c paramOutput) {
    for (ResponseInfo element : getItems()) {
      paramOutput.a(1, element);
    }
    if (hasPageCount()) {
      paramOutput.b(2, getPageCount());
    }
    if (hasOffset()) {
      paramOutput.b(3, getOffset());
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
    for (ResponseInfo element : getItems()) {
      size += c.b(1, element);
    }
    if (hasPageCount()) {
      size += c.e(2, getPageCount());
    }
    if (hasOffset()) {
      size += c.e(3, getOffset());
    }
    memoizedSize = size;
    return size;
  }
  
  /**
   * Tags 16 and 24 are 2*8 and 3*8. Both ints come from input.g(), matching the paramOutput.b and
   * c.e calls used for them in a() and h().
   */
  public RecordBatch mergeFrom(b input) {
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
          ResponseInfo element = new ResponseInfo();
          input.a(element);
          addItem(element);
          break;
        }
        case 16: {
          setPageCount(input.g());
          break;
        }
        case 24: {
          setOffset(input.g());
          break;
        }
      }
    }
  }
}
