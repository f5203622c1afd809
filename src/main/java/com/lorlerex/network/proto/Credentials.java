/*
 * Holds three optional byte values (key, value and salt), each paired with a presence flag that
 * only a non-null setter call raises. a(output) writes the present ones under field numbers 1 to
 * 3. h() totals their per-field sizes and caches the sum, which g() then reuses. readFrom rebuilds
 * the fields from tagged input until it reads tag 0, or until the inherited a(input, tag) returns
 * false for a tag it does not handle.
 */
package com.lorlerex.network.proto;

public final class Credentials extends com.libs.b.a.f {
	private boolean hasKey, hasValue, hasSalt;

	private com.libs.b.a.a key = com.libs.b.a.a.a;
	private com.libs.b.a.a value = com.libs.b.a.a.a;
	private com.libs.b.a.a salt = com.libs.b.a.a.a;

	/**
	 * -1 marks the size as not yet computed. The setters never reset it, so once h() has run, g()
	 * keeps returning that total until h() runs again.
	 */
	private int serializedSize = -1;

	@Override
	public com.libs.b.a.f b(com.libs.b.a.b input) {
		return readFrom(input);
	}

	public com.libs.b.a.a getKey() {
		return key;
	}

	public boolean hasKey() {
		return hasKey;
	}

	/**
	 * A null argument is ignored, so hasKey stays false unless an earlier call stored a value.
	 */
	public Credentials setKey(com.libs.b.a.a value) {
		if (value != null) {
			this.hasKey = true;
			this.key = value;
		}
		return this;
	}

	public com.libs.b.a.a getValue() {
		return value;
	}

	public boolean hasValue() {
		return hasValue;
	}

	public Credentials setValue(com.libs.b.a.a value) {
		if (value != null) {
			this.hasValue = true;
			this.value = value;
		}
		return this;
	}

	public com.libs.b.a.a getSalt() {
		return salt;
	}

	public boolean hasSalt() {
		return hasSalt;
	}

	public Credentials setSalt(com.libs.b.a.a value) {
		if (value != null) {
			this.hasSalt = true;
			this.salt = value;
		}
		return this;
	}

	@Override
	public void a(com.libs.b.a.c output) {
		if (hasKey())
			output.a(1, getKey());

		if (hasValue())
			output.a(2, getValue());

		if (hasSalt())
			output.a(3, getSalt());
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
		if (hasKey())
			size += com.libs.b.a.c.b(1, getKey());

		if (hasValue())
			size += com.libs.b.a.c.b(2, getValue());

		if (hasSalt())
			size += com.libs.b.a.c.b(3, getSalt());

		serializedSize = size;
		return size;
	}

	public Credentials readFrom(com.libs.b.a.b input) {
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
			// Each tag is the field number times eight plus 2, so 10, 18 and 26 feed fields 1, 2
			// and 3. A repeated tag overwrites the earlier value.
			case 10: {
				setKey(input.f());
				break;
			}
			case 18: {
				setValue(input.f());
				break;
			}
			case 26: {
				setSalt(input.f());
				break;
			}
			}
		}
	}

}
