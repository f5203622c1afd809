/*
 * Returns true for the Enter key-down on the attached view, so that press is consumed and not
 * handled further; Enter key-up and all other keys pass through.
 */
package com.dorratec.profile;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener
{
	EnterKeyListener(ProfileEditView owner) {
		this.owner = owner;
	}
	final ProfileEditView owner;
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
	  return (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN);
	}
}
