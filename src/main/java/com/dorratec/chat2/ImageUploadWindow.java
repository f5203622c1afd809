/*
 * Page for composing a post around one local image. The constructor builds the composer and an
 * ImageUploadPage frame, and that frame's title-bar callback wires the buttons to
 * ImageUploadTitleListener. The listener either opens the exit dialog or queues the upload, then
 * calls uploadImage and showConfirmDialog for the chosen networks. Opening the page loads the
 * image into the composer and shows the keyboard, and pausing hides the keyboard.
 */
package com.dorratec.chat2;

import android.text.TextUtils;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarView;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.DialogUtil;
import com.dorratec.utils.SocialShare;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageUploadWindow extends BasePage {
	String imagePath;
	SocialPostComposer inputView;
	TitleBarView titleBar;

	public ImageUploadWindow(String imagePath1) {
        titleBar = null;
		// An empty path returns early, leaving inputView and pageData unset.
		if(TextUtils.isEmpty(imagePath1))
            return;
        imagePath = imagePath1;
        initInput();
		pageId.id = 14;
		ImageUploadPage ltv = new ImageUploadPage(this, getActivityContext());
		pageData = new PageStack();
		pageData.view = ltv;
		pageData.scrollable = false;
		pageData.state = 3;
	}

	/**
	 * Called from ImageUploadPage once titleBar is set; it fills in three buttons and routes their
	 * events to ImageUploadTitleListener.
	 */
	final void initTitleButtons() {
		List<TitleBarButton> tbbList = new ArrayList<TitleBarButton>();

		TitleBarButton tbb1 = new TitleBarButton(1, 1);
		tbb1.text = ResourceUtils.getString(R.string.bh);
		tbbList.add(tbb1);

        TitleBarButton tbb2 = new TitleBarButton(0, 1);
        tbbList.add(tbb2);
        tbb2.text = getResources2().getString(R.string.mp);

		TitleBarButton tbb3 = new TitleBarButton(-1, 1);
		tbb3.text = ResourceUtils.getString(R.string.be);
		tbbList.add(tbb3);

		titleBar.setTitleBtns(tbbList);
		titleBar.setOnTitleBarClickListener(new ImageUploadTitleListener(this));
	}

    /**
     * Forwards the flag to setOptionsVisible; the Facebook selection itself is set through
     * setSelectFB.
     */
    public void setFbSelected(boolean flag){
        inputView.setOptionsVisible(flag);
    }

	private void initInput() {
		inputView = new SocialPostComposer(getActivityContext(), new ImageClickListener(this));
		// Facebook is preselected when the saved preference says so, and the options start hidden
		// either way.
		if(UserPreferences.getInstance().isSendFacebookMoment())
            inputView.setSelectFB(true);
        setFbSelected(false);
	}

	@Override
	public void refreshPage() {
		setParam(2, (byte) 0);
	}

	final void showConfirmDialog() {
		// The image is decoded from imagePath and shared to Twitter with the composer text. After
		// that, the social auth object has setShowDialogOnHasProvider switched off.
		String text = inputView.getText();
        String shareTitle = getResources2().getString(R.string.og);
        SocialShare.shareTwitterPhoto(getActivityContext(), text, shareTitle, BitmapUtils.decodeFile(imagePath), new ImageUploadCallbackA(this));
        SocialShare.getSocialAuth().setShowDialogOnHasProvider(false);
	}

	public void uploadImage(){
        SocialShare.publishPhoto(inputView.getText(), BitmapUtils.decodeFile(imagePath), new ImageUploadCallbackB(this));
	}

	void showExitDialog() {
		DialogUtil.createDialogWithButton(getActivityContext(), -1, R.string.n8, R.string.bh, R.string.c_, new ImageUploadDialogListener(this)).show();
	}

	@Override
	public boolean isOverlay() {
		// Each call opens the exit dialog and returns true.
		showExitDialog();
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		inputView.hideKeyboard();
	}

	@Override
	public void onOpened() {
		super.onOpened();
        if(!imagePath.startsWith("file:///"))
        {
            inputView.setBitmapImage((new StringBuilder()).append("file:///").append(imagePath).toString());
        } else
        {
            inputView.setBitmapImage(imagePath);
        }
        inputView.showKeyboard();
	}
}
