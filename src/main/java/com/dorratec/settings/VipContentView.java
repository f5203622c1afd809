/*
 * Builds the scrolling VIP page as one vertical column: an optional title, the balance row, a VIP
 * row only for flagged users, a section header, the product rows, a tips line and the ad button.
 * Stored user terms are read first because they decide whether the title and VIP rows appear.
 * Product rows start as three loading placeholders. updateProducts later fills or rebuilds them,
 * and markProductsFailed switches them to an error state. VipWindow calls setAdBtnVisibility and
 * setAdBtnEnable, and both need initViews to have run.
 */
package com.dorratec.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorratec.R;
import com.dorratec.profile.ProfileEditInfoItem;
import com.dorratec.profile.ProfileManager;
import com.dorratec.setting.SettingItem;
import com.dorratec.setting.SettingItemView;
import com.dorratec.ui.dialog.ProgressTextView;
import com.dorratec.user.UserPreferences;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.billing.ResponseWrapper;
import com.lorlerex.network.proto.Term;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class VipContentView extends ScrollView {
	private LinearLayout rootLayout = null;
	private ProfileEditInfoItem balanceItem = null;
	private ProfileEditInfoItem vipItem = null;
	private LinearLayout productList = null;
	/**
	 * Kept parallel to productList's children: each entry is also a child of productList, in the
	 * same order, and the two are changed together.
	 */
	private ArrayList<VipProductItem> productViews = null;
	ActionCallback host = null;

	private SpaTextView titleText = null;
	private ProgressTextView adButton = null;
	/**
	 * hasVip and title are filled by loadUserFlags; hasVip stays false and title null when no
	 * matching term exists.
	 */
	private boolean hasVip = false;

	private String title = null;

	public VipContentView(Context context, ActionCallback callback) {
		super(context);
		host = callback;
		initViews();
	}

	public void setAdBtnVisibility(int visibility) {
		adButton.setVisibility(visibility);
	}

	private void initViews() {
		setBackgroundResource(2131034274);
		setVerticalScrollBarEnabled(false);
		// Order matters: loadUserFlags must run before initTitle and the hasVip check. initTitle
		// must run before initBalanceItem, which reads titleText's visibility and would otherwise
		// dereference a null field.
		loadUserFlags();

		rootLayout = new LinearLayout(getContext());
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		addView(rootLayout);

		initTitle();
		initBalanceItem();
		if (hasVip) {
			initVipItem();
		}

		SettingItem header = SettingItem.createHeader(ResourceUtils.getString(R.string.rd));

		SettingItemView headerView = new SettingItemView(getContext(), header);
		rootLayout.addView(headerView);
		initProductList();

		SpaTextView tipsView = new SpaTextView(getContext());
		tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ResourceUtils.getDimensionPixelSize(R.dimen.yg));
		tipsView.setTextColor(ResourceUtils.getColor(R.color.ex));
		tipsView.setText(R.string.re);
		LinearLayout.LayoutParams tipsViewParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tipsViewParams.leftMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.yc);
		tipsViewParams.topMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.yd);
		tipsViewParams.rightMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.yc);

		rootLayout.addView(tipsView, tipsViewParams);

		// adButton is assigned only here, so the setAdBtnEnable call below and the public setters
		// that dereference it work only after this line has run.
		adButton = new ProgressTextView(getContext());
		adButton.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.yh), 0,
				ResourceUtils.getDimensionPixelSize(R.dimen.yh), 0);
		adButton.setText(ResourceUtils.getString(R.string.rg));
		adButton.showText();

		adButton.textView.setCompoundDrawablePadding(ResourceUtils
				.getDimensionPixelSize(R.dimen.yj));
		UiUtils.setDrawables(
				adButton.textView,
				ResourceUtils.getDrawable(R.drawable.xr),
				null, null, null);
		// The ad button starts at half opacity with no click listener until setAdBtnEnable(true)
		// is called.
		setAdBtnEnable(false);

		LinearLayout.LayoutParams adBtnParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		adBtnParams.topMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.yi);
		adBtnParams.gravity = Gravity.CENTER;
		rootLayout.addView(adButton, adBtnParams);
	}

	private void loadUserFlags() {
		// Terms are scanned in list order, so when a key repeats the last value wins; a null list
		// leaves hasVip false and title null.
		List<Term> terms = UserPreferences.getInstance().loadContactBundle().getItems();
		if (terms != null) {
			for (Term term : terms) {
				int key = term.getKey();
				switch (key) {
				case 344:
					String isVip = term.getValue();
					// Only an empty value or exactly "0" clears the flag; any other string, such
					// as "1" or "false", sets hasVip.
					if (TextUtils.isEmpty(isVip) || isVip.equals("0")) {
						hasVip = false;
					} else {
						hasVip = true;
					}
					break;
				case 327:
					title = term.getValue();
					break;
				}
			}
		}
	}

	private void initTitle() {
		titleText = new SpaTextView(getContext());
		titleText.setGravity(Gravity.CENTER_VERTICAL);
		titleText.setMinimumHeight(ResourceUtils
				.getDimensionPixelSize(R.dimen.ye));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ResourceUtils.getDimensionPixelSize(R.dimen.iu));
		LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleTextParams.leftMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.yc);
		titleTextParams.topMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.yd);
		titleTextParams.rightMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.yc);
		titleTextParams.bottomMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.yf);
		titleText.setText(title);
		rootLayout.addView(titleText, titleTextParams);
		titleText.setTextColor(ResourceUtils.getColor(R.color.b2));
		// The title row collapses entirely when title is null or empty, and initBalanceItem checks
		// this to pick its top margin.
		titleText.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
	}

	private void initVipItem() {
		vipItem = new ProfileEditInfoItem(getContext());
		vipItem.setContentLayoutBkg(R.color.dp);
		vipItem.setTitle(ResourceUtils.getString(R.string.rf));
		LinearLayout.LayoutParams accountParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) getResources()
						.getDimensionPixelSize(R.dimen.it));
		vipItem.setContentViewDrawableRight(R.drawable.a0b);
		vipItem.setOnClickListener(new MaskClickListener(this));
		rootLayout.addView(vipItem, accountParams);
	}

	private void initBalanceItem() {
		balanceItem = new ProfileEditInfoItem(getContext());
		balanceItem.setContentLayoutBkg(R.color.dp);
		balanceItem.setTitle(ResourceUtils.getString(R.string.rc));
		balanceItem.setContent(ProfileManager.getInstance().getDisplayAge(true));
		balanceItem.setContentTextColor(ResourceUtils.getColor(R.color.b0));

		LinearLayout.LayoutParams accountParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) getResources()
						.getDimensionPixelSize(R.dimen.it));
		// With the title hidden, the row-height dimension doubles as the top gap; with it shown,
		// the margin is 0 and the title's bottom margin separates the two.
		if (titleText.getVisibility() == View.GONE || titleText.getVisibility() == View.INVISIBLE) {
			accountParams.topMargin = (int) getResources()
					.getDimensionPixelSize(R.dimen.it);
		} else {
			accountParams.topMargin = 0;
		}
		rootLayout.addView(balanceItem, accountParams);
	}

	private void initProductList() {
		productList = new LinearLayout(getContext());
		productList.setOrientation(LinearLayout.VERTICAL);
		rootLayout.addView(productList);
		productViews = new ArrayList<VipProductItem>();
		// add place holders.
		for (int i = 0; i < 3; ++i) {
			VipProductItem productItem = createProductView(ProductState.LOADING,
					null);
			productViews.add(productItem);
			productList.addView(productItem);
		}
	}

	private VipProductItem createProductView(ProductState state,
			ResponseWrapper product) {
		VipProductItem productItem = new VipProductItem(
				getContext(), state);
		// setItem writes into priceText and buyButton, which exist only once the row has entered
		// LOADED, so the item is applied only in that state.
		if (state == ProductState.LOADED && product != null) {
			productItem.setItem(product);
		}
		productItem.setBuyBtnOnClick(new ItemSelectAdapter(this));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) getResources()
						.getDimensionPixelSize(R.dimen.it));
		productItem.setLayoutParams(params);
		return productItem;
	}

	/**
	 * VipPurchaseCallback calls this from onGoodsSelected to re-read the value shown in the
	 * balance row.
	 */
	public void refreshBalance() {
		balanceItem
				.setContent(ProfileManager.getInstance().getDisplayAge(true));
		balanceItem.invalidate();
	}

	public void updateProducts(List<ResponseWrapper> products) {
		// Null or empty input is ignored, which leaves the existing rows, placeholders included,
		// in their current state.
		if (products == null || products.isEmpty()) {
			return;
		}

		// A count mismatch rebuilds every row: three placeholders and two products remove three
		// views and add two LOADED rows in list order.
		if (productViews.size() != products.size()) {
			for (VipProductItem view : productViews) {
				productList.removeView(view);
			}
			productViews.clear();

			for (int i = 0; i < products.size(); ++i) {
				ResponseWrapper product = products.get(i);
				VipProductItem productView = createProductView(
						ProductState.LOADED, product);
				productViews.add(productView);
				productList.addView(productView);
			}
		} else {
			// Equal counts reuse rows in place; setStat(LOADED) must come before setItem so the
			// price and buy views exist to be filled.
			for (int i = 0; i < productViews.size(); ++i) {
				VipProductItem productView = productViews.get(i);
				productView.setStat(ProductState.LOADED);
				productView.setItem(products.get(i));
				productView.invalidate();
			}
		}
	}

	/**
	 * Switches every current row to FAILED, including rows already LOADED; setStat leaves rows
	 * that are already FAILED untouched.
	 */
	public void markProductsFailed() {
		for (VipProductItem productView : productViews) {
			productView.setStat(ProductState.FAILED);
		}
	}

	public void setAdBtnEnable(boolean flag) {
		adButton.updateStyle(true, flag);
		// A disabled button is dimmed to half opacity and loses its listener, so taps do nothing;
		// each enable installs a fresh CancelClickListener.
		if (flag) {
			adButton.setAlpha(1.0f);
			adButton.setOnClickListener(new CancelClickListener(this));
		} else {
			adButton.setAlpha(0.5f);
			adButton.setOnClickListener(null);
		}
	}
}
