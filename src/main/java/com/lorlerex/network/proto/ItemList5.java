/*
 * Wraps a repeated list of ContainerMessage items under field 1: addItems appends, a() writes each
 * item, h() sums their sizes and caches the total for g(), and mergeFrom() reads one item per tag
 * 10 until tag 0 or an unskippable tag.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList5 extends f{

	/**
	 * Shared immutable empty list until the first addItems swaps in an ArrayList; a null item
	 * throws.
	 */
	private List<ContainerMessage> items = Collections.emptyList();
	private int cachedSize =  -1;

	@Override
	public f b(b input) {
		return mergeFrom(input);
	}

	public List<ContainerMessage> getItemsList() {
		return items;
	}

	public ItemList5 addItems(ContainerMessage endpoint_) {
		if(endpoint_ == null){
			throw new NullPointerException();
		}

		if(items.isEmpty()){
			items = new ArrayList<ContainerMessage>();
		}
		items.add(endpoint_);
		return this;
	}

	@Override
	public void a(c output) {
		for (ContainerMessage element : getItemsList()) {
			output.a(1, element);
		}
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
		for (ContainerMessage element : getItemsList()) {
			i += c.b(1, element);
		}
		this.cachedSize = i;
		return i;
	}

	public ItemList5 mergeFrom(b input) {
		while (true) {
			int i = input.a();
			switch (i) {
				default:
					// Unknown tag: keep reading if it was skipped, otherwise stop.
					if (a(input, i)) {
						continue;
					}
				case 0:
					return this;
				// 10 is field 1 (10 >> 3 = 1) with low bits 2; each occurrence adds one more item,
				// so repeated tags accumulate in input order.
				case 10:
					ContainerMessage item = new ContainerMessage();
					input.a(item);
					addItems(item);
			}
		}
	}
}
