package com.dorratec.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;

/**
 * Profile row: a title on the left of a content layout that subclasses fill, and a divider line
 * under it that starts at the title's indent.
 */
public class ProfileEditInfoItemBase extends LinearLayout {

	private LinearLayout contentLayout = null;
	private SpaTextView titleView = null;
	public View divider = null;

	public ProfileEditInfoItemBase(Context context) {
		super(context);
		initBase();
	}

	/**
	 * A layout names the row's title in android:text.
	 */
	public ProfileEditInfoItemBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initBase must run before the attributes are read, because titleView is created there.
		initBase();
		// The array holds android:text alone, so index 0 reads it. With no android:text, getText
		// gives null and the title stays empty.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
		titleView.setText(a.getText(0));
		a.recycle();
	}

	private void initBase() {
		setOrientation(VERTICAL);
		setBackgroundResource(R.color.dp);
		int padding = ResourceUtils.getDimensionPixelSize(R.dimen.yc);

		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(HORIZONTAL);
		contentLayout.setGravity(Gravity.CENTER_VERTICAL);
		contentLayout.setPadding(padding, 0, padding, 0);
		// Weight 1 lets the content take the row's height, less the divider.
		addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		titleView = new SpaTextView(getContext());
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.iu));
		titleView.setTextColor(ResourceUtils.getColor(R.color.dn));
		titleView.setSingleLine();
		contentLayout.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		divider = new View(getContext());
		divider.setBackgroundResource(R.color.dq);
		LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				ResourceUtils.getDimensionPixelSize(R.dimen.bq));
		// Indenting the divider by the content's side padding makes it start under the title's
		// left edge, not at the row's edge.
		dividerParams.leftMargin = padding;
		addView(divider, dividerParams);
	}

	/**
	 * The view fills the width left after the title.
	 */
	public void addContentView(View view) {
		addContentView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void addContentView(View view, LayoutParams params) {
		contentLayout.addView(view, params);
	}

	public LinearLayout getContentLayout() {
		return contentLayout;
	}

	public SpaTextView getTitleView() {
		return titleView;
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setTitleVisibility(int visibility) {
		titleView.setVisibility(visibility);
	}

	public void setTitleTextViewTextSize(int size) {
		// The size is in raw pixels, not sp, so it does not follow the user's font scale.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
