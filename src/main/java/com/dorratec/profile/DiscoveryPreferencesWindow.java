/*
 * Edit page for discovery preferences: the ProfileEditInfoView is the content, and PreferencesPage
 * supplies the title bar. A save builds profile data from the view. When its location matches the
 * stored feature bundle, the page simply goes back. Otherwise it shows a cancellable progress
 * dialog and starts a ProfileManager request, which PreferencesSaveCallback answers. The two tag
 * lists are edited on a pushed TagChooseWindow, and onEnter writes the returned list back by its
 * type. Leaving the page dismisses any dialog it created.
 */
package com.dorratec.profile;

import android.app.Dialog;
import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.register.TagChooseWindow;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.proto.ListResponse2;
import com.lorlerex.ui.LoadingDialog;
import com.lorlerex.app.ResourceUtils;

import java.util.ArrayList;

public class DiscoveryPreferencesWindow extends BasePage implements ProfileActionListener {

    /**
     * Both the callback and the request handle stay here so that LoadingCancelListener can mark
     * the callback cancelled and finish the request when the progress dialog is cancelled.
     */
    PreferencesSaveCallback requestCallback = null;
	MsgPacket request = null;
    ProfileEditInfoView preferencesView = null;
    LoadingDialog loadingDialog = null;
    /**
     * Set by showDiscardDialog to the two-button dialog whose buttons either leave the page or
     * save again.
     */
    private Dialog saveDialog = null;
    private Dialog discardDialog = null;

    public DiscoveryPreferencesWindow() {
        // Built before the title bar frame because PreferencesPage.createContentView returns this
        // view.
        preferencesView = new ProfileEditInfoView(getActivityContext());
        preferencesView.setDiscoveryPreferencesViewClickListener(this);
        pageId.id = 66;
        PreferencesPage titleBarFrame = new PreferencesPage(this, getActivityContext());
        pageData = new PageStack();
        pageData.view = titleBarFrame;
        pageData.scrollable = false;
        pageData.state = 3;
    }

    @Override
    public void refreshPage() {
        setParam(2, (byte) 0);
    }

    final void saveDiscoveryPreferences() {
        // The data is built first because the save decision compares it with what is already
        // stored.
        ListResponse2 listResponse = preferencesView.buildProfileData(true);
        // A request goes out only when isSameLocation reports a difference from the stored feature
        // bundle.
        if (!ProfileManager.isSameLocation(listResponse, UserPreferences.getInstance().loadFeatureBundle())) {
            requestCallback = new PreferencesSaveCallback(this);
            // Shown before the request goes out: the reply may come back (and dismiss it) at once.
            showLoadingDialog();
            request = ProfileManager.getInstance().startProfileFetch(requestCallback, listResponse);
        } else {
            // Nothing to send, so the page leaves at once and no dialog is shown.
            getPageContext().goBack(true);
        }
    }

    @Override
    public Bundle navigateBack() {
        // Each dialog is created only on demand, so each one is null-checked before it is
        // dismissed.
        if (loadingDialog != null) {
    		loadingDialog.dismiss();
    	}
        if (saveDialog != null) {
        	saveDialog.dismiss();
        }
        if (discardDialog != null) {
        	discardDialog.dismiss();
        }
        return super.navigateBack();
    }

    private void showLoadingDialog() {
    	loadingDialog = DialogUtil.createProgressDialog(getActivityContext(), R.string.kg, new LoadingCancelListener(this));
    	loadingDialog.show();
	}

	/**
	 * The first listener posts a go-back and the second posts another saveDiscoveryPreferences
	 * call.
	 */
	final void showDiscardDialog() {
		saveDialog = DialogUtil.createTwoButtonDialog(getActivityContext(), R.string.kh, R.string.ki, new DiscardConfirmListener(this), new DiscardCancelListener(this));
		saveDialog.show();
    }

    @Override
    public void onEditRequested() {
        // Type 1 is the value that onEnter's case 1 reads back to set the ethnicity list.
        getPageContext().pushPage(new TagChooseWindow(ResourceUtils.getString(R.string.hr),
                1, ResourceUtils.getStringArray(R.array.g), preferencesView.getEthnicityList()));
    }

    @Override
    public void onSettingsRequested() {
        // Type 2 pairs with onEnter's case 2, which sets the religion list.
        getPageContext().pushPage(new TagChooseWindow(ResourceUtils.getString(R.string.ht),
                2, ResourceUtils.getStringArray(R.array.i),preferencesView.getReligionList()));
    }

    @Override
    public void onEnter(BasePage previousPage, Bundle data) {
        super.onEnter(previousPage, data);
        // Only data returned from a page whose id matches 50 is applied. Any other return just
        // keeps the current lists.
        if (data == null || previousPage == null || !previousPage.getPageId().matches(50)) {
            return;
        }
        // Bundle.getStringArrayList returns null when the key is absent, and that null reaches the
        // setter unchanged.
        ArrayList<String> list = data.getStringArrayList("bundle_tag_choose_list");
        // A missing type reads as 0 and falls to the default case, so nothing changes.
        int selectType = data.getInt("bundle_tag_choose_type");
        switch (selectType) {
            case 1:
                preferencesView.setEthnicityList(list);
                break;
            case 2:
                preferencesView.setReligionList(list);
                break;
            default:
                break;
        }
    }

}
