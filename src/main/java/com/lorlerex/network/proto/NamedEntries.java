/*
 * Couples an optional name (field 1) with a repeated list of KeyTriple messages (field 2). Writing
 * emits the name only when set and then every entry in order; readFrom decodes each field-2
 * occurrence into a new KeyTriple and appends it, so parsing into a populated object adds to its
 * entries.
 */
package com.lorlerex.network.proto;

import com.libs.proto.core.ProtoMessage;
import com.libs.proto.core.ProtoReader;
import com.libs.proto.core.ProtoWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedEntries extends ProtoMessage {
	private String name = "";
	/**
	 * Stays the immutable empty list until addEntry, which rejects null with NullPointerException,
	 * installs an ArrayList.
	 */
	private List<KeyTriple> entries = Collections.emptyList();
	private boolean nameSet;
	private int cachedSize = -1;
	
	@Override
	public ProtoMessage mergeFrom(ProtoReader input) {
		return readFrom(input);
	}
	
	public String getName() {
		return name;
	}
	
	public boolean hasName() {
		return nameSet;
	}
	
	/**
	 * Null leaves both name and nameSet unchanged.
	 */
	public NamedEntries setName(String value) {
		if (value != null) {
			nameSet = true;
			name = value;
		}
		return this;
	}
	
	public List<KeyTriple> getEntries() {
		return entries;
	}
	public NamedEntries addEntry(KeyTriple value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (entries.isEmpty()) {
			entries = new ArrayList<KeyTriple>();
		}
		entries.add(value);
		return this;
	}
	
	@Override
	public void writeTo(ProtoWriter output) {
		if (hasName()) {
			output.writeString(1, getName());
		}
		for (KeyTriple element : getEntries()) {
			output.writeMessage(2, element);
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
		if (hasName()) {
			size += ProtoWriter.computeStringSize(1, getName());
		}
		// Summed in the same order and under the same conditions as writeTo, so the stored total
		// matches the bytes written.
		for (KeyTriple element : getEntries()) {
			size += ProtoWriter.computeMessageSize(2, element);
		}
		cachedSize = size;
		return size;
	}
	
	public NamedEntries readFrom(ProtoReader input) {
		while (true) {
			int tagField = input.readTag();
			switch (tagField) {
				case 0:
					return this;
				case 0xa:
					setName(input.readString());
					break;
				case 0x12:
					KeyTriple entries_element = new KeyTriple();
					input.readMessage(entries_element);
					addEntry(entries_element);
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
