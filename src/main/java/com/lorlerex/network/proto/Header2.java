/*
 * Holds seven optional scalar fields: a bytes kind, a uint32 count, a string label, int32 priority
 * and flags, a uint32 max size and an int32 min size, each with a has-flag. getSerializedSize and
 * writeTo go through fields 1 to 7 in the same order and skip unset ones; the total is stored in
 * memoizedSize for getCachedSize. readFrom maps each tag onto its setter, so when a field appears
 * twice the last value wins. Null bytes or strings are ignored by their setters, while numeric
 * setters always mark their field as set.
 */
package com.lorlerex.network.proto;

import com.libs.protocol.codec.CompressedImage;
import com.libs.protocol.codec.WireInput;
import com.libs.protocol.codec.WireMessage;
import com.libs.protocol.codec.WireOutput;

public final class Header2 extends WireMessage {
    // optional bytes kind = 1;
    private boolean hasKind;
    /**
     * The field starts as CompressedImage.EMPTY and setKind ignores null, so getKind never returns
     * null.
     */
    private CompressedImage kind_ = CompressedImage.EMPTY;
    
	public CompressedImage getKind() {
      return kind_;
    }

	public boolean hasKind() { return hasKind;}
	public Header2 setKind(CompressedImage value) {
      if (value != null) {
        hasKind = true;
        kind_ = value;
      }
	  return this;
    }

  
    // optional uint32 count = 2;
    private boolean hasCount;
    /**
     * The field is declared uint32 but held in a Java int, so any value above 2147483647 returned
     * by readUInt32 shows up as negative from getCount.
     */
    private int count_ = 0;
	
	public int getCount() {
      return count_;
    }
	
	public boolean hasCount() { return hasCount;}
	/**
	 * There is no range check; the int is passed as it stands to computeUInt32Size and
	 * writeUInt32.
	 */
	public Header2 setCount(int value) {
      hasCount = true;
      count_ = value;
	  return this;	  
    }
   
    // optional string label = 3;
    private boolean hasLabel;
    private String label_ = "";
	
	public String getLabel() {
      return label_;
    }
	
	public boolean hasLabel() { return hasLabel;}
	public Header2 setLabel(String value) {
      if (value != null) {
        hasLabel = true;
        label_ = value;
      }
	  return this;	  
    }
   
    // optional int32 priority = 4;
    private boolean hasPriority;
    private int priority_ = 0;
	
	public int getPriority() {
      return priority_;
    }
	
	public boolean hasPriority() { return hasPriority;}
	public Header2 setPriority(int value) {
      hasPriority = true;
      priority_ = value;
	  return this;	  
    }
	
	// optional int32 flags = 5;
    private boolean hasFlags;
    private int flags_ = 0;
	
	public int getFlags() {
      return flags_;
    }
	
	public boolean hasFlags() { return hasFlags;}
	/**
	 * Setting 0 still sets hasFlags, so field 5 is written even when the value equals the default.
	 */
	public Header2 setFlags(int value) {
      hasFlags = true;
      flags_ = value;
	  return this;	  
    }

    // optional uint32 max_size = 6;
    private boolean hasMaxSize;
    private int maxSize_ = 0;
	
	public int getMaxSize() {
      return maxSize_;
    }
	
	public boolean hasMaxSize() { return hasMaxSize;}
	public Header2 setMaxSize(int value) {
      hasMaxSize = true;
      maxSize_ = value;
	  return this;	  
    }

    // optional int32 min_size = 7;
    private boolean hasMinSize;
    private int minSize_ = 0;
	
	public int getMinSize() {
      return minSize_;
    }
	
	public boolean hasMinSize() { return hasMinSize;}
	public Header2 setMinSize(int value) {
      hasMinSize = true;
      minSize_ = value;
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
      if (hasKind()) {
        size += WireOutput.computeBytesSize(1, getKind());
      }
      if (hasCount()) {
        // Fields 2 and 6 use the UInt32 helpers and fields 4, 5 and 7 use Int32; changing a
        // field's type means changing its size, write and read calls together, or the computed
        // size will disagree with the bytes written.
        size += WireOutput.computeUInt32Size(2, getCount());
      }
      if (hasLabel()) {
        size += WireOutput.computeStringSize(3, getLabel());
      }
      if (hasPriority()) {
        size += WireOutput.computeInt32Size(4, getPriority());
      }
      if (hasFlags()) {
        size += WireOutput.computeInt32Size(5, getFlags());
      }
      if (hasMaxSize()) {
        size += WireOutput.computeUInt32Size(6, getMaxSize());
      }
      if (hasMinSize()) {
        size += WireOutput.computeInt32Size(7, getMinSize());
      }
      memoizedSize = size;
      return size;
    }

    // 将该对象序列化到给定的输出流中
    @Override
    public void writeTo(WireOutput output) {
      if (hasKind()) {
        output.writeBytes(1, getKind());
      }
      if (hasCount()) {
        output.writeUInt32(2, getCount());
      }
      if (hasLabel()) {
        output.writeString(3, getLabel());
      }
      if (hasPriority()) {
        output.writeInt32(4, getPriority());
      }
      if (hasFlags()) {
        output.writeInt32(5, getFlags());
      }
      if (hasMaxSize()) {
        output.writeUInt32(6, getMaxSize());
      }
      if (hasMinSize()) {
        output.writeInt32(7, getMinSize());
      }
    }

    // 从给定的输入流中读取并初始化该对象
    public Header2 readFrom(WireInput input) {
      // Tags are field number times 8 plus wire type (0 for varints, 2 for bytes and strings): 10
      // is kind, 16 count, 26 label, 32 priority, 40 flags, 48 max size and 56 min size.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Although default comes first, the numbered cases are matched first; a false result
          // from parseUnknownField ends reading and keeps the fields read so far.
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            setKind(input.readBytes());
            break;
          }
          case 16: {
            setCount(input.readUInt32());
            break;
          }
          case 26: {
            setLabel(input.readString());
            break;
          }
          case 32: {
            setPriority(input.readInt32());
            break;
          }
          case 40: {
            setFlags(input.readInt32());
            break;
          }
          case 48: {
            setMaxSize(input.readUInt32());
            break;
          }
          case 56: {
            setMinSize(input.readInt32());
            break;
          }
        }
      }
    }

    
    public Header2() {
    }
	
	// 延迟计算保存上次计算的本对象的大小值，对象属性初始化时，该值被初始化为-1；
    private int memoizedSize = -1;
}
