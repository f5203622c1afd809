/*
 * Main settings page. It builds the settings view and its title-bar frame, and routes row clicks
 * to a VIP page, the logout dialog or the detail window. On a title-bar hold it submits changed
 * settings through ProfileManager behind a cancellable progress dialog. Helper listener and
 * callback classes reach its package-private fields for the pending requests, the callback and the
 * progress dialog. Going back dismisses every dialog the page still holds.
 */
package com.dorratec.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.profile.ProfileManager;
import com.dorratec.utils.DialogUtil;
import com.dorratec.vip.VipPage;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.proto.PageList;
import com.lorlerex.ui.LoadingDialog;

public class MainSettingWindow extends BasePage implements
		SettingItemClickListener {

	/**
	 * Non-null while a logout request is pending; showLogoutDialog opens no dialog until
	 * LogoutNetworkCallback clears it.
	 */
	MsgPacket logoutRequest = null;
	/**
	 * Holds the save request in flight; LoadingCancelListener completes and clears it if the
	 * progress dialog is cancelled.
	 */
	MsgPacket saveRequest = null;
	SettingProfileCallback loadCallback = null;
	MainSettingView settingView = null;
	LoadingDialog progressDialog = null;

	private Dialog confirmDialog = null;
	private Dialog logoutDialog = null;

	public MainSettingWindow() {
		pageId.id = 17;
		initView();
	}

	private void initView() {
		settingView = new MainSettingView(getActivityContext());
		// The view must exist before the title frame is built, because the frame's
		// createContentView returns this field.
		settingView.setOnSettingItemClickListener(this);

		final MainSettingTitleWindow titleWindow = new MainSettingTitleWindow(
				this, getActivityContext());
		pageData = new PageStack();
		pageData.view = titleWindow;
		pageData.scrollable = false;
		pageData.state = 3;
	}

	private void showLogoutDialog() {
		if (logoutRequest == null) {
			logoutDialog = DialogUtil
					.createResourceConfirmDialog(
							getActivityContext(),
							R.string.bd,
							R.string.jn,
							R.string.bh,
							R.string.bc,
							null,
							new LogoutClickListener(this));
			logoutDialog.show();
		}
	}

	/**
	 * 刷新本窗口
	 */
	@Override
	public void refreshPage() {
		setParam(2, (byte) 0);
	}

	/**
	 * 点到任意一项
	 */
	@Override
	public void onItemClick(SettingItemView v) {

		// Each bound row carries the SettingItem that bindItem set as its tag. Types not listed in
		// the switch do nothing.
		SettingItem item = (SettingItem) v.getTag();

		switch (item.itemType) {
		case SettingItem.ITEM_VIP: {
			final String text = getResources2().getString(R.string.ju);
			showVipPrompt(text);
		}
			break;
		case SettingItem.ITEM_WEIXIN: {
			final String text = getResources2().getString(R.string.jv);
			showVipPrompt(text);
		}
			break;
		case SettingItem.ITEM_LOGOUT: {
			showLogoutDialog();
		}
			break;
		case SettingItem.ITEM_AVATAR: {
			getPageContext().pushPage(
					new SettingDetailWindow(SettingItem.ITEM_AVATAR));
		}
			break;
		}
	}

	/**
	 * 保存参数
	 */
	final void saveSettings() {
		// newData stays null when the profile is not ready or when getMainSettingInfo returns
		// null. In either case the page goes back without sending.
		PageList newData = null;
		if (ProfileManager.getInstance().isProfileReady()) {
			newData = settingView.getMainSettingInfo();
		}
		if (newData != null) {
			// A fresh callback is created per save, so a cancel marks only the current one done.
			loadCallback = new SettingProfileCallback(this);
			saveRequest = ProfileManager.getInstance().submitUserInfo(newData,
					null, true, loadCallback);
			showProgressDialog();
		} else {
			getPageContext().goBack(true);
		}
	}

	private void showProgressDialog() {

		progressDialog = DialogUtil
				.createProgressDialog(
						getActivityContext(),
						R.string.kg,
						new LoadingCancelListener(this));
		progressDialog.show();
	}

	/**
	 * 保存成功后，退出本窗口
	 */
	final void showConfirmDialog() {
		confirmDialog = DialogUtil
				.createTwoButtonDialog(
						getActivityContext(),
						R.string.kh, R.string.ki,
						new DelayedExitClickListener(this),
						new ConfirmCancelClickListener(this));
		confirmDialog.show();
	}

	/**
	 * 接收外部页面传回的参数
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 如果失败了，就什么都不用做
		if (resultCode != -1) {
			return;
		}

		switch (requestCode) {
		case 5: {
			// With request code 5 and RESULT_OK, data must not be null. Only extras whose "type"
			// is 1 rebuild the view.
			final Bundle result = data.getExtras();
			if (result != null && result.getInt("type") == 1) {
				settingView.initView();
			}
		}

			break;
		}
	}

	/**
	 * 当从别的窗口返回到本窗口时，刷新本窗口
	 */
	@Override
	public void onEnter(BasePage prev, Bundle param) {
		super.onEnter(prev, param);

		// Rebuilds the view on every entry while the profile is not ready.
		if (!ProfileManager.getInstance().isProfileReady()) {
			settingView.initView();
		}
	}

	@Override
	public Bundle navigateBack() {
		// Dismisses all three dialogs before leaving, so none outlives the page.
		if (logoutDialog != null) {
			logoutDialog.dismiss();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (confirmDialog != null) {
			confirmDialog.dismiss();
		}
		return super.navigateBack();
	}

	private void showVipPrompt(String text) {
		// The VIP page opens only when the profile is not ready; otherwise the click has no
		// effect.
		if (!ProfileManager.getInstance().isProfileReady()) {
			getPageContext().pushPage(
					new VipPage(5,
							null));
		}
	}
}
