/*
 * Carries an optional nested TimedToken header and two optional ints, code and flags, each with a
 * presence flag that its setter raises. a(output) writes the present fields as numbers 1 to 3. h()
 * sums their sizes into serializedSize for g() to reuse. readFrom fills the fields from tagged
 * input and builds a fresh TimedToken for each header it meets.
 */
package com.lorlerex.network.proto;

public final class ItemRequest extends com.libs.b.a.f {
	private boolean hasHeader, hasCode, hasFlags;

	private TimedToken header = null;
	private int code = 0;
	private int flags = 0;

	/**
	 * -1 means h() has not run yet. No setter clears it, so g() returns the first computed total
	 * until h() is called again.
	 */
	private int serializedSize = -1;

	@Override
	public com.libs.b.a.f b(com.libs.b.a.b input) {
		return readFrom(input);
	}

	public boolean hasHeader() {
		return hasHeader;
	}

	public TimedToken getHeader() {
		return header;
	}

	/**
	 * Unlike the byte setters in this package, a null header throws NullPointerException instead
	 * of being ignored.
	 */
	public ItemRequest setHeader(TimedToken value) {
		if (value == null)
			throw new NullPointerException();
		this.hasHeader = true;
		this.header = value;
		return this;
	}

	public int getCode() {
		return code;
	}

	public boolean hasCode() {
		return hasCode;
	}

	public ItemRequest setCode(int value) {
		this.hasCode = true;
		this.code = value;
		return this;
	}

	public int getFlags() {
		return flags;
	}

	public boolean hasFlags() {
		return hasFlags;
	}

	public ItemRequest setFlags(int value) {
		this.hasFlags = true;
		this.flags = value;
		return this;
	}

	@Override
	public void a(com.libs.b.a.c output) {
		if (hasHeader())
			output.a(1, getHeader());

		if (hasCode())
			output.b(2, getCode());

		if (hasFlags())
			output.b(3, getFlags());
	}

	@Override
	public int g() {
		int size = serializedSize;
		if (size < 0) {
			size = h();
		}
		return size;
	}

	@Override
	public int h() {
		int size = 0;
		if (hasHeader())
			size += com.libs.b.a.c.b(1, getHeader());

		if (hasCode())
			size += com.libs.b.a.c.e(2, getCode());

		if (hasFlags())
			size += com.libs.b.a.c.e(3, getFlags());

		serializedSize = size;
		return size;
	}

	public ItemRequest readFrom(com.libs.b.a.b input) {
		while (true) {
			int tag = input.a();
			switch (tag) {
			case 0:

				return this;
			default: {
				if (!a(input, tag)) {
					return this;
				}
				break;
			}
			// Tag 10 is field 1 with type code 2 (1*8+2). Tags 16 and 24 are fields 2 and 3 with
			// type code 0 (2*8 and 3*8). A second header replaces the first; it is not merged into
			// it.
			case 10: {
				TimedToken tmp = new TimedToken();
				input.a(tmp);
				setHeader(tmp);
				break;
			}
			case 16: {
				setCode(input.g());
				break;
			}
			case 24: {
				setFlags(input.g());
				break;
			}
			}
		}
	}

}
