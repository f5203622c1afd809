/*
 * Holds a message with an optional title string, an optional int32 count, a repeated list of
 * SyncRequest entries and an optional int64 timestamp, each single field paired with a has-flag.
 * getSerializedSize and writeTo walk the set fields in the same order, 1 to 4, so the size they
 * report matches what is written; getSerializedSize also stores that size in memoizedSize for
 * getCachedSize to reuse. readFrom reads tags from a WireInput and passes each one to a setter or
 * to addEntries until a zero tag or an unreadable unknown field ends the loop.
 */
package com.lorlerex.network.proto;

import com.libs.protocol.codec.WireInput;
import com.libs.protocol.codec.WireMessage;
import com.libs.protocol.codec.WireOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Batch2 extends WireMessage {
    // optional string title = 1;
    private boolean hasTitle;
    private String title_ = "";  //属性自身默认值

	public String getTitle() {
      return title_;
    }

	public boolean hasTitle() { return hasTitle;}
	/**
	 * A null value is ignored, so neither the flag nor the stored title changes; addEntries throws
	 * on null instead.
	 */
	public Batch2 setTitle(String value) {
      if (value != null) {
        hasTitle = true;
        title_ = value;
      }
	  return this;	  
    }

    // optional int32 count = 2;
    private boolean hasCount;
    private int count_ = 0;
	public int getCount() {
      return count_;
    }
	public boolean hasCount() { return hasCount;}
	public Batch2 setCount(int value) {
      hasCount = true;
      count_ = value;
	  return this;	  
    }

    // repeated .basemodule.SyncRequest entries = 3;
    private List<SyncRequest> entries_ = Collections.emptyList();
    
	public List<SyncRequest> getEntriesList() {
      return entries_;
    }

	public Batch2 addEntries(SyncRequest value) {
      if (value == null) {
        throw new NullPointerException();
      }
     
      // The starting list is Collections.emptyList(), which rejects add, so the first element
      // swaps in an ArrayList; a list that was emptied through getEntriesList is also replaced
      // here.
      if (entries_.isEmpty()) {
        entries_ = new ArrayList<SyncRequest>();
      }
      entries_.add(value);
      return this;
    }
    
    // optional int64 timestamp = 4;
    private boolean hasTimestamp;
    private long timestamp_ = 0L;
	
	public long getTimestamp() {
      return timestamp_;
    }
	
	public boolean hasTimestamp() { return hasTimestamp;}
	public Batch2 setTimestamp(long value) {
      hasTimestamp = true;
      timestamp_ = value;
	  return this;	  
    }

    @Override
    public WireMessage mergeFrom(WireInput input) {
      return readFrom(input);
    }

    // 返回缓存的大小值，尚未计算时先计算
    @Override
    public int getCachedSize() {
      // The setters do not touch memoizedSize, so once it has been computed this keeps returning
      // the stored size until getSerializedSize runs again.
      if (this.memoizedSize < 0) {
        getSerializedSize();
      }
      return this.memoizedSize;
    }

    
    // 计算并保存该对象序列化后所占用的字节数目
    @Override
    public int getSerializedSize() {
      int size = 0;
      if (hasTitle()) {
        size += WireOutput.computeStringSize(1, getTitle());
      }
      if (hasCount()) {
        size += WireOutput.computeInt32Size(2, getCount());
      }
      for (SyncRequest element : getEntriesList()) {
        size += WireOutput.computeMessageSize(3, element);
      }
      if (hasTimestamp()) {
        size += WireOutput.computeInt64Size(4, getTimestamp());
      }
      
      memoizedSize = size;
      return size;
    }

    // 将该对象序列化到给定的输出流中
    @Override
    public void writeTo(WireOutput output) {
      if (hasTitle()) {
        output.writeString(1, getTitle());
      }
      if (hasCount()) {
        output.writeInt32(2, getCount());
      }
      for (SyncRequest element : getEntriesList()) {
        output.writeMessage(3, element);
      }
      if (hasTimestamp()) {
        output.writeInt64(4, getTimestamp());
      }
    }

    // 从给定的输入流中读取并初始化该对象
    public Batch2 readFrom(WireInput input) {
      // Each tag is (field << 3) | wire type, so 10 is field 1 length-delimited, 16 is field 2
      // varint, 26 is field 3 length-delimited and 32 is field 4 varint.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // default is listed first, but Java still matches 10, 16, 26 and 32 before it; any other
          // nonzero tag goes to parseUnknownField, and a false result stops reading and keeps the
          // fields read so far.
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            setTitle(input.readString());
            break;
          }
          case 16: {
            setCount(input.readInt32());
            break;
          }
          case 26: {
        	  // Each entry is read into a fresh SyncRequest and appended, so reading into an
        	  // object that already has entries adds to them instead of replacing them.
        	  SyncRequest value = new SyncRequest();
            input.readMessage(value);
            addEntries(value);
            break;
          }
          case 32: {
            setTimestamp(input.readInt64());
            break;
          }
        }
      }
    }

    
    public Batch2() {
    }
	
	// 延迟计算保存上次计算的本对象的大小值，对象属性初始化时，该值被初始化为-1；
    private int memoizedSize = -1;
}
