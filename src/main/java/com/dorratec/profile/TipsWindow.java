/*
 * Page that shows help text as stacked title and body pairs chosen by a type number. The
 * constructor builds the layout first and then wraps it with PageWindow.createPageState under the
 * title string t3. Type 0 adds one pair and type 1 adds three. Any other type leaves the padded
 * layout empty.
 */
package com.dorratec.profile;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageWindow;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.app.ResourceUtils;

public class TipsWindow extends BasePage {
	
	private LinearLayout tipsLayout = null;
	
	/**
	 * Read by buildTips, so it must be set before buildTips is called.
	 */
	private int tipType = 0;
	
	public TipsWindow(int type) {
		tipType = type;
		pageId.id = 64;
		// Must run before createPageState, which receives tipsLayout.
		buildTips();
		pageData = PageWindow.createPageState(tipsLayout, 2,
                ResourceUtils.getString(R.string.t3), 0, false);
		pageData.state = 1;
	}

	private void buildTips() {
		int padding = ResourceUtils.getDimensionPixelSize(R.dimen.vc);
		tipsLayout = new LinearLayout(getActivityContext());
		tipsLayout.setBackgroundResource(R.color.dp);
		tipsLayout.setOrientation(LinearLayout.VERTICAL);
		// The bottom padding is 0, so the last body text ends at the layout's bottom edge.
		tipsLayout.setPadding(padding, padding, padding, 0);
		tipsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// Titles and bodies are added in pairs, so each title appears directly above its own text.
		switch (tipType) {
			case 0:
				tipsLayout.addView(createTipTitle(R.string.sv));
				tipsLayout.addView(createTipText(R.string.sw));
				break;
			case 1:
				tipsLayout.addView(createTipTitle(R.string.sx));
				tipsLayout.addView(createTipText(R.string.sy));
				
				tipsLayout.addView(createTipTitle(R.string.sz));
				tipsLayout.addView(createTipText(R.string.t0));
				
				tipsLayout.addView(createTipTitle(R.string.t1));
				tipsLayout.addView(createTipText(R.string.t2));
				break;
		}
	}
	
	/**
	 * Titles get top padding from dimension vc, which separates each pair. Both titles and bodies
	 * use colour az and size wf in pixels.
	 */
	private SpaTextView createTipTitle(int strId) {
		int padding = ResourceUtils.getDimensionPixelSize(R.dimen.vc);
		SpaTextView textView = new SpaTextView(getActivityContext());
		textView.setPadding(0, padding, 0, 0);
		textView.setTextColor(ResourceUtils.getColor(R.color.az));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.wf));
		textView.setText(strId);
		return textView;
	}
	
	/**
	 * Same colour and size as the title but with no padding, so the text sits directly under its
	 * title.
	 */
	private SpaTextView createTipText(int strId) {
		SpaTextView textView = new SpaTextView(getActivityContext());
		textView.setTextColor(ResourceUtils.getColor(R.color.az));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.wf));
		textView.setText(strId);
		return textView;
	}
	
	@Override
	public void refreshPage() {
		setParam(2, (byte) 2);
	}
	
}
