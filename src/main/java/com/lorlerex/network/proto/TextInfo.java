/*
 * Holds three optional strings: name (field 1), code (field 2) and label (field 3). Each has a
 * presence flag, and only flagged strings are written by a or counted by h. The h method caches
 * its total for g. The readFrom method routes tags 10, 18 and 26 to the matching setters until a
 * zero tag or a rejected unknown tag.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class TextInfo extends f {

	private boolean nameSet;
	private String name = "";
	private boolean codeSet;
	private String code = "";
	private boolean labelSet;
	private String label = "";
	private int cachedSize = -1;
	
	@Override
	public f b(b input) {
		return readFrom(input);
	}

	public String getName() {
		return name;
	}

	public boolean hasName() {
		return nameSet;
	}

	/**
	 * A null value is ignored. An empty string, though, still sets the flag and is written.
	 */
	public TextInfo setName(String value) {
		if (value != null) {
			nameSet = true;
			name = value;
		}
		return this;
	}

	public String getCode() {
		return code;
	}

	public boolean hasCode() {
		return codeSet;
	}

	public TextInfo setCode(String value) {
		if (value != null) {
			codeSet = true;
			code = value;
		}
		return this;
	}

	public String getLabel() {
		return label;
	}

	public boolean hasLabel() {
		return labelSet;
	}

	public TextInfo setLabel(String value) {
		if (value != null) {
			labelSet = true;
			label = value;
		}
		return this;
	}

	@Override
	public void a(c output) {
		if (hasName()) {
			output.a(1, getName());
		}
		if (hasCode()) {
			output.a(2, getCode());
		}
		if (hasLabel()) {
			output.a(3, getLabel());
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

	/**
	 * For example, with only code set the size is c.b(2, code) and nothing else. This total is
	 * also saved for g.
	 */
	@Override
	public int h() {
		int size = 0;
		if (hasName()) {
			size += c.b(1, getName());
		}
		if (hasCode()) {
			size += c.b(2, getCode());
		}
		if (hasLabel()) {
			size += c.b(3, getLabel());
		}
		cachedSize = size;
		return size;
	}

	/**
	 * A later entry for the same tag replaces the earlier string. Unknown tags keep parsing only
	 * while the inherited a(input, tag) returns true.
	 */
	public TextInfo readFrom(b input) {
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

				case 10: {
					setName(input.e());
					continue;
				}

				case 18: {
					setCode(input.e());
					continue;
				}

				case 26: {
					setLabel(input.e());
					continue;
				}
			}
		}
	}

}
