/*
 * Holds an optional SyncRequest inner message, an optional string tag and an optional int64 stamp,
 * each with a has-flag. getSerializedSize and writeTo handle fields 1 to 3 in the same order and
 * skip unset ones, and the size is cached in memoizedSize for getCachedSize. readFrom reads tag 10
 * into a new SyncRequest, tag 18 as a string and tag 24 as an int64, and stops at a zero tag or a
 * rejected unknown field.
 */
package com.lorlerex.network.proto;

import com.libs.protocol.codec.WireInput;
import com.libs.protocol.codec.WireMessage;
import com.libs.protocol.codec.WireOutput;

public final class Wrapper2 extends WireMessage {
    // optional .basemodule.SyncRequest inner = 1;
    private boolean hasInner;
    private SyncRequest inner_ = null;
    
	public boolean hasInner() {
      return hasInner;
    }
   
	public SyncRequest getInner() {
      return inner_;
    }

	/**
	 * A null inner throws NullPointerException, while setTag silently ignores null.
	 */
	public Wrapper2 setInner(SyncRequest value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasInner = true;
      inner_ = value;
	  return this;
    }

  
    // optional string tag = 2;
    private boolean hasTag;
    private String tag_ = "";

	public String getTag() {
      return tag_;
    }

	public boolean hasTag() { return hasTag;}
	public Wrapper2 setTag(String value) {
      if (value != null) {
        hasTag = true;
        tag_ = value;
      }
	  return this;	  
    }

    // optional int64 stamp = 3;
    private boolean hasStamp;
    /**
     * stamp is int64, so the Int64 helpers are used for its size, write and read.
     */
    private long stamp_ = 0L;
	
	public long getStamp() {
      return stamp_;
    }
	
	public boolean hasStamp() { return hasStamp;}
	public Wrapper2 setStamp(long value) {
      hasStamp = true;
      stamp_ = value;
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
      if (hasInner()) {
        size += WireOutput.computeMessageSize(1, getInner());
      }
      if (hasTag()) {
        size += WireOutput.computeStringSize(2, getTag());
      }
      if (hasStamp()) {
        size += WireOutput.computeInt64Size(3, getStamp());
      }
      memoizedSize = size;
      return size;
    }

    // 将该对象序列化到给定的输出流中
    @Override
    public void writeTo(WireOutput output) {
      if (hasInner()) {
        output.writeMessage(1, getInner());
      }
      if (hasTag()) {
        output.writeString(2, getTag());
      }
      if (hasStamp()) {
        output.writeInt64(3, getStamp());
      }
    }

    // 从给定的输入流中读取并初始化该对象
    public Wrapper2 readFrom(WireInput input) {
      while (true) {
        // This local is the wire tag read from the input and has nothing to do with the tag_
        // field.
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
        	  // Each tag 10 builds a fresh SyncRequest and setInner replaces the previous one, so
        	  // only the last inner message is kept.
        	  SyncRequest value = new SyncRequest();
            input.readMessage(value);
            setInner(value);
            break;
          }
          case 18: {
            setTag(input.readString());
            break;
          }
          case 24: {
            setStamp(input.readInt64());
            break;
          }
        }
      }
    }
	
    public Wrapper2() {
    }
	
	// 延迟计算保存上次计算的本对象的大小值，对象属性初始化时，该值被初始化为-1；
    private int memoizedSize = -1;
}
