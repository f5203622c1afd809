/*
 * Shows the membership purchase screen inside a title-bar window: an intro pager with its
 * indicator, a radio group of goods and a buy button. Goods come from the constructor or, if none
 * are given, from an SKU query that onResult(List) answers. Each purchase shows a cancellable
 * spinner and ends in onResult(int, String). That method goes back when the profile is ready and
 * otherwise shows an error or cancel dialog. Pausing dismisses the dialogs and detaches the
 * billing callback.
 */
package com.dorratec.vip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.profile.ProfileManager;
import com.dorratec.ui.widget.ImageIndicator;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.billing.BillingManager;
import com.lorlerex.billing.ResponseWrapper;
import com.lorlerex.billing.ResultCallback;
import com.lorlerex.billing.SkuListCallback;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.util.BitmapUtils;

import java.util.List;

public class VipPage extends BasePage implements View.OnClickListener, ResultCallback, SkuListCallback {

	/**
	 * Package-visible so VipPageWindow2 can return it as its content view.
	 */
	LinearLayout layout = null;
	private VipGoodsRadioGroup goodsGroup = null;
	private View buyButton = null;
	private View loadingView = null;
	
	/**
	 * Set to null whenever this page dismisses it, so null means no spinner is up.
	 */
	private AlertDialog loadingDialog = null;
	
	/**
	 * Set by purchaseSelected and purchaseSku and cleared by every code result; success reports
	 * are sent only while it is true.
	 */
	private boolean purchasing = false;
	private Dialog errorDialog = null;
	private TitleBarFrame pageWindow = null;
	
	/**
	 * Entry point code that sourceName turns into a report label; a value of 6 suppresses the
	 * cancel dialog.
	 */
	private int source = 0;
	
	private static SparseArray<String> sCategoryNames = null;
	
	public VipPage(int source, List<ResponseWrapper> goods) {

		ReportLogger.report(20, 10305, sourceName(source));
		this.pageId.id = 20;
		this.source = source;
		layout = (LinearLayout) inflateView(R.layout.bk);
		VipIntroducePager pager = (VipIntroducePager)layout.findViewById(R.id.k2);
		pager.initPages(this.source);
		ImageIndicator indicator = (ImageIndicator)layout.findViewById(R.id.k3);
		pager.setIndicator(indicator);
		this.goodsGroup = (VipGoodsRadioGroup)layout.findViewById(R.id.k4);
		this.buyButton = layout.findViewById(R.id.k5);
		
		this.loadingView = layout.findViewById(R.id.k1);
		
		// With goods in hand the buy button works at once; otherwise onResult(List) wires it up
		// later.
		if(goods != null && !goods.isEmpty()) {
			this.buyButton.setOnClickListener(this);
			this.buyButton.setAlpha(1);
			this.goodsGroup.setGoods(goods);
		} else {
			BillingManager.getInstance().requestSkuDetail(2102, this);
		}
		
		this.pageWindow = new VipPageWindow2(this, getActivityContext());
		this.pageData = new PageStack();
		this.pageData.view = pageWindow;
		this.pageData.scrollable = false;
		this.pageData.state = 3;
	}
	
	@Override
	public void onResume() {
		BitmapUtils.loadBackgroundDrawable(this.pageWindow, R.drawable.a2y, 2);
		super.onResume();
	}
	
