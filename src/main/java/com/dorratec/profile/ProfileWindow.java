/*
 * The signed-in user's profile page: it shows a ProfileView bound to a profile copy and pushes the
 * matching page for each ProfileViewListener callback. It rebinds on construction, on return from
 * any page, and on ProfileManager change notices. It registers for those notices in onResume and
 * unregisters in navigateBack.
 */
package com.dorratec.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.settings.VipWindow;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageWindow;
import com.dorratec.setting.MainSettingWindow;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.DialogUtil;
import com.dorratec.vip.VipPage;
import com.dorratec.vip.VipPageWindow;
import com.lorlerex.util.MessageHandler;
import com.lorlerex.locate.user.LoginManager;

public class ProfileWindow extends BasePage implements ProfileViewListener,ProfileChangeListener{

	public ProfileWindow() {
		// The field initializers below run before this body, so their null values do not overwrite
		// these assignments.
		profile = ProfileManager.getInstance().getProfileCopy();
		pageId.id = 65;
		profileView = new ProfileView(pageId.id, getActivityContext(),this);
		// Binds before the page state is built, whose title comes from this profile's nickname.
		refreshProfile();
		this.pageData = PageWindow.createPageState(profileView,
				7, profile.nickname, 0, false);
	}

	private ProfileView profileView = null;
	private Profile profile = null;
	private Dialog dialog = null;

	@Override
	public void onResume() {
		ProfileManager.getInstance().addListener(this);
		super.onResume();
	}

	@Override
	public Bundle navigateBack() {
		if (null != dialog) {
			dialog.dismiss();
		}
		
		ProfileManager.getInstance().removeListener(this);
		return super.navigateBack();
	}

	@Override
	public void refreshPage() {
		setParam(1, (byte) 0);
	}

	final void refreshProfile() {
		profile = ProfileManager.getInstance().getProfileCopy();
		profileView.bindProfile(profile,LoginManager.getInstance().getUin());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 5) {
				Bundle extra = data.getExtras();
				if (extra != null) {
					extra.getInt("type");
				}
			}
		}
	}



	@Override
	public void onThirdLevelClick() {
		// The VIP page opens only when the current profile is not hidden; otherwise the click does
		// nothing.
		if (!ProfileManager.getInstance().getProfile().isHidden()) {
			getPageContext().pushPage(new VipPage(7, null));
		}
		
	}

	@Override
	public void onSecondLevelClick() {
		getPageContext().pushPage(new VipPageWindow());
		
	}

	@Override
	public void onAboutMeClick() {
		getPageContext().pushPage(new VipWindow(pageId.id));
	}

	@Override
	public void onPreferencesClick() {
		getPageContext().pushPage(new DiscoveryPreferencesWindow());
	}

	@Override
	public void onSettingsClick() {
		getPageContext().pushPage(new MainSettingWindow());
		
	}

	@Override
	public void onVerifyItemClick(int type) {
		// Types 0 and 5 open the same upload page, and 5 first marks entry from the brief. Type 1
		// shows a one-button dialog kept in dialog so navigateBack can dismiss it.
		switch (type) {
		case 0:	
		   getPageContext().pushPage(new PhotoUploadWindow(false, pageId.id));
		   break;
		case 5:
		   UserPreferences.getInstance().setEnteredPageFromBrief(true);
		   getPageContext().pushPage(new PhotoUploadWindow(false, pageId.id));
		   break;
		case 1:
		   dialog = DialogUtil.createOneButtonDialog(getActivityContext(), R.string.bd, R.string.sc, null);
		   dialog.show();
		   break;
		default:
		   break;
		}
		
	}

	@Override
	public void onEnter(BasePage source, Bundle params) {
		super.onEnter(source, params);
		refreshProfile();
	}

	@Override
	public void onProfileChanged() {
		// Posts a ProfileRefreshTask instead of rebinding inline, so the rebind runs wherever
		// MessageHandler.post2 delivers it.
		MessageHandler.post2(new ProfileRefreshTask(this));
	}

	@Override
	public void onHeadClick() {
		ProfilePage.tryOpenSelfProfile(false);
	}

	
	
}
