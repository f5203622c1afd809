package com.dorratec.recommend;

import com.dorratec.db.generated.ShelfRecord;
import com.dorratec.db.helper.LikeCache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * like数据分页器
 */
public class DateGroupedPager {

	/**
	 * 最后喜欢日期
	 */
	protected Date lastDate = null;

	/**
	 * 页面索引值
	 */
	private int pageIndex = 0;

	/**
	 * 获取更多记录
	 */
	protected boolean hasMore = true;

	/**
	 * 分组后的数据
	 */
	private ArrayList<ArrayList<ShelfRecord>> groups = new ArrayList<ArrayList<ShelfRecord>>();

	/**
	 * 重新加载并返回当天的分组
	 *
	 * @return 当天的分组, 没有则为null
	 */
	public ArrayList<ShelfRecord> nextFirstGroup() {
		// Resets paging and lastDate, so loading starts again from the newest record.
		groups.clear();
		pageIndex = 0;
		lastDate = null;
		hasMore = true;

		if (loadPage()) {
			// 判读是否是当天的记录
			Calendar calendar = Calendar.getInstance();
			int curYear = calendar.get(Calendar.YEAR);
			int curDay = calendar.get(Calendar.DAY_OF_YEAR);

			// Only today's first group is returned; an older newest group gives null.
			calendar.setTime(groups.get(0).get(0).getCreatedAt());
			if (curYear != calendar.get(Calendar.YEAR) || curDay != calendar.get(Calendar.DAY_OF_YEAR)) {
				return null;
			}

			return groups.get(pageIndex++);
		}

		return null;
	}

	/**
	 * Next group list.
	 *
	 * @return the list
	 */
	public ArrayList<ShelfRecord> nextGroup() {
		// Loads another page when at or past the last group, so a day split across pages can grow
		// before it is handed out.
		if (pageIndex >= groups.size() - 1) {
			if (!hasMore || !loadPage()) {
				// Still returns the last group after loading stops if it has not been handed out
				// yet.
				if (pageIndex != groups.size() - 1) {
					return null;
				}
			}
		}

		return groups.get(pageIndex++);
	}

	/**
	 * Checks whether another group is available.
	 *
	 * @return true, if another group is available
	 */
	public boolean hasNextGroup() {
		return pageIndex < groups.size();
	}

	/**
	 * 加载更多數據
	 *
	 * @return true, if successful
	 */
	protected boolean loadPage() {
		List<ShelfRecord> items = LikeCache.getInstance().loadLikes(lastDate, 100);
		if (items != null && !items.isEmpty()) {
			// A page shorter than 100 records means there is nothing more to load.
			if (items.size() < 100) {
				hasMore = false;
			}

			groupByDay(items);

			return true;
		}

		hasMore = false;
		return false;
	}

	/**
	 * Group by day.
	 *
	 * @param items the items
	 */
	protected void groupByDay(List<ShelfRecord> items) {
		Calendar calendar = Calendar.getInstance();
		// Epoch 0 as a start date means the first record always opens a new group.
		calendar.setTime(lastDate != null ? lastDate : new Date(0));
		int year = calendar.get(Calendar.YEAR);
		int day = calendar.get(Calendar.DAY_OF_YEAR);

		for (ShelfRecord item : items) {
			calendar.setTime(item.getCreatedAt());
			ArrayList<ShelfRecord> group = null;
			// Records from the same day as the last group are added to it, across page boundaries
			// too.
			if (!groups.isEmpty() && year == calendar.get(Calendar.YEAR)
					&& day == calendar.get(Calendar.DAY_OF_YEAR)) {
				group = groups.get(groups.size() - 1);
			}

			if (group == null) {
				group = new ArrayList<ShelfRecord>();
				groups.add(group);
				year = calendar.get(Calendar.YEAR);
				day = calendar.get(Calendar.DAY_OF_YEAR);
			}

			lastDate = item.getCreatedAt();
			group.add(item);
		}
	}
}
