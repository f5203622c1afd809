/*
 * Page that shows the VIP header and its price buttons, backed by a VipPurchaseManager created on
 * the first resume. The goods load fills tuneItem and vipItem through VipGoodsLoadListener. Both
 * that load and any purchase outcome call refreshButtons, which rebuilds the header rows from
 * those two fields and the profile state.
 */
package com.dorratec.vip;

import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.profile.ProfileManager;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.billing.ResponseWrapper;

import java.util.ArrayList;

public class VipPageWindow extends BasePage {
	
	VipPurchaseManager purchaseManager = null;
	VipHeaderView headerView = null;
	/**
	 * Both stay null until the SKU load returns them; while null, their buttons show progress.
	 */
	ResponseWrapper tuneItem = null;
	ResponseWrapper vipItem = null;

	public VipPageWindow() {
		headerView = new VipHeaderView(getActivityContext());
		pageId.id = 67;
		
		TitleBarFrame frame = new VipTitleWindow(this, getActivityContext());
		frame.setBackgroundResource(R.color.in);
		pageData = new PageStack();
		pageData.view = frame;
		pageData.enabled = false;
		pageData.state = 3;
	}

	@Override
	public void onResume() {
		// Created once per page, so later resumes only refresh the buttons and never start a
		// second load.
		if (purchaseManager == null) {
			ArrayList<Integer> vipSkuIds = new ArrayList<Integer>();
			vipSkuIds.add(2103);
			vipSkuIds.add(2102);

			purchaseManager = new VipPurchaseManager(getActivityContext(), 0, vipSkuIds, new VipGoodsListener(this));
			purchaseManager.loadGoods(new VipGoodsLoadListener(this));
		}
		refreshButtons();
		
		super.onResume();
	}

	final void refreshButtons() {
		headerView.clearGoods();
		// Without the profile flag, two items are offered: the tune item as the primary buy button
		// and the VIP item as a secondary button that opens a VipPage. With the flag, a tip is
		// shown, plus a VIP button only while the profile is not ready.
		if (!ProfileManager.getInstance().hasProfileFlag()) {
			headerView.setPlusIconAndTipsColor(ResourceUtils.getColor(R.color.im));
			
			if (tuneItem == null) {
				headerView.addPriceItem(null, true, null);
			} else {
				headerView.addPriceItem(ResourceUtils.getFormattedString(R.string.qj, tuneItem.libResponse.getPrice()), true, new VipBuyClickListener(this));
			}
			
			if (vipItem == null) {
				headerView.addPriceItem(null, false, null);
			} else {
				headerView.addPriceItem(ResourceUtils.getFormattedString(R.string.qk, vipItem.libResponse.getPriceText()), false, new VipCloseClickListener(this));
			}
		} else {
			headerView.setPlusIconAndTipsColor(ResourceUtils.getColor(R.color.b0));
			headerView.addTipItem(ResourceUtils.getString(R.string.ql));

			if (!ProfileManager.getInstance().isProfileReady()) {
				if (vipItem == null) {
					headerView.addPriceItem(null, false, null);
				} else {
					headerView.addPriceItem(ResourceUtils.getFormattedString(R.string.qi, vipItem.libResponse.getPriceText()), true, new VipOpenVipClickListener(this));
				}
			}
		}
	}
	
	@Override
	public Bundle navigateBack() {
		// Closes any open selection or progress dialog first, so neither stays on screen after the
		// page goes back.
		if (purchaseManager != null) {
			purchaseManager.dismissDialogs();
		}
		return super.navigateBack();
	}

	@Override
	public void refreshPage() {
		setParam(2, (byte)0);
	}

}
