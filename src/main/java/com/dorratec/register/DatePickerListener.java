package com.dorratec.register;

import com.dorratec.utils.FormatUtils;
import com.lorlerex.ui.DatePickerView;
import com.lorlerex.ui.DateSelectedListener;

/**
 * Date selection handler for the register form: it stores the chosen date as the profile's
 * birthday and derived age, and shows the formatted date in the item named heightItem.
 */
class DatePickerListener implements DateSelectedListener
{
	final RegisterInfoView	owner;

	DatePickerListener(RegisterInfoView registerinfoview)
	{
		super();
		this.owner = registerinfoview;
	}

	@Override
	public void onDateSelected(DatePickerView dialog, int i, int k, int l)
	{
		// the picker reports a zero-based month
		owner.profile.age = String.valueOf(FormatUtils.getAge(i, k + 1, l));
		owner.profile.setBirthday(i, k + 1, l);
		owner.heightItem.setContent(this.owner.formatDate(i, k + 1, l));
	}
}
