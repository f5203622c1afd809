/*
 * Keeps a repeated list of PageSpan entries under field 1. addPages appends, a() writes each span
 * in list order, h() sums their sizes and stores the total for g(), and mergeFrom() appends one
 * span per tag 10 until tag 0 or an unskippable tag.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PageList extends f {
	
	/**
	 * The shared immutable empty list is swapped for an ArrayList on the first addPages, so that
	 * it can be appended to; a null span throws.
	 */
	private List<PageSpan> pages = Collections.emptyList();

	private int cachedSize = -1;

	@Override
	public f b(b input) {
		return mergeFrom(input);
	}
	public List<PageSpan> getPagesList() {
		return pages;
	}
	
	public PageList addPages(PageSpan value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (this.pages.isEmpty()) {
			this.pages = new ArrayList<PageSpan>();
		}
		this.pages.add(value);
		return this;
	}
	@Override
	public void a(c output) {
		for (PageSpan element : getPagesList()) {
			output.a(1, element);
			
		}
	}

	@Override
	public int g() {
		// Computed once through h(); later calls return the stored value until h() runs again.
		if (this.cachedSize < 0)
			h();
		return this.cachedSize;
	}

	@Override
	public int h() {
		int i = 0;
		for (PageSpan element : getPagesList()) {
			i += c.b(1, element);
		}
		this.cachedSize = i;
		return i;
	}

	public PageList mergeFrom(b input){
		while(true)
		{
			
			int i = input.a();
			switch (i)
			{
			default:
				// Unknown tag: keep reading if it was skipped, otherwise stop.
				if(a(input, i)){
					continue;
				}
			case 0:
				return this;
			case 10:
				PageSpan pageSpan = new PageSpan();
				input.a(pageSpan);
				addPages(pageSpan);
			}
		}
	}
	
}
