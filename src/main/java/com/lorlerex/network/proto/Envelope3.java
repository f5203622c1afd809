/*
 * Holds an optional Account header, an optional bytes payload, an optional int64 timestamp, a
 * repeated list of byte chunks and an optional int32 count, with a has-flag for each single field.
 * getSerializedSize and writeTo visit fields 1 to 5 in the same order, and the computed size is
 * kept in memoizedSize for getCachedSize. readFrom sends each tag to the matching setter or to
 * addChunks until a zero tag or a rejected unknown field stops it.
 */
package com.lorlerex.network.proto;

import com.libs.protocol.codec.CompressedImage;
import com.libs.protocol.codec.WireInput;
import com.libs.protocol.codec.WireMessage;
import com.libs.protocol.codec.WireOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Envelope3 extends WireMessage {
    // optional .basemodule.Account header = 1;
    private boolean hasHeader;
    private Account header_ = null;
    
	public boolean hasHeader() {
      return hasHeader;
    }
   
	public Account getHeader() {
      return header_;
    }

	/**
	 * Unlike setPayload, a null header throws NullPointerException instead of being ignored.
	 */
	public Envelope3 setHeader(Account value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasHeader = true;
      header_ = value;
	  return this;
    }

  
    // optional bytes payload = 2;
    private boolean hasPayload;
    /**
     * Because the field starts as CompressedImage.EMPTY and setPayload ignores null, getPayload
     * never returns null; hasPayload decides whether field 2 is written.
     */
    private CompressedImage payload_ = CompressedImage.EMPTY;
	
	public CompressedImage getPayload() {
      return payload_;
    }
	
	public boolean hasPayload() { return hasPayload;}
	public Envelope3 setPayload(CompressedImage value) {
      if (value != null) {
        hasPayload = true;
        payload_ = value;
      }
	  return this;	  
    }

    // optional int64 timestamp = 3;
    private boolean hasTimestamp;
    private long timestamp_ = 0L;
	
	public long getTimestamp() {
      return timestamp_;
    }
	
	public boolean hasTimestamp() { return hasTimestamp;}
	public Envelope3 setTimestamp(long value) {
      hasTimestamp = true;
      timestamp_ = value;
	  return this;	  
    }

    // repeated bytes chunks = 4;
    private List<CompressedImage> chunks_ = Collections.emptyList();
	
	public List<CompressedImage> getChunksList() {
      return chunks_;
    }
	
	public Envelope3 addChunks(CompressedImage value) {
      if (value == null) {
        throw new NullPointerException();
      }
     
      // Collections.emptyList() rejects add, so the first chunk replaces it with an ArrayList.
      if (chunks_.isEmpty()) {
        chunks_ = new ArrayList<CompressedImage>();
      }
      chunks_.add(value);
      return this;
    }
    
    // optional int32 count = 5;
    private boolean hasCount;
    private int count_ = 0;
	
	public int getCount() {
      return count_;
    }
	
	public boolean hasCount() { return hasCount;}
	public Envelope3 setCount(int value) {
      hasCount = true;
      count_ = value;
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
      if (hasHeader()) {
        size += WireOutput.computeMessageSize(1, getHeader());
      }
      if (hasPayload()) {
        size += WireOutput.computeBytesSize(2, getPayload());
      }
      if (hasTimestamp()) {
        size += WireOutput.computeInt64Size(3, getTimestamp());
      }
      { 
    	// Chunks are first sized without tags, and then one byte per element is added for the tag.
    	// Field 4 with the length-delimited type gives tag 34, which fits in one varint byte. For
    	// example, three chunks whose untagged sizes are 5, 5 and 9 give 19 + 3 = 22.
    	int dataSize = 0;
        for (CompressedImage element : getChunksList()) {
          dataSize += WireOutput.computeBytesSizeNoTag(element);
        }
        size += dataSize;
        // 每个元素一个字节的标签
        size += 1 * getChunksList().size();
      }
      if (hasCount()) {
        size += WireOutput.computeInt32Size(5, getCount());
      }
      memoizedSize = size;
      return size;
    }

    // 将该对象序列化到给定的输出流中
    @Override
    public void writeTo(WireOutput output) {
      if (hasHeader()) {
        output.writeMessage(1, getHeader());
      }
      if (hasPayload()) {
        output.writeBytes(2, getPayload());
      }
      if (hasTimestamp()) {
        output.writeInt64(3, getTimestamp());
      }
      // Every chunk gets its own field-4 tag in list order, which matches the one-byte-per-element
      // count added in getSerializedSize.
      for (CompressedImage element : getChunksList()) {
        output.writeBytes(4, element);
      }
      if (hasCount()) {
        output.writeInt32(5, getCount());
      }
    }

    // 从给定的输入流中读取并初始化该对象
    public Envelope3 readFrom(WireInput input) {
      // Tags are field number times 8 plus wire type: 10 is the header, 18 the payload, 24 the
      // timestamp, 34 a chunk and 40 the count.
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
        	// A new Account is filled for each header tag, so a second header tag replaces the
        	// first instead of merging into it.
        	Account value = new Account();
            input.readMessage(value);
            setHeader(value);
            break;
          }
          case 18: {
            setPayload(input.readBytes());
            break;
          }
          case 24: {
            setTimestamp(input.readInt64());
            break;
          }
          case 34: {
            // Each chunks tag appends one element, so chunks build up across repeated tags and
            // repeated reads.
            addChunks(input.readBytes());
            break;
          }
          case 40: {
            setCount(input.readInt32());
            break;
          }
        }
      }
    }
	
    public Envelope3() {
    }
	
	// 延迟计算保存上次计算的本对象的大小值，对象属性初始化时，该值被初始化为-1；
    private int memoizedSize = -1;
}
