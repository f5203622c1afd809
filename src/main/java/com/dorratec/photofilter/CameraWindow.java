/*
 * Full-screen camera page that shows a CameraSwitcherView inside a title-bar frame and acts as
 * that view's PhotoFilterCallback. When the view reports a saved photo, the page keeps the file
 * and goes back, and navigateBack then hands the absolute path to the previous page under
 * "budle_take_photo_path"; with no photo the base result is returned. Full-screen mode is set when
 * the page is built and cleared in onPause, and the camera is released on both page pause and
 * activity pause.
 */
package com.dorratec.photofilter;

import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.main.AppContext;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.TitleBarFrame;
import com.lorlerex.util.UiUtils;

import java.io.File;

public class CameraWindow extends BasePage implements PhotoFilterCallback {
    CameraSwitcherView presenter = null;
    private File photoFile = null;

    public CameraWindow() {
        UiUtils.setFullScreenFlag(true, AppContext.getInstance().getActivity().getWindow());
        pageId.id = 63;

        // The presenter is created before ContentView, which returns it as its content view.
        presenter = new CameraSwitcherView(getActivityContext(), this);
        TitleBarFrame contentView = new ContentView(this, getActivityContext(), false);
        contentView.setBackgroundResource(R.color.az);

        pageData = new PageStack();
        pageData.view = contentView;
        pageData.scrollable = false;
        pageData.state = 0;
    }

    @Override
    public void refreshPage() {
        setParam(2, (byte) 0);
    }

    @Override
    public void onDialogClosed() {
        closePage();
    }

    @Override
    public void onPause() {
        UiUtils.setFullScreenFlag(false, AppContext.getInstance().getActivity().getWindow());
        // The page closes for good here, so the camera is given back to the device.
        presenter.releaseCamera();
        super.onPause();
    }

    @Override
    public void onCancel() {
        closePage();
    }

    @Override
    public Bundle navigateBack() {
        // photoFile is set only by onPhotoSaved, so a path is returned only after a photo was
        // saved.
        if (photoFile != null) {
            Bundle writeBack = new Bundle();
            String photoPath = photoFile.getAbsolutePath();
            writeBack.putString("budle_take_photo_path", photoPath);
            return writeBack;
        } else {
            return super.navigateBack();
        }
    }

    @Override
    public boolean isOverlay() {
        // The presenter gets the first chance to handle back; if it declines, the page closes. The
        // method always returns true.
        if (!presenter.onBackPressed()) {
            closePage();
        }
        return true;
    }

    @Override
    public void onPhotoSaved(File photoFile) {
        // The file is stored before closing so that navigateBack can return its path.
        this.photoFile = photoFile;

        closePage();
    }

    private void closePage() {
        // Goes back with false; any Exception from the page context is caught and dropped, so the
        // callbacks that close the page are not interrupted.
        try {
            this.getPageContext().goBack(false);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityPause() {
        // The camera is released before the base page's onActivityPause runs.
        presenter.releaseCamera();
        super.onActivityPause();
    }
}
