/*
 * Mirrors CountRequest: one optional int count in field 1, guarded by a presence flag, written by
 * a, sized by h with the result cached for g, and filled by readFrom.
 */
package com.lorlerex.network.proto;

public final class CountResponse extends com.libs.b.a.f {
	@Override
	public com.libs.b.a.f b(com.libs.b.a.b input) {
		return readFrom(input);
	}

	public int getCount() {
		return this.count;
	}

	public boolean hasCount() {
		return this.countSet;
	}

	public CountResponse setCount(int value) {
		this.countSet = true;
		this.count = value;
		return this;
	}

	@Override
	public void a(com.libs.b.a.c output) {
		if (hasCount()) {
			output.b(1, getCount());
		}
	}

	@Override
	public int g() {
		// Reuses the size stored by the last h call. Setters do not touch the cache.
		int i = this.cachedSize;
		if (i < 0)
			i = h();
		return i;
	}

	@Override
	public int h() {
		int i = 0;
		if (hasCount()) {
			i += com.libs.b.a.c.e(1, getCount());
		}
		this.cachedSize = i;
		return i;
	}

	public CountResponse readFrom(com.libs.b.a.b input) {
		while (true) {
			int i = input.a();
			switch (i) {
			case 0:
				return this;
			// The tag is 1*8 + 0 = 8. If the tag appears again, setCount overwrites the earlier
			// value, so the last one wins.
			case 8:
				setCount(input.g());
				continue;
			default:
				if (a(input, i))
					continue;
				return this;
			}
		}
	}

	public static CountResponse parseFrom(byte[] bytes) {
		return (CountResponse) (CountResponse) new CountResponse().b(bytes);
	}

	private int count = 1;
	private boolean countSet;
	private int cachedSize = -1;
}
