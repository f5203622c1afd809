/*
 * Response handler for the settings fetch started by SettingDetailWindow.requestData. Both
 * outcomes dismiss the progress dialog and clear pendingRequest so another fetch can start.
 */
package com.dorratec.setting;

import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ProfileInfo;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class SettingRequestCallback extends ResponseHandler<ProfileInfo>
{
	final SettingDetailWindow owner;

	SettingRequestCallback(SettingDetailWindow settingdetailwindow, ProfileInfo profileInfo)
	{
		super(profileInfo);
		owner = settingdetailwindow;
	}

	@Override
	public void onFailure(Request<?> request, ErrorCode errorcode)
	{
		owner.dialog.dismiss();
		owner.pendingRequest = null;
	}

	@Override
	public void onSuccess(Request<?> request, ClientConfig clientconfig, ProfileInfo profileInfo)
	{
		owner.dialog.dismiss();
		// The contact dialog appears only when both user id and age equal 1; any other values,
		// e.g. age 0, show the error dialog.
		if ((profileInfo.getUserId() == 1) && (profileInfo.getAge() == 1))
		{
			SettingDetailWindow.showMessageFor(owner, profileInfo.getName(), profileInfo.getPhone(), profileInfo.getEmail());
		} else
		{
			owner.showErrorDialog();
		}
		owner.pendingRequest = null;
	}
}
