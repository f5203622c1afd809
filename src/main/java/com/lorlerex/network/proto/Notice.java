/*
 * Holds an optional int id, an optional String name and optional payload bytes, each with a
 * presence flag. Writing, size summing and reading all use fields 1 to 3. On the read side the
 * tags are 8, 18 and 26 (1*8+0, 2*8+2, 3*8+2). parseFrom is this class's entry point that starts
 * from a raw byte array rather than an input object.
 */
package com.lorlerex.network.proto;

public final class Notice extends com.libs.b.a.f {

	private boolean hasId, hasName, hasPayload;

	private int id = 0;
	private String name = "";
	private com.libs.b.a.a payload = com.libs.b.a.a.a;

	/**
	 * Set once h() runs and never cleared by the setters, so g() returns that first total until
	 * h() is called again.
	 */
	private int serializedSize = -1;

	@Override
	public com.libs.b.a.f b(com.libs.b.a.b input) {
		return readFrom(input);
	}

	public int getId() {
		return id;
	}

	public boolean hasId() {
		return hasId;
	}

	public Notice setId(int value) {
		this.hasId = true;
		this.id = value;
		return this;
	}

	public String getName() {
		return name;
	}

	public boolean hasName() {
		return hasName;
	}

	/**
	 * A null name is ignored, so hasName stays false and name keeps its earlier value.
	 */
	public Notice setName(String value) {
		if (value != null) {
			this.hasName = true;
			this.name = value;
		}
		return this;
	}

	public com.libs.b.a.a getPayload() {
		return payload;
	}

	public boolean hasPayload() {
		return hasPayload;
	}

	public Notice setPayload(com.libs.b.a.a value) {
		if (value != null) {
			this.hasPayload = true;
			this.payload = value;
		}
		return this;
	}

	@Override
	public void a(com.libs.b.a.c output) {
		if (hasId())
			output.b(1, getId());

		if (hasName())
			output.a(2, getName());

		if (hasPayload())
			output.a(3, getPayload());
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
		if (hasId())
			size += com.libs.b.a.c.e(1, getId());

		if (hasName())
			size += com.libs.b.a.c.b(2, getName());

		if (hasPayload())
			size += com.libs.b.a.c.b(3, getPayload());

		serializedSize = size;
		return size;
	}

	public Notice readFrom(com.libs.b.a.b input) {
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
			case 8: {
				setId(input.g());
				break;
			}
			case 18: {
				setName(input.e());
				break;
			}
			case 26: {
				setPayload(input.f());
				break;
			}
			}
		}
	}

	/**
	 * Runs the inherited byte-array overload of b on a fresh Notice and casts the returned message
	 * back to Notice.
	 */
	public static Notice parseFrom(byte[] data) {
		return (Notice) new Notice().b(data);
	}

}
