/*
 * Holds two repeated sub-message lists, Term items as field 1 and PageSpan tags as field 2, and
 * moves them to and from the wire format through ProtoWriter and ProtoReader. writeTo and
 * getSerializedSize walk the lists in the same order, so the computed size matches the bytes
 * written, and readFrom appends each decoded element through the same add methods callers use.
 */
package com.lorlerex.network.proto;

import com.libs.proto.core.ProtoMessage;
import com.libs.proto.core.ProtoReader;
import com.libs.proto.core.ProtoWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BatchRequest extends ProtoMessage {
	/**
	 * Starts as the shared immutable Collections.emptyList, so elements must go through addItem,
	 * which swaps in an ArrayList on the first add; adding through getItems() instead would throw
	 * UnsupportedOperationException.
	 */
	private List<Term> items = Collections.emptyList();
	private List<PageSpan> tags = Collections.emptyList();
	/**
	 * A value of -1 means the size has not been computed yet, and getCachedSize fills it on first
	 * use.
	 */
	private int cachedSize = -1;
	
	@Override
	public ProtoMessage mergeFrom(ProtoReader input) {
		// Because readFrom only appends, merging into a filled message adds to both lists rather
		// than replacing them.
		return readFrom(input);
	}
	
	public List<Term> getItems() {
		return items;
	}
	public BatchRequest addItem(Term value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (items.isEmpty()) {
			items = new ArrayList<Term>();
		}
		items.add(value);
		return this;
	}
	
	public List<PageSpan> getTags() {
		return tags;
	}
	public BatchRequest addTag(PageSpan value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (tags.isEmpty()) {
			tags = new ArrayList<PageSpan>();
		}
		tags.add(value);
		return this;
	}
	
	@Override
	public void writeTo(ProtoWriter output) {
		for (Term element : getItems()) {
			output.writeMessage(1, element);
		}
		for (PageSpan element : getTags()) {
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
		for (Term element : getItems()) {
			size += ProtoWriter.computeMessageSize(1, element);
		}
		for (PageSpan element : getTags()) {
			size += ProtoWriter.computeMessageSize(2, element);
		}
		cachedSize = size;
		return size;
	}
	
	public BatchRequest readFrom(ProtoReader input) {
		while (true) {
			int tagField = input.readTag();
			switch (tagField) {
				case 0:
					return this;
				// Each tag is (field << 3) | wire type: 0xa is field 1 length-delimited, (1 << 3)
				// | 2, and 0x12 is field 2, (2 << 3) | 2.
				case 0xa:
					Term items_element = new Term();
					input.readMessage(items_element);
					addItem(items_element);
					break;
				case 0x12:
					PageSpan tags_element = new PageSpan();
					input.readMessage(tags_element);
					addTag(tags_element);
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
