/*
 * Builds a scrollable feedback form inside one vertical LinearLayout. From top to bottom it holds
 * a header, one checkable row per string in R.array.t, a spacer, a titled row, a three-line text
 * field and a final spacer. Clicking a checkable row calls onItemClick, which runs
 * updateSendState. That method rebuilds the report list through getReportData and tells the
 * registered SendStateListener whether anything is there to send. The text field gets a
 * FeedbackTextWatcher bound to this view. Callers submit the same getReportData list.
 */
package com.dorratec.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorratec.R;
import com.dorratec.profile.ProfileCheckItemView;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFormView extends ScrollView implements
		SettingItemClickListener {

	private LinearLayout itemContainer = null;
	/**
	 * Holds the checkable rows in resource order; getReportData reads them back in that order.
	 */
	private List<ProfileCheckItemView> items = null;
	private EditText contentEdit = null;
	/**
	 * Stays null until set, and updateSendState does nothing while it is null.
	 */
	private SendStateListener listener = null;

	public FeedbackFormView(Context context) {
		super(context);

		initView();
	}

	private void initView() {
		setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setBackgroundResource(R.drawable.t2);

		itemContainer = new LinearLayout(getContext());

		// Stretches the container to the scroll view's height when the form is shorter than the
		// viewport.
		setFillViewport(true);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		addView(itemContainer, params);
		String[] values = ResourceUtils
				.getStringArray(R.array.t);
		items = new ArrayList<ProfileCheckItemView>();
		int count = values.length;
		// 举报资料列表
		SettingItemView sectionItem = new SettingItemView(getContext(),
				SettingItem.createHeader(getResources().getString(
						R.string.k6)));
		addItem(sectionItem, null);
		// Each value gets a row whose divider is VISIBLE, except the last row, which gets GONE.
		// For example, with 4 values, rows 0 to 2 show the divider and row 3 hides it.
		for (int i = 0; i < count; ++i) {
			ProfileCheckItemView item = new ProfileCheckItemView(getContext(),
					SettingItem.createItemVisible(values[i], (i == count - 1) ? View.GONE
							: View.VISIBLE));
			// Only these rows get this view as listener. Headers and spacers are added with null,
			// which setOnSettingItemClickListener ignores, so their clicks reach no handler.
			addItem(item, this);
			items.add(item);
		}
		addItem(new SettingItemView(getContext(), SettingItem.createSpacer()),
				null);
		// 举报描述
		sectionItem = new SettingItemView(getContext(),
				SettingItem
						.createItemVisible(getResources()
								.getString(R.string.k7),
										View.GONE));
		addItem(sectionItem, null);
		initEditText();
		// Added straight to the container rather than through addItem, because it is not a
		// SettingItemView.
		itemContainer.addView(contentEdit);
		addItem(new SettingItemView(getContext(), SettingItem.createSpacer()),
				null);
	}

	private void initEditText() {
		contentEdit = new EditText(getContext());
		contentEdit.setGravity(Gravity.TOP);
		contentEdit.setLines(3);
		contentEdit.setBackgroundColor(getResources()
				.getColor(R.color.dp));
		final int padding = getResources().getDimensionPixelSize(
				R.dimen.jd);
		contentEdit.setPadding(padding, 0, padding, padding);
		contentEdit.setTextColor(getResources()
				.getColor(R.color.dt));
		contentEdit.setHintTextColor(getResources().getColor(
				R.color.ds));
		// Uses COMPLEX_UNIT_PX because getDimensionPixelSize has already converted the dimension
		// to pixels.
		contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelSize(R.dimen.jc));
		contentEdit.addTextChangedListener(new FeedbackTextWatcher(
				this));

	}

	/**
	 * Appends the row at the end of the container. A null listener leaves the row with no click
	 * handler and its bound background.
	 */
	public void addItem(SettingItemView item, SettingItemClickListener listener) {
		itemContainer.addView(item);
		item.setOnSettingItemClickListener(listener);
	}

	@Override
	public void onItemClick(SettingItemView view) {
		String description = contentEdit.getText().toString();
		updateSendState(description);
	}

	/**
	 * A null argument keeps the existing listener instead of clearing it.
	 */
	public void setOnSendStateChangeListener(SendStateListener listener) {
		if (listener != null) {
			this.listener = listener;
		}
	}

	/**
	 * Rebuilds the report list on every call. It sends true or false to the listener depending on
	 * whether CheckUtils.isNotEmpty accepts that list.
	 */
	void updateSendState(String description) {
		if (listener != null) {
			if (CheckUtils.isNotEmpty(getReportData())) {
				listener.onSendStateChanged(true);
			} else {
				listener.onSendStateChanged(false);
			}
		}
	}

	/**
	 * Collects the texts of checked rows in display order, then appends the free text if it has
	 * any characters. For example, rows 1 and 3 checked plus typed text give a three-element list.
	 * Whitespace-only text still counts, because TextUtils.isEmpty checks only for null or zero
	 * length.
	 */
	public List<String> getReportData() {
		List<String> values = new ArrayList<String>();
		for (ProfileCheckItemView item : items) {
			if (item.isChecked()) {
				values.add(item.getTextView().getText().toString());
			}
		}
		if (!TextUtils.isEmpty(contentEdit.getText())) {
			values.add(contentEdit.getText().toString());
		}

		return values;
	}

}
