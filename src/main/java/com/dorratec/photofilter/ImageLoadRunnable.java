/*
 * Runs through FileTaskManager from ImageGridView.loadImages. It builds a new list that starts
 * with a camera entry with no path, followed by the JPEG and PNG images from external MediaStore,
 * newest modified first. Paths are normalized and filtered, and each kept item records its
 * date_modified value. The finished list replaces grid.items, and message 0 then asks the grid to
 * refresh. Any exception abandons the load and leaves the old list in place.
 */
package com.dorratec.photofilter;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dorratec.R;
import com.lorlerex.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

/** 更新图片列表 */
class ImageLoadRunnable implements Runnable {

    /** 处理操作 */
    final ImageGridView grid;

    ImageLoadRunnable(ImageGridView grid) {
        this.grid = grid;
    }

    @Override
    public void run() {
        try {
            ArrayList<PhotoItem> tmpItems = new ArrayList<PhotoItem>();
            PhotoItem cameraItem = new PhotoItem(grid);
            cameraItem.path = null;
            // The empty path makes the adapter treat this entry as view type 0 and show this
            // drawable.
            cameraItem.index = R.drawable.xf;
            tmpItems.add(0, cameraItem);

            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = grid.getContext().getContentResolver()
                    .query(baseUri, null,
                            MediaStore.Images.Media.MIME_TYPE + "=?" + " or "
                                    + MediaStore.Images.Media.MIME_TYPE + "=?",
                            new String[]{"image/jpeg", "image/png"},
                            MediaStore.Images.Media.DATE_MODIFIED + " DESC ");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor
                            .getString(cursor
                                    .getColumnIndex(MediaStore.Images.Media.DATA));

                    if (!TextUtils.isEmpty(path)) {
                        path = FileUtils.normalizePath(path);

                        // Skips any path that contains cache, thumb or log anywhere, including in
                        // folder or file names.
                        if (path.contains("cache") || path.contains("thumb")
                                || path.contains("log")) {
                            continue;
                        }

                        File file = new File(path);
                        // Also skips files whose FileUtils.getFileAvailableBytes value is below
                        // 10240, and files that do not exist.
                        if (FileUtils.getFileAvailableBytes(file) < 10 * 1024
                                || file.exists() == false) {
                            continue;
                        }

                        String mediaDate = cursor
                                .getString(cursor
                                        .getColumnIndex("date_modified"));

                        PhotoItem item = new PhotoItem(grid);
                        item.path = path;
                        // A missing date is stored as 0.
                        item.timestamp = mediaDate == null ? 0 : Long
                                .parseLong(mediaDate);
                        tmpItems.add(item);
                    }
                }
                cursor.close();
            }

            // The items are built in a local list, and the grid's field is only ever replaced as a
            // whole.
            grid.items = tmpItems;
            grid.handler.sendEmptyMessage(0);
        } catch (Exception e) {
        }
    }
}
