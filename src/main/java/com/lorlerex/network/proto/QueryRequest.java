/*
 * Builds a query message with an optional id, a query string, a nested Notice3 filter, a repeated
 * list of Header2 sort entries and an optional limit. a(output) writes the fields in number order
 * 1 to 5, placing every sort entry under field 4 between filter and limit. h() follows the same
 * order when it sums sizes into serializedSize for g(). readFrom decodes tags 8, 18, 26, 34 and
 * 40, and creates a new nested object for each 26 or 34.
 */
package com.lorlerex.network.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QueryRequest extends com.libs.b.a.f {
	private boolean hasId, hasQuery, hasFilter, hasLimit;

	private int id = 0;
	private String query = "";
	private Notice3 filter = null;
	/**
	 * Begins as the immutable empty list. addSort replaces it with an ArrayList on first use, so
	 * adding through getSortList() before any addSort call throws UnsupportedOperationException.
	 */
	private List<Header2> sorts = Collections.emptyList();
	private int limit = 0;

	private int serializedSize = -1;

	@Override
	public com.libs.b.a.f b(com.libs.b.a.b input) {
		return readFrom(input);
	}

	public int getId() {
		return id;
	}

	public boolean hasId() {
		return hasId;
	}

	public QueryRequest setId(int value) {
		this.hasId = true;
		this.id = value;
		return this;
	}

	public String getQuery() {
		return query;
	}

	public boolean hasQuery() {
		return hasQuery;
	}

	public QueryRequest setQuery(String value) {
		if (value != null) {
			this.hasQuery = true;
			this.query = value;
		}
		return this;
	}

	public boolean hasFilter() {
		return hasFilter;
	}

	public Notice3 getFilter() {
		return filter;
	}

	/**
	 * A null filter throws NullPointerException, whereas setQuery ignores null. A second filter
	 * replaces the first.
	 */
	public QueryRequest setFilter(Notice3 value) {
		if (value == null)
			throw new NullPointerException();
		this.hasFilter = true;
		this.filter = value;
		return this;
	}

	public List<Header2> getSortList() {
		return sorts;
	}

	public QueryRequest addSort(Header2 value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (sorts.isEmpty()) {
			sorts = new ArrayList<Header2>();
		}
		sorts.add(value);
		return this;
	}

	public int getLimit() {
		return limit;
	}

	public boolean hasLimit() {
		return hasLimit;
	}

	public QueryRequest setLimit(int value) {
		this.hasLimit = true;
		this.limit = value;
		return this;
	}

	@Override
	public void a(com.libs.b.a.c output) {
		if (hasId())
			output.b(1, getId());

		if (hasQuery())
			output.a(2, getQuery());

		if (hasFilter())
			output.a(3, getFilter());

		// A sort list with no entries writes nothing for field 4, and it adds 0 in h().
		for (Header2 element : getSortList()) {
			output.a(4, element);
		}

		if (hasLimit())
			output.b(5, getLimit());
	}

	@Override
	public int g() {
		int size = serializedSize;
		if (size < 0) {
			size = h();
		}
		return size;
	}

	@Override
	public int h() {
		int size = 0;
		if (hasId())
			size += com.libs.b.a.c.e(1, getId());

		if (hasQuery())
			size += com.libs.b.a.c.b(2, getQuery());

		if (hasFilter())
			size += com.libs.b.a.c.b(3, getFilter());

		for (Header2 element : getSortList()) {
			size += com.libs.b.a.c.b(4, element);
		}

		if (hasLimit())
			size += com.libs.b.a.c.e(5, getLimit());

		serializedSize = size;
		return size;
	}

	public QueryRequest readFrom(com.libs.b.a.b input) {
		while (true) {
			int tag = input.a();
			switch (tag) {
			case 0:

				return this;
			default: {
				if (!a(input, tag)) {
					return this;
				}
				break;
			}
			case 8: {
				setId(input.g());
				break;
			}
			case 18: {
				setQuery(input.e());
				break;
			}
			case 26: {
				Notice3 tmp = new Notice3();
				input.a(tmp);
				setFilter(tmp);
				break;
			}
			// 34 is 4*8+2. Each occurrence appends one Header2, so repeated tags build the list in
			// stream order instead of overwriting it as the scalar tags do.
			case 34: {
				Header2 tmp = new Header2();
				input.a(tmp);
				addSort(tmp);
				break;
			}
			// 40 is 5*8 with type code 0, the same pattern as tag 8 for field 1.
			case 40: {
				setLimit(input.g());
				break;
			}
			}
		}
	}

}
