/*
 * Holds an optional int type and two optional byte values, data and extra, each with a presence
 * flag. The write method, the size sum in h() and readFrom all walk fields 1 to 3 in the same
 * order. g() returns the cached result of h() once h() has run and computes it otherwise.
 */
package com.lorlerex.network.proto;

public final class KeyValue extends com.libs.b.a.f {
	private boolean hasType, hasData, hasExtra;

	private int type = 0;
	private com.libs.b.a.a data = com.libs.b.a.a.a;
	private com.libs.b.a.a extra = com.libs.b.a.a.a;

	private int serializedSize = -1;

	@Override
	public com.libs.b.a.f b(com.libs.b.a.b input) {
		return readFrom(input);
	}

	public int getType() {
		return type;
	}

	public boolean hasType() {
		return hasType;
	}

	public KeyValue setType(int value) {
		this.hasType = true;
		this.type = value;
		return this;
	}

	public com.libs.b.a.a getData() {
		return data;
	}

	public boolean hasData() {
		return hasData;
	}

	/**
	 * A null argument is ignored, so hasData stays false unless an earlier call stored a value.
	 */
	public KeyValue setData(com.libs.b.a.a value) {
		if (value != null) {
			this.hasData = true;
			this.data = value;
		}
		return this;
	}

	public com.libs.b.a.a getExtra() {
		return extra;
	}

	public boolean hasExtra() {
		return hasExtra;
	}

	public KeyValue setExtra(com.libs.b.a.a value) {
		if (value != null) {
			this.hasExtra = true;
			this.extra = value;
		}
		return this;
	}

	@Override
	public void a(com.libs.b.a.c output) {
		if (hasType())
			output.a(1, getType());

		if (hasData())
			output.a(2, getData());

		if (hasExtra())
			output.a(3, getExtra());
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
		// The type field uses c.d for its size and input.d to read, not the e and g pair that int
		// fields use elsewhere in this package. Change these together with output.a(1, int) if the
		// handling of type changes.
		if (hasType())
			size += com.libs.b.a.c.d(1, getType());

		if (hasData())
			size += com.libs.b.a.c.b(2, getData());

		if (hasExtra())
			size += com.libs.b.a.c.b(3, getExtra());

		serializedSize = size;
		return size;
	}

	public KeyValue readFrom(com.libs.b.a.b input) {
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
			// Tag 8 is field 1 with type code 0. Tags 18 and 26 are fields 2 and 3 with type code
			// 2 (2*8+2, 3*8+2). A repeated tag overwrites.
			case 8: {
				setType(input.d());
				break;
			}
			case 18: {
				setData(input.f());
				break;
			}
			case 26: {
				setExtra(input.f());
				break;
			}
			}
		}
	}

}
