package com.dorratec.register;

import android.content.DialogInterface;

import com.dorratec.R;

/**
 * Dialog item handler that takes the chosen entry from string array g by index, stores it as the
 * profile's type17Value, shows it in nameItem and closes the dialog.
 */
class GenderPickerClick implements DialogInterface.OnClickListener
{
	final RegisterInfoView	owner;

	GenderPickerClick(RegisterInfoView registerinfoview)
	{
		super();
		this.owner = registerinfoview;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		String as[] = this.owner.getResources().getStringArray(R.array.g);
		this.owner.profile.type17Value = as[i];
		this.owner.nameItem.setContent(as[i]);
		dialoginterface.dismiss();
	}
}
