/*
 * Carries an optional int (field 1) and an optional bytes payload (field 2), each gated by a
 * presence flag, so only set fields are written or counted in the size. readFrom maps tag 0x8,
 * field 1 as a varint, and 0x12, field 2 length-delimited, onto the same setters.
 */
package com.lorlerex.network.proto;

import com.libs.proto.core.CompressedImage;
import com.libs.proto.core.ProtoMessage;
import com.libs.proto.core.ProtoReader;
import com.libs.proto.core.ProtoWriter;

public final class ValuePayload extends ProtoMessage {
	private int value = 0;
	private CompressedImage data = CompressedImage.EMPTY;
	private boolean valueSet;
	private boolean dataSet;
	/**
	 * Plays the role cachedSize plays in the other messages: -1 until first computed, then
	 * refreshed on every getSerializedSize call.
	 */
	private int serializedSize = -1;
	
	@Override
	public ProtoMessage mergeFrom(ProtoReader input) {
		return readFrom(input);
	}
	
	public int getValue() {
		return value;
	}
	
	public boolean hasValue() {
		return valueSet;
	}
	
	public ValuePayload setValue(int value) {
		this.valueSet = true;
		this.value = value;
		return this;
	}
	
	public CompressedImage getData() {
		return data;
	}
	
	public boolean hasData() {
		return dataSet;
	}
	
	/**
	 * Null is ignored and leaves hasData false, so getData never returns null.
	 */
	public ValuePayload setData(CompressedImage value) {
		if (value != null) {
			dataSet = true;
			data = value;
		}
		return this;
	}
	
	@Override
	public void writeTo(ProtoWriter output) {
		if (hasValue()) {
			output.writeInt(1, getValue());
		}
		if (hasData()) {
			output.writeBytes(2, getData());
		}
	}
	
	@Override
	public int getCachedSize() {
		if (serializedSize < 0) {
			getSerializedSize();
		}
		return serializedSize;
	}
	
	@Override
	public int getSerializedSize() {
		int size = 0;
		if (hasValue()) {
			size += ProtoWriter.computeIntSize(1, getValue());
		}
		if (hasData()) {
			size += ProtoWriter.computeBytesSize(2, getData());
		}
		serializedSize = size;
		return serializedSize;
	}
	
	/**
	 * A repeated field keeps the last value read; unknown tags go to parseUnknownField, and a
	 * false result ends reading.
	 */
	public ValuePayload readFrom(ProtoReader input) {
		while (true) {
			int tagField = input.readTag();
			switch (tagField) {
				case 0:
					return this;
				case 0x8:
					setValue(input.readInt());
					break;
				case 0x12:
					setData(input.readBytes());
					break;
				default: {
					if (!parseUnknownField(input, tagField)) {
						return this;
					}
					break;
				}
			}
		}
	}
}
