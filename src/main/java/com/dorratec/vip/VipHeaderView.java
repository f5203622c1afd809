/*
 * Lays out the VIP header as a vertical column: a weighted block with an icon and two lines of
 * text, then a container for price rows and tips. Each time the page refreshes its buttons, it
 * clears the container with clearGoods and refills it with addPriceItem and addTipItem.
 * setPlusIconAndTipsColor recolours the icon and the first text line. The icon and tips fields are
 * set in the constructor, so these calls work as soon as it returns.
 */
package com.dorratec.vip;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.ui.dialog.PriceItemView;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;

public class VipHeaderView extends LinearLayout {
	/**
	 * Holds only the rows added by addPriceItem and addTipItem; clearGoods never touches the
	 * header above it.
	 */
	private LinearLayout goodsContainer = null;
	private ImageView plusIcon = null;
	private SpaTextView tipsText = null;

	public VipHeaderView(Context context) {
		super(context);
		
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		
		buildContent();
	}

	private void buildContent() {
		buildHeader();

		// Added after buildHeader, so the rows sit below the icon and texts.
		goodsContainer = new LinearLayout(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wn);
		goodsContainer.setOrientation(LinearLayout.VERTICAL);
		addView(goodsContainer, params);
	}

	private void buildHeader() {
		LinearLayout parent = new LinearLayout(getContext());
		parent.setGravity(Gravity.CENTER);
		parent.setOrientation(LinearLayout.VERTICAL);
		// Weight 1 gives this block the column's spare height, which pushes the price rows toward
		// the bottom.
		addView(parent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
		
		// icon
		plusIcon = new ImageView(getContext());
		plusIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		plusIcon.setImageResource(R.drawable.wm);
		
		parent.addView(plusIcon, new LinearLayout.LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.wi),
				ResourceUtils.getDimensionPixelSize(R.dimen.wi)));
		
		tipsText = new SpaTextView(getContext());
		tipsText.setText(R.string.qm);
		tipsText.setGravity(Gravity.CENTER_HORIZONTAL);
		tipsText.setTextColor(ResourceUtils.getColor(R.color.im));
		tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.wj));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wk);
		parent.addView(tipsText, params);
		
		SpaTextView testText = new SpaTextView(getContext());
		testText.setText(R.string.qn);
		testText.setGravity(Gravity.CENTER_HORIZONTAL);
		testText.setTextColor(ResourceUtils.getColor(R.color.im));
		testText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.wl));
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wm);
		parent.addView(testText, params);
	}

	public void clearGoods() {
		goodsContainer.removeAllViews();
	}
	
	public void setPlusIconAndTipsColor(int color) {
		// Swaps the wm image set at build time for a0k. SRC_ATOP keeps the drawable's shape and
		// paints it in the given colour; the oval ring behind it uses the same colour.
		Drawable drawable = ResourceUtils.getDrawable(R.drawable.a0k);
		drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		plusIcon.setImageDrawable(drawable);
		
		GradientDrawable background = new GradientDrawable();
		background.setShape(GradientDrawable.OVAL);
		background.setStroke(getResources().getDimensionPixelSize(R.dimen.bs), color);
		plusIcon.setBackgroundDrawable(background);
		
		tipsText.setTextColor(color);
	}

	public void addPriceItem(String text, boolean primary, View.OnClickListener listener) {
		PriceItemView view = new PriceItemView(getContext());
		
		// Empty or null text shows a spinner instead of a price, which is how the page marks goods
		// that have not loaded yet.
		if (TextUtils.isEmpty(text)) {
			view.showProgress();
		} else {
			view.showPrice();
			view.setPrice(text);
		}
		view.setOnClickListener(listener);
		
		// A primary row takes its style from the view, told whether it is clickable. A secondary
		// row gets a filled background whose stroke is null when there is no listener.
		if (primary) {
			view.updateStyle(primary, listener != null);
			view.setPriceTextColor(ResourceUtils.getColor(R.color.az));
		} else {
			view.setPriceTextColor(ResourceUtils.getColor(R.color.b0));
			
			Integer fillColor = ResourceUtils.getColor(R.color.s);
			Integer strokeColor = listener != null ? ResourceUtils.getColor(R.color.t) : null;
			
			view.setBackgroundDrawable(PriceItemView.createStrokeBackground(fillColor, strokeColor));
		}
		
		goodsContainer.addView(view, itemLayoutParams());
	}

	public void addTipItem(String text) {
		new SpaTextView(getContext());
		SpaTextView tip = new SpaTextView(getContext());
		tip.setTextColor(ResourceUtils.getColor(R.color.b0));
		tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.n));
		tip.setGravity(Gravity.CENTER);
		tip.setText(text);
		
		goodsContainer.addView(tip, itemLayoutParams());
	}

	private LinearLayout.LayoutParams itemLayoutParams() {
		// Called once per row, so each child gets its own params object with the same fixed height
		// and side and top margins.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize(R.dimen.z3));
		params.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.mn);
		params.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.mn);
		params.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.mm);

		return params;
	}
	
}
