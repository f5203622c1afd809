package com.dorratec.register;

import android.content.DialogInterface;

import com.dorratec.R;
import com.dorratec.profile.Profile;

/**
 * Dialog item handler that takes the chosen entry from string array k, converts it to a gender
 * code for the profile, shows the raw text in genderItem and closes the dialog.
 */
class PresetPickerClick implements DialogInterface.OnClickListener
{
	final RegisterInfoView	owner;

	PresetPickerClick(RegisterInfoView registerinfoview)
	{
		super();
		this.owner = registerinfoview;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		String as[] = this.owner.getResources().getStringArray(R.array.k);
		// The item shows the array text, while the profile keeps only the converted code.
		this.owner.profile.gender = Profile.toGenderCode(as[i]);
		this.owner.genderItem.setContent(as[i]);
		dialoginterface.dismiss();
	}
}
