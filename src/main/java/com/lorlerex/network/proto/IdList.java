/*
 * Carries a list of int ids, each written as its own field-1 entry. The a method writes them in
 * list order, and h sums their encoded sizes. The readFrom method appends one id for each tag-8
 * entry it reads, keeping duplicates and their order.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IdList extends f {

	/**
	 * This starts as the shared immutable empty list, so callers must add through addId, not
	 * through getIds.
	 */
	private List<Integer> ids = Collections.emptyList();
	private int cachedSize = -1;
	
	@Override
	public f b(b input) {
		return readFrom(input);
	}

	public List<Integer> getIds() {
		return ids;
	}

	/**
	 * On the first add, the immutable empty list is replaced by an ArrayList. Later adds reuse
	 * that list because nothing shown ever empties it.
	 */
	public IdList addId(int value) {
		if (ids.isEmpty()) {
			ids = new ArrayList<Integer>();
		}
		ids.add(value);
		return this;
	}

	@Override
	public void a(c output) {
		for (int element : getIds()) {
			output.b(1, element);
		}
	}

	@Override
	public int g() {
		int size = cachedSize;
		if (size < 0) {
			size = h();
		}
		return size;
	}

	/**
	 * Each id adds its c.e data size plus one tag byte, so three ids give their data sizes plus 3.
	 */
	@Override
	public int h() {
		int dataSize = 0;
		for (int element : getIds()) {
			dataSize += c.e(element);
		}
		int size = 0;
		size += dataSize;
		// one tag byte per element
		size += 1 * getIds().size();
		cachedSize = size;
		return size;
	}

	public IdList readFrom(b input) {
		while (true) {
			int tag = input.a();
			switch (tag) {
				case 0: {
					return this;
				}
				default: {
					if (a(input, tag)) {
						continue;
					}
					return this;
				}

				case 8: {
					addId(input.g());
					continue;
				}
			}
		}
	}

}
