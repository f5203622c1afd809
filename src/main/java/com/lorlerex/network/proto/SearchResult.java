/*
 * Describes a result with ten optional fields: page, sort, region, scope, count, total, a nested
 * RequestInfo2 meta, status, title and url, numbered 1 to 10 in that order. Every field is guarded
 * by its own presence flag, so a and h touch only the flagged fields, always in field-number
 * order. The readFrom method reverses a by dispatching on tags. The parseFrom method builds a
 * fresh instance from a byte array, and g reuses the size that h last cached.
 */
package com.lorlerex.network.proto;

public final class SearchResult extends com.libs.b.a.f {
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
	 * The flag is set even when value is 0, so an explicit zero is still sent. The count and total
	 * setters follow the same rule.
	 */
	public SearchResult setPage(int value) {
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
	 * A null value is ignored. The sort, region, scope, status, title and url setters all keep the
	 * old value and flag in that case.
	 */
	public SearchResult setSort(com.libs.b.a.a value) {
		if (value != null) {
			this.sortSet = true;
			this.sort = value;
		}
		return this;
	}

	public com.libs.b.a.a getRegion() {
		return this.region;
	}

	public boolean hasRegion() {
		return this.regionSet;
	}

	public SearchResult setRegion(com.libs.b.a.a value) {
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

	public SearchResult setScope(com.libs.b.a.a value) {
		if (value != null) {
			this.scopeSet = true;
			this.scope = value;
		}
		return this;
	}

	public int getCount() {
		return this.count;
	}

	public boolean hasCount() {
		return this.countSet;
	}

	public SearchResult setCount(int value) {
		this.countSet = true;
		this.count = value;
		return this;
	}

	public int getTotal() {
		return this.total;
	}

	public boolean hasTotal() {
		return this.totalSet;
	}

	public SearchResult setTotal(int value) {
		this.totalSet = true;
		this.total = value;
		return this;
	}

	public boolean hasMeta() {
		return this.metaSet;
	}

	public RequestInfo2 getMeta() {
		return this.meta;
	}

	/**
	 * A null meta throws, unlike the setters that ignore null, so a set meta flag always comes
	 * with an object.
	 */
	public SearchResult setMeta(RequestInfo2 value) {
		if (value == null) {
			throw new NullPointerException();
		}
		this.metaSet = true;
		this.meta = value;
		return this;
	}

	public com.libs.b.a.a getStatus() {
		return this.status;
	}

	public boolean hasStatus() {
		return this.statusSet;
	}

	public SearchResult setStatus(com.libs.b.a.a value) {
		if (value != null) {
			this.statusSet = true;
			this.status = value;
		}
		return this;
	}

	public String getTitle() {
		return this.title;
	}

	public boolean hasTitle() {
		return this.titleSet;
	}

	public SearchResult setTitle(String value) {
		if (value != null) {
			this.titleSet = true;
			this.title = value;
		}
		return this;
	}

	public String getUrl() {
		return this.url;
	}

	public boolean hasUrl() {
		return this.urlSet;
	}

	public SearchResult setUrl(String value) {
		if (value != null) {
			this.urlSet = true;
			this.url = value;
		}
		return this;
	}

	/**
	 * Field numbers here must match both h and the tags in readFrom. Renumbering one place alone
	 * makes written bytes parse into the wrong fields.
	 */
	@Override
	public void a(com.libs.b.a.c output) {
		if (hasPage()) {
			output.b(1, getPage());
		}
		if (hasSort()) {
			output.a(2, getSort());
		}
		if (hasRegion()) {
			output.a(3, getRegion());
		}
		if (hasScope()) {
			output.a(4, getScope());
		}
		if (hasCount()) {
			output.b(5, getCount());
		}
		if (hasTotal()) {
			output.b(6, getTotal());
		}
		if (hasMeta()) {
			output.a(7, getMeta());
		}
		if (hasStatus()) {
			output.a(8, getStatus());
		}
		if (hasTitle()) {
			output.a(9, getTitle());
		}
		if (hasUrl())
			output.a(10, getUrl());
	}

	@Override
	public int g() {
		int i = this.cachedSize;
		if (i < 0)
			i = h();
		return i;
	}

	/**
	 * The size is rebuilt from scratch and stored in cachedSize. A result with only count = 5 set
	 * sums just c.e(5, 5).
	 */
	@Override
	public int h() {
		int i = 0;
		if (hasPage()) {
			i += com.libs.b.a.c.e(1, getPage());
		}
		if (hasSort()) {
			i += com.libs.b.a.c.b(2, getSort());
		}
		if (hasRegion()) {
			i += com.libs.b.a.c.b(3, getRegion());
		}
		if (hasScope()) {
			i += com.libs.b.a.c.b(4, getScope());
		}
		if (hasCount()) {
			i += com.libs.b.a.c.e(5, getCount());
		}
		if (hasTotal()) {
			i += com.libs.b.a.c.e(6, getTotal());
		}
		if (hasMeta()) {
			i += com.libs.b.a.c.b(7, getMeta());
		}
		if (hasStatus()) {
			i += com.libs.b.a.c.b(8, getStatus());
		}
		if (hasTitle()) {
			i += com.libs.b.a.c.b(9, getTitle());
		}
		if (hasUrl()) {
			i += com.libs.b.a.c.b(10, getUrl());
		}
		this.cachedSize = i;
		return i;
	}

	/**
	 * Scalar and string tags overwrite on repeat. Examples: 40 = 5*8 + 0 for count, 66 = 8*8 + 2
	 * for status, and 82 = 10*8 + 2 for url.
	 */
	public SearchResult readFrom(com.libs.b.a.b input) {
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
				setRegion(input.f());
				continue;
			case 34:
				setScope(input.f());
				continue;
			case 40:
				setCount(input.g());
				continue;
			case 48:
				setTotal(input.g());
				continue;
			case 58:
				// Tag 58 = 7*8 + 2. A new RequestInfo2 is filled and then set, so a second meta
				// entry replaces the first instead of merging.
				RequestInfo2 metaValue = new RequestInfo2();
				input.a(metaValue);
				setMeta(metaValue);
				continue;
			case 66:
				setStatus(input.f());
				continue;
			case 74:
				setTitle(input.e());
				continue;
			case 82:
				setUrl(input.e());
				continue;
			// A tag outside this list goes to the inherited a(input, tag). A false return ends
			// parsing early and keeps the fields read so far.
			default:
				if (a(input, i))
					continue;
				return this;
			}
		}
	}

	/**
	 * Always starts from a new instance, so no earlier fields leak into the result. The inherited
	 * byte-array overload of b does the parsing.
	 */
	public static SearchResult parseFrom(byte[] bytes) {
		return (SearchResult) (SearchResult) new SearchResult().b(bytes);
	}

	/**
	 * Unset fields read back as these defaults. A has check tells a real zero or empty string
	 * apart from an absent one.
	 */
	private int page = 0;
	private boolean pageSet;
	private com.libs.b.a.a sort = com.libs.b.a.a.a;
	private boolean sortSet;
	private com.libs.b.a.a region = com.libs.b.a.a.a;
	private boolean regionSet;
	private com.libs.b.a.a scope = com.libs.b.a.a.a;
	private boolean scopeSet;
	private int count = 0;
	private boolean countSet;
	private int total = 0;
	private boolean totalSet;
	private RequestInfo2 meta = null;
	private boolean metaSet;
	private com.libs.b.a.a status = com.libs.b.a.a.a;
	private boolean statusSet;
	private String title = "";
	private boolean titleSet;
	private String url = "";
	private boolean urlSet;
	private int cachedSize = -1;
}
