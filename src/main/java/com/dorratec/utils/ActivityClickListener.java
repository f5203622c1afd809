/*
 * Dialog button handler that, on any click, passes the stored activity and string to
 * UiUtils.openAppStore; the button index is ignored.
 */
package com.dorratec.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.lorlerex.util.UiUtils;

final class ActivityClickListener implements DialogInterface.OnClickListener {
	final Activity activity;
	final String phone;

	ActivityClickListener(Activity activity, String phoneNumber) {
		this.activity = activity;
		this.phone = phoneNumber;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UiUtils.openAppStore(this.activity,this.phone);
	}
}
