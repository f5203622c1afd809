package com.dorratec.register;

import android.content.DialogInterface;

import com.dorratec.R;

/**
 * Dialog item handler that takes the chosen entry from string array i, stores it as the profile's
 * type18Value, shows it in birthItem and closes the dialog.
 */
class ProvincePickerClick implements DialogInterface.OnClickListener
{
	final RegisterInfoView	owner;

	ProvincePickerClick(RegisterInfoView registerinfoview)
	{
		super();
		this.owner = registerinfoview;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		String as[] = this.owner.getResources().getStringArray(R.array.i);
		this.owner.profile.type18Value = as[i];
		this.owner.birthItem.setContent(as[i]);
		dialoginterface.dismiss();
	}
}
