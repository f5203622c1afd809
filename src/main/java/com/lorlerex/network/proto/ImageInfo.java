/*
 * Holds up to three optional fields: a name string (field 1), a nested Record (field 2) and a
 * label string (field 3). Each has its own presence flag. The a method writes only the flagged
 * fields in field order, h sums their sizes for the cache that g reads, and readFrom dispatches on
 * each tag.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class ImageInfo extends f {

	private boolean nameSet;
	private String name = "";
	private boolean infoSet;
	private Record info = null;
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
	 * A null value is ignored: the flag and the old name stay as they were.
	 */
	public ImageInfo setName(String value) {
		if (value != null) {
			nameSet = true;
			name = value;
		}
		return this;
	}

	public boolean hasInfo() {
		return infoSet;
	}

	public Record getInfo() {
		return info;
	}

	/**
	 * Unlike the string setters, a null Record throws instead of being ignored.
	 */
	public ImageInfo setInfo(Record value) {
		if (value == null) {
			throw new NullPointerException();
		}
		infoSet = true;
		info = value;
		return this;
	}

	public String getLabel() {
		return label;
	}

	public boolean hasLabel() {
		return labelSet;
	}

	public ImageInfo setLabel(String value) {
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
		if (hasInfo()) {
			output.a(2, getInfo());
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

	@Override
	public int h() {
		// The total is rebuilt from zero on every call. Only flagged fields count, so an empty
		// message has size 0.
		int size = 0;
		if (hasName()) {
			size += c.b(1, getName());
		}
		if (hasInfo()) {
			size += c.b(2, getInfo());
		}
		if (hasLabel()) {
			size += c.b(3, getLabel());
		}
		cachedSize = size;
		return size;
	}

	public ImageInfo readFrom(b input) {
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

				// Tag 18 = 2*8 + 2. Each occurrence fills a fresh Record and replaces any earlier
				// one, so nothing is merged.
				case 18: {
					Record value = new Record();
					input.a(value);
					setInfo(value);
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
