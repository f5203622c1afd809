/*
 * Wraps at most one PageList under field 1, marked present by setList. parseFrom() runs the
 * inherited byte-array b on a fresh instance, and b(b) delegates to mergeFrom(); a() and h() write
 * and size the list only when it is present, and h() caches the size for g().
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class PageBundle extends f {
	
	private boolean hasList;
	private PageList list = null;
	
	private int cachedSize = -1;

	@Override
	public f b(b input) {
		return mergeFrom(input);
	}

	public static PageBundle parseFrom(byte[] data){
		return (PageBundle) new PageBundle().b(data);
	}
	
	public boolean hasList() {
		return this.hasList;
	}

	public PageList getList() {
		return list;
	}

	/**
	 * Null throws; each PageList read in mergeFrom replaces the previous one, so with several
	 * tag-10 entries the last one wins.
	 */
	public PageBundle setList(PageList value) {
		if (value == null)
			throw new NullPointerException();
		this.hasList = true;
		this.list = value;
		return this;
	}

	@Override
	public void a(c output) {
		if (hasList())
			output.a(1, getList());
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
		if (hasList())
			i = i + c.b(1, getList());
		this.cachedSize = i;
		return i;
	}

	public  PageBundle mergeFrom(b input) {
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
			case 10:
				PageList pageList = new PageList();
				input.a(pageList);
				setList(pageList);
			}
		}
	}
	
}
