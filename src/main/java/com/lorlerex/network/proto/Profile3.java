/*
 * Holds eight optional fields, each with a has-flag: name, nickname and address strings, four
 * int32 values (age, rank, score, level) and an int64 created-at. The string setters ignore null,
 * while the numeric setters always set their flag, so a zero that was set on purpose is still
 * written. getSerializedSize and writeTo go through fields 1 to 8 in the same order and must stay
 * aligned, and the total is kept in memoizedSize for getCachedSize. readFrom overwrites a field
 * each time its tag appears, so the last value wins.
 */
package com.lorlerex.network.proto;

import com.libs.protocol.codec.WireInput;
import com.libs.protocol.codec.WireMessage;
import com.libs.protocol.codec.WireOutput;

public final class Profile3 extends WireMessage {
	// optional string name = 1;
    private boolean hasName;
    /**
     * The field starts non-null and setName ignores null, so getName never returns null; hasName,
     * not the value, tells whether the name was set.
     */
    private String name_ = "";

	public String getName() {
      return name_;
    }

	public boolean hasName() { return hasName;}
	public Profile3 setName(String value) {
      if (value != null) {
        hasName = true;
        name_ = value;
      }
	  return this;	  
    }

    // optional string nickname = 2;
    private boolean hasNickname;
    private String nickname_ = "";

	public String getNickname() {
      return nickname_;
    }

	public boolean hasNickname() { return hasNickname;}
	public Profile3 setNickname(String value) {
      if (value != null) {
        hasNickname = true;
        nickname_ = value;
      }
	  return this;	  
    }

    // optional string address = 3;
    private boolean hasAddress;
    private String address_ = "";

	public String getAddress() {
      return address_;
    }

	public boolean hasAddress() { return hasAddress;}
	public Profile3 setAddress(String value) {
      if (value != null) {
        hasAddress = true;
        address_ = value;
      }
	  return this;	  
    }

    // optional int32 age = 4;
    private boolean hasAge;
    private int age_ = 0;
	
	public int getAge() {
      return age_;
    }
	
	public boolean hasAge() { return hasAge;}
	/**
	 * Calling setAge(0) still sets hasAge, so field 4 is written even though its value equals the
	 * default.
	 */
	public Profile3 setAge(int value) {
      hasAge = true;
      age_ = value;
	  return this;	  
    }

    // optional int32 rank = 5;
    private boolean hasRank;
    private int rank_ = 0;
	
	public int getRank() {
      return rank_;
    }
	
	public boolean hasRank() { return hasRank;}
	public Profile3 setRank(int value) {
      hasRank = true;
      rank_ = value;
	  return this;	  
    }

    // optional int32 score = 6;
    private boolean hasScore;
    private int score_ = 0;
	
	public int getScore() {
      return score_;
    }
	
	public boolean hasScore() { return hasScore;}
	public Profile3 setScore(int value) {
      hasScore = true;
      score_ = value;
	  return this;	  
    }

    // optional int32 level = 7;
    private boolean hasLevel;
    private int level_ = 0;
	
	public int getLevel() {
      return level_;
    }
	
	public boolean hasLevel() { return hasLevel;}
	public Profile3 setLevel(int value) {
      hasLevel = true;
      level_ = value;
	  return this;	  
    }

    // optional int64 created_at = 8;
    private boolean hasCreatedAt;
    /**
     * created-at is the only int64 field here, so its size, write and read calls use the Int64
     * helpers instead of Int32.
     */
    private long createdAt_ = 0L;
	
	public long getCreatedAt() {
      return createdAt_;
    }
	
	public boolean hasCreatedAt() { return hasCreatedAt;}
	public Profile3 setCreatedAt(long value) {
      hasCreatedAt = true;
      createdAt_ = value;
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
      // Only fields with their flag set are counted, so a Profile3 with nothing set has size 0.
      int size = 0;
      if (hasName()) {
        size += WireOutput.computeStringSize(1, getName());
      }
      if (hasNickname()) {
        size += WireOutput.computeStringSize(2, getNickname());
      }
      if (hasAddress()) {
        size += WireOutput.computeStringSize(3, getAddress());
      }
      if (hasAge()) {
        size += WireOutput.computeInt32Size(4, getAge());
      }
      if (hasRank()) {
        size += WireOutput.computeInt32Size(5, getRank());
      }
      if (hasScore()) {
        size += WireOutput.computeInt32Size(6, getScore());
      }
      if (hasLevel()) {
        size += WireOutput.computeInt32Size(7, getLevel());
      }
      if (hasCreatedAt()) {
        size += WireOutput.computeInt64Size(8, getCreatedAt());
      }
      memoizedSize = size;
      return size;
    }

    // 将该对象序列化到给定的输出流中
    @Override
    public void writeTo(WireOutput output) {
      if (hasName()) {
        output.writeString(1, getName());
      }
      if (hasNickname()) {
        output.writeString(2, getNickname());
      }
      if (hasAddress()) {
        output.writeString(3, getAddress());
      }
      if (hasAge()) {
        output.writeInt32(4, getAge());
      }
      if (hasRank()) {
        output.writeInt32(5, getRank());
      }
      if (hasScore()) {
        output.writeInt32(6, getScore());
      }
      if (hasLevel()) {
        output.writeInt32(7, getLevel());
      }
      if (hasCreatedAt()) {
        output.writeInt64(8, getCreatedAt());
      }
    }

    // 从给定的输入流中读取并初始化该对象
    public Profile3 readFrom(WireInput input) {
      // Tags are field number times 8 plus wire type: 10, 18 and 26 are the three strings, 32 to
      // 56 in steps of 8 are the int32 fields, and 64 is created-at.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // default is listed first, but Java still matches the numbered cases before it; a false
          // result from parseUnknownField stops reading and keeps the fields already set.
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            setName(input.readString());
            break;
          }
          case 18: {
            setNickname(input.readString());
            break;
          }
          case 26: {
            setAddress(input.readString());
            break;
          }
          case 32: {
            setAge(input.readInt32());
            break;
          }
          case 40: {
            setRank(input.readInt32());
            break;
          }
          case 48: {
            setScore(input.readInt32());
            break;
          }
          case 56: {
            setLevel(input.readInt32());
            break;
          }
          case 64: {
            setCreatedAt(input.readInt64());
            break;
          }
        }
      }
    }
	
    public Profile3() {
    }
	
	// 延迟计算保存上次计算的本对象的大小值，对象属性初始化时，该值被初始化为-1；
    private int memoizedSize = -1;
}
