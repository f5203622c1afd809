/*
 * Pairs an optional int (field 1) with a repeated list of strings (field 2), writing, sizing and
 * reading them in the same field order; the int is emitted only after setValue, and strings enter
 * only through addItem.
 */
package com.lorlerex.network.proto;

import com.libs.proto.core.ProtoMessage;
import com.libs.proto.core.ProtoReader;
import com.libs.proto.core.ProtoWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IntStringList extends ProtoMessage {
	private int value = 0;
	/**
	 * Stays the immutable empty list until the first addItem replaces it with an ArrayList.
	 */
	private List<String> items = Collections.emptyList();
	private boolean valueSet;
	private int cachedSize = -1;
	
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
	
	public IntStringList setValue(int value) {
		valueSet = true;
		this.value = value;
		return this;
	}
	
	public List<String> getItems() {
		return items;
	}
	public IntStringList addItem(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (items.isEmpty()) {
			items = new ArrayList<String>();
		}
		items.add(value);
		return this;
	}
	
	@Override
	public void writeTo(ProtoWriter output) {
		if (hasValue()) {
			output.writeInt(1, getValue());
		}
		for (String element : getItems()) {
			output.writeString(2, element);
		}
	}
	
	@Override
	public int getCachedSize() {
		if (cachedSize < 0) {
			getSerializedSize();
		}
		return cachedSize;
	}
	
	@Override
	public int getSerializedSize() {
		int size = 0;
		if (hasValue()) {
			size += ProtoWriter.computeIntSize(1, getValue());
		}
		// Sizes each string without its tag, then adds the tags below; the field-2 tag is 0x12,
		// under 0x80, so it takes one byte. Example: items "ab" and "c" give (1+2)+(1+1) plus 2
		// tag bytes, for 7.
		for (String element : getItems()) {
			size += ProtoWriter.computeStringSizeNoTag(element);
		}
		// one tag byte per repeated string
		size += 1 * getItems().size();
		cachedSize = size;
		return size;
	}
	
	public IntStringList readFrom(ProtoReader input) {
		while (true) {
			int tagField = input.readTag();
			switch (tagField) {
				case 0:
					return this;
				case 0x8:
					setValue(input.readInt());
					break;
				// Each occurrence of field 2 appends one string, keeping input order.
				case 0x12:
					addItem(input.readString());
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
