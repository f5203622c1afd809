/*
 * Runs when the save progress dialog on the settings page is cancelled. It calls markDone on the
 * pending profile callback. It also passes the save request to NetworkManager.onRequestComplete
 * and clears the field.
 */
package com.dorratec.setting;

import android.content.DialogInterface;

import com.lorlerex.network.NetworkManager;

class LoadingCancelListener implements DialogInterface.OnCancelListener {
	final MainSettingWindow owner;

	LoadingCancelListener(MainSettingWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// 需要标记该问题的消息已经丢弃，不必再处理。
		if (owner.loadCallback != null) {
			owner.loadCallback.markDone();
		}
		if (owner.saveRequest != null) {
			NetworkManager.getInstance().onRequestComplete(owner.saveRequest);
			owner.saveRequest = null;
		}
	}
}
