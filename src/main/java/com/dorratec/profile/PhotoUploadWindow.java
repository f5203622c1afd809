/*
 * Page where the user takes and uploads a profile photo. onEnter takes the captured path from page
 * 63 and either prompts, when the path is empty, or uploads it. UploadCallback reports progress
 * into progressDialog and posts success or failure runnables. On success, saveProfilePhoto writes
 * the URL into a profile copy and sends it with updateHead. On failure, a dialog offers to delete
 * the file or retry. The page listens to ProfileManager from onOpened until navigateBack, and each
 * change posts a runnable that refreshes the tips by profile level.
 */
package com.dorratec.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.notification.NotificationHelper;
import com.dorratec.photofilter.CameraWindow;
import com.dorratec.ui.dialog.MessageDialog;
import com.dorratec.ui.dialog.RoundProgressDialog;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.network.PictureUploader;
import com.lorlerex.network.RequestConfig;
import com.lorlerex.network.proto.Ints;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.util.MessageHandler;
import com.lorlerex.app.ResourceUtils;

public class PhotoUploadWindow extends BasePage implements ProfileChangeListener, TakePhotoListener {
	
	UploadTipsView photoTipView = null;
	
	/**
	 * Decides whether the page is an overlay, whether the third title button is shown, which page
	 * state is set, and whether RefreshRecommendRunnable replaces this page with RecommendPage.
	 */
	boolean isFirstTime = true;
	
	/**
	 * Shared by the prompt dialog and the upload-error dialog; the most recent one is the one
	 * onPause dismisses.
	 */
	private Dialog dialog = null;
	
	/**
	 * UploadCallback writes progress into this dialog, and the success and failure runnables
	 * dismiss it.
	 */
	RoundProgressDialog progressDialog = null;
	
	// 照片路径
	String photoPath = null; 
	
	/**
	 * 提交结果弹出框
	 */
	private MessageDialog photoDialog = null;
	
	public PhotoUploadWindow(boolean isFirst, int action) {
		ReportLogger.report(pageId.id, 10608, Ints.toText(action));
		if (isFirst) {
			// Only the first visit clears every notification.
			NotificationHelper.getInstance().cancelAll(getActivityContext());
		}
		this.isFirstTime = isFirst;
		photoTipView = new UploadTipsView(getActivityContext(), this);
        pageId.id = 62;
        PhotoUploadPage titleBarFrame = new PhotoUploadPage(this, getActivityContext());
        pageData = new PageStack();
        pageData.view = titleBarFrame;
        pageData.scrollable = false;
        if (!isFirstTime) {
            pageData.state = 3;
        } else {
            pageData.state = 0;
        }
	}

	@Override
    public void refreshPage() {
        setParam(2, (byte) 0);
    }
	
	@Override
	public void onResume() {
		// The tips are re-derived from the profile level on each resume, before the base resume
		// runs.
		updateTipsByState();
		super.onResume();
	}
	
	@Override
	public void onOpened() {
		// The profile listener is registered once opened and removed only in navigateBack.
		ProfileManager.getInstance().addListener(this);
		super.onOpened();
	}
	
	@Override
	public Bundle navigateBack() {
		// 把监听器移除
		ProfileManager.getInstance().removeListener(this);
		return super.navigateBack();
	}
	
	@Override
	public boolean isOverlay() {
		// The first visit always counts as an overlay; later visits defer to the base page.
		return isFirstTime ? true : super.isOverlay();
	}
	
	@Override
	public void onEnter(BasePage previousPage, Bundle data) {
		// Only a return from page 63 with data carries a photo path, which is read under the key
		// written as it stands.
		if (data != null && previousPage.getPageId().matches(63)) {
			photoPath = data.getString("budle_take_photo_path");
			// An empty or missing path shows the prompt dialog instead of starting an upload.
			if (TextUtils.isEmpty(photoPath)) {
				showPhotoPromptDialog();	
			} else {
				uploadPhoto(photoPath);
			}
		}
		super.onEnter(previousPage, data);
	}

