/*
 * Runs on its own thread to pull Facebook-hosted head images into the image loader's disk cache
 * and point the local head preferences at the cached files. checkHeads loads the second head, then
 * checkExtraHeads loads the extra heads. After that the cached paths are written to the preference
 * slots and an upload chain starts: the second head if it loaded, otherwise the extra heads from
 * slot 0. ProfileManager.checkingFbHead, which checkFbHead sets before start, is cleared at the
 * end so another check can run.
 */
package com.dorratec.profile;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dorratec.user.UserPreferences;
import com.lorlerex.util.CheckUtils;
import com.lorlerex.util.FileTaskManager;
import com.libs.image.loader.DisplayOptions;
import com.libs.image.loader.DisplayOptionsBuilder;
import com.libs.image.loader.ImageDownloader;

import java.util.List;

/**
 * 下载头像图片并把缓存文件路径保存到本地头像路径
 * */
class FbHeadCheckThread extends Thread {

    final ProfileManager manager;
    private String secondHeadUrl = null;
    private List<String> headUrls = null;
    private boolean secondHeadLoaded = false;
    private boolean headsLoaded = false;

    public FbHeadCheckThread(ProfileManager manager, String secondHeadUrl, List<String> headUrls) {
        this.manager = manager;
        setName("checkFBHeadThread");
        this.secondHeadUrl = secondHeadUrl;
        this.headUrls = headUrls;
    }

    @Override
    public void run() {
        checkHeads();
    }

    private void checkHeads() {
        secondHeadLoaded = false;
        // Only Facebook URLs are downloaded, so a path that is already local or on the app's server is skipped.
        if (!TextUtils.isEmpty(secondHeadUrl) && CheckUtils.isFacebookUrl(secondHeadUrl)
                && ImageDownloader.getInstance().loadImageSync(secondHeadUrl, buildOptions()) != null) {
            secondHeadLoaded = true;
        }
        checkExtraHeads();
        if (headsLoaded) {
            int size = headUrls.size();
            // Position i of headUrls is written to local third-head slot i, so the list order must
            // match the slot order; a URL with no cached file leaves its slot unchanged.
            for (int i = 0; i < size; i++) {
                String path = ImageDownloader.getInstance().getCachedFilePath(
                        ImageDownloader.getInstance().getDiskCache(), headUrls.get(i));
                if (!TextUtils.isEmpty(path)) {
                    UserPreferences.getInstance().setLocalThirdHeadPath(i, path);
                }
            }
        }
        if (secondHeadLoaded) {
            String path = ImageDownloader.getInstance().getCachedFilePath(
                    ImageDownloader.getInstance().getDiskCache(), secondHeadUrl);
            if (!TextUtils.isEmpty(path)) {
                UserPreferences.getInstance().setLocalSecondHeadPath(path);
            }
            // The path is read back from preferences, so if no cached file was found the task
            // uploads whatever second-head path was stored before.
            FileTaskManager.getInstance().submit(new HeadImageUploadTask(ProfileManager.getInstance().getProfile(),
                    UserPreferences.getInstance().getLocalSecondHeadPath(), 2));
        } else if (headsLoaded) {
            // Type 2 makes retryHeadUpload start its search at extra slot 0, queuing the first
            // extra head that has a local path.
            ProfileManager.getInstance().retryHeadUpload(ProfileManager.getInstance().getProfile(), 2);
        }
        this.manager.checkingFbHead = false;
    }

    private DisplayOptions buildOptions() {
        // Disk caching is required because the cached file paths are looked up afterwards; the
        // returned bitmap itself is only checked for null.
        return new DisplayOptionsBuilder().bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
                .cacheInMemory(false).build();
    }

    private void checkExtraHeads() {
        headsLoaded = false;
        if (CheckUtils.isNotEmpty(headUrls)) {
            int size = headUrls.size();
            for (int i = 0; i < size; i++) {
                String url = headUrls.get(i);
                // Every Facebook URL is downloaded; headsLoaded is true if any one of them succeeds.
                if (!TextUtils.isEmpty(url) && CheckUtils.isFacebookUrl(url)
                        && ImageDownloader.getInstance().loadImageSync(url, buildOptions()) != null) {
                    headsLoaded = true;
                }
            }
        }
    }
}
