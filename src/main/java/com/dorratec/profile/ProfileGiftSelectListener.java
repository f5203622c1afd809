/*
 * Callback receiving the AccountRecord of a gift row the user tapped.
 */
package com.dorratec.profile;

import com.dorratec.db.generated.AccountRecord;

public interface ProfileGiftSelectListener
{

    public abstract void onGiftSelected(AccountRecord accountrecord);
}
