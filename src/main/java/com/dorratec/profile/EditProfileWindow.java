/*
 * Hosts the profile editor page. It pushes child pages for single fields, photos and tag lists,
 * and onEnter routes each child's returned bundle back into the editor by matching the child's
 * page id. Each ProfileEditWindow takes the id it is opened with as its own page id, so the id
 * pushed in onInfoItemClick is the one onEnter later matches. Holding the title button saves
 * through submitProfile, which queues a ProfileRefreshTask2 and sets needRefresh for navigateBack
 * to report.
 */
package com.dorratec.profile;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.photofilter.PhotoFilterWindow;
import com.dorratec.register.TagChooseWindow;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.util.FileTaskManager;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.locate.user.LoginManager;

import java.io.File;
import java.util.ArrayList;

public class EditProfileWindow extends BasePage implements ProfileInfoItemClickListener{

	// 基础数据.
	ProfileEditView2 profileEditor = null;

	private Profile profile = null;
	private Dialog dialog = null;
	private boolean needRefresh = false;
	/**
	 * Read during field initialization, so it is already set when the constructor copies it into
	 * pageId.subId.
	 */
	private int userId = LoginManager.getInstance().getUin();

	public EditProfileWindow() {
		pageId.id = 4;
		pageId.subId = userId;
		profile = ProfileManager.getInstance().getProfileCopy();
		profileEditor = new ProfileEditView2(pageId.id, getActivityContext(), profile);
		profileEditor.setOnInfoItemClickListener(this);
		
		// Built after profileEditor because its createContentView returns that editor.
		EditProfileTitleWindow titlewindow = new EditProfileTitleWindow(this, getActivityContext());
		PageStack pagestack = new PageStack();
		pagestack.view = titlewindow;
		pagestack.scrollable = false;
		pagestack.state = 3;
		this.pageData = pagestack;
		
	}


	@Override
	public void onInfoItemClick(int type) {
		// Worked trace: type 2 pushes a ProfileEditWindow with page id 24 holding the current
		// about-me text. When that page closes, onEnter sees source id 24 and calls setAboutMe
		// with its "content". Types without a case, such as 1, do nothing.
		switch (type) {
		case 0:
			    getPageContext().pushPage(new PhotoFilterWindow());
			     break;
		case 4:
			    openLanguagePicker();
			    break;
		case 5:
		    getPageContext().pushPage(new ProfileEditWindow(
					25, profileEditor.getCareer(), userId));
			    break;
		case 12:
		    getPageContext().pushPage(new ProfileEditWindow(
					32, profileEditor.getEducation(), userId));
			    break;
		case 2:
			    getPageContext().pushPage(new ProfileEditWindow(
					24, profileEditor.getAboutMe(), userId));
			    break;
		case 9:
		        openHobbyPicker();
		        break;
		case 3:
		     	getPageContext().pushPage(new ProfileEditWindow(
					31, profileEditor.getAboutMyMatch(), userId));
			    break;
		default:
			break;
		}
		
	}

	/**
	 * onEnter treats bundle_tag_choose_type 0 as languages, the code passed here; the hobby picker
	 * passes 1.
	 */
	private void openLanguagePicker(){
		getPageContext().pushPage(new TagChooseWindow(ResourceUtils.getString(R.string.he), 
				0, ResourceUtils.getStringArray(R.array.q), profileEditor.getAllLanguages()));
	}
	
	private void openHobbyPicker(){
		getPageContext().pushPage(new TagChooseWindow(ResourceUtils.getString(R.string.hf), 
				1, ResourceUtils.getStringArray(R.array.p), profileEditor.getAllHobbys()));
	}

	
	
	@Override
	public void onPause() {
		super.onPause();
		dismissDialog();
	}

	@Override
	public Bundle navigateBack() {
		super.navigateBack();
		Bundle bundle = new Bundle();
		// True only after submitProfile found something to submit; otherwise the previous page is
		// told no refresh is needed.
		bundle.putBoolean("key_need_refresh_profile", needRefresh);
		return bundle;
	}

	@Override
	public void refreshPage() {
		setParam(2, (byte) 0);
	}


