/*
 * Describes a page request with a page number, a label, a page size and a category value, each
 * with a presence flag that only its setter raises. a() writes the flagged fields as numbers 1 to
 * 4, and h() adds up their sizes under the same tests, caching the sum for g(). mergeFrom(),
 * reached through b(b), reads tags 8, 18, 24 and 34 until tag 0 or an unskippable tag.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class PageRequest extends f {
	
	private boolean hasPageNumber;
	private int pageNumber = 0;
	private boolean hasLabel;
	private String label = "";
	private boolean hasPageSize;
	private int pageSize = 0;
	private boolean hasCategory ;
	/**
	 * Defaults to com.libs.b.a.a.a, and getCategory returns that default even when hasCategory is
	 * false, so only the flag tells a default from a set value.
	 */
	private com.libs.b.a.a category = com.libs.b.a.a.a;

	private int cachedSize = -1;

	@Override
	public f b(b input) {
		return mergeFrom(input);
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public boolean hasPageNumber() {
		return this.hasPageNumber;
	}

	public PageRequest setPageNumber(int value) {
		this.hasPageNumber = true;
		this.pageNumber = value;
		return this;
	}

	public String getLabel() {
		return label;
	}


	public boolean hasLabel() {
		return this.hasLabel;
	}

	/**
	 * Null is ignored rather than thrown, as in setCategory, while the numeric setters always mark
	 * their field present, even for 0.
	 */
	public PageRequest setLabel(String value) {
		if (value == null)
			return this;
		this.hasLabel = true;
		this.label = value;
		return this;
	}

	public int getPageSize() {
		return pageSize;
	}

	public boolean hasPageSize() {
		return this.hasPageSize;
	}

	public PageRequest setPageSize(int value) {
		this.hasPageSize = true;
		this.pageSize = value;
		return this;
	}

	public com.libs.b.a.a getCategory() {
		return category;
	}

	public boolean hasCategory() {
		return this.hasCategory;
	}

	public PageRequest setCategory(com.libs.b.a.a value) {
		if (value == null)
			return this;
		this.hasCategory = true;
		this.category = value;
		return this;
	}

	@Override
	public void a(c output) {
		if (hasPageNumber())
			output.b(1, getPageNumber());
		if (hasLabel())
			output.a(2, getLabel());
		if (hasPageSize())
			output.b(3, getPageSize());
		if (hasCategory())
			output.a(4, getCategory());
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
		if (hasPageNumber())
			i += c.e(1, getPageNumber());
		if (hasLabel())
			i += c.b(2, getLabel());
		// The sizing calls mirror a(): output.b writes pair with c.e sizes, and output.a writes
		// pair with c.b, so a field changed in one method needs the same change in the other.
		if (hasPageSize())
			i += c.e(3, getPageSize());
		if (hasCategory())
			i += c.b(4, getCategory());
		this.cachedSize = i;
		return i;
	}


	public PageRequest mergeFrom(b input){
		while(true)
		{
			
			// 34 = 4 * 8 + 2 is the category and 24 = 3 * 8 is the page size; a repeated tag
			// overwrites the earlier value.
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
			case 8:
				setPageNumber(input.g());
				break;
			case 18:
				setLabel(input.e());
				break;
			case 24:
				setPageSize(input.g());
				break;
			case 34:
				setCategory(input.f());
			}
		}
	}
	
	
}
