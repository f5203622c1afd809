/*
 * Task submitted on a title-bar hold. It writes the cropped bitmap to a temporary file for the
 * current user and stores that path on CropWindow if a file came back. It then posts
 * DismissAndFinishRunnable to close the dialog and leave the page.
 */
package com.dorratec.photofilter;

import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.util.FileUtils;
import com.lorlerex.util.MessageHandler;

import java.io.File;

class SaveCroppedRunnable implements Runnable {
    final TitleBarClickListener listener;

    SaveCroppedRunnable(TitleBarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        File croppedFile = FileUtils.saveBitmapToTemp(listener.bar.window.cropView.getCroppedImage(),
                LoginManager.getInstance().getUin());

        // On a null result croppedPath keeps its previous value.
        if (croppedFile != null) {
            listener.bar.window.croppedPath = croppedFile.getAbsolutePath();
        }

        MessageHandler.post2(new DismissAndFinishRunnable(this));
    }
}
