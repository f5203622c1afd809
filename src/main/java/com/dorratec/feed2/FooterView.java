/*
 * Full-width list footer: a FrameLayout holding one centred, padded text label. The label's
 * background is a state drawable built from two resources. The adapter sets the label's text per
 * mode and attaches the click handler, so this class only builds the layout.
 */
package com.dorratec.feed2;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;

class FooterView extends FrameLayout {

	/**
	 * Public so RecordListAdapter can set its text on each bind.
	 */
	public SpaTextView label = null;

	public FooterView(Context context) {
		super(context);

		setBackgroundResource(R.color.jv);

		label = new SpaTextView(context);
		label.setGravity(Gravity.CENTER);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.y1));
		label.setTextColor(ResourceUtils.getColor(R.color.y));
		label.setBackgroundDrawable(ResourceUtils.getStateDrawable(R.drawable.te, R.drawable.tb));
		int padding = ResourceUtils.getDimensionPixelSize(R.dimen.p);
		label.setPadding(0, padding, 0, padding);

		// The label fills the width minus horizontal margins, and its height wraps the text plus
		// padding.
		FrameLayout.LayoutParams lParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);

		lParam.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.xz);
		lParam.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.xz);
		lParam.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.y0);
		lParam.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.y0);

		this.addView(label, lParam);
	}
}
