/*
 * Carries a header sub-message, string and int scalars, and three repeated sub-message lists
 * (PageResponse events, PageSpan tags, ServerInfo slots), serialized under field numbers 1 to 3
 * and 6 to 18. Each scalar has a paired xxxSet flag that its setter raises and that writeTo and
 * getSerializedSize test, so a field is emitted only when it was explicitly set or read from
 * input, whatever its value. readFrom decodes tags back into the same setters and add methods, so
 * parsing and building by hand leave the object in the same state.
 */
package com.lorlerex.network.proto;

import com.libs.proto.core.ProtoMessage;
import com.libs.proto.core.ProtoReader;
import com.libs.proto.core.ProtoWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClientProfile extends ProtoMessage {
	/**
	 * Null until setHeader runs; getHeader returns null while hasHeader is false, so callers must
	 * check hasHeader first.
	 */
	private Details header = null;
	private String name = "";
	private int count = 0;
	private String label = "";
	private int priority = 0;
	private int limit = 0;
	private String token = "";
	private String region = "";
	private List<PageResponse> events = Collections.emptyList();
	private List<PageSpan> tags = Collections.emptyList();
	private List<ServerInfo> slots = Collections.emptyList();
	private int retry = 0;
	private String address = "";
	private String signature = "";
	private int version = 0;
	private int flags = 0;
	/**
	 * These presence flags are set only by the matching setter and never cleared, and they alone
	 * decide whether writeTo emits a scalar, so a field set to 0 or an empty string is still
	 * written.
	 */
	private boolean headerSet;
	private boolean nameSet;
	private boolean countSet;
	private boolean labelSet;
	private boolean prioritySet;
	private boolean limitSet;
	private boolean tokenSet;
	private boolean regionSet;
	private boolean retrySet;
	private boolean addressSet;
	private boolean signatureSet;
	private boolean versionSet;
	private boolean flagsSet;
	/**
	 * A value of -1 means the size has not been computed; getSerializedSize overwrites it on each
	 * call.
	 */
	private int cachedSize = -1;
	
	@Override
	public ProtoMessage mergeFrom(ProtoReader input) {
		return readFrom(input);
	}
	
	public boolean hasHeader() {
		return headerSet;
	}
	
	public Details getHeader() {
		return header;
	}
	
	/**
	 * Unlike the string setters, which silently ignore null, this one throws, so a present header
	 * is never null.
	 */
	public ClientProfile setHeader(Details value) {
		if (value == null) {
			throw new NullPointerException();
		}
		headerSet = true;
		header = value;
		return this;
	}
	
	public String getName() {
		return name;
	}
	
	public boolean hasName() {
		return nameSet;
	}
	
	/**
	 * A null argument leaves both the value and nameSet unchanged; the same holds for label,
	 * token, region, address and signature.
	 */
	public ClientProfile setName(String value) {
		if (value != null) {
			nameSet = true;
			name = value;
		}
		return this;
	}
	
	public int getCount() {
		return count;
	}
	
	public boolean hasCount() {
		return countSet;
	}
	
	public ClientProfile setCount(int value) {
		countSet = true;
		count = value;
		return this;
	}
	
	public String getLabel() {
		return label;
	}
	
	public boolean hasLabel() {
		return labelSet;
	}
	
	public ClientProfile setLabel(String value) {
		if (value != null) {
			labelSet = true;
			label = value;
		}
		return this;
	}
	
	public int getPriority() {
		return priority;
	}
	
	public boolean hasPriority() {
		return prioritySet;
	}
	
	public ClientProfile setPriority(int value) {
		prioritySet = true;
		priority = value;
		return this;
	}
	
	public int getLimit() {
		return limit;
	}
	
	public boolean hasLimit() {
		return limitSet;
	}
	
	public ClientProfile setLimit(int value) {
		limitSet = true;
		limit = value;
		return this;
	}
	
	public String getToken() {
		return token;
	}
	
	public boolean hasToken() {
		return tokenSet;
	}
	
	public ClientProfile setToken(String value) {
		if (value != null) {
			tokenSet = true;
			token = value;
		}
		return this;
	}
	
	public String getRegion() {
		return region;
	}
	
	public boolean hasRegion() {
		return regionSet;
	}
	
	public ClientProfile setRegion(String value) {
		if (value != null) {
			regionSet = true;
			region = value;
		}
		return this;
	}
	
	public List<PageResponse> getEvents() {
		return events;
	}
	/**
	 * Swaps the immutable empty list for an ArrayList on the first add; adding through getEvents()
	 * instead would throw UnsupportedOperationException. addTag and addSlot follow the same
	 * pattern.
	 */
	public ClientProfile addEvent(PageResponse value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (events.isEmpty()) {
			events = new ArrayList<PageResponse>();
		}
		events.add(value);
		return this;
	}
	
	public List<PageSpan> getTags() {
		return tags;
	}
	public ClientProfile addTag(PageSpan value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (tags.isEmpty()) {
			tags = new ArrayList<PageSpan>();
		}
		tags.add(value);
		return this;
	}
	
	public List<ServerInfo> getSlots() {
		return slots;
	}
	public ClientProfile addSlot(ServerInfo value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (slots.isEmpty()) {
			slots = new ArrayList<ServerInfo>();
		}
		slots.add(value);
		return this;
	}
	
	public int getRetry() {
		return retry;
	}
	
	public boolean hasRetry() {
		return retrySet;
	}
	
	public ClientProfile setRetry(int value) {
		retrySet = true;
		retry = value;
		return this;
	}
	
	public String getAddress() {
		return address;
	}
	
	public boolean hasAddress() {
		return addressSet;
	}
	
	public ClientProfile setAddress(String value) {
		if (value != null) {
			addressSet = true;
			address = value;
		}
		return this;
	}
	
	public String getSignature() {
		return signature;
	}
	
	public boolean hasSignature() {
		return signatureSet;
	}
	
	public ClientProfile setSignature(String value) {
		if (value != null) {
			signatureSet = true;
			signature = value;
		}
		return this;
	}
	
	public int getVersion() {
		return version;
	}
	
	public boolean hasVersion() {
		return versionSet;
	}
	
	public ClientProfile setVersion(int value) {
		versionSet = true;
		version = value;
		return this;
	}
	
	public int getFlags() {
		return flags;
	}
	
	public boolean hasFlags() {
		return flagsSet;
	}
	
	public ClientProfile setFlags(int value) {
		flagsSet = true;
		flags = value;
		return this;
	}
	
	@Override
	public void writeTo(ProtoWriter output) {
		// Field numbers skip 4 and 5; no member carries them, and readFrom routes those tags to
		// parseUnknownField.
		if (hasHeader()) {
			output.writeMessage(1, getHeader());
		}
		if (hasName()) {
			output.writeString(2, getName());
		}
		if (hasCount()) {
			output.writeInt(3, getCount());
		}
		if (hasLabel()) {
			output.writeString(6, getLabel());
		}
		if (hasPriority()) {
			output.writeInt(7, getPriority());
		}
		if (hasLimit()) {
			output.writeInt(8, getLimit());
		}
		if (hasToken()) {
			output.writeString(9, getToken());
		}
		if (hasRegion()) {
			output.writeString(10, getRegion());
		}
		// Repeated fields write one tagged message per element in list order, so an empty list
		// writes nothing.
		for (PageResponse element : getEvents()) {
			output.writeMessage(11, element);
		}
		for (PageSpan element : getTags()) {
			output.writeMessage(12, element);
		}
		for (ServerInfo element : getSlots()) {
			output.writeMessage(13, element);
		}
		if (hasRetry()) {
			output.writeInt(14, getRetry());
		}
		if (hasAddress()) {
			output.writeString(15, getAddress());
		}
		if (hasSignature()) {
			output.writeString(16, getSignature());
		}
		if (hasVersion()) {
			output.writeInt(17, getVersion());
		}
		if (hasFlags()) {
			output.writeInt(18, getFlags());
		}
	}
	
	@Override
	public int getCachedSize() {
		// The first call computes the size; later calls return the stored value until
		// getSerializedSize runs again.
		if (cachedSize < 0) {
			getSerializedSize();
		}
		return cachedSize;
	}
	
	@Override
	public int getSerializedSize() {
		int size = 0;
		// Mirrors writeTo check for check, so the sum equals the bytes writeTo produces; a field
		// added to one method must be added to the other.
		if (hasHeader()) {
			size += ProtoWriter.computeMessageSize(1, getHeader());
		}
		if (hasName()) {
			size += ProtoWriter.computeStringSize(2, getName());
		}
		if (hasCount()) {
			size += ProtoWriter.computeIntSize(3, getCount());
		}
		if (hasLabel()) {
			size += ProtoWriter.computeStringSize(6, getLabel());
		}
		if (hasPriority()) {
			size += ProtoWriter.computeIntSize(7, getPriority());
		}
		if (hasLimit()) {
			size += ProtoWriter.computeIntSize(8, getLimit());
		}
		if (hasToken()) {
			size += ProtoWriter.computeStringSize(9, getToken());
		}
		if (hasRegion()) {
			size += ProtoWriter.computeStringSize(10, getRegion());
		}
		for (PageResponse element : getEvents()) {
			size += ProtoWriter.computeMessageSize(11, element);
		}
		for (PageSpan element : getTags()) {
			size += ProtoWriter.computeMessageSize(12, element);
		}
		for (ServerInfo element : getSlots()) {
			size += ProtoWriter.computeMessageSize(13, element);
		}
		if (hasRetry()) {
			size += ProtoWriter.computeIntSize(14, getRetry());
		}
		if (hasAddress()) {
			size += ProtoWriter.computeStringSize(15, getAddress());
		}
		if (hasSignature()) {
			size += ProtoWriter.computeStringSize(16, getSignature());
		}
		if (hasVersion()) {
			size += ProtoWriter.computeIntSize(17, getVersion());
		}
		if (hasFlags()) {
			size += ProtoWriter.computeIntSize(18, getFlags());
		}
		cachedSize = size;
		return size;
	}
	
	/**
	 * Loops until readTag yields 0 or an unknown field cannot be parsed; singular fields keep the
	 * last value seen, and repeated ones append to whatever the lists already hold.
	 */
	public ClientProfile readFrom(ProtoReader input) {
		while (true) {
			int tagField = input.readTag();
			switch (tagField) {
				case 0:
					return this;
				// Each tag is (field << 3) | wire type: 0xa is field 1 length-delimited, and 0x18
				// is field 3 as a varint, (3 << 3) | 0.
				case 0xa:
					// A fresh Details is filled and then set, so a second field-1 occurrence
					// replaces the earlier header instead of merging into it.
					Details header_value = new Details();
					input.readMessage(header_value);
					setHeader(header_value);
					break;
				case 0x12:
					setName(input.readString());
					break;
				case 0x18:
					setCount(input.readInt());
					break;
				case 0x32:
					setLabel(input.readString());
					break;
				case 0x38:
					setPriority(input.readInt());
					break;
				case 0x40:
					setLimit(input.readInt());
					break;
				case 0x4a:
					setToken(input.readString());
					break;
				case 0x52:
					setRegion(input.readString());
					break;
				case 0x5a:
					PageResponse events_element = new PageResponse();
					input.readMessage(events_element);
					addEvent(events_element);
					break;
				case 0x62:
					PageSpan tags_element = new PageSpan();
					input.readMessage(tags_element);
					addTag(tags_element);
					break;
				case 0x6a:
					ServerInfo slots_element = new ServerInfo();
					input.readMessage(slots_element);
					addSlot(slots_element);
					break;
				case 0x70:
					setRetry(input.readInt());
					break;
				case 0x7a:
					setAddress(input.readString());
					break;
				// 0x82 is (16 << 3) | 2, field 16 as a string; from field 16 on the tag value
				// exceeds 127, so it takes two bytes as a varint.
				case 0x82:
					setSignature(input.readString());
					break;
				// 0x88 and 0x90 are fields 17 and 18 with varint wire type, for example 17 << 3 =
				// 136 = 0x88.
				case 0x88:
					setVersion(input.readInt());
					break;
				case 0x90:
					setFlags(input.readInt());
					break;
				// Any other tag, including fields 4 and 5, goes to parseUnknownField; a false
				// result stops reading and returns the message as built so far.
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
