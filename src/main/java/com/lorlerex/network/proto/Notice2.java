/*
 * Holds an id, a title, a body, a timestamp and a level, each marked present only by its setter.
 * parseFrom() runs the inherited byte-array b on a fresh instance, and b(b) delegates to
 * mergeFrom(), which sets fields from tags 8 to 40 until tag 0 or an unskippable tag. a() writes
 * the flagged fields in number order 1 to 5, and h() sizes them the same way, caching the sum for
 * g().
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class Notice2 extends f {

	private boolean hasId;
	private boolean hasTitle ;
	private boolean hasBody ;
	private boolean hasTimestamp ;
	private boolean hasLevel ;

	private int id = 0;
	private String title = "";
	private String body = "";
	private long timestamp = 0L;
	private int level = 0;

	private int cachedSize = -1;

	@Override
	public f b(b input)
			 {
		return mergeFrom(input);
	}

	/**
	 * The cast succeeds only if the inherited b(byte[]) returns a Notice2.
	 */
	public static Notice2 parseFrom(byte[] data) {
		return (Notice2) new Notice2().b(data);
	}

	public int getId() {
		return this.id;
	}

	public boolean hasId() {
		return this.hasId;
	}

	public Notice2 setId(int value) {
		this.hasId = true;
		this.id = value;
		return this;
	}

	public String getTitle() {
		return this.title;
	}

	public boolean hasTitle() {
		return this.hasTitle;
	}

	public Notice2 setTitle(String value) {
		// A null title is ignored, leaving hasTitle and the empty default untouched; setBody
		// behaves the same way.
		if (value == null)
			return this;
		this.hasTitle = true;
		this.title = value;
		return this;
	}

	public String getBody() {
		return this.body;
	}

	public boolean hasBody() {
		return this.hasBody;
	}

	public Notice2 setBody(String value) {
		if (value == null)
			return this;
		this.hasBody = true;
		this.body = value;
		return this;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public boolean hasTimestamp() {
		return this.hasTimestamp;
	}

	public Notice2 setTimestamp(long value) {
		this.hasTimestamp = true;
		this.timestamp = value;
		return this;
	}

	public int getLevel() {
		return this.level;
	}

	public boolean hasLevel() {
		return this.hasLevel;
	}

	public Notice2 setLevel(int value) {
		this.hasLevel = true;
		this.level = value;
		return this;
	}

	 @Override
	public void a(c output) {
		if (hasId())
			output.b(1, getId());
		if (hasTitle())
			output.a(2, getTitle());
		if (hasBody())
			output.a(3, getBody());
		// timestamp is the only long field: it is written with output.a(4, long), sized with
		// c.b(4, long) and read with input.c().
		if (hasTimestamp())
			output.a(4, getTimestamp());
		if (hasLevel())
			output.b(5, getLevel());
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
		if (hasId())
			i += c.e(1, getId());
		if (hasTitle())
			i += c.b(2, getTitle());
		if (hasBody())
			i += c.b(3, getBody());
		if (hasTimestamp())
			i += c.b(4, getTimestamp());
		if (hasLevel())
			i += c.e(5, getLevel());
		this.cachedSize = i;
		return i;
	}

	public Notice2 mergeFrom(b input){
		while(true)
		{
			int i = input.a();
			// Each label is field number * 8 plus low bits: 32 = 4 * 8 is the timestamp, and 18 =
			// 2 * 8 + 2 and 26 = 3 * 8 + 2 are the two strings.
			switch (i) {
			default:
				// Unknown tag: keep reading if it was skipped, otherwise stop.
				if (a(input, i)) {
					continue;
				}
			case 0:
				return this;
			case 8:
				setId(input.g());
				break;
			case 18:
				setTitle(input.e());
				break;
			case 26:
				setBody(input.e());
				break;
			case 32:
				setTimestamp(input.c());
				break;
			case 40:
				setLevel(input.g());
			}
		}
	}
}
