package com.dorratec.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.ui.widget.ProfileHobbyItem;
import com.dorratec.ui.widget.Tag;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;

import java.util.ArrayList;

/**
 * Profile row that lists its values as tags under the title; with no values it shows the hint.
 */
public class ProfileEditInfoHobbyItem extends ProfileEditInfoItemBase implements View.OnClickListener {

	private ProfileHobbyItem hobbyItem = null;
	private SpaTextView hintView = null;
	private ViewClickListener hobbyClickListener = null;

	public ProfileEditInfoHobbyItem(Context context) {
		super(context);
		initHobby();
	}

	public ProfileEditInfoHobbyItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHobby();
	}

	private void initHobby() {
		// Tags go below the title, so the content layout stacks its children.
		getContentLayout().setOrientation(VERTICAL);
		getContentLayout().setGravity(Gravity.LEFT);
		int padding = ResourceUtils.getDimensionPixelSize(R.dimen.m_);
		// Only the top and bottom padding change; the base layout's left and right padding stay.
		getContentLayout().setPadding(getContentLayout().getPaddingLeft(), padding,
				getContentLayout().getPaddingRight(), padding);

		hintView = new SpaTextView(getContext());
		hintView.setGravity(Gravity.CENTER_VERTICAL);
		// The hint and the tags are both added; setHobbys keeps only one of them visible.
		addContentView(hintView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		hobbyItem = new ProfileHobbyItem(getContext(), null);
		hobbyItem.setTagHeight(ResourceUtils.getDimensionPixelSize(R.dimen.h6));
		hobbyItem.setTagTextSize(ResourceUtils.getDimensionPixelSize(R.dimen.h5));
		hobbyItem.setTagHorizontalGap(ResourceUtils.getDimensionPixelSize(R.dimen.h8));
		hobbyItem.setTagVerticalGap(ResourceUtils.getDimensionPixelSize(R.dimen.h9));
		addContentView(hobbyItem, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public ProfileHobbyItem getHobbyItem() {
		return hobbyItem;
	}

	/**
	 * Replaces the tags with the given values; a null list counts as empty. With relayout the tags
	 * are placed at once when the row already has a width.
	 */
	public void setHobbys(ArrayList<String> hobbys, boolean relayout) {
		// Both are cleared: the placed tag views and the tag list, so no old value survives.
		hobbyItem.removeAllViews();
		hobbyItem.clearTags();
		if (hobbys != null) {
			for (String hobby : hobbys) {
				hobbyItem.addTag(new Tag(hobby));
			}
		}
		// Decided from the tags actually held, so a null list and an empty list both show the
		// hint.
		boolean empty = hobbyItem.getTags().isEmpty();
		hintView.setVisibility(empty ? View.VISIBLE : View.GONE);
		hobbyItem.setVisibility(empty ? View.GONE : View.VISIBLE);
		if (relayout) {
			hobbyItem.layoutTags();
		}
	}

	/**
	 * Read back from the tag view, not from the list last passed in.
	 */
	public ArrayList<String> getHobbys() {
		return hobbyItem.getHobbys();
	}

	public void setHint(int resId) {
		hintView.setText(resId);
	}

	public void setHintTextColor(int color) {
		hintView.setTextColor(color);
	}

	public void setHintTextSize(int size) {
		// The size is in pixels, not scaled units.
		hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public void setHintViewHeight(int height) {
		// Only a minimum; a longer hint still makes the row taller.
		hintView.setMinimumHeight(height);
	}

	/**
	 * A tap anywhere on the row goes to the listener with this row.
	 */
	public void setOnHobbyClickListener(ViewClickListener listener) {
		hobbyClickListener = listener;
		// The whole row takes the click; with a null listener it stays clickable, but a tap does
		// nothing.
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (hobbyClickListener != null) {
			hobbyClickListener.onViewClick(this);
		}
	}
}
