/*
 * Applies one app state change to the register window on the UI thread. A registration event
 * copies the form's email into the shared profile and opens the next page. Failure events show a
 * dialog or the input error and turn loading off.
 */
package com.dorratec.register;

import android.text.TextUtils;

import com.dorratec.main.AppState;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfileManager;

class MainEventTask implements Runnable
{
	final MainEventListener owner;
	final AppState event;

    MainEventTask(MainEventListener owner, AppState newState)
	{
		this.owner = owner;
        this.event = newState;
    }

	@Override
	public void run()
	{
		switch (event)
		{
			case REGISTER:
                {
                    Profile profile = ProfileManager.getInstance().getProfile();
                    profile.type7Value = owner.owner.formView.getEmail();
                    // If the email is empty, the page stays open, but the profile value has
                    // already been overwritten.
                    if (!TextUtils.isEmpty(profile.type7Value))
                    {
                        owner.owner.startRegister(profile);
                    }
                    break;
                }
            case FINISH:
                owner.owner.getPageContext().restart();
                break;
            case BOOT_FAILED:
                owner.owner.showErrorDialog();
                // setLoading(false) hides the spinner and puts back the sign button listener that
                // submit removed.
                owner.owner.formView.setLoading(false);
                break;
			case LOGIN_FAILED:
				owner.owner.showErrorDialog();
                owner.owner.formView.setLoading(false);
				break;
            case LOGIN_EMAIL_OR_PASSWORD_ERROR:
                owner.owner.formView.showInputError();
                owner.owner.formView.setLoading(false);
                break;
        }
	}
}
