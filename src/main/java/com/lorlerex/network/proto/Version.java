/*
 * Holds a single repeated list of Term items as field 1. getSerializedSize adds up each item's
 * message size and caches the total for getCachedSize, writeTo writes every item under field 1 in
 * list order, and readFrom fills a new Term for each tag 10 and appends it.
 */
package com.lorlerex.network.proto;

import com.libs.protocol.codec.WireInput;
import com.libs.protocol.codec.WireMessage;
import com.libs.protocol.codec.WireOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Version extends WireMessage {
	
    // repeated .basemodule.Term items = 1;
    private List<Term> items_ = Collections.emptyList();

   
	public List<Term> getItems() {
      return items_;
    }

	public Version addItem(Term value) {
      if (value == null) {
        throw new NullPointerException();
      }
     
      // Collections.emptyList() rejects add, so the first item swaps in an ArrayList.
      if (items_.isEmpty()) {
        items_ = new ArrayList<Term>();
      }
      items_.add(value);
      return this;
    }
   
    @Override
    public WireMessage mergeFrom(WireInput input) {
      return readFrom(input);
    }

    // 返回缓存的大小值，尚未计算时先计算
    @Override
    public int getCachedSize() {
      if (memoizedSize < 0) {
        getSerializedSize();
      }
      return memoizedSize;
    }
    
    // 计算并保存该对象序列化后所占用的字节数目
    @Override
    public int getSerializedSize() {
      int size = 0;
      for (Term element : getItems()) {
        size += WireOutput.computeMessageSize(1, element);
      }
      memoizedSize = size;
      return size;
    }

    // 将该对象序列化到给定的输出流中
    @Override
    public void writeTo(WireOutput output) {
      for (Term element : getItems()) {
        output.writeMessage(1, element);
      }
    }

    // 从给定的输入流中读取并初始化该对象
    public Version readFrom(WireInput input) {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
        	  // Items are appended, never replaced, so reading twice into one object keeps the
        	  // items from both reads.
        	  Term value = new Term();
            input.readMessage(value);
            addItem(value);
            break;
          }
        }
      }
    }
	
    public Version() {
    }
	
	// 延迟计算保存上次计算的本对象的大小值，对象属性初始化时，该值被初始化为-1；
    private int memoizedSize = -1;
}
