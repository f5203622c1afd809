/*
 * Row model for RecommendAdapter, built only through its two factories. Chat items carry the
 * ShelfRecord, its name as uin and the resolved Notice3 user. Header items carry a badge count and
 * a title. The fields are public and mutable: buildItems sets lastInGroup after the item is
 * created, and getView reads the fields directly.
 */
package com.dorratec.recommend;

import com.dorratec.db.generated.ShelfRecord;
import com.lorlerex.network.proto.Notice3;

public class RecommendItem {

	// 0: header, 1: chat
	public byte type = 1;
	/**
	 * Set true on the last item of each group, so that row's bottom divider is hidden.
	 */
	public boolean lastInGroup = false;

	public ShelfRecord record = null;
	public String uin = null;
	public Notice3 user = null;

	public int badgeCount = 0;
	public String headerTitle = null;

	private RecommendItem() {
	}

	public static RecommendItem createChatItem(ShelfRecord rec, Notice3 body) {
		RecommendItem item = new RecommendItem();
		item.type = 1;
		item.record = rec;
		item.uin = rec.getName();
		item.user = body;
		return item;
	}

	public static RecommendItem createHeaderItem(int badge, String title) {
		RecommendItem item = new RecommendItem();
		item.type = 0;
		item.badgeCount = badge;
		item.headerTitle = title;
		return item;
	}

	/**
	 * Equality depends only on uin, so all header items count as equal to one another. hashCode
	 * likewise uses only uin.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof RecommendItem)) {
			return false;
		}

		if (this == o) {
			return true;
		}

		String lid = uin;
		String rid = ((RecommendItem) o).uin;

		if (lid == null && rid == null) {
			return true;
		} else if (lid != null && rid != null) {
			return lid.equals(rid);
		}

		return false;
	}

	@Override
	public int hashCode() {
		return uin == null ? 0 : uin.hashCode();
	}
}
