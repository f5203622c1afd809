/*
 * Pull-to-refresh list adapter that shows either chat-setting entries (mode 9) or sync records
 * (other modes). getItemType maps each item's revision or retry count to one of six cell kinds.
 * getItemView builds or reuses the matching view: tips view, user row, stat row, footer, banner
 * image or load-more text. Clicks on rows, the footer and the load-more text go to the
 * ItemListener. configurePullView must run before setItems, setItemsAndRefresh with refresh true,
 * or finishRefresh, because they use the list view it stores.
 */
package com.dorratec.feed2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorratec.R;
import com.dorratec.db.generated.ChatSettingEntity;
import com.dorratec.db.generated.SyncRecord;
import com.dorratec.ui.IconTipsView;
import com.dorratec.user.UserPreferences;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.ui.tabs.PullListAdapter;
import com.lorlerex.util.DeviceInfo;
import com.lorlerex.util.UiUtils;
import com.libs.c.b.DisplayImageOptions;
import com.libs.c.b.ImageLoader;
import com.libs.pulltorefresh.PullToRefreshBase.Mode;
import com.libs.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RecordListAdapter<T> extends PullListAdapter {

	private List<T> items = null;
	private String tag = null;
	private PullToRefreshListView listView = null;

	private com.libs.pulltorefresh.o<ListView> pullDownListener = null;
	private com.libs.pulltorefresh.p<ListView> pullUpListener = null;

	/**
	 * Package-visible so the click listener classes can read it; null turns off item, footer and
	 * load-more clicks.
	 */
	ItemListener<T> clickListener = null;
	private int cellWidth = 0;
	private int cellHeight = 0;
	private String tips = null;

	/**
	 * Chooses the data type and layouts: 9 for chat-setting entries, 11 to 14 and 16 for sync
	 * records in the shown code.
	 */
	int mode = 9;
	private int pageType = 0;

	public RecordListAdapter(int type, Context context, String tag, int mode, int w, int h, String tips, List<T> items,
			ItemListener<T> listener) {
		super(context);
		init(type, context, tag, mode, w, h, tips, items, listener, null, null);
	}

	public RecordListAdapter(int type, Context context, String tag, int mode, int w, int h, String tips, List<T> items,
			ItemListener<T> listener, com.libs.pulltorefresh.o<ListView> loadMore) {
		super(context);
		init(type, context, tag, mode, w, h, tips, items, listener, loadMore, null);
	}

	/**
	 * Shared by both constructors, which always pass null for the second pull listener. Items are
	 * stored without a refresh because no list view exists yet.
	 */
	private void init(int type, Context context, String tag, int mode, int w, int h, String tips, List<T> items,
			ItemListener<T> listener, com.libs.pulltorefresh.o<ListView> loadMore,
			com.libs.pulltorefresh.p<ListView> loadMore2) {
		pageType = type;
		this.mode = mode;
		this.tag = tag;
		this.tips = tips;
		clickListener = listener;
		pullDownListener = loadMore;
		pullUpListener = loadMore2;
		this.cellWidth = w;
		this.cellHeight = h;
		setItemsAndRefresh(items, false);
	}

	public void setItems(List<T> items) {
		setItemsAndRefresh(items, true);
	}

	public synchronized void setItemsAndRefresh(List<T> items, boolean refresh) {
		// A null list is replaced by an empty one, so getItemCount can call size safely.
		this.items = items == null ? new ArrayList<T>() : items;
		if (refresh) {
			// listView stays null until configurePullView has run.
			this.listView.j();
			notifyDataSetChanged();
		}
	}

	public synchronized void setCellSize(int w, int h) {
		this.cellWidth = w;
		this.cellHeight = h;
		notifyDataSetChanged();
	}

	public void finishRefresh() {
		this.listView.j();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemTypeCount() {
		return 6;
	}

	// Mode 9 lists chat setting entries, every other mode lists sync records;
	// the record's kind decides which of the six cell types is used.
	@Override
	public int getItemType(int position) {
		if (mode == 9) {
			ChatSettingEntity data = (ChatSettingEntity) getItem(position);
			switch (data.getRevision()) {
			// For example, revision 3 gives type 0 (tips view), revision 0 gives type 1 (user
			// row), and any other revision gives type 2 (stat row).
			case 0:
				return 1;
			case 3:
				return 0;
			default:
				return 2;
			}
		} else {
			SyncRecord data = (SyncRecord) getItem(position);
			// Retry count 1 gives the footer, 2 the tips view, 3 the banner image and 4 the
			// load-more text; any other value gives a user row.
			switch (data.getRetryCount()) {
			case 1:
				return 3;
			case 2:
				return 0;
			case 3:
				return 4;
			case 4:
				return 5;
			default:
				return 1;
			}
		}
	}

	@Override
	public View getItemView(int position, View v, final ViewGroup parent) {
		int type = getItemType(position);
		switch (type) {
		case 0: {
			// A reused IconTipsView is returned as it is, without resetting its tips or icon.
			if (v != null && v instanceof IconTipsView) {
				break;
			}
			final IconTipsView t = new IconTipsView(parent.getContext());
			v = t;
			if (mode == 9) {
				t.setIconImage(null);
			} else {
				t.setIconImageResource(R.drawable.xz);
			}
			t.setTips(tips);
			// Mode 16 replaces the background and icon after the tips are set.
			if (mode == 16) {
				t.setBackgroundResource(R.color.k0);
				t.setIconImageResource(R.drawable.y6);
			}
			break;
		}
		case 1: {
			UserRow user = null;
			if (v != null && v instanceof UserRow) {
				user = (UserRow) v;
			} else {
				// Mode 9 gets a ProfileCell; the sync modes get a StatusUserRow that is given the
				// mode.
				switch (mode) {
				case 9:
					user = new ProfileCell(this, pageType, context);
					break;
				case 11:
				case 12:
				case 13:
				case 14:
					user = new StatusUserRow(this, pageType, context, mode);
					break;
				case 16:
					user = new StatusUserRow(this, pageType, context, mode);
					break;
				}
				user.setLayoutParams(
						new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize(R.dimen.xk)));
			}

			switch (mode) {
			case 9:
				ChatSettingEntity i = (ChatSettingEntity) getItem(position);
				((ProfileCell) user).bind(i);
				break;
			case 11:
			case 12:
			case 13:
			case 14:
			case 16: {
				// In mode 16 only the row at position 1 shows its top line. Every other row hides
				// it, so a reused row never keeps a stale line.
				if (16 == mode && position == 1) {
					user.topLine.setVisibility(View.VISIBLE);
				} else {
					user.topLine.setVisibility(View.GONE);
				}
				SyncRecord j = (SyncRecord) getItem(position);
				((StatusUserRow) user).bind(j);
				break;
			}
			}

			v = user;

			break;
		}
		case 2: {
			final StatRow stat;
			if (v != null && v instanceof StatRow) {
				stat = (StatRow) v;
				v = stat;
			} else {
				stat = new StatRow(context);
				v = stat;
			}
			// Stat rows receive the adapter's cell size on every bind, so setCellSize takes effect
			// through notifyDataSetChanged.
			stat.setCounts(cellWidth, cellHeight);
			break;
		}
		case 3: {
			final FooterView press;
			if (v != null && v instanceof FooterView) {
				press = (FooterView) v;
				v = press;
			} else {
				press = new FooterView(context);
				v = press;
				press.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			// Modes 11 and 13 share one label text, and 12 and 14 share another. Other modes keep
			// whatever text the label already held.
			switch (mode) {
			case 11:
			case 13:
				press.label.setText(R.string.rs);
				break;
			case 12:
			case 14:
				press.label.setText(R.string.rt);
				break;
			}

			press.setOnClickListener(new RefreshClickListener(this));
			break;
		}
		case 4: {
			final ImageView r;
			// instanceof is false for null, so a null convert view leads to a new ImageView.
			if (v instanceof ImageView) {
				r = (ImageView) v;
				v = r;
			} else {
				r = new ImageView(context);
				v = r;
			}
			r.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			r.setScaleType(ImageView.ScaleType.FIT_XY);
			// The bundled image is decoded, and the view is sized to screen width from its ratio
			// before any remote image loads.
			Bitmap down = BitmapFactory.decodeResource(ResourceUtils.getResources3(), R.drawable.y5);
			scaleImageToWidth(v, down);
			r.setImageBitmap(down);
			// If user preferences hold a non-empty link for id 370, the loader fetches it into
			// this view. ImageLoadCallback then resizes the view again to the loaded bitmap's
			// proportions.
			String imageLink = UserPreferences.getInstance().getNameById(370);
			if (!TextUtils.isEmpty(imageLink)) {
				ImageLoader.getInstance().displayImage(imageLink, new com.libs.c.b.e.d(0, r),
						new DisplayImageOptions.Builder().a(R.drawable.y5).b(R.drawable.y5).c(R.drawable.y5).a(true)
								.b(true).a(),
						new ImageLoadCallback(this));
			}
			break;
		}
		case 5: {
			// The load-more text view is built anew on every call; the convert view is never
			// reused here.
			final SpaTextView load = new SpaTextView(context);
			v = load;
			load.setTypeface(UiUtils.getGloberBoldFont());
			load.setPadding(0, ResourceUtils.getDimensionPixelSize(R.dimen.y9), 0, ResourceUtils.getDimensionPixelSize(R.dimen.y_));
			load.setGravity(Gravity.CENTER_HORIZONTAL);
			load.setText(R.string.ru);
			load.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.y8));
			load.setTextColor(ResourceUtils.getColor(R.color.k2));
			load.setOnClickListener(new LoadMoreClickListener(this));
			load.setLayoutParams(
					new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			break;
		}
		default:
			v = null;
			break;
		}
		// Only user rows get an item click listener, and it is bound to this position.
		if (v != null && v instanceof UserRow) {
			v.setOnClickListener(new ItemClickListener(this, position));
		}
		return v;
	}

	/**
	 * Sets the width to the screen width and scales the height by the bitmap's ratio. On a
	 * 1080-pixel screen, a 540 by 200 bitmap gives height 1080 / 540 * 200 = 400. The view must
	 * already have layout params. A null bitmap leaves the size unchanged.
	 */
	void scaleImageToWidth(View view, Bitmap down) {
		if (down != null) {
			view.getLayoutParams().width = DeviceInfo.getScreenWidth();
			view.getLayoutParams().height = (int) ((float) view.getLayoutParams().width / down.getWidth()
					* down.getHeight());
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public boolean isDataEmpty() {
		return items == null || items.isEmpty();
	}

	@Override
	public String getTitle() {
		return tag;
	}

	@Override
	public void deselect() {
	}

	@Override
	public void select() {
	}

	@Override
	public Mode getPullMode() {
		// Mode 9 turns pulling off; every other mode pulls from the start.
		switch (mode) {
		case 9:
			return Mode.DISABLED;
		case 11:
		case 12:
		case 13:
		case 14:
		default:
			return Mode.PULL_FROM_START;
		}
	}

	@Override
	public void configurePullView(PullToRefreshListView pullView) {
		// Stores the view that the refreshing methods depend on, then attaches whichever pull
		// listeners were given.
		this.listView = pullView;
		if (pullDownListener != null) {
			this.listView.setOnRefreshListener(pullDownListener);
		}
		if (pullUpListener != null) {
			this.listView.setOnRefreshListener(pullUpListener);
		}
		// Mode 16 also gives the list the same background colour its tips view uses.
		if (mode == 16) {
			this.listView.setBackgroundResource(R.color.k0);
		}
	}

	public PullToRefreshListView getListView() {
		return this.listView;
	}
}
