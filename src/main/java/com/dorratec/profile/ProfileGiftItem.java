package com.dorratec.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.db.generated.AccountRecord;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.libs.recyclerview.LinearLayoutManager;
import com.libs.recyclerview.RecyclerView;

import java.util.List;

/**
 * Gift section of a profile: a header with the giver label and the gift count, over a
 * horizontal list of the received gifts.
 */
public class ProfileGiftItem extends LinearLayout {

	/**
	 * Handed to every gift cell's image loading; set from the page id.
	 */
	int imageKey = 0;
	ProfileGiftSelectListener selectListener = null;

	private SpaTextView titleText = null;
	private SpaTextView countText = null;
	private LinearLayout header = null;
	private RecyclerView giftList = null;
	private ProfileGiftAdapter adapter = null;

	public ProfileGiftItem(Context context) {
		super(context);
		initViews();
	}

	public ProfileGiftItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		setOrientation(VERTICAL);
		int padding = ResourceUtils.getDimensionPixelSize(R.dimen.yc);

		header = new LinearLayout(getContext());
		header.setOrientation(HORIZONTAL);
		header.setGravity(Gravity.CENTER_VERTICAL);
		header.setPadding(padding, padding, padding, padding);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		titleText = new SpaTextView(getContext());
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.iu));
		titleText.setTextColor(ResourceUtils.getColor(R.color.dc));
		// Width 0 with weight 1 lets the label take the free space, which pushes the count to the
		// right edge.
		header.addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		countText = new SpaTextView(getContext());
		countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.iu));
		countText.setTextColor(ResourceUtils.getColor(R.color.dt));
		header.addView(countText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// The list starts with no items, and setData fills it. LinearLayoutManager orientation 0
		// is horizontal, and reverse false puts the first gift at the left.
		giftList = new RecyclerView(getContext());
		// horizontal
		giftList.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
		adapter = new ProfileGiftAdapter(this, null);
		giftList.setAdapter(adapter);
		addView(giftList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setPageId(int pageId) {
		imageKey = pageId;
	}

	public void setOnItemClickListener(ProfileGiftSelectListener listener) {
		selectListener = listener;
	}

	/**
	 * The header shows the label and the count, and a tap on it goes to moreListener; the list
	 * shows the given gifts, and hides when there are none.
	 */
	public void setData(int giftCount, List<AccountRecord> gifts, String label, View.OnClickListener moreListener) {
		titleText.setText(label);
		// The header shows giftCount as passed, not the list's size, so it can differ from the
		// number of cells shown.
		countText.setText(String.valueOf(giftCount));
		header.setOnClickListener(moreListener);
		adapter.setItems(gifts);
		// Visibility is read from the adapter after setItems, so an empty list takes up no height.
		giftList.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
	}
}
