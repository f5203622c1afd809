/*
 * Holds two repeated message lists, Term items as field 1 and PageSpan groups as field 2, and no
 * single-valued fields. getSerializedSize and writeTo emit all items before all groups. readFrom
 * appends each element to its list in arrival order, so input that interleaves the two fields
 * still leaves each list in its own order. The computed size is cached in memoizedSize for
 * getCachedSize.
 */
package com.lorlerex.network.proto;

import com.libs.protocol.codec.WireInput;
import com.libs.protocol.codec.WireMessage;
import com.libs.protocol.codec.WireOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListResponse2 extends WireMessage {
   // repeated .basemodule.Term items = 1;
    private List<Term> items_ = Collections.emptyList();
    
	public List<Term> getItems() {
      return items_;
    }

	public ListResponse2 addItems(Term value) {
      if (value == null) {
        throw new NullPointerException();
      }
     
      // Collections.emptyList() rejects add, so the first item replaces it with an ArrayList;
      // groups_ below is handled the same way.
      if (items_.isEmpty()) {
        items_ = new ArrayList<Term>();
      }
      items_.add(value);
      return this;
    }
    
    // repeated .basemodule.PageSpan groups = 2;
    private List<PageSpan> groups_ = Collections.emptyList();
    
	public List<PageSpan> getGroups() {
      return groups_;
    }
	
	public ListResponse2 addGroups(PageSpan value) {
      if (value == null) {
        throw new NullPointerException();
      }
     
      if (groups_.isEmpty()) {
        groups_ = new ArrayList<PageSpan>();
      }
      groups_.add(value);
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
      // Empty lists add nothing, so a message with no items and no groups has size 0.
      for (Term element : getItems()) {
        size += WireOutput.computeMessageSize(1, element);
      }
      for (PageSpan element : getGroups()) {
        size += WireOutput.computeMessageSize(2, element);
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
      for (PageSpan element : getGroups()) {
        output.writeMessage(2, element);
      }
    }

    // 从给定的输入流中读取并初始化该对象
    public ListResponse2 readFrom(WireInput input) {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Any tag other than 10 or 18 goes here, and a false result stops reading with the
            // lists built so far.
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
        	  // A fresh Term is filled for every tag 10, so repeated reads append instead of
        	  // replacing.
        	  Term value = new Term();
            input.readMessage(value);
            addItems(value);
            break;
          }
          case 18: {
        	  PageSpan value = new PageSpan();
            input.readMessage(value);
            addGroups(value);
            break;
          }
        }
      }
    }
	
	// 延迟计算保存上次计算的本对象的大小值，对象属性初始化时，该值被初始化为-1；
    private int memoizedSize = -1;
}
