package com.dorratec.register;

import android.text.TextUtils;

import com.lorlerex.app.LocateCallback;
import com.lorlerex.network.proto.Details;

/**
 * Callback that copies the author field of the located details into the profile's type9Value, and
 * changes nothing when the details are null, the author is empty, or there is no profile.
 */
class NicknameResultCallback implements LocateCallback
{
	final RegisterInfoView	owner;

	NicknameResultCallback(RegisterInfoView registerinfoview)
	{
		super();
		this.owner = registerinfoview;
	}

	@Override
	public void onLocated(Details details)
	{
		String s = details != null ? details.getAuthor() : null;
		if (!TextUtils.isEmpty(s) && this.owner.profile != null)
		{
			this.owner.profile.type9Value = s;
		}
	}
}
