/*
 * Holds fourteen numbered fields: page number and size, a token, a name, a repeated list of
 * Profile3 items, title, author, total, offset, signature, status, cover, thumbnail and content.
 * Every field except the list has its own presence flag. a(output) and h() visit the fields
 * strictly by number, which puts cover, thumbnail and content (12 to 14) last even though they are
 * declared earlier. readFrom maps each tag back to its setter and appends a new Profile3 for each
 * tag 42.
 */
package com.lorlerex.network.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchResponse extends com.libs.b.a.f {

	/**
	 * There are thirteen flags, one for each field except the item list, which signals presence by
	 * being non-empty.
	 */
	private boolean hasPageNumber, hasPageSize, hasToken, hasName, hasTitle, hasAuthor, hasCover, hasThumbnail, hasContent,
			hasTotal, hasOffset, hasSignature, hasStatus;

	private int pageNumber = 0;
	private int pageSize = 0;
	private com.libs.b.a.a token = com.libs.b.a.a.a;
	private String name = "";
	/**
	 * Immutable empty list until the first addItem call swaps in an ArrayList. getItems returns
	 * this live list, not a copy.
	 */
	private List<Profile3> items = Collections.emptyList();
	private String title = "";
	private String author = "";
	private com.libs.b.a.a cover = com.libs.b.a.a.a;
	private com.libs.b.a.a thumbnail = com.libs.b.a.a.a;
	private com.libs.b.a.a content = com.libs.b.a.a.a;
	private int total = 0;
	private int offset = 0;
	private com.libs.b.a.a signature = com.libs.b.a.a.a;
	private int status = 0;

	/**
	 * Stays -1 until h() first runs. No setter resets it, so after later changes g() keeps
	 * returning the first computed total unless h() is called again.
	 */
	private int serializedSize = -1;

	@Override
	public com.libs.b.a.f b(com.libs.b.a.b input) {
		return readFrom(input);
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public boolean hasPageNumber() {
		return hasPageNumber;
	}

	public SearchResponse setPageNumber(int value) {
		this.hasPageNumber = true;
		this.pageNumber = value;
		return this;
	}

	public int getPageSize() {
		return pageSize;
	}

	public boolean hasPageSize() {
		return hasPageSize;
	}

	public SearchResponse setPageSize(int value) {
		this.hasPageSize = true;
		this.pageSize = value;
		return this;
	}

	public com.libs.b.a.a getToken() {
		return token;
	}

	public boolean hasToken() {
		return hasToken;
	}

	/**
	 * Byte and String setters ignore null and leave the flag and the previous value unchanged.
	 * addItem instead throws NullPointerException on null.
	 */
	public SearchResponse setToken(com.libs.b.a.a value) {
		if (value != null) {
			this.hasToken = true;
			this.token = value;
		}
		return this;
	}

	public String getName() {
		return name;
	}

	public boolean hasName() {
		return hasName;
	}

	public SearchResponse setName(String value) {
		if (value != null) {
			this.hasName = true;
			this.name = value;
		}
		return this;
	}

	public List<Profile3> getItems() {
		return items;
	}

	public SearchResponse addItem(Profile3 value) {
		if (value == null) {
			throw new NullPointerException();
		}
		if (items.isEmpty()) {
			items = new ArrayList<Profile3>();
		}
		items.add(value);
		return this;
	}

	public String getTitle() {
		return title;
	}

	public boolean hasTitle() {
		return hasTitle;
	}

	public SearchResponse setTitle(String value) {
		if (value != null) {
			this.hasTitle = true;
			this.title = value;
		}
		return this;
	}

	public String getAuthor() {
		return author;
	}

	public boolean hasAuthor() {
		return hasAuthor;
	}

	public SearchResponse setAuthor(String value) {
		if (value != null) {
			this.hasAuthor = true;
			this.author = value;
		}
		return this;
	}

	public com.libs.b.a.a getCover() {
		return cover;
	}

	public boolean hasCover() {
		return hasCover;
	}

	public SearchResponse setCover(com.libs.b.a.a value) {
		if (value != null) {
			this.hasCover = true;
			this.cover = value;
		}
		return this;
	}

	public com.libs.b.a.a getThumbnail() {
		return thumbnail;
	}

	public boolean hasThumbnail() {
		return hasThumbnail;
	}

	public SearchResponse setThumbnail(com.libs.b.a.a value) {
		if (value != null) {
			this.hasThumbnail = true;
			this.thumbnail = value;
		}
		return this;
	}

	public com.libs.b.a.a getContent() {
		return content;
	}

	public boolean hasContent() {
		return hasContent;
	}

	public SearchResponse setContent(com.libs.b.a.a value) {
		if (value != null) {
			this.hasContent = true;
			this.content = value;
		}
		return this;
	}

	public int getTotal() {
		return total;
	}

	public boolean hasTotal() {
		return hasTotal;
	}

	public SearchResponse setTotal(int value) {
		this.hasTotal = true;
		this.total = value;
		return this;
	}

	public int getOffset() {
		return offset;
	}

	public boolean hasOffset() {
		return hasOffset;
	}

	public SearchResponse setOffset(int value) {
		this.hasOffset = true;
		this.offset = value;
		return this;
	}

	public com.libs.b.a.a getSignature() {
		return signature;
	}

	public boolean hasSignature() {
		return hasSignature;
	}

	public SearchResponse setSignature(com.libs.b.a.a value) {
		if (value != null) {
			this.hasSignature = true;
			this.signature = value;
		}
		return this;
	}

	public int getStatus() {
		return status;
	}

	public boolean hasStatus() {
		return hasStatus;
	}

	public SearchResponse setStatus(int value) {
		this.hasStatus = true;
		this.status = value;
		return this;
	}

	/**
	 * The order here decides the output order. Fields go out by number, the item list sits between
	 * name (4) and title (6), and each Profile3 is written separately under field 5.
	 */
	@Override
	public void a(com.libs.b.a.c output) {
		if (hasPageNumber())
			output.b(1, getPageNumber());

		if (hasPageSize())
			output.b(2, getPageSize());

		if (hasToken())
			output.a(3, getToken());

		if (hasName())
			output.a(4, getName());

		for (Profile3 element : getItems()) {
			output.a(5, element);
		}

		if (hasTitle())
			output.a(6, getTitle());

		if (hasAuthor())
			output.a(7, getAuthor());

		if (hasTotal())
			output.b(8, getTotal());

		if (hasOffset())
			output.b(9, getOffset());

		if (hasSignature())
			output.a(10, getSignature());

		if (hasStatus())
			output.b(11, getStatus());

		// Cover, thumbnail and content come after status because their numbers are 12 to 14. Keep
		// h() and readFrom in step if these numbers change.
		if (hasCover())
			output.a(12, getCover());

		if (hasThumbnail())
			output.a(13, getThumbnail());

		if (hasContent())
			output.a(14, getContent());
	}

	@Override
	public int g() {
		int size = serializedSize;
		if (size < 0) {
			size = h();
		}
		return size;
	}

	/**
	 * Recomputes from scratch on every call, adding one term per present field and one per list
	 * item. A response with no fields set and no items sums to 0.
	 */
	@Override
	public int h() {
		int size = 0;
		if (hasPageNumber())
			size += com.libs.b.a.c.e(1, getPageNumber());

		if (hasPageSize())
			size += com.libs.b.a.c.e(2, getPageSize());

		if (hasToken())
			size += com.libs.b.a.c.b(3, getToken());

		if (hasName())
			size += com.libs.b.a.c.b(4, getName());

		for (Profile3 element : getItems()) {
			size += com.libs.b.a.c.b(5, element);
		}

		if (hasTitle())
			size += com.libs.b.a.c.b(6, getTitle());

		if (hasAuthor())
			size += com.libs.b.a.c.b(7, getAuthor());

		if (hasTotal())
			size += com.libs.b.a.c.e(8, getTotal());

		if (hasOffset())
			size += com.libs.b.a.c.e(9, getOffset());

		if (hasSignature())
			size += com.libs.b.a.c.b(10, getSignature());

		if (hasStatus())
			size += com.libs.b.a.c.e(11, getStatus());

		if (hasCover())
			size += com.libs.b.a.c.b(12, getCover());

		if (hasThumbnail())
			size += com.libs.b.a.c.b(13, getThumbnail());

		if (hasContent())
			size += com.libs.b.a.c.b(14, getContent());

		serializedSize = size;
		return size;
	}

	/**
	 * Reads tags until input.a() yields 0, or until the inherited a(input, tag) returns false for
	 * a tag no case handles. When it returns true, the loop goes on.
	 */
	public SearchResponse readFrom(com.libs.b.a.b input) {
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
			// Int fields use type code 0, so their tags are the field number times eight: 8, 16,
			// 64, 72 and 88 for fields 1, 2, 8, 9 and 11.
			case 8: {
				setPageNumber(input.g());
				break;
			}
			case 16: {
				setPageSize(input.g());
				break;
			}
			// Byte, string and nested fields use type code 2: 26 = 3*8+2 for the token, 34 for the
			// name, and so on up to 114 = 14*8+2 for content.
			case 26: {
				setToken(input.f());
				break;
			}
			case 34: {
				setName(input.e());
				break;
			}
			// Each tag 42 (5*8+2) reads into a fresh Profile3 and appends it, so the list keeps
			// stream order and duplicates. A repeated scalar tag simply overwrites.
			case 42: {
				Profile3 tmp = new Profile3();
				input.a(tmp);
				addItem(tmp);
				break;
			}
			case 50: {
				setTitle(input.e());
				break;
			}
			case 58: {
				setAuthor(input.e());
				break;
			}
			case 64: {
				setTotal(input.g());
				break;
			}
			case 72: {
				setOffset(input.g());
				break;
			}
			case 82: {
				setSignature(input.f());
				break;
			}
			case 88: {
				setStatus(input.g());
				break;
			}
			case 98: {
				setCover(input.f());
				break;
			}
			case 106: {
				setThumbnail(input.f());
				break;
			}
			case 114: {
				setContent(input.f());
				break;
			}
			}
		}
	}

}