	@Override
	public void onOpened() {
		super.onOpened();
		if (ProfileManager.getInstance().isProfileReady()) {
			openMembershipPage();
		} else {
			// Without a ready profile, the page rejoins an operation that billing is still
			// running, unless it is an SKU query, and shows the spinner until its result arrives.
			if (BillingManager.getInstance().isBusy() && !BillingManager.getInstance().isQueryingSkus()) {
				BillingManager.getInstance().setCallback(this);
				showLoading();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
		if (errorDialog != null) {
			errorDialog.dismiss();
		}
		// Clearing the callback stops billing results arriving while the page is paused; onOpened
		// may set it again.
		BillingManager.getInstance().setCallback(null);
	}
	
	@Override
	public Bundle navigateBack() {
		if (this.loadingView != null) {
			BitmapUtils.recycleBackground(loadingView);
		}
		BitmapUtils.recycleBackground(this.pageWindow);
		return super.navigateBack();
	}
	
	@Override
	public void refreshPage() {
		setParam(2, (byte)0);
	}
	
	@Override
	public void onClick(View v) {
		if (getPageContext().isTransitioning()) {
			return;
		}
		switch (v.getId()) {
		case R.id.k5:
			ReportLogger.report(20, 10306, sourceName(this.source));
			purchaseSelected();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(List<ResponseWrapper> goods) {
		if (isFinished()) {
			return;
		}
		// The spinner closes only once billing is idle, so it stays up while another operation is
		// still running.
		if (!BillingManager.getInstance().isBusy() && loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// Code 9 gets the R.string.mc text in showPurchaseError and no retry listener.
		if (!BillingManager.getInstance().isBillingReady()) {
			showPurchaseError(9, null);
		}
		// A null or empty list disables the buy button and greys it to 0.4 alpha; setGoods gets
		// the list either way.
		if(goods != null && !goods.isEmpty()) {
			this.buyButton.setBackgroundResource(R.drawable.uj);
			this.buyButton.setOnClickListener(this);
			buyButton.setAlpha(1);
		} else {
			buyButton.setOnClickListener(null);
			buyButton.setClickable(false);
			buyButton.setBackgroundResource(R.drawable.a1e);
			buyButton.setAlpha(0.4f);
			ReportLogger.report(10304);
		}
		this.goodsGroup.setGoods(goods);
	}
	
	public void purchaseSelected() {
		purchasing = true;
		showLoading();
		BillingManager.getInstance().purchase(goodsGroup.getSelectedSku(), this);
	}
	
	/**
	 * Called by the retry button of the error dialog, with the failed result code as the reason.
	 */
	public void purchaseSku(int reason) {
		purchasing = true;
		showLoading();
		BillingManager.getInstance().handleRebuy(goodsGroup.getSelectedSku(), reason, this);
	}
	
	@Override
	public void onResult(int code, String message) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// 支付成功
		if (code == 0 && ProfileManager.getInstance().isProfileReady()) {
			// A result picked up through onOpened leaves purchasing false, so no success is
			// reported for it.
			if (purchasing) {
				ReportLogger.report(10308, "vip");
				ReportLogger.report(20, 10307, sourceName(this.source));
			}
			openMembershipPage();
			
		} else if (code != 2) {
			// Every code except 2 is shown as an error, including 0 when the profile is still not
			// ready.
			if (code == 0 && !ProfileManager.getInstance().isProfileReady()) {
				ReportLogger.report(20, 19905, "purchase success but not vip");
			}
			showPurchaseError(code, message);
		} else if(message != null && message.indexOf("Response: 1:User Canceled") >= 0 && this.source != 6) {
			showCancelDialog();
		}
		purchasing = false;
	}
	
	private void showLoading() {
		loadingDialog = DialogUtil.createSpinnerDialog(getActivityContext());
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnCancelListener(new VipCancelListener2(this));
		loadingDialog.show();
	}
	
	private void showPurchaseError(int code, String message) {
		// Example: code 3 with text, or code 9, gives a dialog with no retry listener. Code 5
		// shows its message, or R.string.mb if that is empty, with a retry that calls
		// purchaseSku(5).
		boolean hasMessage = code == 3 && !TextUtils.isEmpty(message) || code == 9;
		String realMessage = code == 9 ? getResources2().getString(R.string.mc) : message;
		if (hasMessage) {
			errorDialog = DialogUtil.createStringConfirmDialog(getActivityContext(), 
					getResources2().getString(R.string.ma),
					realMessage, -1, R.string.bc, null, null);
		} else {
			if (TextUtils.isEmpty(realMessage)) {
				realMessage = getResources2().getString(R.string.mb);
			}
			errorDialog = DialogUtil.createStringConfirmDialog(getActivityContext(), 
					getResources2().getString(R.string.ma),
					realMessage, R.string.bh, R.string.bi, null, new VipRetryClickListener2(this, code));
		}
		errorDialog.show();
	
	}
	
	private void showCancelDialog(){
		errorDialog = DialogUtil.createStringConfirmDialog(getActivityContext(), 
				getResources2().getString(R.string.ma),
				getResources2().getString(R.string.md),R.string.bb,
				R.string.c3, null,
				new VipCancelDialogListener(this));
		errorDialog.show();
	}
	
	
	private void openMembershipPage() {
		// Returns to the previous page rather than opening a new one.
		getPageContext().goBack(true);
	}
	
	
	/**
	 * Builds the shared map on the first call; codes outside 0 to 8 give null.
	 */
	protected String sourceName(int source){
		if(sCategoryNames == null){
			sCategoryNames = new SparseArray<String>();
			sCategoryNames.put(0, "menu");
			sCategoryNames.put(1, "send_message");
			sCategoryNames.put(2, "receive_message");
			sCategoryNames.put(3, "filter");
			sCategoryNames.put(4, "recommend_play");
			sCategoryNames.put(5, "setting");
			sCategoryNames.put(6, "vouched");
			sCategoryNames.put(7, "my_profile");
			sCategoryNames.put(8, "searchByLocation");
		}
		return sCategoryNames.get(source);
	}
}
