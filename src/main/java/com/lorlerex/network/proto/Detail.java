/*
 * Carries an id, one nested Result, a kind value and a version, each with a presence flag that
 * only its setter raises. a() writes the flagged fields as numbers 3, 5, 6 and 7, h() adds up
 * their sizes under the same tests and caches the total for g(), and mergeFrom() fills fields from
 * tags 24, 42, 50 and 56 until tag 0 or an unskippable tag.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class Detail extends f {

	private boolean hasDetailId;
	private int detailId = 0;
	private boolean hasEntry ;
	private Result entry = null;
	private boolean hasKind ;
	private com.libs.b.a.a kind = com.libs.b.a.a.a;
	private boolean hasVersion;
	private int version = 0;

	private int cachedSize = -1;

	@Override
	public f b(b input)
			 {
		return mergeFrom(input);
	}

	public int getDetailId() {
		return this.detailId;
	}

	public boolean hasDetailId() {
		return this.hasDetailId;
	}

	public Detail setDetailId(int value) {
		this.hasDetailId = true;
		this.detailId = value;
		return this;
	}

	public boolean hasEntry() {
		return this.hasEntry;
	}

	public Result getEntry() {
		return this.entry;
	}


	/**
	 * Null throws here, while setKind quietly ignores null; each Result read in mergeFrom replaces
	 * the earlier one instead of merging into it.
	 */
	public Detail setEntry(Result value) {
		if (value == null)
			throw new NullPointerException();
		this.hasEntry = true;
		this.entry = value;
		return this;
	}

	public com.libs.b.a.a getKind() {
		return this.kind;
	}

	public boolean hasKind() {
		return this.hasKind;
	}

	public Detail setKind(com.libs.b.a.a value) {
		if (value == null)
			return this;
		this.hasKind = true;
		this.kind = value;
		return this;
	}

	public int getVersion() {
		return this.version;
	}


	public boolean hasVersion() {
		return this.hasVersion;
	}

	public Detail setVersion(int value) {
		this.hasVersion = true;
		this.version = value;
		return this;
	}

	@Override
	public void a(c output)  {
		if (hasDetailId())
			output.a(3, getDetailId());
		if (hasEntry())
			output.a(5, getEntry());
		if (hasKind())
			output.a(6, getKind());
		if (hasVersion())
			output.b(7, getVersion());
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
		if (hasDetailId())
			i += c.d(3, getDetailId());
		if (hasEntry())
			i += c.b(5, getEntry());
		if (hasKind())
			i += c.b(6, getKind());
		if (hasVersion())
			i += c.e(7, getVersion());
		this.cachedSize = i;
		return i;
	}

	public Detail mergeFrom(b input){
		while(true)
		{
			
			// Case labels are field number times 8 plus low bits, e.g. 42 = 5 * 8 + 2 for the
			// Result field and 56 = 7 * 8 + 0 for version.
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
			case 24:
				setDetailId(input.d());
				break;
			case 42:
				Result result = new Result();
				input.a(result);
				setEntry(result);
				break;
			case 50:
				setKind(input.f());
				break;
			case 56:
				setVersion(input.g());
			}
		}
	}
	
	
}
