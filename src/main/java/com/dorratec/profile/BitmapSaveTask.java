/*
 * Crops a picked head bitmap to the requested width-to-height shape on a worker thread, writes it
 * to a temporary file for the logged-in user, records that file as the local path for its head
 * type and passes it to ProfileManager.updateHead, which saves the profile and starts the upload.
 */
package com.dorratec.profile;

import android.graphics.Bitmap;

import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.util.BitmapUtils;
import com.lorlerex.util.FileUtils;

import java.io.File;

/**
 * 位图保存任务
 * */
public class BitmapSaveTask implements Runnable {

    private Profile profile;

    private Bitmap bitmap;

    private int width;

    private int height;

    private int headType;

    public BitmapSaveTask(Profile profile, Bitmap bitmap, int width, int height, int headType) {
        this.profile = profile;
        this.bitmap = bitmap;
        this.height = height;
        this.width = width;
        this.headType = headType;
    }

    @Override
    public void run() {
        // Head type 2 is not handled by this task; for that type run does nothing.
        if (2 != headType) {
            final Bitmap cropped = BitmapUtils.cropToAspect(bitmap, bitmap.getWidth(),
                    bitmap.getHeight(), width, height);
            final File file = FileUtils.saveBitmapToTemp(cropped, LoginManager.getInstance().getUin());
            final String path;
            if (file != null) {
                path = file.getAbsolutePath();
                ProfileManager.getInstance().saveHeadPath(headType, path);
            } else {
                path = null;
            }
            // A null path still reaches updateHead, which then saves and uploads the profile
            // without a new head.
            ProfileManager.getInstance().updateHead(profile, path, headType);
        }
    }

}
