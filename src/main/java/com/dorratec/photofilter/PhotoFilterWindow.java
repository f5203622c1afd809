/*
 * Page for picking a photo from the image grid or taking one through CameraHelper. While open, it
 * watches MediaStore images and reloads the grid when they change. A chosen path is stored and
 * returned in the navigateBack bundle, and restoreSelectedPath turns that bundle into a pushed
 * CropWindow.
 */
package com.dorratec.photofilter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.PageWindow;
import com.lorlerex.util.CameraHelper;
import com.lorlerex.util.FileTaskManager;

import java.util.List;

public class PhotoFilterWindow extends BasePage implements PathSelectListener {

    /** 展示图片列的控件 */
    ImageGridView imageGrid = null;
    /** 选中的路径 */
    private String selectedPath = null;
    /** 媒体仓库变换监听 */
    private MediaChangeObserver observer = null;

    public PhotoFilterWindow() {
        pageId.id = 22;
        // Created with multi-select and grid layout; constructing the grid also starts loading
        // photos.
        imageGrid = new ImageGridView(true, true, (Activity) getActivityContext(), this);
        FilterWindowPage filterPage = new FilterWindowPage(this, getActivityContext());
        pageData = new PageStack();
        pageData.view = filterPage;
        pageData.scrollable = false;
        pageData.state = 3;
    }

    @Override
    public void onOpened() {
        observer = new MediaChangeObserver(this, null);
        // Passing true also covers changes under descendant URIs of the images collection.
        getActivityContext().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        super.onOpened();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cleared so the next open registers a new observer.
        if (observer != null) {
            getActivityContext().getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    @Override
    public Bundle navigateBack() {
        super.navigateBack();
        // Every back navigation queues CacheUriRunnable for the grid's loaded URIs. The bundle
        // carries the path only when one was chosen.
        FileTaskManager.getInstance().submit(new CacheUriRunnable(this));
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(selectedPath)) {
            bundle.putString("bundle_choose_pic_path",
                    selectedPath);
        }
        return bundle;
    }

    @Override
    public void onPathsSelected(List<String> paths) {
    }

    public static void restoreSelectedPath(Bundle bundle, PageWindow pageWindow) {
        if (bundle != null) {
            String path = bundle
                    .getString("bundle_choose_pic_path");
            if (!TextUtils.isEmpty(path)) {
                // Only a non-empty path opens the crop page.
                CropWindow cropWindow = new CropWindow(path);
                pageWindow.pushPage(cropWindow);
            }
        }
    }

    @Override
    public void openCamera() {
        CameraHelper.launchCamera((Activity) getActivityContext(), 4);
    }

    @Override
    public void refreshPage() {
        setParam(2, (byte) 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 4 matches the camera launched in openCamera. Only a successful result
        // is used.
        if (requestCode == 4
                && resultCode == Activity.RESULT_OK) {
            // Uses the rotation-corrected photo path as the choice.
            onPathChosen(ImageGridView.getCachePath());
        }
    }

    // 记录选中的图片路径并返回
    void onPathChosen(String path) {
        // Stored for navigateBack's result bundle, and then the page goes back.
        this.selectedPath = path;
        getPageContext().goBack(true);
    }
}
