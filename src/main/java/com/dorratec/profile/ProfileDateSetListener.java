/*
 * Receives a date from the birthday picker and copies it into the profile's age and birthday and
 * into the birthday item's text.
 */
package com.dorratec.profile;

import com.dorratec.utils.FormatUtils;
import com.lorlerex.ui.DatePickerView;
import com.lorlerex.ui.DateSelectedListener;

class ProfileDateSetListener
    implements DateSelectedListener
{

    ProfileDateSetListener(ProfileEditView2 profileeditview2)
    {
        super();
        owner = profileeditview2;
    }

    @Override
    public void onDateSelected(DatePickerView datepicker, int i, int j, int k)
    {
        // The picker's month j is zero-based, so j + 1 is passed on everywhere; for example 1990,
        // 0, 5 gives the birthday text 1990-01-05.
        owner.profile.age = String.valueOf(FormatUtils.getAge(i, j + 1, k));
        owner.profile.setBirthday(i, j + 1, k);
        owner.birthdayItem.setContent(String.format("%d-%02d-%02d", new Object[] {
            Integer.valueOf(i), Integer.valueOf(j + 1), Integer.valueOf(k)
        }));
    }

    final ProfileEditView2 owner;
}
