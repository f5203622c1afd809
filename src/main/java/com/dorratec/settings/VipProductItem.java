/*
 * A product row whose content area is rebuilt for each ProductState: a spinner while loading, a
 * price label and buy button once loaded, or an error text on failure. The row title shows only in
 * the loaded state. setItem fills the title, the price from header 6 and the buy button's price
 * text. A buy tap hands the current item to the registered BuyClickListener. Callers change state
 * through setStat, and a row must have reached LOADED before setItem is called.
 */
package com.dorratec.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorratec.R;
import com.dorratec.profile.ProfileEditInfoItemBase;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.billing.ResponseWrapper;
import com.lorlerex.ui.SpaTextView;

public class VipProductItem extends ProfileEditInfoItemBase implements
		View.OnClickListener {
	/**
	 * priceText and buyButton are null until showLoaded runs, and each later entry into LOADED
	 * replaces them with new views.
	 */
	private SpaTextView priceText = null;
	private SpaTextView buyButton = null;
	private BuyClickListener buyListener = null;

	private ResponseWrapper item = null;
	/**
	 * This default is overwritten by applyState in the constructor.
	 */
	private ProductState state = ProductState.LOADING;

	private LinearLayout container = null;

	public VipProductItem(Context context, ProductState state) {
		super(context);
		getContentLayout().setBackgroundResource(R.color.dp);
		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.HORIZONTAL);
		addContentView(container);
		applyState(state);
	}

	private void applyState(ProductState state) {
		this.state = state;
		// Any state other than FAILED and LOADED, that is LOADING, shows the spinner; each show
		// method clears the container first, so only one state's views are present.
		switch (this.state) {
		case FAILED:
			showFailed();
			break;
		case LOADED:
			showLoaded();
			break;
		default:
			showLoading();
			break;
		}
	}

	private void showLoading() {
		container.removeAllViews();
		setTitleVisibility(View.GONE);
		container.setGravity(Gravity.CENTER);

		ProgressBar progress = new ProgressBar(getContext());
		progress.setIndeterminateDrawable(ResourceUtils
				.getTintedDrawable(R.drawable.u3));
		int progressSize = ResourceUtils
				.getDimensionPixelSize(R.dimen.c6);

		container.addView(progress, new LinearLayout.LayoutParams(progressSize,
				progressSize));
	}

	private void showLoaded() {
		container.removeAllViews();
		setTitleVisibility(View.VISIBLE);
		container.setGravity(Gravity.RIGHT);
		priceText = new SpaTextView(getContext());
		priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ResourceUtils.getDimensionPixelSize(R.dimen.iu));
		priceText.setTextColor(ResourceUtils.getColor(R.color.b2));
		priceText.setPadding(0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.yb),
				0);

		container.addView(priceText);

		buyButton = new SpaTextView(getContext());
		buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ResourceUtils.getDimensionPixelSize(R.dimen.iu));
		ColorStateList textColor = ResourceUtils.getColorStateList(R.color.s,
				R.color.ax);
		// A null color list leaves the button's default text color.
		if (textColor != null) {
			buyButton.setTextColor(textColor);
		}
		buyButton.setBackgroundDrawable(ResourceUtils.getStateDrawable(
				R.drawable.t9, R.drawable.te));

		int padding = ResourceUtils.getDimensionPixelSize(R.dimen.p);
		buyButton.setPadding(padding, padding, padding, padding);
		buyButton.setGravity(Gravity.CENTER);

		buyButton.setOnClickListener(this);
		LinearLayout.LayoutParams buyParams = new LinearLayout.LayoutParams(
				ResourceUtils.getDimensionPixelSize(R.dimen.ya),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		container.addView(buyButton, buyParams);
	}

	private void showFailed() {
		container.removeAllViews();
		setTitleVisibility(View.GONE);
		container.setGravity(Gravity.CENTER);

		SpaTextView failed = new SpaTextView(getContext());
		failed.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.iu));
		failed.setTextColor(getResources().getColor(R.color.dr));
		failed.setText(R.string.q9);
		container.addView(failed);
	}

	public void setBuyBtnOnClick(BuyClickListener buyListener) {
		this.buyListener = buyListener;
	}

	public void setItem(ResponseWrapper item) {
		this.item = item;

		// A null item hides the price but keeps the previous title and button text, and later buy
		// taps pass null.
		if (this.item == null) {
			priceText.setVisibility(View.INVISIBLE);
			return;
		}
		setTitle(this.item.networkResponse.getName());
		String priceString = this.item.getHeader(6);
		// The price is hidden when header 6 is absent.
		priceText.setVisibility(priceString != null ? View.VISIBLE
				: View.INVISIBLE);
		priceText.setText(priceString);
		buyButton.setText(this.item.libResponse.getPriceText());
	}

	public void setStat(ProductState stat) {
		// Only a real change rebuilds the views: LOADED to LOADED keeps the current price and
		// button text, while a return to LOADED from another state yields new, empty views.
		if (state != stat) {
			applyState(stat);
		}
	}

	@Override
	public void onClick(View v) {
		if (buyListener != null) {
			// Only buyButton registers this row as its listener, so this fires for buy taps and
			// passes the current item.
			buyListener.onBuyClick(item);
		}
	}
}