	void uploadPhoto(String photoPath) {
		// 上传头像
		showProgressDialog();
		RequestConfig requestConfig = new RequestConfig();
		requestConfig.timeoutMs = 3 * 60 * 1000;
		// Progress, success and error for this upload all arrive through the UploadCallback built
		// here.
		PictureUploader.getInstance().upload(getActivityContext(), photoPath, 3, new UploadCallback(this));
	}
	
	/**
	 * 保存头像并更新资料
	 */
	void saveProfilePhoto(String photoUrl) {
		photoDialog = new MessageDialog(getActivityContext(), 600);
		photoDialog.setIcon(R.drawable.w6);
		photoDialog.setMessage(R.string.t4);
		photoDialog.show();
		// Local verify state 1 overrides the flag-derived type in ProfileTypeHolder.resolveType
		// whenever that call asks for the local value.
		UserPreferences.getInstance().setLocalVerifyState(1);
        // The new URL goes into type43Value on the copy returned by getProfileCopy, and that copy
        // is what updateHead receives.
        final Profile profile = ProfileManager.getInstance().getProfileCopy();
        profile.type43Value = photoUrl;
        ProfileManager.getInstance().updateHead(profile, null, 0);
        // Refreshed now; onProfileChanged refreshes the tips again when ProfileManager reports the
        // change.
        updateTipsByState();
	}
	
	final void updateTipsByState() {
        // Level 0 shows prompt sn with the button enabled. Levels 1 and 2 show so, disable the
        // button and show the bottom tips. Level 5 shows sp in colour b2 with the button enabled.
        // Any other level leaves the view as it was.
        switch (ProfileManager.getInstance().getProfile().getLevel()) {
            case 0:
            	photoTipView.setTopTips(R.string.sn);
            	photoTipView.setTopTipsTextColor(ResourceUtils.getColor(R.color.ka));
            	photoTipView.setBottonClickable(true);
            	photoTipView.setBottonStr(R.string.ss);
            	photoTipView.setBottomTipsVisibility(View.GONE);
                break;
            case 1:
            case 2: 
            	photoTipView.setTopTips(R.string.so);
            	photoTipView.setTopTipsTextColor(ResourceUtils.getColor(R.color.ka));
            	photoTipView.setBottonClickable(false);
            	photoTipView.setBottonStr(R.string.st);
            	photoTipView.setBottomTipsVisibility(View.VISIBLE);
                break;
            case 5:
            	photoTipView.setTopTips(R.string.sp);
            	photoTipView.setTopTipsTextColor(ResourceUtils.getColor(R.color.b2));
            	photoTipView.setBottonClickable(true);
            	photoTipView.setBottonStr(R.string.ss);
                photoTipView.setBottomTipsVisibility(View.GONE);
                break;
            default:
                // 未命中的情形不处理
                break;
        }
    }
	
	void showUploadErrorDialog(int error) {
		// One button deletes the captured file through DeletePhotoListener, and the other
		// re-uploads the same photoPath through RetryUploadListener.
		dialog = DialogUtil.createTwoButtonDialog(getActivityContext(), R.string.bi, R.string.bl, new DeletePhotoListener(this), new RetryUploadListener(this));
		dialog.show();
	}
	
	private void showProgressDialog() {
		progressDialog = DialogUtil.createCancelableDialog(getActivityContext(), false);
		progressDialog.show();
	}
	
	private void showPhotoPromptDialog() {
		dialog = DialogUtil.createOneButtonDialog(getActivityContext(), R.string.bd, R.string.su, null);
		dialog.show();
	}
	
	@Override
	public void onPause() {
		// Each dialog exists only once it has been shown, so each one is null-checked before
		// dismissal.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (photoDialog != null) {
			photoDialog.dismiss();
		}
		super.onPause();
	}

	@Override
    public boolean canSlideBack() {
        return true;
    }

	@Override
	public void onTakePhotoClick() {
		// The camera page is pushed on top, and the result comes back to this page through
		// onEnter.
		getPageContext().pushPage(new CameraWindow());
	}
	
	@Override
	public void onProfileChanged() {
		// The refresh is posted instead of run here, and the runnable may also leave the page on
		// the first visit.
		MessageHandler.post2(new RefreshRecommendRunnable(this));
	}
}
