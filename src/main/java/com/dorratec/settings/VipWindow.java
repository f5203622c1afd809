/*
 * Page that builds the VIP content view and starts loading products for a single pay point. It
 * routes purchase results, selections and ad-state changes back into that view. onResume syncs the
 * ad button with the ad manager and listens for changes while ads are off. onPause closes open
 * dialogs and stops listening.
 */
package com.dorratec.settings;

import android.app.Dialog;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.ADManager;
import com.dorratec.main.AdStateListener;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageWindow;
import com.dorratec.vip.VipPurchaseManager;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.billing.ResponseWrapper;
import com.lorlerex.network.proto.Ints;
import com.lorlerex.report.ReportLogger;

import java.util.ArrayList;

public class VipWindow extends BasePage implements ActionCallback, AdStateListener {
	/**
	 * Package-visible so AdEnableTask, ProductListCallback and VipPurchaseCallback can reach it
	 * through the window.
	 */
	VipContentView contentView = null;

	private VipPurchaseManager vipLoader = null;
	private Dialog progressDialog = null;

	public VipWindow(int from) {
		super();
		pageId.id = 58;
		ReportLogger.report(pageId.id, 10700, Ints.toText(from));
		// contentView is set before loadGoods runs, because the callbacks created below reach it
		// through this window.
		contentView = new VipContentView(getActivityContext(), this);
		// The ad button is hidden here, though onResume still updates its enabled state.
		contentView.setAdBtnVisibility(View.GONE);
		pageData = PageWindow.createPageState(contentView,
				2, ResourceUtils.getString(R.string.rb),
				0, true);

		ArrayList<Integer> payPointIds = new ArrayList<Integer>();
		payPointIds.add(2105);
		vipLoader = new VipPurchaseManager(getActivityContext(), 0,
				payPointIds, new VipPurchaseCallback(this));
		vipLoader.loadGoods(new ProductListCallback(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		boolean isAdEnabled = ADManager.getInstance().isAdEnabled();
		contentView.setAdBtnEnable(isAdEnabled);
		if (!isAdEnabled) {
			ADManager.getInstance().addListener(this);
		}
	}

	@Override
	public void refreshPage() {
		setParam(2, (byte) 2);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (vipLoader != null) {
			vipLoader.dismissDialogs();
		}

		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		ADManager.getInstance().removeListener(this);
	}

	@Override
	public void onSelected(ResponseWrapper item) {
		vipLoader.purchase(item);
	}

	@Override
	public void onRetry() {
		getPageContext().pushPage(new SettingsWindow());
	}

	@Override
	public void onDismiss() {
		ADManager.getInstance().requestRefresh();
	}

	@Override
	public void onAdStateChanged(boolean isEnabled) {
		// post runs the update on the view's UI thread, whichever thread reports the change.
		contentView.post(new AdEnableTask(this, isEnabled));
	}
}
