/*
 * Page that lists recommended users, fed one group at a time from a DateGroupedPager through a
 * RecommendAdapter. The constructor loads the first group, builds the list with a non-selectable
 * footer and sets up the title frame. reloadData appends the next group. updateEmptyState switches
 * between the empty placeholder and the list, and offers a load-more control while the pager has
 * more groups. A row click opens the user's profile, an avatar click shows a PromoDialog, and
 * navigateBack drops the root view and the adapter.
 */
package com.dorratec.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorratec.R;
import com.dorratec.feed2.PromoDialog;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfilePage;
import com.dorratec.db.generated.ShelfRecord;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.ui.SpaTextView;

public class RecommendWindow extends BasePage implements View.OnClickListener, RecommendListener {

	private RecommendAdapter adapter;
	protected DateGroupedPager dataSource;
	FrameLayout rootView;
	private View emptyView, footerView;
	private ListView listView;
	private PromoDialog actionDialog = null;

	public RecommendWindow() {
		super();
		// Must be set before the adapter is created, because pageId.id is passed on as the
		// adapter's kind.
		pageId.id = 7;

		this.dataSource = new DateGroupedPager();
		this.adapter = new RecommendAdapter(pageId.id, getActivityContext());
		// setItems does not notify the view. That is fine here because the adapter is attached to
		// the list only afterwards.
		this.adapter.setItems(dataSource.nextFirstGroup());
		this.adapter.setListener(this);

		rootView = (FrameLayout) inflateView(R.layout.as);

		listView = (ListView) rootView.findViewById(R.id.gz);
		listView.setAdapter(adapter);

		RecommendTitleWindow titleWindow = new RecommendTitleWindow(this, getActivityContext());

		pageData = new PageStack();
		pageData.view = titleWindow;
		pageData.scrollable = false;
		pageData.state = 3;


		emptyView = rootView.findViewById(R.id.gl);

		// The footer reuses the layout of the adapter's other-type rows. Passing false to
		// addFooterView keeps it from being selected as a list item, and its load-more child gets
		// its own listener in updateEmptyState.
		footerView = getInflater().inflate(R.layout.aq, listView, false);
		listView.addFooterView(footerView, null, false);

		updateEmptyState();
	}

	@Override
	public Bundle navigateBack() {
		super.navigateBack();
		// The check makes teardown run only once. Afterwards adapter is null, so onEnter,
		// reloadData and updateEmptyState must not be called again.
		if (rootView != null) {
			adapter.release();
			rootView = null;
			adapter = null;

			if (actionDialog != null) {
				actionDialog.dismiss();
			}
		}
		return null;
	}

	@Override
	public void onEnter(BasePage prePage, Bundle bundle) {
		super.onEnter(prePage, bundle);
		// A page that returns here can ask for a user to be removed, with the uin passed under a
		// second key.
		if (bundle != null && bundle.getBoolean("key_add_to_black_list")) {
			String uin = bundle.getString("key_add_to_black_list_uin");
			adapter.removeItemByUin(uin);
		}
		// The list is refreshed on every entry, even when nothing was removed.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onUserSelected(ShelfRecord record, String uin, Notice3 user) {
		ProfilePage.open(uin, pageId, new Profile(user), null);
	}

	public void reloadData() {
		// appendItems notifies the list itself. updateEmptyState then checks again whether the
		// placeholder and the load-more control still apply.
		adapter.appendItems(dataSource.nextGroup());
		updateEmptyState();
	}

	@Override
	public void onAvatarClick(RecommendItem item, ImageView view) {
		// Integer.valueOf throws NumberFormatException when uin is not a decimal integer. The
		// dialog is kept in a field so that onLeave and navigateBack can dismiss it.
		actionDialog = PromoDialog.obtain(Integer.valueOf(item.uin), null, pageId.id);
		actionDialog.show();
	}

	@Override
	public void onLeave(BasePage toPage) {
		if (actionDialog != null) {
			actionDialog.dismiss();
		}
		super.onLeave(toPage);
	}

	@Override
	public void refreshPage() {
		setParam(2, (byte) 0);
	}

	@Override
	public void onClick(View v) {
		// Serves both the empty placeholder and the footer's load-more control, since
		// updateEmptyState registers this page as the click listener on each.
		reloadData();
	}

	public void updateEmptyState() {
		// With no items, the list is hidden and the placeholder is shown. The empty view is
		// clickable only while the pager has more groups.
		if (adapter.isEmpty()) {
			(rootView.findViewById(R.id.gx)).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			if (dataSource.hasNextGroup()) {
				((SpaTextView) rootView.findViewById(R.id.gy))
								.setText(getResources2().getString(
												R.string.el));
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setOnClickListener(this);
			} else {
				// INVISIBLE rather than GONE keeps the view's space in the layout.
				emptyView.setVisibility(View.INVISIBLE);
				emptyView.setClickable(false);
			}
		} else {
			(rootView.findViewById(R.id.gx)).setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);

			// While more groups remain, the footer shows child gl and registers it as clickable.
			// Otherwise it shows child gm and makes gl unclickable.
			if (dataSource.hasNextGroup()) {
				footerView.findViewById(R.id.gl).setVisibility(
								View.VISIBLE);
				footerView.findViewById(R.id.gm).setVisibility(
								View.INVISIBLE);
				footerView.findViewById(R.id.gl).setOnClickListener(
								this);
			} else {
				footerView.findViewById(R.id.gl).setVisibility(
								View.INVISIBLE);
				footerView.findViewById(R.id.gm).setVisibility(
								View.VISIBLE);
				footerView.findViewById(R.id.gl).setClickable(
								false);
			}
		}
	}
}
