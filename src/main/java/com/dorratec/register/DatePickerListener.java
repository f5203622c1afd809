package com.dorratec.register;

import com.dorratec.utils.FormatUtils;
import com.lorlerex.ui.DatePickerDialog;
import com.lorlerex.ui.OnDateSetListener;

class DatePickerListener implements OnDateSetListener
{
	final RegisterInfoView	owner;

	DatePickerListener(RegisterInfoView registerinfoview)
	{
		super();
		this.owner = registerinfoview;
	}

	@Override
	public void onDateSet(DatePickerDialog dialog, int i, int k, int l)
	{
		// the picker reports a zero-based month
		owner.profile.age = String.valueOf(FormatUtils.getAge(i, k + 1, l));
		owner.profile.setBirthday(i, k + 1, l);
		owner.heightItem.setContent(this.owner.formatBirthday(i, k + 1, l));
	}
}
