/*
 * Title bar handler for the image upload page. A click opens the exit dialog. A hold queues the
 * post as an upload task, starts the selected social shares and closes the page.
 */
package com.dorratec.chat2;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;
import com.dorratec.user.UserPreferences;
import com.lorlerex.locate.user.LoginManager;

class ImageUploadTitleListener implements TitleBarButtonListener {
	final ImageUploadWindow owner;

	ImageUploadTitleListener(ImageUploadWindow ivw) {
		owner = ivw;
	}

	@Override
	public boolean onTitleBtnClick(TitleBarButton button) {
        owner.showExitDialog();
        return true;
	}

	@Override
	public boolean onTitleBtnLongClick(TitleBarButton tbb) {
		return false;
	}

	@Override
	public boolean onTitleBtnHold(TitleBarButton button) {
		// The message id joins the user's uin and the current millisecond time as text, so uin 42
		// and ts 1000 give "421000".
		long ts = System.currentTimeMillis();
        TaskState task = new TaskState();
        task.title = owner.inputView.getText();
        task.remoteUrl = owner.imagePath;
        task.messageId = "" + LoginManager.getInstance().getUin() + ts;
        task.percent = 0;
        task.status = 3;
        MessageManager.getInstance().sendMessage(task, false);

        // The Facebook choice is saved so the next composer starts with it preselected. Facebook
        // and Twitter are checked separately, so both shares can start.
        UserPreferences.getInstance().setSendFacebookMoment(owner.inputView.isFbSelected());
        if(owner.inputView.isFbSelected())
            owner.uploadImage();
        if(owner.inputView.isTwitterSelected())
            owner.showConfirmDialog();
        owner.getPageContext().goBack(true);
        return true;
	}
}
