/*
 * Shows a head photo for cropping and submission, with a HeadPhotoView as content inside a
 * HeadCropContent title frame. The chosen image path lives in a static field; a page with id 45
 * replaces it with a cropped path on return, and it is handed back in a bundle when this page is
 * left. Clicks on the photo view come back through the HeadPhotoCallback methods: the image opens
 * the photo filter page, capture and pick open info pages, and submit queues upload and save tasks
 * and moves the app boot state to FINISH.
 */
package com.dorratec.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorratec.R;
import com.dorratec.info.InfoPage;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.photofilter.PhotoFilterWindow;
import com.dorratec.profile.BitmapSaveTask;
import com.dorratec.profile.HeadImageUploadTask;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfileManager;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.BitmapUtils;
import com.lorlerex.util.FileTaskManager;

import java.io.File;
import java.util.ArrayList;

public class HeadCropWindow extends BasePage implements HeadPhotoCallback {

    /**
     * Static, so a value set by one instance is seen by every later instance and outlives the
     * page.
     */
    private static String headPath = null;

    private Profile profile = null;

    HeadPhotoView cropView = null;

    public HeadCropWindow(Profile profile, String path) {
        headPath = path;
        this.profile = profile;
        // The id is set before the crop view is built because HeadPhotoView takes pageId.id as its
        // first argument.
        pageId.id = 49;
        cropView = new HeadPhotoView(pageId.id, path, getActivityContext(), this.profile, this);
        TitleBarFrame tbf = new HeadCropContent(this, getActivityContext());
        pageData = new PageStack();
        pageData.view = tbf;
        pageData.scrollable = false;
        pageData.state = 3;
    }

    @Override
    public void refreshPage() {
        setParam(2, (byte) 0);
    }

    @Override
    public void onResume() {
        // The background is set on each resume and recycled in navigateBack, so the two calls stay
        // paired.
        BitmapUtils.setBackgroundImage(pageData.view, R.drawable.a1d);
        super.onResume();
    }

    @Override
    public Bundle navigateBack() {
        super.navigateBack();
        BitmapUtils.recycleBackground(pageData.view);
        Bundle bundle = new Bundle();
        // The current path goes back to the previous page under key bundle_crop_path; it is null
        // if the constructor was given null and no crop replaced it.
        bundle.putString("bundle_crop_path", headPath);
        return bundle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateHeadPath(String path) {
        // The old file is deleted before the field is overwritten, so the replaced crop file is
        // removed; an empty or null old path skips the delete.
        if (!TextUtils.isEmpty(headPath)) {
            new File(headPath).delete();
        }
        headPath = path;
        // The crop view is pointed at the new path and its image reset so the new crop shows at
        // once.
        cropView.setHeadPath(path);
        cropView.resetHeadImage();
        cropView.setStateVisible(false);
    }

    @Override
    public void onHeadImageClick(HeadPhotoView view) {
        getPageContext().pushPage(new PhotoFilterWindow());
    }

    @Override
    public void onEnter(BasePage previous, Bundle params) {
        super.onEnter(previous, params);
        // A null bundle or a missing previous page means there is nothing to take over, so both
        // must be present.
        if (params != null && previous != null) {
            // Page 45 returns a cropped photo path; an empty or missing value leaves the current
            // path untouched.
            if (previous.getPageId().matches(45)) {
                final String path = params
                        .getString("bundle_croped_photo_path");
                if (!TextUtils.isEmpty(path)) {
                    updateHeadPath(path);
                }
            } else if (previous.getPageId().matches(22)) {
                // From page 22 the bundle goes to PhotoFilterWindow to restore its selection
                // instead.
                PhotoFilterWindow.restoreSelectedPath(params, getPageContext());
            }
        }
    }

    @Override
    public void onSubmitClick(HeadPhotoView view) {
        // With a path, the photo is uploaded and saved as head path 2; without one, only a bitmap
        // from getFacebookHeadBmp can finish the step, and with neither the click does nothing.
        if (!TextUtils.isEmpty(headPath)) {
            if (!TextUtils.isEmpty(profile.userId)) {
                if (profile.favoriteList == null) {
                    profile.favoriteList = new ArrayList<String>();
                }
                // The user id goes to the front of favoriteList and the entry at index 5 is
                // dropped, so a list of 5 grows to 6 and shrinks back to 5; a null list is created
                // first.
                profile.favoriteList.add(0, profile.userId);
                if (profile.favoriteList.size() > 5) {
                    profile.favoriteList.remove(5);
                }
            }
            FileTaskManager.getInstance().submit(
                    new HeadImageUploadTask(profile, headPath, 2));
            ProfileManager.getInstance().saveHeadPath(2, headPath);
            // The same bitmap save is queued here with last argument 0 next to the upload, and
            // with 1 in the branch without a path.
            if (cropView.getFacebookHeadBmp() != null) {
                BitmapSaveTask bst = new BitmapSaveTask(profile, cropView.getFacebookHeadBmp(),
                        cropView.getHeadLayoutWidth(), cropView.getHeadLayoutWidth(),
                        0);
                FileTaskManager.getInstance().submit(bst);
            }
            // Setting FINISH is the last step of each branch that submits anything.
            AppBootManager.getInstance().setState(AppState.FINISH);
        } else {
            if (cropView.getFacebookHeadBmp() != null) {
                BitmapSaveTask bst = new BitmapSaveTask(profile, cropView.getFacebookHeadBmp(),
                        cropView.getHeadLayoutWidth(), cropView.getHeadLayoutWidth(),
                        1);
                FileTaskManager.getInstance().submit(bst);
                AppBootManager.getInstance().setState(AppState.FINISH);
            }
        }
    }

    @Override
    public void onCaptureClick(HeadPhotoView view) {
        getPageContext().pushPage(new InfoPage(
                ResourceUtils.getString(R.string.ji), ResourceUtils.getString(R.string.jl)));
    }

    @Override
    public void onPickClick(HeadPhotoView view) {
        // Capture and pick each push an InfoPage with their own pair of strings.
        getPageContext().pushPage(new InfoPage(
                ResourceUtils.getString(R.string.jh), ResourceUtils.getString(R.string.jk)));
    }

}
