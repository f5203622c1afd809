/*
 * Crop page for an image on disk. The constructor builds a hidden CropView with no bitmap. Once
 * the page opens, CropStartRunnable runs cropAndSave, which decodes the file with the screen width
 * as its limit, rotates it by the angle read from the file, shows it and reapplies the crop ratio
 * after layout. Saving is driven from the title bar through TitleBarClickListener and
 * SaveCroppedRunnable, which set croppedPath. navigateBack returns that path under
 * "bundle_croped_photo_path". A decode failure shows an error dialog whose dismissal backs out of
 * the page.
 */
package com.dorratec.photofilter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.ui.BaseDialog;
import com.lorlerex.util.BitmapUtils;
import com.lorlerex.util.DeviceInfo;
import com.lorlerex.util.UiUtils;

public class CropWindow extends BasePage {
    CropView cropView = null;
    private String photoPath = null;
    /**
     * Set by SaveCroppedRunnable after a successful write, or to photoPath for small images;
     * otherwise it stays null.
     */
    String croppedPath = null;
    /**
     * Holds either the decode-error dialog or the save progress dialog; navigateBack dismisses
     * whichever one is set.
     */
    BaseDialog progressDialog = null;
    private boolean smallImage = false;

    public CropWindow(String path) {
        this(path, null);
    }

    public CropWindow(String path, AspectRatio ratio) {
        photoPath = path;
        pageId.id = 45;

        // A null ratio lets the user pick from the presets; a given ratio fixes the crop and
        // leaves out the ratio bar.
        cropView = new CropView(getActivityContext(), null, ratio);
        // Kept hidden until cropAndSave has a bitmap to show.
        cropView.setCropVisible(false);

        TitleBarFrame barView = new CropBarView(this, getActivityContext());
        barView.setBackgroundResource(R.color.az);

        pageData = new PageStack();
        pageData.view = barView;
        pageData.scrollable = false;
        pageData.state = 3;
    }

    final void cropAndSave() {
        int screenWidth = DeviceInfo.getScreenWidth();
        Bitmap sourceBitmap = null;
        sourceBitmap = BitmapUtils.decodeFileLimited(photoPath, screenWidth);

        // A failed decode leads to the error dialog, whose dismissal leaves the page through
        // DialogDismissListener.
        if (sourceBitmap == null) {
            showCropError();
        } else {
            // Images under 70px on both sides are returned as they are
            if (sourceBitmap.getWidth() < 70 && sourceBitmap.getHeight() < 70) {
                // Small images skip cropping: the original path is the result and onOpened finishes
                // the page.
                croppedPath = photoPath;
                smallImage = true;
            } else {
                // The angle read from the file is applied with a Matrix; at 0 the bitmap is used
                // as decoded.
                int rotation = BitmapUtils.readExifRotation(photoPath);
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    try {
                        // If the rotated copy cannot be allocated, the OutOfMemoryError is caught
                        // and the unrotated bitmap stays in use.
                        sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(),
                                sourceBitmap.getHeight(), matrix, true);
                    } catch (OutOfMemoryError oom) {
                    }
                }
            }
        }

        cropView.setCropVisible(true);
        cropView.setCropBitmap(sourceBitmap);
        // The ratio is reapplied once, after the next global layout, through CropLayoutListener.
        UiUtils.onGlobalLayoutOnce(cropView, new CropLayoutListener(this));
    }

    private void showCropError() {
        progressDialog = DialogUtil.createOneButtonDialog(getActivityContext(), R.string.l8, R.string.ni, null);
        progressDialog.setOnDismissListener(new DialogDismissListener(this));
        progressDialog.show();
    }

    @Override
    public Bundle navigateBack() {
        // super runs first, but its result is replaced by a bundle carrying croppedPath, which may
        // be null.
        super.navigateBack();

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        Bundle writeBack = new Bundle();
        writeBack.putString("bundle_croped_photo_path", croppedPath);
        return writeBack;
    }

    @Override
    public void onOpened() {
        if (smallImage) {
            getPageContext().goBack(false);
        } else {
            // Posting with zero delay defers cropAndSave until after this call, so decoding starts
            // only after onOpened returns.
            cropView.postDelayed(new CropStartRunnable(this), 0);
        }
        super.onOpened();
    }

    @Override
    public void refreshPage() {
        setParam(2, (byte) 0);
    }
}
