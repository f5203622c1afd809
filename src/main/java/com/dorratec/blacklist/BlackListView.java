/*
 * Pull-to-refresh list of Vouch entries, refreshable from both ends and drawn by ProfileAdapter
 * from a list the view holds. setData replaces the whole list, appendData adds to its end and
 * removeByUin drops one entry; setData and appendData call j() before changing the list, and every
 * change is followed by adapter.d(). getDataList exposes the live list so the refresh listener can
 * scan it.
 */
package com.dorratec.blacklist;

import android.content.Context;
import android.text.TextUtils;

import com.dorratec.R;
import com.dorratec.db.generated.Vouch;
import com.lorlerex.util.CheckUtils;
import com.libs.pulltorefresh.PullToRefreshBase;
import com.libs.pulltorefresh.PullToRefreshRecyclerView;
import com.libs.recyclerview.LinearLayoutManager;
import com.libs.recyclerview.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BlackListView extends PullToRefreshRecyclerView {
	List<Vouch> data = null;
	private ProfileAdapter adapter = null;
	ProfileActionListener listener = null;
	int mode = 0;

	public BlackListView(int mode,
			Context context,
			ProfileActionListener listener) {
		super(context);
		this.mode = mode;

		setMode(PullToRefreshBase.Mode.BOTH);

		setBackgroundResource(R.color.b8);
		setScrollingWhileRefreshingEnabled(true);
		setLoadingDrawable(getResources().getDrawable(R.drawable.z8));
		this.listener = listener;
		data = new ArrayList<Vouch>();
		LinearLayoutManager manager = new LinearLayoutManager(context);
		((RecyclerView) getRefreshableView()).setLayoutManager(manager);
		adapter = new ProfileAdapter(this);
		((RecyclerView) getRefreshableView()).setAdapter(adapter);
	}

	public void appendData(List<Vouch> data) {
		// Null or empty input leaves the current list untouched, unlike setData, which swaps in a
		// placeholder.
		if (data == null || data.isEmpty()) {
			return;
		}
		j();
		this.data.addAll(data);
		adapter.d();
	}

	public void setData(List<Vouch> data) {
		// an empty list still shows one placeholder entry
		if (data == null || data.isEmpty()) {
			data = new ArrayList<Vouch>();
			Vouch item = new Vouch();
			item.setFlags(1);
			data.add(item);
		}
		j();
		// The old list is cleared before the field is repointed, so any list obtained earlier from
		// getDataList, or one a caller passed in before, is left empty.
		this.data.clear();
		this.data = data;
		adapter.d();
	}

	public void removeByUin(String uin) {
		if (TextUtils.isEmpty(uin) || !CheckUtils.isNotEmpty(this.data)) {
			return;
		}
		// Only the first match is removed; the method returns right away because carrying on a
		// for-each loop over a list just changed outside its iterator fails for standard list
		// types.
		for (Vouch item : data) {
			if (uin.equals(item.getUin())) {
				data.remove(item);
				adapter.d();
				return;
			}
		}
	}

	public List<Vouch> getDataList() {
		return this.data;
	}
}