	@Override
	public boolean onTitleBtnHold(TitleBarButton button) {
		// Saving happens only while the photo gallery is not animating; the hold is always consumed.
		if (!profileEditor.isGalleryAnimating()) {
			submitProfile();
			syncCachedHead();
		}
		return true;
	}

	@Override
	public boolean onTitleBtnClick(TitleBarButton button) {
		return isOverlay();
	}

	@Override
	public boolean isOverlay() {
		// Non-null is the same test submitProfile uses before saving. In that case a confirm
		// dialog is shown instead of leaving; otherwise the page goes back at once, and true is
		// returned either way.
		Profile submissionProfile = profileEditor.getSubmitProfile();
		if (submissionProfile != null) {
			showConfirmDialog(R.string.bd, R.string.h6, R.string.bh, R.string.bc);
		}else {
			getPageContext().goBack(true);
		}
		return true;
	}

	private void showConfirmDialog(int title, int message, int positiveBtnId,
			int negativeBtnId) {
		// Built once and reused, so the ids passed on later calls are ignored. onPause and
		// dismissDialog act on this single instance.
		if (dialog == null) {
			dialog = DialogUtil.createDialogWithButton(getActivityContext(),
					title, message, positiveBtnId, negativeBtnId,
					new ProfileDeleteConfirmListener(this));
		}
		dialog.show();
	}



	final void submitProfile() {
		Profile submissionProfile = profileEditor.getSubmitProfile();
		if (submissionProfile != null) {
			UserPreferences.getInstance().clearLocalThirdHeadPaths();
			UserPreferences.getInstance().setLocalSecondHeadPath(profileEditor.getEditSecondHead());
			UserPreferences.getInstance().setLocalThirdHeadPaths(profileEditor.getEditThirdHead());
			FileTaskManager.getInstance().submit(
					new ProfileRefreshTask2(this, submissionProfile));
			needRefresh = true;
		}
		
		// Runs even when nothing was submitted, so a hold with nothing to submit just leaves the
		// page.
		getPageContext().goBack(true);
	}

	final void syncCachedHead() {
		long flags = profile.flags;
		// Compares the type resolved from the profile taken at construction with the holder's
		// current type, and writes the verify state only when they differ.
		int oldType = ProfileTypeHolder.resolveType(flags,false);
		int currenttype = ProfileTypeHolder.getInstance().getType();
		if (oldType != currenttype) {
			UserPreferences.getInstance().setLocalVerifyState(currenttype);
		}
	}
	
	//backward page
	@Override
	public void onEnter(BasePage source, Bundle params){
		super.onEnter(source, params);
		// Without params nothing is routed. A child that returns a null "content", which
		// ProfileEditWindow sends for empty input, passes null to the matching setter.
		if (params != null) {
			if (source.getPageId().matches(24)) {
				profileEditor.setAboutMe(params.getString("content"));
			}else if (source.getPageId().matches(31)){
				profileEditor.setAboutMyMatch(params.getString("content"));
			}else if (source.getPageId().matches(25)){
				profileEditor.setCareer(params.getString("content"));
			}else if(source.getPageId().matches(32)){
				profileEditor.setEducation(params.getString("content"));
			}else if(source.getPageId().matches(50)){
				ArrayList<String> tagResult = params.getStringArrayList("bundle_tag_choose_list");
				switch (params.getInt("bundle_tag_choose_type")) {
				case 0:
					profileEditor.setLanguages(tagResult);
					break;
				case 1:
					profileEditor.setHobbies(tagResult);
					break;
				}
			}else if (source.getPageId().matches(45)) {
				String path = params.getString("bundle_croped_photo_path");
				// Empty or null paths are ignored and the current head choice stays as it is.
				if (!TextUtils.isEmpty(path)) {
					profileEditor.setCurrentChoooseUserHeadPath(Uri.fromFile(new File(path)));
				}
			}else if (source.getPageId().matches(22)) {//从内置相册返回
				PhotoFilterWindow.restoreSelectedPath(params, getPageContext());
			}	
		}
	}
	
	
	private void dismissDialog() {
		if (null != dialog) {
			dialog.dismiss();
		}
	}
}
