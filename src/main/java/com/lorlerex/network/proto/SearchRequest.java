/*
 * Builds a request of up to seven optional fields: page (1), sort (2), query (3), filter (4),
 * region (5), scope (6) and limit (7). Each field has a presence flag, and only flagged fields are
 * written by a or counted by h, in field order. The readFrom method maps each tag back to its
 * setter until it reads a zero tag or the inherited a(input, tag) returns false. The h method
 * stores its total for later g calls.
 */
package com.lorlerex.network.proto;

public final class SearchRequest extends com.libs.b.a.f {
	@Override
	public com.libs.b.a.f b(com.libs.b.a.b input) {
		return readFrom(input);
	}

	public int getPage() {
		return this.page;
	}

	public boolean hasPage() {
		return this.pageSet;
	}

	/**
	 * The flag goes on even for 0, so page 0 set explicitly is written, while the default 0 is
	 * not.
	 */
	public SearchRequest setPage(int value) {
		this.pageSet = true;
		this.page = value;
		return this;
	}

	public com.libs.b.a.a getSort() {
		return this.sort;
	}

	public boolean hasSort() {
		return this.sortSet;
	}

	/**
	 * A null value leaves both the flag and the previous sort unchanged. The same holds for query,
	 * filter, region and scope.
	 */
	public SearchRequest setSort(com.libs.b.a.a value) {
		if (value != null) {
			this.sortSet = true;
			this.sort = value;
		}
		return this;
	}

	public String getQuery() {
		return this.query;
	}

	public boolean hasQuery() {
		return this.querySet;
	}

	public SearchRequest setQuery(String value) {
		if (value != null) {
			this.querySet = true;
			this.query = value;
		}
		return this;
	}

	public com.libs.b.a.a getFilter() {
		return this.filter;
	}

	public boolean hasFilter() {
		return this.filterSet;
	}

	public SearchRequest setFilter(com.libs.b.a.a value) {
		if (value != null) {
			this.filterSet = true;
			this.filter = value;
		}
		return this;
	}

	public com.libs.b.a.a getRegion() {
		return this.region;
	}

	public boolean hasRegion() {
		return this.regionSet;
	}

	public SearchRequest setRegion(com.libs.b.a.a value) {
		if (value != null) {
			this.regionSet = true;
			this.region = value;
		}
		return this;
	}

	public com.libs.b.a.a getScope() {
		return this.scope;
	}

	public boolean hasScope() {
		return this.scopeSet;
	}

	public SearchRequest setScope(com.libs.b.a.a value) {
		if (value != null) {
			this.scopeSet = true;
			this.scope = value;
		}
		return this;
	}

	public int getLimit() {
		return this.limit;
	}

	public boolean hasLimit() {
		return this.limitSet;
	}

	public SearchRequest setLimit(int value) {
		this.limitSet = true;
		this.limit = value;
		return this;
	}

	@Override
	public void a(com.libs.b.a.c output) {
		// Int fields go through output.b and the others through output.a, each with the same field
		// number that h and readFrom use.
		if (hasPage()) {
			output.b(1, getPage());
		}
		if (hasSort()) {
			output.a(2, getSort());
		}
		if (hasQuery()) {
			output.a(3, getQuery());
		}
		if (hasFilter()) {
			output.a(4, getFilter());
		}
		if (hasRegion()) {
			output.a(5, getRegion());
		}
		if (hasScope()) {
			output.a(6, getScope());
		}
		if (hasLimit())
			output.b(7, getLimit());
	}

	/**
	 * Returns the cached size when it is not negative. Because setters never reset the cache, call
	 * h after changing fields.
	 */
	@Override
	public int g() {
		int i = this.cachedSize;
		if (i < 0)
			i = h();
		return i;
	}

	@Override
	public int h() {
		int i = 0;
		if (hasPage()) {
			i += com.libs.b.a.c.e(1, getPage());
		}
		if (hasSort()) {
			i += com.libs.b.a.c.b(2, getSort());
		}
		if (hasQuery()) {
			i += com.libs.b.a.c.b(3, getQuery());
		}
		if (hasFilter()) {
			i += com.libs.b.a.c.b(4, getFilter());
		}
		if (hasRegion()) {
			i += com.libs.b.a.c.b(5, getRegion());
		}
		if (hasScope()) {
			i += com.libs.b.a.c.b(6, getScope());
		}
		if (hasLimit()) {
			i += com.libs.b.a.c.e(7, getLimit());
		}
		this.cachedSize = i;
		return i;
	}

	/**
	 * Each case value is the field number times eight plus a type code. For example, page 8 = 1*8
	 * + 0, sort 18 = 2*8 + 2 and limit 56 = 7*8 + 0. A field that repeats keeps its last value.
	 */
	public SearchRequest readFrom(com.libs.b.a.b input) {
		while (true) {
			int i = input.a();
			switch (i) {
			case 0:
				return this;
			case 8:
				setPage(input.g());
				continue;
			case 18:
				setSort(input.f());
				continue;
			case 26:
				setQuery(input.e());
				continue;
			case 34:
				setFilter(input.f());
				continue;
			case 42:
				setRegion(input.f());
				continue;
			case 50:
				setScope(input.f());
				continue;
			case 56:
				setLimit(input.g());
				continue;
			// Unknown tags are passed to the inherited a(input, tag). Reading continues only while
			// it returns true; otherwise the message is returned as filled so far.
			default:
				if (a(input, i))
					continue;
				return this;
			}
		}
	}

	/**
	 * Defaults are what getters return while a flag is off. The four com.libs.b.a.a fields start
	 * at the static a.a constant.
	 */
	private int page = 0;
	private boolean pageSet;
	private com.libs.b.a.a sort = com.libs.b.a.a.a;
	private boolean sortSet;
	private String query = "";
	private boolean querySet;
	private com.libs.b.a.a filter = com.libs.b.a.a.a;
	private boolean filterSet;
	private com.libs.b.a.a region = com.libs.b.a.a.a;
	private boolean regionSet;
	private com.libs.b.a.a scope = com.libs.b.a.a.a;
	private boolean scopeSet;
	private int limit = 0;
	private boolean limitSet;
	private int cachedSize = -1;
}
