/*
 * Holds a list of Query2 messages, each stored under field 4. The a method writes them in list
 * order, h sums each item's field-4 size into the cache that g reads, and readFrom parses every
 * tag-34 entry into a new Query2 and appends it.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList2 extends f {

	private List<Query2> items = Collections.emptyList();
	private int cachedSize = -1;

	@Override
	public f b(b input) {
		return readFrom(input);
	}

	public List<Query2> getItems() {
		return items;
	}

	/**
	 * Null items are refused with an exception. The immutable empty list is swapped for an
	 * ArrayList on the first add.
	 */
	public ItemList2 addItem(Query2 value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (items.isEmpty()) {
			items = new ArrayList<Query2>();
		}
		items.add(value);
		return this;
	}

	@Override
	public void a(c output) {
		for (Query2 element : getItems()) {
			output.a(4, element);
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

	@Override
	public int h() {
		int size = 0;
		for (Query2 element : getItems()) {
			size += c.b(4, element);
		}
		cachedSize = size;
		return size;
	}

	public ItemList2 readFrom(b input) {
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

				// The tag is 4*8 + 2 = 34. A new Query2 is made for each occurrence, so items
				// never share state.
				case 34: {
					Query2 value = new Query2();
					input.a(value);
					addItem(value);
					continue;
				}
			}
		}
	}

}
