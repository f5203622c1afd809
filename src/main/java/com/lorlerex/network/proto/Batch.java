/*
 * Holds a batch id, a repeated list of Result entries and a mode value. Setters raise presence
 * flags, and a() writes only the flagged fields in field order 1, 2, 3, while h() sums sizes under
 * the same tests so the two agree. mergeFrom(), reached through b(b), reads tags until tag 0 or an
 * unskippable tag, appending one entry per tag 18.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Batch extends f {

	private boolean hasBatchId;
	private int batchId = 0;
	/**
	 * Starts as the shared immutable empty list; addEntries swaps in an ArrayList before the first
	 * add, since the empty list cannot be appended to.
	 */
	private List<Result> entries = Collections.emptyList();
	private boolean hasMode;
	private com.libs.b.a.a mode = com.libs.b.a.a.a;

	/**
	 * -1 means not yet computed; g() fills it through h() once, and after that only a direct h()
	 * call refreshes it.
	 */
	private int cachedSize = -1;

	 @Override
	public f b(b input)
			 {
		return mergeFrom(input);
	}

	public int getBatchId() {
		return this.batchId;
	}

	public boolean hasBatchId() {
		return this.hasBatchId;
	}

	public Batch setBatchId(int value) {
		this.hasBatchId = true;
		this.batchId = value;
		return this;
	}

	public List<Result> getEntriesList() {
		return this.entries;
	}

	public Batch addEntries(Result value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (this.entries.isEmpty())
			this.entries = new ArrayList<Result>();
		this.entries.add(value);
		return this;
	}

	public com.libs.b.a.a getMode() {
		return this.mode;
	}

	public boolean hasMode() {
		return this.hasMode;
	}

	public Batch setMode(com.libs.b.a.a value) {
		// A null mode is silently ignored and leaves hasMode as it was, whereas addEntries throws
		// on null.
		if (value == null)
			return this;
		this.hasMode = true;
		this.mode = value;
		return this;
	}

	@Override
	public void a(c output) {
		if (hasBatchId())
			output.b(1, getBatchId());
		Iterator<Result> iterator = getEntriesList().iterator();
		while (iterator.hasNext()) {
			Result entry = iterator.next();
			output.a(2, entry);
		}
		if (hasMode())
			output.a(3, getMode());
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
		if (hasBatchId())
			i += c.e(1, getBatchId());
		Iterator<Result> iterator = getEntriesList().iterator();
		while (iterator.hasNext()) {
			Result entry = iterator.next();
			i += c.b(2, entry);
		}
		if (hasMode())
			i += c.b(3, getMode());
		this.cachedSize = i;
		return i;
	}

	public Batch mergeFrom(b input){
		while(true)
		{
			
			// Tag 8 is field 1 (8 >> 3 = 1) with low bits 0, and 18 and 26 are fields 2 and 3 with
			// low bits 2, matching the numbers a() writes.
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
				setBatchId(input.g());
				break;
			case 18:
				Result entry = new Result();
				input.a(entry);
				addEntries(entry);
				break;
			case 26:
				setMode(input.f());
			}
		}
	}
}
