/*
 * Page view for the photo pager: a full-size PhotoView with a fixed-size round progress bar
 * centred above it. The image-loader listeners update the bar through setProgress.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dorratec.R;
import com.libs.photoview.PhotoView;

public class PhotoItemView extends FrameLayout {
    PhotoView photoView;
    RoundProgressBar progressBar;

    public PhotoItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Children are added in drawing order, so the progress bar, added second, draws over the
     * photo.
     */
    private void initViews() {
        photoView = new PhotoView(getContext());
        addView(photoView, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.CENTER));

        progressBar = new RoundProgressBar(getContext());
        // Square size from a dimension resource, centred over the photo.
        addView(progressBar, new FrameLayout.LayoutParams(
            getResources().getDimensionPixelOffset(R.dimen.p9),
            getResources().getDimensionPixelOffset(R.dimen.p9),
            Gravity.CENTER));
    }

    /**
     * Only exactly 100 hides the bar; nothing here makes it visible again.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        if(progress == 100) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
