/*
 * List adapter that turns ShelfRecord rows into a flat list of header and chat RecommendItems and
 * renders them in a ListView. buildItems walks the records in order and starts a new group with a
 * header whenever a record's type drops below the current group's type. Each record's user comes
 * first from a stored EventRecord, then from ContactHandler, and the record is dropped when
 * neither has it. getView tags every row with its item so the shared onClick can hand chat
 * selections to the RecommendListener. setItems replaces the list without notifying the view,
 * while appendItems and removeItemByUin notify it themselves.
 */
package com.dorratec.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.dorratec.R;
import com.dorratec.chat.ChatGroupItemView;
import com.dorratec.db.generated.EventRecord;
import com.dorratec.db.generated.ShelfRecord;
import com.dorratec.db.helper.ContactHandler;
import com.dorratec.db.helper.RecommendDaoHelper;
import com.dorratec.utils.FormatUtils;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.ui.badge.BadgeImageView;
import com.lorlerex.util.CheckUtils;
import com.libs.c.b.g_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RecommendAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * getItemViewType indexes this array by item type, so every item handed to this adapter must
	 * have type 0 or 1.
	 */
	private static final int viewTypes[] = { 0, 1 };
	/**
	 * Header titles for record types 1 to 3, read by getHeaderStringId at index type minus 1.
	 */
	private final static int[] headerStringIds = new int[] { 
		R.string.eo,  R.string.ep,  R.string.eq};
	/**
	 * Null until the first setItems or appendItems call. getCount dereferences it, so one of those
	 * must run before the adapter is attached to a list.
	 */
	protected List<RecommendItem> items;
	protected Context context;

	RecommendListener listener = null;
	/**
	 * Page id forwarded unchanged to each ChatGroupItemView and to avatar loading.
	 */
	private int kind = 0;
	private LayoutInflater inflater;

	public RecommendAdapter(int kind, Context context) {
		this.context = context;
		this.kind = kind;
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Reuses the same list object and does not call notifyDataSetChanged, so a caller whose
	 * adapter is already attached must notify the view itself.
	 */
	public void setItems(List<ShelfRecord> records) {
		if (items == null) {
			items = new ArrayList<RecommendItem>();
		} else {
			items.clear();
		}
		items.addAll(buildItems(records));
	}

	/**
	 * The appended batch is grouped on its own because buildItems restarts with lastType at
	 * Integer.MAX_VALUE. Its first kept record therefore always opens a new header, even when it
	 * has the same type as the current last group.
	 */
	public void appendItems(List<ShelfRecord> records) {
		if (items == null) {
			items = new ArrayList<RecommendItem>();
		}
		items.addAll(buildItems(records));
		notifyDataSetChanged();
	}	

	/**
	 * Only the first item with a matching uin is removed. Returning right after the removal also
	 * keeps the for-each loop from stepping its iterator over a list that has just been modified.
	 */
	public void removeItemByUin(String uin) {
		if (TextUtils.isEmpty(uin) || !CheckUtils.isNotEmpty(items)) {
			return;
		}
		for (final RecommendItem item : items) {
			if (uin.equals(item.uin)) {
				items.remove(item);
				notifyDataSetChanged();
				return;
			}
		}

	}

	/**
	 * Headers are inserted as the type falls. Suppose the records, all created today, have types
	 * 3, 3, 2, 0, 0. The result is header 3 with two chat rows, header 2 with one row, then a
	 * dated header with two rows. A header's badge is its lastType, so typed headers show their
	 * type number and dated headers show none.
	 */
	private List<RecommendItem> buildItems(List<ShelfRecord> records) {
		final List<RecommendItem> items = new ArrayList<RecommendItem>();
		if (records == null || records.isEmpty()) {
			return items;
		}

		// Today's year and day of year are read before ca is reused to hold each record's creation
		// time.
		final Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR);
		int day = ca.get(Calendar.DAY_OF_YEAR);

		int lastType = Integer.MAX_VALUE;
		String key = null;
		for (ShelfRecord rec : records) {
			if (rec.getType() < lastType) {
				String title;
				ca.setTime(rec.getCreatedAt());
				// Only a nonzero type created today gets a titled header. Type 0 and older records
				// set lastType to 0 and get a week-date title instead. After that, only a negative
				// type can pass the check above, so all later records fall under that dated
				// header.
				if (rec.getType() != 0 && 
						year == ca.get(Calendar.YEAR) 
							&& day == ca.get(Calendar.DAY_OF_YEAR)) {
					lastType = rec.getType();
					int resId = getHeaderStringId(lastType);
					// 无效类型_过滤
					if (resId == 0) {
						continue;
					}
					title = context.getString(resId);
				} else {
					lastType = 0;
					title = FormatUtils.formatWeekDate(rec.getCreatedAt()
							.getTime());
				}

				// Marks the end of the previous group so getView hides that chat row's bottom
				// divider.
				if (!items.isEmpty()) {
					items.get(items.size() - 1).lastInGroup = true;
				}

				items.add(RecommendItem.createHeaderItem(lastType, title));
			}

			key = rec.getName();

			// A stored EventRecord takes precedence over the contact lookup, and its payload
			// becomes the item's user.
			final EventRecord eventRec = RecommendDaoHelper.getInstance()
							.findByUin(key);
			if (eventRec != null) {
				Notice3 body = eventRec.getPayload();
				items.add(RecommendItem.createChatItem(rec, body));
				continue;
			}

			Notice3 contact = ContactHandler.getInstance().getContactInfo(key);

			
			// 没有用户
			if (contact == null) {
				continue;
			}

			items.add(RecommendItem.createChatItem(rec, contact));
		}

		// Closes the final group the same way as each earlier one.
		if (!items.isEmpty()) {
			items.get(items.size() - 1).lastInGroup = true;
		}

		return items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift whenever items are removed or the list is replaced.
		return position;
	}
	
	public RecommendItem getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		final RecommendItem item = getItemAt(position);

		// type 0: header
		if (item.type == 0) {
			// A recycled convertView is safe to reuse here because getItemViewType keeps header
			// rows apart from chat rows.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.ap, parent, false);
			}

			// A badge of 0 clears the count text and switches to the other background. Dated
			// headers always arrive here with a badge of 0.
			boolean hide = item.badgeCount == 0;
			SpaTextView tv = (SpaTextView) convertView.findViewById(R.id.gj);
			tv.setText(hide ? null : String.valueOf(item.badgeCount));
			tv.setBackgroundResource(hide ? R.drawable.a17 : R.drawable.tj);

			 tv = (SpaTextView) convertView.findViewById(R.id.gk);
			tv.setText(item.headerTitle);

			view = convertView;
		// type 1: chat
		} else if (item.type == 1) {
			if (convertView == null) {
				// The top divider is made visible only when the row view is first created. Nothing
				// here changes it on a recycled row.
				view = convertView = new ChatGroupItemView(kind, context);
				ChatGroupItemView container = (ChatGroupItemView) convertView;
				container.topDivider.setVisibility(View.VISIBLE);
			} else {
				view = convertView;
			}

			ChatGroupItemView container = (ChatGroupItemView) convertView;
			// The last chat row of each group hides its bottom divider.
			container.bottomDivider
					.setVisibility(item.lastInGroup ? View.GONE : View.VISIBLE);

			BadgeImageView imageView = container.headView;

			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) imageView
					.getLayoutParams();
			lp.leftMargin = context.getResources().getDimensionPixelSize(
					R.dimen.ek);

			g_2.a().a(imageView.getImageView());
			ImageLoaderUtil.displayAvatar(item.user.getBody(), kind, imageView
					.getImageView(), null);

			SpaTextView title = container.nameView;
			title.setText(item.user.getTitle());

			RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams)	title
					.getLayoutParams();
			rp.addRule(RelativeLayout.LEFT_OF, 3);

			container.contentView.setText(FormatUtils.profileSummary(item.user));
			rp = (RelativeLayout.LayoutParams) container.contentView
					.getLayoutParams();

			rp.addRule(RelativeLayout.LEFT_OF, 3);

			// A row click reaches this adapter's onClick, which reads the item back from the tag
			// set at the end of getView.
			container.setOnClickListener(this);

			container.iconView.setVisibility(View.VISIBLE);
			// A new ItemAvatarClickListener is made on every bind, so a recycled icon reports the
			// item of the row it now shows.
			container.iconView
					.setOnClickListener(new ItemAvatarClickListener(this, item));
			view = container;
		} else {
			// Rows of any other type use the footer layout. Their clicks reach onClick but are not
			// forwarded, since only type 1 passes the check there.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.aq, parent, false);
			}

			(convertView).setOnClickListener(this);
			view = convertView;
		}

		// Set on every bind, so a recycled view's tag always points at the item it currently
		// shows.
		view.setTag(item);
		return view;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only chat rows are enabled. Headers and any other rows cannot be selected, which is why
		// areAllItemsEnabled returns false.
		return getItemAt(position).type == 1;
	}

	@Override
	public int getItemViewType(int position) {
		return viewTypes[getItemAt(position).type];
	}

	@Override
	public int getViewTypeCount() {
		return viewTypes.length;
	}


	/**
	 * Types 1 to 3 map to header strings, and anything else returns 0, which buildItems treats as
	 * "no header". For example, type 2 returns headerStringIds[1].
	 */
	private int getHeaderStringId(int kind) {
		if (kind <= 0 || kind > headerStringIds.length) {
			return 0;
		}
		return headerStringIds[kind - 1];
	}

	public void release() {
	}

	/**
	 * 设置监听器
	 */
	public void setListener(RecommendListener listener) {
		this.listener = listener;
	}


	@Override
	public void onClick(View v) {
		// The tag comes from getView. Header rows never register this listener, so only chat rows
		// and other-type rows arrive here.
		RecommendItem item = (RecommendItem) v.getTag();
		if (listener != null && item.type == 1) {
			listener.onUserSelected(item.record, item.uin, item.user);
		}
	}
}
