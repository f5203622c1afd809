/*
 * Carries a repeated list of ContainerMessage items plus optional count and version ints. Every
 * item is written under field 1 in list order, before fields 2 and 3. h() adds one size term per
 * item, so an empty list contributes nothing. readFrom appends a new ContainerMessage for every
 * tag 10 it meets, so items keep their stream order.
 */
package com.lorlerex.network.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListResponse extends com.libs.b.a.f {
	private boolean hasItemCount, hasVersion;

	/**
	 * Starts as the shared immutable empty list. addItem swaps in an ArrayList on the first add,
	 * because adding to Collections.emptyList throws UnsupportedOperationException.
	 */
	private List<ContainerMessage> items = Collections.emptyList();
	private int count = 0;
	private int version = 0;

	private int serializedSize = -1;

	@Override
	public com.libs.b.a.f b(com.libs.b.a.b input) {
		return readFrom(input);
	}

	/**
	 * Returns the live list, not a copy, so changes made by a caller show up in later writes and
	 * size sums.
	 */
	public List<ContainerMessage> getItemList() {
		return items;
	}

	public ListResponse addItem(ContainerMessage value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// If a caller has emptied the list, a fresh ArrayList replaces it, and the old instance
		// stops being this message's list.
		if (items.isEmpty()) {
			items = new ArrayList<ContainerMessage>();
		}
		items.add(value);
		return this;
	}

	public int getCount() {
		return count;
	}

	public boolean hasCount() {
		return hasItemCount;
	}

	public ListResponse setCount(int value) {
		this.hasItemCount = true;
		this.count = value;
		return this;
	}

	public int getVersion() {
		return version;
	}

	public boolean hasVersion() {
		return hasVersion;
	}

	public ListResponse setVersion(int value) {
		this.hasVersion = true;
		this.version = value;
		return this;
	}

	@Override
	public void a(com.libs.b.a.c output) {
		for (ContainerMessage element : getItemList()) {
			output.a(1, element);
		}

		if (hasCount())
			output.b(2, getCount());

		if (hasVersion())
			output.b(3, getVersion());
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
		for (ContainerMessage element : getItemList()) {
			size += com.libs.b.a.c.b(1, element);
		}

		if (hasCount())
			size += com.libs.b.a.c.e(2, getCount());

		if (hasVersion())
			size += com.libs.b.a.c.e(3, getVersion());

		serializedSize = size;
		return size;
	}

	public ListResponse readFrom(com.libs.b.a.b input) {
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
			// 10 is 1*8+2. Each occurrence appends, while tags 16 and 24 (2*8, 3*8) overwrite
			// count and version.
			case 10: {
				ContainerMessage tmp = new ContainerMessage();
				input.a(tmp);
				addItem(tmp);
				break;
			}
			case 16: {
				setCount(input.g());
				break;
			}
			case 24: {
				setVersion(input.g());
				break;
			}
			}
		}
	}

}
