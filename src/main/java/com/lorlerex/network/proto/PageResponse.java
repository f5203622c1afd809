/*
 * Carries a response with a status, a message, a page count, a total count and a format value,
 * each present only once its setter runs. a() writes the flagged fields as numbers 1 to 5, and h()
 * sizes them with the same tests and caches the total for g(). mergeFrom(), reached through b(b),
 * reads them back from tags 8, 18, 24, 32 and 42 until tag 0 or an unskippable tag.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class PageResponse extends f {
	
	private boolean hasStatus;
	private int status = 0;
	private boolean hasMessage;
	private String message = "";
	private boolean hasPageCount;
	private int pageCount = 0;
	private boolean hasTotalCount;
	private int totalCount = 0;
	private boolean hasFormat;
	/**
	 * Starts at com.libs.b.a.a.a with hasFormat false; only a non-null setFormat flags it for
	 * output.
	 */
	private com.libs.b.a.a format = com.libs.b.a.a.a;

	private int cachedSize = -1;

	@Override
	public f b(b input) {
		return mergeFrom(input);
	}

	public int getStatus() {
		return status;
	}

	public boolean hasStatus() {
		return this.hasStatus;
	}

	public PageResponse setStatus(int value) {
		this.hasStatus = true;
		this.status = value;
		return this;
	}

	public String getMessage() {
		return message;
	}


	public boolean hasMessage() {
		return this.hasMessage;
	}

	public PageResponse setMessage(String value) {
		if (value == null)
			return this;
		this.hasMessage = true;
		this.message = value;
		return this;
	}

	public int getPageCount() {
		return pageCount;
	}

	public boolean hasPageCount() {
		return this.hasPageCount;
	}

	public PageResponse setPageCount(int value) {
		this.hasPageCount = true;
		this.pageCount = value;
		return this;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public boolean hasTotalCount() {
		return this.hasTotalCount;
	}

	public PageResponse setTotalCount(int value) {
		this.hasTotalCount = true;
		this.totalCount = value;
		return this;
	}

	public com.libs.b.a.a getFormat() {
		return format;
	}

	public boolean hasFormat() {
		return this.hasFormat;
	}

	public PageResponse setFormat(com.libs.b.a.a value) {
		if (value == null)
			return this;
		this.hasFormat = true;
		this.format = value;
		return this;
	}

	@Override
	public void a(c output) {
		// status uses output.a, c.d and input.d(), unlike the two counts, which use output.b, c.e
		// and input.g(); keep each field's writer, sizer and reader in step.
		if (hasStatus())
			output.a(1, getStatus());
		if (hasMessage())
			output.a(2, getMessage());
		if (hasPageCount())
			output.b(3, getPageCount());
		if (hasTotalCount())
			output.b(4, getTotalCount());
		if (hasFormat())
			output.a(5, getFormat());
	}

	@Override
	public int g() {
		// Zero is a valid cached size, e.g. for an instance with no flags set, so only a negative
		// value means not yet computed.
		if (this.cachedSize < 0)
			h();
		return this.cachedSize;
	}

	@Override
	public int h() {
		int i = 0;
		if (hasStatus())
			i += c.d(1, getStatus());
		if (hasMessage())
			i += c.b(2, getMessage());
		if (hasPageCount())
			i += c.e(3, getPageCount());
		if (hasTotalCount())
			i += c.e(4, getTotalCount());
		if (hasFormat())
			i += c.b(5, getFormat());
		this.cachedSize = i;
		return i;
	}

	
	public PageResponse mergeFrom(b input)
			{
		while (true) {
			// Tags follow field * 8 plus low bits: 8 = 1 * 8 is status, 32 = 4 * 8 is the total
			// count and 42 = 5 * 8 + 2 is the format; for a repeated tag, the last value wins.
			int i = input.a();
			switch (i) {
			default:
				// Unknown tag: keep reading if it was skipped, otherwise stop.
				if (a(input, i)) {
					continue;
				}
			case 0:
				return this;
			case 8:
				setStatus(input.d());
				break;
			case 18:
				setMessage(input.e());
				break;
			case 24:
				setPageCount(input.g());
				break;
			case 32:
				setTotalCount(input.g());
				break;
			case 42:
				setFormat(input.f());
			}
		}
	}
}
