/*
 * Loads VIP goods from the billing service, shows them in a selection dialog, runs purchases and
 * reports their outcomes. loadGoods starts one SKU request at a time and caches the result in
 * goods, in vipIds order. The list callback then refills the dialog and notifies the stored
 * listener. purchase hands a SKU to BillingManager with this object as callback. The result
 * callback dismisses the progress dialog, shows success or an error with a retry that calls
 * resumeOrder, and informs the VipGoodsCallback.
 */
package com.dorratec.vip;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.dorratec.R;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.profile.ProfileManager;
import com.dorratec.ui.dialog.MessageDialog;
import com.dorratec.ui.dialog.SelectableItemList;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.billing.BillingManager;
import com.lorlerex.billing.ResponseWrapper;
import com.lorlerex.billing.ResultCallback;
import com.lorlerex.billing.SkuListCallback;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.ui.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class VipPurchaseManager implements ResultCallback, SkuListCallback {
	
	/**
	 * True from the SKU request until its list callback; while set, loadGoods sends no second
	 * request.
	 */
	private boolean loading = false;
	private ArrayList<ResponseWrapper> goods = null;
	private Context context = null;
	SelectableItemList dialog = null;
	private Dialog progressDialog = null;
	private ArrayList<Integer> vipIds = null;
	private MessageDialog successDialog = null;
	private VipGoodsCallback callback = null;
	private BaseDialog errorDialog = null;
	/**
	 * The item of the latest purchase, read by the result callback and by resumeOrder.
	 */
	private ResponseWrapper selectedItem = null;
	private SkuListCallback listener = null;
	private int payType;

	public VipPurchaseManager(Context context, int payType, ArrayList<Integer> goods, VipGoodsCallback callback) {
		this.context = context;
		this.payType = payType;

		this.goods = new ArrayList<ResponseWrapper>();
		this.vipIds = goods == null ? new ArrayList<Integer>() : goods;
		this.callback = callback;
	}

	public void showDialog(int runningOperation) {
		if (vipIds.isEmpty()) {
			// empty goods list
			return;
		} else if (BillingManager.getInstance().isBusy() && !BillingManager.getInstance().isQueryingSkus()) {
			// billing is running, just wait it done then
			BillingManager.getInstance().setCallback(this);
			// Because this object is now the billing callback, the running operation's result
			// reaches onResult(int, String), which dismisses this progress dialog.
			showProgress();
			return;
		}
		
		// step 1. load goods
		loadGoods((SkuListCallback)null);
		
		// step 2. generate dialog
		int title = vipIds.contains(2103) ? R.string.qa : R.string.q_;
		// Until the load answers, goods is empty, so the dialog is sized by the requested ids;
		// fillGoods resizes it once goods arrive.
		int itemCount = goods.isEmpty() ? vipIds.size() : goods.size();
		dialog = new SelectableItemList(context, title, itemCount, runningOperation);
		refreshDialog();
		dialog.show();
	}

	public void loadGoods(SkuListCallback listener) {
		// Replaces any earlier listener, so after showDialog passes null, only the dialog is
		// refreshed when the list arrives.
		this.listener = listener;
		
		if (vipIds.isEmpty()) {
			// empty goods list
			if (this.listener != null) {
				// A null list, not an empty one, signals that nothing was requested.
				this.listener.onResult(null);
			}
			return;
		} else if (loading) {
			// waiting server's response
			return;
		}
		
		// An empty cache sends a request and a filled one answers at once, so the server is asked
		// again until a non-empty list is cached.
		if (goods.isEmpty()) {
			// try to load from server
			BillingManager.getInstance().requestSkuDetails(vipIds, this);
			loading = true;
		} else if (this.listener != null) {
			this.listener.onResult(goods);
		}
	}

	private void refreshDialog() {
		if (loading) {
			dialog.showAllProgress();
			dialog.setAllClickable(false);
		} else if (goods.isEmpty()) {
			fillOptions();
		} else {
			fillGoods();
		}
	}

	/**
	 * Shows one unclickable placeholder label per requested id, used when the load returned
	 * nothing. 2102 and 1100 have their own labels; any other id gets a shared one.
	 */
	private void fillOptions() {
		dialog.showAllText();
		dialog.setAllClickable(false);
		
		int count = vipIds.size();
		for (int i = 0; i < count; i++) {
			int productId = vipIds.get(i);
			int text;
			switch(productId) {
			case 2102:
				text = R.string.q8;
				break;
			case 1100:
				text = R.string.q7;
				break;
			default:
				text = R.string.q6;
				break;
			}
			dialog.setItemTextRes(i, text);
		}
	}

	private void fillGoods() {
		int size = goods.size();
		// Resizes first, because the dialog may have been built with the id count instead.
		dialog.setItemCount(size);
		dialog.showAllText();
		dialog.setAllClickable(true);
		for (int i = 0; i < size; i++) {
			ResponseWrapper item = goods.get(i);
			dialog.setItemText(i, goodsLabel(item));
			dialog.setItemClickListener(i, new VipGoodsClickListener(this, item));
		}
	}

	private String goodsLabel(ResponseWrapper goods) {
		String label;
		switch(goods.getCode()) {
		case 2103:
			label = ResourceUtils.getFormattedString(R.string.qf, goods.libResponse.getPrice());
			break;
		default:
			label = ResourceUtils.getFormattedString(R.string.qg, goods.libResponse.getPriceText());
			break;
		}
		return label;
	}

	public void purchase(ResponseWrapper item) {
		// Code 2102 is not bought here; it opens a VipPage with this manager's payType instead.
		if (item.getCode() == 2102) {
			// to buy vip page
			MainWindowManager mgr = MainWindowManager.getInstance();
			mgr.getMainWindow().pushPage(new VipPage(payType, null));
		} else {
			// Stored before the billing call so the result callback knows which item it concerns.
			selectedItem = item;
			BillingManager.getInstance().purchase(item.getMessage(), this);
			showProgress();
		}
	}

	private void showProgress() {
		progressDialog = DialogUtil.createProgressDialog(context, R.string.bk, new VipCancelListener(this));
		progressDialog.show();
	}

	@Override
	public void onResult(List<ResponseWrapper> goodsList) {
		// return goods list from server
		loading = false;
		// Rebuilds goods in vipIds order, keeping only requested codes: ids [2103, 2102] and a
		// reply [2102, 2103, 1100] give [2103, 2102]. A null or empty reply keeps the previous
		// goods.
		if (goodsList != null && !goodsList.isEmpty()) {
			goods.clear();
			for (Integer productId : vipIds) {
				for (ResponseWrapper item : goodsList) {
					if (item.getCode() == productId.intValue()) {
						goods.add(item);
					}
				}
			}
		}
		
		if (dialog != null) {
			refreshDialog();
		}
		
		// The listener receives the cached list even when it is empty.
		if (listener != null) {
			listener.onResult(goods);
		}
	}

	@Override
	public void onResult(int resultCode, String jsonString) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		// Success counts only when the profile reflects it: code 1100 needs the profile flag and
		// 2102 a ready profile. Otherwise the purchase is reported and result 0 falls through to
		// showErrorDialog.
		if (resultCode == 0 && selectedItem != null) {
			// buy success
			String payType = payTypeName(selectedItem.getCode());
			boolean cashOrder = false;
			if (selectedItem.getCode() == 1100 &&
					ProfileManager.getInstance().hasProfileFlag()) {
				cashOrder = true;
			} else if (selectedItem.getCode() == 2102 &&
					ProfileManager.getInstance().isProfileReady()) {
				cashOrder = true;
			}
			
			if (cashOrder) {
				successDialog = new MessageDialog(context, 600);
				successDialog.setIcon(R.drawable.w6);
				successDialog.setMessage(R.string.ct);
				successDialog.show();

				if (payType != null) {
					ReportLogger.report(10308, payType);
				}
				if (callback != null) {
					callback.onGoodsSelected(selectedItem);
				}
				return;
			} else {
				ReportLogger.report(19905, 
						"buy " + payType + " success, but profile not changed");
			}
		} else if (callback != null) {
			callback.onGoodsConfirmed(selectedItem);
		}
		
		// Code 2 ends silently; any other code that reaches this point gets an error dialog.
		if (resultCode != 2) {
			showErrorDialog(resultCode, jsonString);
		}
	}

	private void showErrorDialog(int resultCode, String jsonString) {
		boolean heavyUserBan = false;
		// Code 9, or code 3 with a non-empty message, gets a dialog without the retry listener.
		// Code 3 with an empty string gets the retry dialog with the default message instead.
		if ((resultCode == 3 && !TextUtils.isEmpty(jsonString)) ||
				(resultCode == 9)) {
			heavyUserBan = true;
		}
		
		String message;
		if (resultCode == 9) {
			message = context.getResources().getString(R.string.mc);
		} else {
			message = jsonString;
		}
		
		if (heavyUserBan) {
			errorDialog = DialogUtil.createStringConfirmDialog(context, context.getResources().getString(R.string.ma),
					message, -1, R.string.bc, null, null);
		} else {
			if (TextUtils.isEmpty(message)) {
				message = context.getResources().getString(R.string.mb);
			}
			// The retry listener carries the result code, so resumeOrder can pass it to
			// handleRebuy as the action.
			errorDialog = DialogUtil.createStringConfirmDialog(context, context.getResources().getString(R.string.ma),
					message, R.string.bh, R.string.bi, null,
					new VipRetryClickListener(this, resultCode));
		}

		errorDialog.show();
	}

	void resumeOrder(int action) {
		// Needs selectedItem from an earlier purchase; the rebuy result comes back to
		// onResult(int, String).
		showProgress();
		BillingManager.getInstance().handleRebuy(selectedItem.getMessage(), action, this);
	}

	/**
	 * Only 1100 and 2102 have names; any other code gives null.
	 */
	private String payTypeName(int productId) {
		String value = null;
		switch(productId) {
		case 1100:
			value = "tune";
			break;
		case 2102:
			value = "vip";
			break;
		}
		return value;
	}

	public void dismissDialogs() {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

}
