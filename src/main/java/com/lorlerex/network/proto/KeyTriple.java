/*
 * Holds three optional byte fields of type CompressedImage, numbered 1 to 3, each with a presence
 * flag that its setter raises and that writeTo and getSerializedSize check before emitting.
 * readFrom maps tags 0xa, 0x12 and 0x1a, the length-delimited forms of fields 1 to 3, back onto
 * the same setters. NamedEntries stores these messages as its repeated entries.
 */
package com.lorlerex.network.proto;

import com.libs.proto.core.CompressedImage;
import com.libs.proto.core.ProtoMessage;
import com.libs.proto.core.ProtoReader;
import com.libs.proto.core.ProtoWriter;

public final class KeyTriple extends ProtoMessage {
	/**
	 * Start as CompressedImage.EMPTY rather than null, and the setters ignore null, so the getters
	 * never return null.
	 */
	private CompressedImage first = CompressedImage.EMPTY;
	private CompressedImage second = CompressedImage.EMPTY;
	private CompressedImage third = CompressedImage.EMPTY;
	private boolean firstSet;
	private boolean secondSet;
	private boolean thirdSet;
	private int cachedSize = -1;
	
	@Override
	public ProtoMessage mergeFrom(ProtoReader input) {
		return readFrom(input);
	}
	
	public CompressedImage getFirst() {
		return first;
	}
	
	public boolean hasFirst() {
		return firstSet;
	}
	
	/**
	 * Null is ignored: the flag and the previous value stay as they were, so passing null cannot
	 * mark a set field as unset again.
	 */
	public KeyTriple setFirst(CompressedImage value) {
		if (value != null) {
			firstSet = true;
			first = value;
		}
		return this;
	}
	
	public CompressedImage getSecond() {
		return second;
	}
	
	public boolean hasSecond() {
		return secondSet;
	}
	
	public KeyTriple setSecond(CompressedImage value) {
		if (value != null) {
			secondSet = true;
			second = value;
		}
		return this;
	}
	
	public CompressedImage getThird() {
		return third;
	}
	
	public boolean hasThird() {
		return thirdSet;
	}
	
	public KeyTriple setThird(CompressedImage value) {
		if (value != null) {
			thirdSet = true;
			third = value;
		}
		return this;
	}
	
	@Override
	public void writeTo(ProtoWriter output) {
		if (hasFirst()) {
			output.writeBytes(1, getFirst());
		}
		if (hasSecond()) {
			output.writeBytes(2, getSecond());
		}
		if (hasThird()) {
			output.writeBytes(3, getThird());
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
		if (hasFirst()) {
			size += ProtoWriter.computeBytesSize(1, getFirst());
		}
		if (hasSecond()) {
			size += ProtoWriter.computeBytesSize(2, getSecond());
		}
		if (hasThird()) {
			size += ProtoWriter.computeBytesSize(3, getThird());
		}
		cachedSize = size;
		return size;
	}
	
	/**
	 * A repeated tag overwrites the earlier value; unknown tags go to parseUnknownField, and a
	 * false result ends reading.
	 */
	public KeyTriple readFrom(ProtoReader input) {
		while (true) {
			int tagField = input.readTag();
			switch (tagField) {
				case 0:
					return this;
				case 0xa:
					setFirst(input.readBytes());
					break;
				case 0x12:
					setSecond(input.readBytes());
					break;
				case 0x1a:
					setThird(input.readBytes());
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
