/*
 * Carries a nested Account header, a nested Notice3 body and nine int fields, each with a presence
 * flag that only its setter turns on. a() writes the flagged fields in number order 1 to 11, h()
 * sums the matching sizes under the same tests and caches them for g(), and mergeFrom(), reached
 * through b(b), fills fields from tags until tag 0 or an unskippable tag. Nested messages are read
 * into new instances and replace any earlier value rather than merging with it.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class Record2 extends f {

	/**
	 * Each has-flag pairs with the field after it; getters return the default, null or 0, when the
	 * flag is false, so the flag rather than the value decides what a() writes.
	 */
	private boolean hasHeader;
	private Account header = null;
	private boolean hasBody;
	private Notice3 body = null;
	private boolean hasSequence;
	private int sequence = 0;
	private boolean hasPriority;
	private int priority = 0;
	private boolean hasFlags;
	private int flags = 0;
	private boolean hasOffset;
	private int offset = 0;
	private boolean hasLimit;
	private int limit = 0;
	private boolean hasRetryCount;
	private int retryCount = 0;
	private boolean hasTimeoutMs;
	private int timeoutMs = 0;
	private boolean hasLastIndex;
	private int lastIndex = 0;
	private boolean hasChecksum;
	private int checksum = 0;

	/**
	 * -1 until h() first runs; g() relies on this, and h() overwrites the value on every call.
	 */
	private int cachedSize = -1;

	@Override
	public f b(b input)
			 {
		return mergeFrom(input);
	}

	public boolean hasHeader() {
		return this.hasHeader;
	}

	public Account getHeader() {
		return this.header;
	}

	/**
	 * Header and body throw on null, while the int setters accept any value, including 0 and
	 * negatives, and always set their flag.
	 */
	public Record2 setHeader(Account value) {
		if (value == null)
			throw new NullPointerException();
		this.hasHeader = true;
		this.header = value;
		return this;
	}

	public boolean hasBody() {
		return this.hasBody;
	}

	public Notice3 getBody() {
		return this.body;
	}

	public Record2 setBody(Notice3 value) {
		if (value == null)
			throw new NullPointerException();
		this.hasBody = true;
		this.body = value;
		return this;
	}

	public int getSequence() {
		return this.sequence;
	}

	public boolean hasSequence() {
		return this.hasSequence;
	}

	public Record2 setSequence(int value) {
		this.hasSequence = true;
		this.sequence = value;
		return this;
	}

	public int getPriority() {
		return this.priority;
	}

	public boolean hasPriority() {
		return this.hasPriority;
	}

	public Record2 setPriority(int value) {
		this.hasPriority = true;
		this.priority = value;
		return this;
	}

	public int getFlags() {
		return this.flags;
	}

	public  boolean hasFlags() {
		return this.hasFlags;
	}

	public Record2 setFlags(int value) {
		this.hasFlags = true;
		this.flags = value;
		return this;
	}

	public int getOffset() {
		return this.offset;
	}

	public boolean hasOffset() {
		return this.hasOffset;
	}

	public Record2 setOffset(int value) {
		this.hasOffset = true;
		this.offset = value;
		return this;
	}

	public int getLimit() {
		return this.limit;
	}

	public boolean hasLimit() {
		return this.hasLimit;
	}

	public Record2 setLimit(int value) {
		this.hasLimit = true;
		this.limit = value;
		return this;
	}

	public  int getRetryCount() {
		return this.retryCount;
	}

	public boolean hasRetryCount() {
		return this.hasRetryCount;
	}

	public Record2 setRetryCount(int value) {
		this.hasRetryCount = true;
		this.retryCount = value;
		return this;
	}

	public int getTimeoutMs() {
		return this.timeoutMs;
	}

	public boolean hasTimeoutMs() {
		return this.hasTimeoutMs;
	}

	public Record2 setTimeoutMs(int value) {
		this.hasTimeoutMs = true;
		this.timeoutMs = value;
		return this;
	}

	public int getLastIndex() {
		return this.lastIndex;
	}

	public boolean hasLastIndex() {
		return this.hasLastIndex;
	}

	public Record2 setLastIndex(int value) {
		this.hasLastIndex = true;
		this.lastIndex = value;
		return this;
	}

	public int getChecksum() {
		return this.checksum;
	}

	public boolean hasChecksum() {
		return this.hasChecksum;
	}

	public Record2 setChecksum(int value) {
		this.hasChecksum = true;
		this.checksum = value;
		return this;
	}

	@Override
	public void a(c output)  {
		if (hasHeader())
			output.a(1, getHeader());
		if (hasBody())
			output.a(2, getBody());
		// sequence is the one int written with output.a, sized with c.d and read with input.d();
		// the rest use output.b, c.e and input.g(), so changing a field's kind means changing all
		// three places.
		if (hasSequence())
			output.a(3, getSequence());
		if (hasPriority())
			output.b(4, getPriority());
		if (hasFlags())
			output.b(5, getFlags());
		if (hasOffset())
			output.b(6, getOffset());
		if (hasLimit())
			output.b(7, getLimit());
		if (hasRetryCount())
			output.b(8, getRetryCount());
		if (hasTimeoutMs())
			output.b(9, getTimeoutMs());
		if (hasLastIndex())
			output.b(10, getLastIndex());
		if (hasChecksum())
			output.b(11, getChecksum());
	}

	@Override
	public int g() {
		if (this.cachedSize < 0)
			h();
		return this.cachedSize;
	}

	@Override
	public int h() {
		int i = 0;
		// The order and the tests match a() step for step, so sizing and writing walk the same
		// fields.
		if (hasHeader())
			i += c.b(1, getHeader());
		if (hasBody())
			i += c.b(2, getBody());
		if (hasSequence())
			i += c.d(3, getSequence());
		if (hasPriority())
			i += c.e(4, getPriority());
		if (hasFlags())
			i += c.e(5, getFlags());
		if (hasOffset())
			i += c.e(6, getOffset());
		if (hasLimit())
			i += c.e(7, getLimit());
		if (hasRetryCount())
			i += c.e(8, getRetryCount());
		if (hasTimeoutMs())
			i += c.e(9, getTimeoutMs());
		if (hasLastIndex())
			i += c.e(10, getLastIndex());
		if (hasChecksum())
			i += c.e(11, getChecksum());
		this.cachedSize = i;
		return i;
	}
	
	public Record2 mergeFrom(b input) {
		// i holds only the current tag; its starting 0 is never read before input.a() overwrites
		// it.
		int i = 0;
		while (true) {
			i = input.a();
			switch (i) {
			// Here break leaves only the switch, so a skipped tag loops back to read the next tag
			// just as continue would.
			default:
				// Unknown tag: keep reading if it was skipped, otherwise stop.
				if (a(input, i)) {
					break;
				}
				return this;
			case 0:
				return this;
			// 10 and 18 are fields 1 and 2 with low bits 2; 24 through 88 step by 8 for fields 3
			// to 11 with low bits 0, e.g. 88 = 11 * 8 for checksum.
			case 10:
				Account account = new Account();
				input.a(account);
				setHeader(account);
				break;
			case 18:
				Notice3 notice = new Notice3();
				input.a(notice);
				setBody(notice);
				break;
			case 24:
				setSequence(input.d());
				break;
			case 32:
				setPriority(input.g());
				break;
			case 40:
				setFlags(input.g());
				break;
			case 48:
				setOffset(input.g());
				break;
			case 56:
				setLimit(input.g());
				break;
			case 64:
				setRetryCount(input.g());
				break;
			case 72:
				setTimeoutMs(input.g());
				break;
			case 80:
				setLastIndex(input.g());
				break;
			case 88:
				// The last case needs no break: falling off the end of the switch reaches the
				// loop's next read.
				setChecksum(input.g());
			}
		}

	}
}
