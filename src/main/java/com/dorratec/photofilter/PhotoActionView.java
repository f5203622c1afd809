/*
 * Preview shown after a shot. The captured image bytes are decoded, rotated by -90 degrees and
 * shown full-size behind a bottom bar with retake and confirm buttons. Retake calls the listener's
 * onRetake. Confirm first writes the bitmap to a temporary file for the logged-in user and then
 * passes that file to onConfirm. The view owns the displayed bitmap and recycles it when it is
 * detached.
 */
package com.dorratec.photofilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.FileUtils;

import java.io.File;

public class PhotoActionView extends FrameLayout implements View.OnClickListener {
    private ImageView preview = null;
    private SpaTextView retakeButton = null;
    private SpaTextView confirmButton = null;
    private ActionListener listener = null;
    /**
     * Owned by this view: replaced in setShowPicData and recycled when the view leaves the window.
     */
    private Bitmap photoBitmap = null;

    public PhotoActionView(Context context, ActionListener listener) {
        super(context);
        this.listener = listener;
        preview = new ImageView(getContext());
        // CENTER_CROP fills the frame while keeping the aspect ratio, cutting off whatever
        // overflows.
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview);
        buildButtons();
    }

    private void buildButtons() {
        FrameLayout btnContainer = new FrameLayout(getContext());
        // The bar is a bottom-anchored child of this frame, so it lies over the preview's lower
        // edge.
        LayoutParams btnContainerParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimensionPixelSize(R.dimen.a13), Gravity.BOTTOM);
        btnContainer.setBackgroundResource(R.color.az);
        addView(btnContainer, btnContainerParams);
        retakeButton = createButton(R.string.t8);
        LayoutParams retakeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.LEFT | Gravity.CENTER_VERTICAL);
        retakeParams.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.a15);
        btnContainer.addView(retakeButton, retakeParams);
        retakeButton.setOnClickListener(this);
        confirmButton = createButton(R.string.t9);
        LayoutParams confirmParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        confirmParams.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.a15);
        btnContainer.addView(confirmButton, confirmParams);
        confirmButton.setOnClickListener(this);
    }

    private SpaTextView createButton(int text) {
        SpaTextView btn = new SpaTextView(getContext());
        btn.setGravity(Gravity.CENTER);
        btn.setText(text);
        btn.setTextColor(ResourceUtils.getColor(R.color.ax));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.w7));
        return btn;
    }

    public void setShowPicData(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel instead of ARGB_8888's four, which halves the memory
        // for a full-resolution photo.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        photoBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        Bitmap p = photoBitmap;
        Matrix m = new Matrix();
        m.postRotate(-90);
        // Filtering is off because a quarter turn maps pixels exactly and needs no resampling.
        photoBitmap = Bitmap.createBitmap(p, 0, 0, p.getWidth(), p.getHeight(), m, false);
        // The decoded bitmap is recycled right after the rotated copy is made, since only the copy
        // is kept and shown.
        p.recycle();
        preview.setImageBitmap(photoBitmap);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Recycling on detach frees the pixel memory at once; the field is cleared so a later
        // detach does not recycle it again.
        if (photoBitmap != null) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // Only confirm writes a file; retake leaves photoFile null.
        File photoFile = null;
        if (v == retakeButton) {
            if (listener != null) {
                listener.onRetake();
            }
        } else if (v == confirmButton) {
            int uin = LoginManager.getInstance().getUin();
            // The bitmap is written under the user's uin before the listener is told, so onConfirm
            // receives the written file.
            photoFile = FileUtils.saveBitmapToTemp(photoBitmap, uin);
            if (listener != null) {
                listener.onConfirm(photoFile);
            }
        }
    }
}
