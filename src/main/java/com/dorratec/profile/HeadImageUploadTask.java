/*
 * Moves a local head image into a per-user temporary file and hands it to
 * ProfileManager.updateHead for upload, or uploads just the profile when there is no path.
 */
package com.dorratec.profile;

import android.text.TextUtils;

import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.util.FileUtils;

import java.io.File;

/**
 * 头像上传任务
 * */
public class HeadImageUploadTask implements Runnable {

    private Profile profile;

    private String path;

    /**
     * Obtained when the task object is constructed, using the uin that is current at that moment.
     */
    private File cache = FileUtils.getTempFile(true, String.valueOf(LoginManager.getInstance().getUin()));

    private int headType;

    public HeadImageUploadTask(Profile profile, String path, int headType) {
        this.profile = profile;
        this.path = path;
        this.headType = headType;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(path)) {
            ProfileManager.getInstance().updateHead(profile, path, 0);
        } else {
            // Only head types other than 0 and 1 are copied and uploaded; for type 0 or 1 with a
            // non-empty path the task does nothing.
            if (headType != 0 && 1 != headType) {
                File temp = new File(path);
                // If the copy fails, the original path is kept and passed on unchanged; the
                // original file is deleted only after a successful copy.
                if (FileUtils.copyFile(temp, cache)) {
                    path = cache.getAbsolutePath();
                    ProfileManager.getInstance().saveHeadPath(headType, path);
                    temp.delete();
                }
                ProfileManager.getInstance().updateHead(profile, path, headType);
            }
        }
    }
}
